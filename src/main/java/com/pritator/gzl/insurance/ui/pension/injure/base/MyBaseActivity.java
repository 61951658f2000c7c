/*
 * Base class for the injury screens. Each instance registers with ActivityCollector in onCreate
 * and deregisters in onDestroy. The toast helpers post their work through runOnUiThread, so they
 * can be called from any thread. loginBean and myHandler are static and shared by all instances,
 * and each onCreate replaces myHandler with a new Handler for the creating thread.
 */
package com.pritator.gzl.insurance.ui.pension.injure.base;

import android.os.Bundle;
import android.os.Handler;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.insurance.ui.pension.injure.collector.ActivityCollector;
import com.pritator.gzl.login.bean.UserLoginEntity;

public abstract class MyBaseActivity extends BaseActivity {

    public static final String TITLE_NAME = "titleName";
    public static final String URL_WEB = "url_web";


    /**
     * The field is static, so subclasses set it and fragments copy it. One value is seen by every
     * screen at once.
     */
    public static UserLoginEntity.LoginBean loginBean;
    public static Handler myHandler;

    public void myFinish() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        myHandler = new Handler();
    }

    public void showToast(final int resId) {
        MyBaseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.INSTANCE.showGravityLongToast(MyBaseActivity.this, getString(resId));
            }
        });
    }


    public void showToast(final String stringBuffer) {
        // A null message shows nothing. Because there are no braces, the check guards only the
        // runOnUiThread call.
        if (stringBuffer!=null)
        MyBaseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.INSTANCE.showGravityLongToast(MyBaseActivity.this, stringBuffer);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
