/*
 * A dialog with an optional icon, a message and two buttons. The nested Builder stores their
 * texts, icon and listeners before the views exist. onCreate inflates the layout and finds the
 * views. Each show first calls the platform show, which runs onCreate on first display, and then
 * copies the stored values onto the views. A text value may be a resource id (Integer) or a
 * CharSequence; null or any other type leaves the layout's own text. Builder dialogs ignore back
 * presses and outside touches, so closing is left to the buttons or to code.
 */
package com.pritator.gzl.register.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.gzl.register.R;

/**
 * 双按钮对话框
 */
public class DoubleDialog extends Dialog {

    /**
     * These stay null until onCreate runs, so nothing may touch them before the first show.
     */
    private ImageView mIvDialogIcon;
    private TextView mTvDialogContent;
    private Button mLeftBtnDialog;
    private Button mRightBtnDialog;

    /**
     * Typed Object so the builder can pass either a string resource id or literal text; show
     * resolves which one it is.
     */
    private Object mDialogContent;
    private Object mLeftDialogBtnContent;
    private Object mRightDialogBtnContent;

    /**
     * Both start as defaultClickListener, and the builder may replace them, including with null.
     */
    private View.OnClickListener mLeftBtnClickListener;
    private View.OnClickListener mRightBtnClickListener;

    /**
     * Fallback used for a button with no listener set: it only cancels the dialog.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            DoubleDialog.this.cancel();

        }
    };

    //是否显示 ICON
    private boolean isShowIcon = true;
    //-1: 未设置图标资源
    private int mIconRes = -1;
    /**
     * Used only when no icon resource is set, because the resource id takes priority when both are
     * given.
     */
    private Bitmap mIconBmp = null;

    public DoubleDialog(Context context) {
        // Applies the register_dialog style to the window.
        super(context, R.style.register_dialog);
        mLeftBtnClickListener = defaultClickListener;
        mRightBtnClickListener = defaultClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_double_btn);
        mIvDialogIcon = findViewById(R.id.iv_d_dialog_icon);
        mTvDialogContent = findViewById(R.id.tv_d_dialog_content);
        mLeftBtnDialog = findViewById(R.id.btn_dialog_left);
        mRightBtnDialog = findViewById(R.id.btn_dialog_right);
    }

    @Override
    public void show() {

        // super.show must come first, because it creates the dialog and runs onCreate, which fills
        // the view fields that show(this) then writes to.
        super.show();
        show(this);
    }

    /**
     * Always called with this, so dialog and this are the same object and fields are read through
     * either.
     */
    private void show(final DoubleDialog dialog) {

        // Icon choice order is: resource id if not -1, else bitmap if set, else a default
        // drawable; with neither set, ic_register_success is shown.
        if (dialog.isShowIcon) { //显示 ICON
            if (dialog.mIconRes != -1) {
                mIvDialogIcon.setImageResource(mIconRes);
            } else if (dialog.mIconBmp != null) {
                mIvDialogIcon.setImageBitmap(dialog.mIconBmp);
            } else {
                mIvDialogIcon.setImageResource(R.drawable.ic_register_success);
            }
        } else {
            mIvDialogIcon.setVisibility(View.GONE);// 隐藏图标
        }

        if (mDialogContent != null) {
            // An Integer is treated as a string resource id, so R.string values resolve to their
            // text; a number meant to be displayed must be passed as text.
            if (mDialogContent instanceof Integer) {
                dialog.mTvDialogContent.setText((int) mDialogContent);
            } else if (mDialogContent instanceof CharSequence) {
                dialog.mTvDialogContent.setText((CharSequence) mDialogContent);
            }
        }

        if (mLeftDialogBtnContent != null) {
            if (mLeftDialogBtnContent instanceof Integer) {
                dialog.mLeftBtnDialog.setText((int) mLeftDialogBtnContent);
            } else if (mLeftDialogBtnContent instanceof CharSequence) {
                dialog.mLeftBtnDialog.setText((CharSequence) mLeftDialogBtnContent);
            }
        }

        if (mRightDialogBtnContent != null) {
            if (mRightDialogBtnContent instanceof Integer) {
                dialog.mRightBtnDialog.setText((int) mRightDialogBtnContent);
            } else if (mRightDialogBtnContent instanceof CharSequence) {
                dialog.mRightBtnDialog.setText((CharSequence) mRightDialogBtnContent);
            }
        }

        // Listeners are applied on every show, so a listener changed on the dialog before a later
        // show takes effect; with a null listener a click does nothing.
        dialog.mLeftBtnDialog.setOnClickListener(mLeftBtnClickListener);
        dialog.mRightBtnDialog.setOnClickListener(mRightBtnClickListener);
    }

    /**
     * Wraps the one dialog created in its constructor, and each setter writes straight into it;
     * build returns that same instance, so calling build twice yields the same dialog.
     */
    public static class Builder {
        private DoubleDialog mDialog;

        public Builder(Context context) {
            mDialog = new DoubleDialog(context);
            // Both flags are off, so neither the back key nor a touch outside closes the dialog.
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

        public Builder setIconBmp(Bitmap iconBmp) {
            mDialog.mIconBmp = iconBmp;
            return this;
        }

        public Builder setDailogContent(Object contentText) {
            mDialog.mDialogContent = contentText;
            return this;
        }

        public Builder setLeftButtonText(Object leftBtnDialog) {
            mDialog.mLeftDialogBtnContent = leftBtnDialog;
            return this;
        }

        public Builder setRightButtonText(Object rightBtnDialog) {
            mDialog.mRightDialogBtnContent = rightBtnDialog;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftBtnClickListener) {
            mDialog.mLeftBtnClickListener = leftBtnClickListener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener rightBtnClickListener) {
            mDialog.mRightBtnClickListener = rightBtnClickListener;
            return this;
        }

        /**
         * Sets text and listener together; passing a null listener here replaces the default
         * cancel behaviour.
         */
        public Builder setLeftButton(Object contentText, View.OnClickListener leftBtnClickListener) {
            mDialog.mLeftDialogBtnContent = contentText;
            mDialog.mLeftBtnClickListener = leftBtnClickListener;
            return this;
        }

        public Builder setRightButton(Object contentText, View.OnClickListener rightBtnClickListener) {
            mDialog.mRightDialogBtnContent = contentText;
            mDialog.mRightBtnClickListener = rightBtnClickListener;
            return this;
        }

        public DoubleDialog build() {
            return mDialog;
        }
    }

}
