/*
 * Base for the app's activities. onCreate sets the subclass's layout, injects route parameters,
 * registers with BaseActivityCollector, passes any title bar to setTitleBar and then calls
 * initView. At most one loading dialog is tracked at a time, and message dialogs are built on
 * demand; both are skipped once the activity is finishing. onDestroy undoes this setup by clearing
 * pending handler work, the loading dialog and the collector entry.
 */
package com.pritator.gzl.base.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.base.R;
import com.pritator.gzl.base.collector.BaseActivityCollector;
import com.pritator.gzl.base.dialog.LoadingProgressDialog;
import com.pritator.gzl.base.widget.TitleBar;

/**
 * 页面基类：布局、路由参数注入、标题栏、加载框与提示框。
 */
public abstract class BaseActivity extends AppCompatActivity {
    private LoadingProgressDialog loadingDialog;
    /** 主线程 Handler，子类用它延时执行 */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Injection comes after setContentView and before initView, so fields filled from the
        // launching extras are ready when initView runs.
        ARouter.getInstance().inject(this);
        BaseActivityCollector.addActivity(this);
        TitleBar titleBar = findViewById(R.id.title_bar);
        // Layouts without R.id.title_bar are allowed; setTitleBar is then simply not called.
        if (titleBar != null) {
            setTitleBar(titleBar);
        }
        initView(savedInstanceState);
    }

    public abstract int getLayoutId();

    public void setTitleBar(TitleBar titleBar) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void showLoadingDialog() {
        showLoadingDialog(false, false, getString(R.string.lbl_loading));
    }

    public void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside, String tip) {
        showLoading(cancelable, canceledOnTouchOutside, tip, null);
    }

    public void showLoadingDialogCanCancelable() {
        showLoading(true, false, getString(R.string.lbl_loading), null);
    }

    public void showLoadingDialogCanCancelable(DialogInterface.OnCancelListener listener) {
        showLoading(true, false, getString(R.string.lbl_loading), listener);
    }

    private void showLoading(boolean cancelable, boolean canceledOnTouchOutside, String tip,
                             DialogInterface.OnCancelListener listener) {
        if (isFinishing()) {
            return;
        }
        // Dismisses any dialog already shown before the reference is replaced, so a second call
        // does not leave the first dialog on screen untracked.
        dismissLoadingDialog();
        loadingDialog = LoadingProgressDialog.show(this, cancelable, canceledOnTouchOutside, tip, listener);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next show starts from null.
        loadingDialog = null;
    }

    public void showErrorMessageDialog(String msg) {
        showErrorMessageDialog(msg, false);
    }

    /** ignoreBtn 为 true 时不显示按钮，点击外部关闭 */
    public void showErrorMessageDialog(String msg, boolean ignoreBtn) {
        showMessageDialog(getString(R.string.base_lbl_tip), msg, ignoreBtn);
    }

    public void showSuccessMessageDialog(String msg) {
        showMessageDialog(getString(R.string.base_lbl_success), msg, false);
    }

    private void showMessageDialog(String title, String msg, boolean ignoreBtn) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg);
        if (!ignoreBtn) {
            builder.setPositiveButton(R.string.base_lbl_confirm, (dialog, which) -> dialog.dismiss());
        }
        // With ignoreBtn true there is no button and a tap outside closes the dialog. With false,
        // the confirm button closes it and outside taps do not.
        builder.show().setCanceledOnTouchOutside(ignoreBtn);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so delayed work posted by
        // subclasses does not run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        dismissLoadingDialog();
        BaseActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
