/*
 * Hosts the injury-insurance screen. It gives the base activity its layout and title and places
 * one InjureBusinessFragment in the container. On create it loads the saved user record into the
 * shared static loginBean, and on destroy it clears that field.
 */
package com.pritator.gzl.insurance.ui.pension.injure;

import android.os.Bundle;

import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.ui.pension.injure.base.MyBaseActivity;
import com.pritator.gzl.insurance.ui.pension.injure.fragment.InjureBusinessFragment;
import com.pritator.gzl.login.bean.UserLoginEntity;

public class InjureInsuranceActivity extends MyBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_injure;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.insurance_injure);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The check keeps a fragment that was restored after recreation, instead of adding a
        // second one on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new InjureBusinessFragment()).commit();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, so the base class has already registered this activity
        // with ActivityCollector by the time the cached record is read.
        loginBean = (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(InjureInsuranceActivity.this, "user_info");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The field is static, so clearing it empties the value for every screen and fragment that
        // reads MyBaseActivity.loginBean, not only this one.
        loginBean = null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
