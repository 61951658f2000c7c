/*
 * A loading dialog with a custom view. The Builder collects the cancel options, tip text and
 * cancel listener, build inflates the layout and applies them, and show builds and displays the
 * dialog in one call.
 */
package com.pritator.gzl.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritator.gzl.base.R;

/**
 * 加载中对话框：转圈加提示文字。
 */
public class LoadingProgressDialog extends Dialog {

    /**
     * Uses the default dialog theme; all content is applied later by Builder.build.
     */
    public LoadingProgressDialog(Context context) {
        super(context);
    }

    /** 建好并显示 */
    public static LoadingProgressDialog show(Context context, boolean cancelable, boolean canceledOnTouchOutside,
                                             String tip, DialogInterface.OnCancelListener listener) {
        // The shown dialog is returned so the caller can dismiss it when loading ends.
        LoadingProgressDialog dialog = new Builder(context)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setDialogTip(tip)
                .setCancelListener(listener)
                .build();
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults: the back key cancels, but outside taps do not.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;
        /**
         * Null means the default loading string is used.
         */
        private String dialogTip;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setDialogTip(String dialogTip) {
            this.dialogTip = dialogTip;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public LoadingProgressDialog build() {
            LoadingProgressDialog dialog = new LoadingProgressDialog(context);
            // Inflated with a null parent, so the root layout params in the XML are not applied;
            // the dialog window supplies its own.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_progress, null);
            TextView tip = view.findViewById(R.id.tv_loading_tip);
            // Only null falls back to the resource; an empty string is shown as given.
            tip.setText(dialogTip == null ? context.getString(R.string.lbl_loading) : dialogTip);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The listener fires when the dialog is cancelled by back press or outside tap, if
            // those are enabled, not on a plain dismiss.
            dialog.setOnCancelListener(cancelListener);
            return dialog;
        }
    }
}
