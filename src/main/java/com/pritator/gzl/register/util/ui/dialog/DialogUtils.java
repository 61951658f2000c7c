/*
 * Shows a one-button AlertDialog that the user cannot cancel. The two shorter overloads fill in
 * defaults and delegate to the full one, which makes the checks and builds the dialog. Each
 * overload returns the shown dialog, or null when nothing was shown.
 */
package com.pritator.gzl.register.util.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pritator.gzl.register.R;

/**
 * 单按钮提示框：内容、可选图标与按钮文字；按钮关闭对话框并回调 listener（可为 null）。
 * 只能由按钮关闭。
 */
public class DialogUtils {

    public static AlertDialog showDialog(Context context, int msgResId, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        // The resource id is resolved here, so an unknown id throws before the full overload is
        // reached.
        return showDialog(context, context.getString(msgResId), listener);
    }

    public static AlertDialog showDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        // The defaults are no icon (0) and the shared confirm label as the button text.
        return showDialog(context, msg, 0, context.getString(R.string.base_lbl_confirm), listener);
    }

    /**
     * @param iconRes 图标（0 为不显示）
     * @param btnText 按钮文字
     */
    public static AlertDialog showDialog(Context context, String msg, int iconRes, String btnText,
                                         DialogInterface.OnClickListener listener) {
        // Showing a dialog on a finishing activity would fail, so this returns null instead, and
        // callers must check the result for null.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg == null ? "" : msg)
                .setCancelable(false)
                .setPositiveButton(btnText, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                });
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        return builder.show();
    }
}
