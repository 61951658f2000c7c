/*
 * Shows the social security payment details as a single web page: a ViewPager holding one
 * OldAgeWebFragment, which also takes the back-key handling. onCreate sets up the pager, then
 * calls afterOnSceneResult, which requests the card info list through the inherited getData with
 * code 8. afterOnCallSuccess loads the URL of any item whose num is 8 or 5 into that fragment.
 */
package com.pritator.gzl.insurance.ui.pension.social_insurance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalInsuranceTabAdapter;
import com.pritator.gzl.insurance.bean.person.old_age.OldAgeListEntity;
import com.pritator.gzl.insurance.ui.pension.UrlGetBaseActivity;
import com.pritator.gzl.insurance.ui.pension.old_age.OldAgeWebFragment;

import java.util.ArrayList;

/**
 * 社保缴费详情
 */
public class SocialSecurityPaymentDetailsActivity extends UrlGetBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_social_security_payment_details;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.insurance_social_security_payment_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewpager
        ViewPager vp = (ViewPager) findViewById(R.id.vp_top_tab_content);
        // 设置缓存页数为1
        vp.setOffscreenPageLimit(1);
        // The single fragment is created and stored before afterOnSceneResult runs, so the
        // response handler finds the field set.
        ArrayList<Fragment> arrfm = new ArrayList<Fragment>();
        initAndAddFragment(arrfm);
        MedicalInsuranceTabAdapter adapter = new MedicalInsuranceTabAdapter(getSupportFragmentManager(),
                arrfm);
        vp.setAdapter(adapter);
        afterOnSceneResult();
    }

    private OldAgeWebFragment oldAgeWebFragment1;

    private void initAndAddFragment(ArrayList<Fragment> arrfm) {
        oldAgeWebFragment1 = new OldAgeWebFragment();
        arrfm.add(oldAgeWebFragment1);
        // OldAgeWebFragment中处理返回键后退网页问题
        doWithOnKeyDownFragment = oldAgeWebFragment1;
    }

    @Override
    protected void afterOnSceneResult() {
        showLoadingDialog();
        // Same endpoint as the pension screen, but with 8 as both code arguments, matching the num
        // the handler looks for.
        getData("8", "/sisp/iface/elecard/getEleCardInfo", String.valueOf(8), OldAgeListEntity.class);
    }

    @Override
    protected <T> void afterOnCallSuccess(T result, String result_net) {
        dismissLoadingDialog();
        if (result instanceof OldAgeListEntity) {
            OldAgeListEntity obj = (OldAgeListEntity) result;
            // A failed or data-less reply shows the server message and loads no URL.
            if (obj != null && obj.isSuccess() && obj.getData() != null) {// 成功
                for (OldAgeListEntity.DataBean dataBean : obj.getData()) {
                    // With several matching items the last one in the list wins; for example,
                    // [{num 8, url A}, {num 5, url B}] calls loadURL with A, then B.
                    if (dataBean.getNum() != null && dataBean.getNum().equals(String.valueOf(8))) {
                        if (oldAgeWebFragment1 != null && obj != null && obj.getData() != null) {
                            oldAgeWebFragment1.loadURL(dataBean.getUrl());
                        }
                    }
                    // 旧版code
                    else if (dataBean.getNum() != null && dataBean.getNum().equals("5")) {
                        if (oldAgeWebFragment1 != null && obj != null && obj.getData() != null) {
                            oldAgeWebFragment1.loadURL(dataBean.getUrl());
                        }
                    }
                }
            } else {
                showErrorMsgDialog("" + obj.getMessage());
            }
        }
    }
}
