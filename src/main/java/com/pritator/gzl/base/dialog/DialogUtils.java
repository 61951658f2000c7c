/*
 * Three overloads that build an AlertDialog, show it at once and return it so the caller can
 * dismiss it. They differ in button labels, icon, message colour and whether the user can cancel.
 */
package com.pritator.gzl.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示对话框。
 */
public class DialogUtils {

    /** 标题、彩色正文、确定与取消两个按钮 */
    public static AlertDialog showDialog(Context context, String title, int msgColor, String msg, int positiveRes, int negativeRes,
                                         DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // A null msg becomes empty text, and the span covers the whole length. msgColor is a
        // colour int, not a resource id.
        SpannableString text = new SpannableString(msg == null ? "" : msg);
        text.setSpan(new ForegroundColorSpan(msgColor), 0, text.length(), 0);
        // Not cancelable, so one of the two buttons must be pressed. positiveRes and negativeRes
        // are string resource ids.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(positiveRes, positive)
                .setNegativeButton(negativeRes, negative)
                .show();
    }

    /** 图标加提示，一个确定按钮 */
    public static AlertDialog showDialog(Context context, int iconRes, String msg, DialogInterface.OnClickListener positive) {
        // Single OK button with the platform label; it is not cancelable either.
        return new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, positive)
                .show();
    }

    /** 标题、正文、确定与取消两个按钮 */
    public static AlertDialog showDialog(String title, String msg, DialogInterface.OnClickListener positive,
                                         DialogInterface.OnClickListener negative, boolean cancelable,
                                         boolean canceledOnTouchOutside, Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, positive)
                .setNegativeButton(android.R.string.cancel, negative)
                .create();
        // Outside-touch cancelling is set on the created dialog rather than on the builder, so
        // this overload uses create and then calls show itself.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
