/*
 * Shows a two-button success prompt over the given activity and keeps that dialog in a static
 * field, so other code can fetch or dismiss it. Both buttons run the same steps. They cancel the
 * dialog, ask a MyBaseActivity to finish every module's register pages, finish the activity itself
 * if it is an InputUserNumberActivity, and log two constant values. The dialog is built on the
 * caller's thread but shown through runOnUiThread, and only if the activity is not destroyed. Each
 * call overwrites the stored reference.
 */
package com.pritator.gzl.register.util.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.base.MyBaseActivity;
import com.pritator.gzl.register.ui.register.InputUserNumberActivity;
import com.pritator.gzl.register.util.LogUtil;
import com.pritator.gzl.register.util.constant.Constants;
import com.pritator.gzl.register.widget.dialog.DoubleDialog;

/**
 * 双按钮 窗口 的公用管理类
 */
public class DoubleBtnDialogUtil {

    /**
     * Holds the most recently built dialog, shared by both click listeners, the show runnable and
     * the get and dismiss helpers; null until showRegisterSuccessDialog first runs.
     */
    private static DoubleDialog mDoubleDialog;

    public static DoubleDialog getDoubleDialog() {
        return mDoubleDialog;
    }

    /**
     * Does nothing before any dialog has been built; the reference is kept after dismissal, so
     * getDoubleDialog still returns it.
     */
    public static void dismissDoubleDialog() {
        if (mDoubleDialog != null) {
            mDoubleDialog.dismiss();
        }
    }

    //显示注册成功的 窗口提示
    public static void showRegisterSuccessDialog(final Activity activity) {
        //如果退出页面, 直接return;
        if (activity == null) {
            return;
        }

        // Left button handler, identical to the confirm handler, so either button closes the
        // dialog and leaves the register flow.
        View.OnClickListener onCancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so this cancels whichever dialog was stored
                // last, which may be a newer one if this method ran again.
                if (mDoubleDialog != null) {
                    mDoubleDialog.cancel();
                }

                //结束所有的注册页面
                finishAllRegisterActivity(activity);

                //结束 InputUserNumberActivity
                finishInputUserNumberActivity(activity);

                LogUtil.INSTANCE.e(Constants.numberText + "");
                LogUtil.INSTANCE.e(Constants.name + "");

            }
        };

        View.OnClickListener onConfirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDoubleDialog != null) {
                    mDoubleDialog.cancel();
                }

                //结束所有的注册页面
                finishAllRegisterActivity(activity);

                //结束 InputUserNumberActivity
                finishInputUserNumberActivity(activity);

                LogUtil.INSTANCE.e(Constants.numberText + "");
                LogUtil.INSTANCE.e(Constants.name + "");

            }
        };

        //窗口数据 封装
        mDoubleDialog = new DoubleDialog.Builder(activity)
                .setDailogContent(R.string.register_my_success)
                .isShowIcon(false)//false代表不显示，true代表显示
                .setLeftButton(R.string.register_cancel, onCancelClickListener)
                .setRightButton(R.string.register_determine, onConfirmClickListener)
                .build();

        // The activity cannot be null here because of the early return; isDestroyed keeps the
        // dialog from being shown over a torn-down activity.
        if (activity != null) {
            if (!activity.isDestroyed()) {
                // show is posted to the main thread because the caller may be on another thread;
                // the field is read again when the runnable executes.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDoubleDialog != null) {
                            mDoubleDialog.show();
                        }
                    }
                });
            }
        }
    }


    /**
     * 结束 "所有模块的"注册页面
     * @param activity
     */
    private static void finishAllRegisterActivity(Activity activity){
        // instanceof is already false for null, so a plain Activity skips this step silently.
        if (activity != null && activity instanceof MyBaseActivity) {

            LogUtil.INSTANCE.e(">>>>>>>>>>>>>> finishAllModuleRegisterActivity()");

            ((MyBaseActivity) activity).finishAllModuleRegisterActivity();

        }
    }


    /**
     * 结束 InputUserNumberActivity
     * @param activity
     */
    private static void finishInputUserNumberActivity(Activity activity){
        if (activity != null) {
            // Skips an activity that is already finishing, so finish is not requested twice.
            if (!activity.isFinishing()) {
                if (activity instanceof InputUserNumberActivity) {
                    activity.finish();
                }
            }
        }
    }

}
