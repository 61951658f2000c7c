/*
 * Shows four birth-insurance query pages in tabs over a ViewPager. Each page is an
 * InsuranceQueryFragment for one birth kind. onCreate loads the cached login before the base class
 * builds the view. initView creates the pages, binds the tabs to the pager, and then writes the
 * tab titles from a string array.
 */
package com.pritator.gzl.insurance.ui.pension.birth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalInsuranceTabAdapter;
import com.pritator.gzl.insurance.ui.pension.injure.base.MyBaseActivity;
import com.pritator.gzl.insurance.ui.pension.injure.fragment.InsuranceQueryFragment;
import com.pritator.gzl.login.bean.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 生育保险：缴费记录、医疗结算、生育津贴、待遇支付四个标签
 */
public class BirthInsuranceActivity extends MyBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_birth;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.insurance_birth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages copy the shared login when they are built in initView
        loginBean = (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(this, "user_info");
        // super.onCreate comes after loading, so the login is already set when initView runs
        // inside it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        List<Fragment> list = new ArrayList<>();
        // The page order here must match the order of names in arr_insurance_birth_top_tab_name,
        // because titles are matched by index.
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.BIRTH_PAYMENT));
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.BIRTH_MEDICAL_ACCOUNTS));
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.BIRTH_SUBSIDY));
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.BIRTH_PROVIDES_SALARY));
        ViewPager vp = findViewById(R.id.vp_top_tab_content);
        vp.setAdapter(new MedicalInsuranceTabAdapter(getSupportFragmentManager(), list));
        TabLayout tabLayout = findViewById(R.id.tl_top_tab);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it;
        // titles set before would be lost.
        tabLayout.setupWithViewPager(vp);
        String[] names = getResources().getStringArray(R.array.arr_insurance_birth_top_tab_name);
        // The loop stops at the shorter of the name array and the tab count, so a mismatch in
        // sizes cannot index past either one.
        for (int i = 0; i < names.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(names[i]);
        }
    }
}
