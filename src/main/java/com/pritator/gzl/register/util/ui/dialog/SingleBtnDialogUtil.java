/*
 * Shows one-button dialogs in two cases: a failure message over whichever activity
 * BaseActivityCollector reports on top, and a success prompt over the given activity. One static
 * field holds the current dialog. showFailedDialog dismisses and clears any existing dialog first,
 * while showRegisterSuccessDialog just overwrites it. Showing always goes through runOnUiThread.
 * For failures, if show throws, the message falls back to a toast when the host is a
 * MyBaseActivity. Confirming the success prompt ends the register pages the same way the
 * double-button helper does.
 */
package com.pritator.gzl.register.util.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.pritator.gzl.base.collector.BaseActivityCollector;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.base.MyBaseActivity;
import com.pritator.gzl.register.ui.register.InputUserNumberActivity;
import com.pritator.gzl.register.util.LogUtil;
import com.pritator.gzl.register.util.constant.Constants;
import com.pritator.gzl.register.widget.dialog.SingleDialog;

/**
 * 单按钮 窗口 的公用管理类
 */
public class SingleBtnDialogUtil {

    /**
     * The current dialog, shared by both show methods and their click listeners; a failure dialog
     * replaces a success dialog and vice versa.
     */
    private static SingleDialog mSingleDialog;

    public static SingleDialog getSingleDialog() {
        return mSingleDialog;
    }

    public static void dismissSingleDialog() {
        if (mSingleDialog != null) {
            mSingleDialog.dismiss();
        }
    }


    /**
     * 显示单按钮的 失败窗口提示
     */
    public static void showFailedDialog(final Object content, final Activity activity) {

        /**
         * 此处获取显示 窗口的 activity, 使用最上层的 activity
         */
        final Activity context = BaseActivityCollector.getTopActivity();

        //如果 单按钮窗口 已经存在,先销毁,再重新生成
        if (mSingleDialog != null) {
            // Dismissal and clearing happen before the context check, so an old dialog is removed
            // even when there is no activity to host a new one.
            mSingleDialog.dismiss();
            mSingleDialog = null;

            LogUtil.INSTANCE.e("SingleBtnDialogUtil  0");
        }

        // With no top activity, nothing is shown and mSingleDialog stays null.
        if (context == null) {
            return;
        }

        LogUtil.INSTANCE.e("SingleBtnDialogUtil  1");


        // Attached only for the sign-failure message; it reads the field at click time and
        // dismisses whatever dialog is current then.
        View.OnClickListener onConfirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSingleDialog.dismiss();
            }
        };

        String registerSignFailString = context.getResources().getString(R.string.register_sign_fail);

        // A null content falls back to the generic failure text; any other object is shown through
        // toString, e.g. content "Timeout" shows "Timeout".
        final String showTag = ((content == null) ? context.getString(R.string.register_failed) : content).toString();
        LogUtil.INSTANCE.e("SingleBtnDialogUtil  2");

        //如果等于 注册签名失败的字符
        if (showTag.equals(registerSignFailString)) {
            // Exact string equality with the sign-failure resource text selects this branch, the
            // only one that sets a click listener on the button.
            mSingleDialog = new SingleDialog.Builder(context)
                    .setDailogContent(showTag)// 设置错误 提示信息
                    .setPositiveButtonText(R.string.register_determine)
                    .setPositiveClickListener(onConfirmClickListener)
                    .build();

            LogUtil.INSTANCE.e("SingleBtnDialogUtil  3");

        } else {
            // Every other message is built without a positive click listener.
            mSingleDialog = new SingleDialog.Builder(context)
                    .setDailogContent(showTag)// 设置错误 提示信息
                    .setPositiveButtonText(R.string.register_determine)
                    .build();

            LogUtil.INSTANCE.e("SingleBtnDialogUtil  4");
        }

        LogUtil.INSTANCE.e("SingleBtnDialogUtil  5");

        // context was already checked non-null above, so this block always runs.
        if (context != null) {


            LogUtil.INSTANCE.e("SingleBtnDialogUtil  6");

            // The top activity is read a second time; if it is null now, the show is posted
            // through the context captured at the start instead.
            Activity topActivity = BaseActivityCollector.getTopActivity();
            //判断 topActivity是否为空
            if (topActivity != null) {
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // show can throw if the hosting window is no longer valid; the catch logs
                        // the error and falls back to a toast so the message is still seen.
                        try {
                            mSingleDialog.show();
                            LogUtil.INSTANCE.e("SingleBtnDialogUtil  mSingleDialog.show()");

                        } catch (Exception e) {
                            LogUtil.INSTANCE.e(e);

                            // The fallback toast needs a MyBaseActivity; any other activity gets
                            // only the log entry.
                            if (showTag != null) {

                                if (context != null && context instanceof MyBaseActivity) {
                                    ((MyBaseActivity) context).showToast(showTag.toString());
                                }

                            }
                        }

                    }
                });
            } else {
                // Same show-or-toast steps as above, posted through the originally captured
                // context.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            mSingleDialog.show();
                            LogUtil.INSTANCE.e("SingleBtnDialogUtil  mSingleDialog.show()");

                        } catch (Exception e) {
                            LogUtil.INSTANCE.e(e);

                            if (showTag != null) {

                                if (context != null && context instanceof MyBaseActivity) {
                                    ((MyBaseActivity) context).showToast(showTag.toString());
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    //显示注册成功的 窗口提示
    public static void showRegisterSuccessDialog(final Activity activity) {
        //如果退出页面, 直接return;
        if (activity == null) {
            return;
        }


        // The only button cancels the dialog, finishes all module register pages through
        // MyBaseActivity, and then finishes the activity if it is an InputUserNumberActivity.
        View.OnClickListener onConfirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSingleDialog != null) {
                    mSingleDialog.cancel();
                }

                //结束所有的注册页面
                finishAllRegisterActivity(activity);

                //结束 InputUserNumberActivity
                finishInputUserNumberActivity(activity);

                LogUtil.INSTANCE.e(Constants.numberText + "");
                LogUtil.INSTANCE.e(Constants.name + "");

            }
        };


        // Unlike showFailedDialog, an existing dialog is not dismissed first; the field is simply
        // overwritten.
        mSingleDialog = new SingleDialog.Builder(activity)
                .setDailogContent(R.string.register_my_success)
                .setPositiveButtonText(R.string.register_determine)
                .setPositiveClickListener(onConfirmClickListener)
                .isShowIcon(false)//false代表不显示，true代表显示
                .build();

        if (activity != null) {
            if (!activity.isDestroyed()) {
                // Posted to the main thread only while the activity is not destroyed; the field is
                // re-read when the runnable runs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mSingleDialog != null) {
                            mSingleDialog.show();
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
        // instanceof is false for null, so a host that is not a MyBaseActivity skips this step.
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
            // Avoids a second finish call on an activity that is already finishing.
            if (!activity.isFinishing()) {
                if (activity instanceof InputUserNumberActivity) {
                    activity.finish();
                }
            }
        }
    }

}
