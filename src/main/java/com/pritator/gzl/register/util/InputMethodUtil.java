/*
 * Shows or hides the soft keyboard through the Activity's InputMethodManager. Both methods do
 * nothing when the Activity is null or finishing.
 */
package com.pritator.gzl.register.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的强制显示与隐藏
 */
public class InputMethodUtil {

    /**
     * 隐藏软键盘（针对给出的输入框）
     */
    public static void forceHideKeyBoard(Activity activity, View... views) {
        InputMethodManager imm = manager(activity);
        if (imm == null || views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                // Null entries in views are skipped, and each remaining view asks for the keyboard
                // to be hidden by its own window token, with no extra flags.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void forceShowKeyBoard(Activity activity, EditText et) {
        InputMethodManager imm = manager(activity);
        if (imm == null || et == null) {
            return;
        }
        // Focus is requested first, so the keyboard attaches to this field when it is shown.
        et.requestFocus();
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    private static InputMethodManager manager(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
