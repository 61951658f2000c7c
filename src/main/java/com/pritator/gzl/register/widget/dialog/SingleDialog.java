/*
 * Shows a custom dialog that cannot be cancelled, with an icon, a message and one button, and is
 * set up through its Builder. The builder writes its settings into fields of the dialog. On the
 * first call, show() creates the views through onCreate, and on every call it then applies the
 * current settings, so a value changed between calls takes effect on the next show().
 */
package com.pritator.gzl.register.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.gzl.register.R;

/**
 * 单按钮对话框（图标、内容、一个按钮）；与 {@link DoubleDialog} 同样由 Builder 生成。
 */
public class SingleDialog extends Dialog {

    private ImageView mIvDialogIcon;
    private TextView mTvDialogContent;
    private Button mPositiveBtnDialog;

    /**
     * show() handles only Integer and CharSequence values, so any other value, null included,
     * leaves the layout's own text in place.
     */
    private Object mDialogContent;
    private Object mPositiveBtnContent;

    /**
     * Default listener of the button until the builder supplies another. It only cancels the
     * dialog.
     */
    private final View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleDialog.this.cancel();
        }
    };
    /**
     * The constructor sets this to defaultClickListener and the builder can replace it; whichever
     * listener is here when show() runs is attached to the button.
     */
    private View.OnClickListener mPositiveBtnClickListener;

    //是否显示 ICON
    private boolean isShowIcon = true;
    //-1: 未设置图标资源
    private int mIconRes = -1;

    public SingleDialog(Context context) {
        super(context, R.style.register_dialog);
        mPositiveBtnClickListener = defaultClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this runs, on the first show().
        setContentView(R.layout.dialog_register_single_btn);
        mIvDialogIcon = findViewById(R.id.iv_s_dialog_icon);
        mTvDialogContent = findViewById(R.id.tv_s_dialog_content);
        mPositiveBtnDialog = findViewById(R.id.btn_dialog_positive);
    }

    @Override
    public void show() {
        // This is called before any view is touched, because on the first call it is what triggers
        // onCreate.
        super.show();
        if (isShowIcon) {
            mIvDialogIcon.setVisibility(View.VISIBLE);
            // With no icon resource set, -1 selects the success drawable; any other value, 0
            // included, is passed to the ImageView as it is.
            mIvDialogIcon.setImageResource(mIconRes != -1 ? mIconRes : R.drawable.ic_register_success);
        } else {
            mIvDialogIcon.setVisibility(View.GONE);
        }
        // An Integer is a string resource id, a CharSequence literal text
        if (mDialogContent instanceof Integer) {
            mTvDialogContent.setText((Integer) mDialogContent);
        } else if (mDialogContent instanceof CharSequence) {
            mTvDialogContent.setText((CharSequence) mDialogContent);
        }
        if (mPositiveBtnContent instanceof Integer) {
            mPositiveBtnDialog.setText((Integer) mPositiveBtnContent);
        } else if (mPositiveBtnContent instanceof CharSequence) {
            mPositiveBtnDialog.setText((CharSequence) mPositiveBtnContent);
        }
        // A listener from the builder replaces the default instead of adding to it, so the dialog
        // stays open after a tap unless that listener closes it.
        mPositiveBtnDialog.setOnClickListener(mPositiveBtnClickListener);
    }

    public static class Builder {
        private final SingleDialog mDialog;

        public Builder(Context context) {
            // The dialog is created at once, so build() returns this same instance and every
            // setter writes straight into it.
            mDialog = new SingleDialog(context);
            // Only the button closes this dialog
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }

        public Builder isShowIcon(boolean isShowIcon) {
            mDialog.isShowIcon = isShowIcon;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            mDialog.mIconRes = iconRes;
            return this;
        }

        public Builder setDailogContent(Object contentText) {
            mDialog.mDialogContent = contentText;
            return this;
        }

        public Builder setPositiveButtonText(Object btnText) {
            mDialog.mPositiveBtnContent = btnText;
            return this;
        }

        /** A null listener keeps the default, which closes the dialog */
        public Builder setPositiveClickListener(View.OnClickListener listener) {
            mDialog.mPositiveBtnClickListener = listener != null ? listener : mDialog.defaultClickListener;
            return this;
        }

        public SingleDialog build() {
            return mDialog;
        }
    }
}
