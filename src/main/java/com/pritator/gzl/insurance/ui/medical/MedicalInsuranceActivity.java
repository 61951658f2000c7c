/*
 * Hosts the medical insurance screen: it sets the title bar text and, on first creation, places a
 * MedicalInsuranceInfoFragment into the fragment container.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;

public class MedicalInsuranceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_insurance;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.medical_medical_insurance);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 参保信息
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MedicalInsuranceInfoFragment()).commit();
        }
    }
}
