/*
 * Builds a three-page tab view. The consumption, reimbursement and payment fragments go into a
 * ViewPager through MedicalInsuranceTabAdapter. The TabLayout inside a separate
 * TopTabLayoutGrayFragment is then linked to that pager and given its names from a string array.
 * The top tab fragment must already have its view when initView runs, because its TabLayout is
 * looked up through getView().
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.base.base.BaseFragment;
import com.pritator.gzl.base.ui.fragment.TopTabLayoutGrayFragment;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalInsuranceTabAdapter;
import com.pritator.gzl.insurance.ui.medical.fragment.MedicalPaymentInfoFragment;

import java.util.ArrayList;

public class MedicalInsuranceInfoFragment extends BaseFragment {
    ViewPager vp_top_tab_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_insurance_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TopTabLayoutGrayFragment topTabFragment = (TopTabLayoutGrayFragment) getChildFragmentManager().findFragmentById(R.id.fm_top_tab_title);
        vp_top_tab_content = mView.findViewById(R.id.vp_top_tab_content);
        // Keeps one page on either side of the current one alive, so moving to a neighbouring tab
        // does not recreate its fragment.
        vp_top_tab_content.setOffscreenPageLimit(1);

        ArrayList list = new ArrayList<>();
        list.add(new MedicalConsumptionInformationFragment());
        list.add(new MedicalReimbursementInfoFragment());
        list.add(new MedicalPaymentInfoFragment());

        // Pages appear in list order, so the tab name array has to follow the same order.
        MedicalInsuranceTabAdapter adapter = new MedicalInsuranceTabAdapter(getChildFragmentManager(), list);
        vp_top_tab_content.setAdapter(adapter);

        TabLayout mTab = topTabFragment.getView().findViewById(R.id.tl_top_tab);
        mTab.setupWithViewPager(vp_top_tab_content);
        // After the linking, which rebuilds the tabs from the adapter's (empty) titles
        topTabFragment.setTopTabNames(getResources().getStringArray(R.array.arr_medical_insurance_top_tab_name));
    }

}
