package com.pritator.gzl.register;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.login.activity.UserLoginActivity;
import com.pritator.gzl.login.utils.LoginStatusManager;
import com.pritator.gzl.register.ui.apply_card.FilterItemActivity;
import com.pritator.gzl.register.util.constant.Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the jobs tests share: a fresh backend and a person logged in through the login screen, the dictionary picker, dialogs. */
public final class JobsTesting {
    public static final String ZHANG_WEI = "220381198503121237";
    public static final String LI_NA = "220381199207182048";
    public static final String WANG_JIANGUO = "220381197801053514";

    private JobsTesting() {
    }

    /** Fresh backend; the person logged in as the login screen does it (password from backend.json). */
    public static void logIn(String sfzh, String password) {
        TestSupport.startBackend();
        LoginStatusManager.Companion.getInstance().signOut(RuntimeEnvironment.getApplication());
        Const.INSTANCE.setMIntentWorkList(null);
        Const.INSTANCE.setIS_EDU_EXP_INPUT(false);
        Const.INSTANCE.setIS_WORK_EXP_INPUT(false);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.pritator.gzl.login.R.id.et_login_account)).setText(sfzh);
        ((EditText) login.findViewById(com.pritator.gzl.login.R.id.et_login_pwd)).setText(password);
        ((CheckBox) login.findViewById(com.pritator.gzl.login.R.id.cb_password)).setChecked(false);
        login.findViewById(com.pritator.gzl.login.R.id.btLogin).performClick();
        TestSupport.waitFor("the login", login::isFinishing);
    }

    /** Taps the view that opens the register dictionary picker, picks the row, hands the result back; the row's name. */
    public static String pick(Activity screen, int viewId, int row) {
        screen.findViewById(viewId).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        FilterItemActivity picker = Robolectric.buildActivity(FilterItemActivity.class, open).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_filter_list_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent data = shadowOf(picker).getResultIntent();
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), data);
        return ((com.pritator.gzl.register.bean.AllDictionaryEntity.Bean) data.getSerializableExtra("filter_select_data")).getName();
    }

    /** Waits for the dialog with this message and presses its button. */
    public static void confirm(String message) {
        TestSupport.waitFor("the dialog \"" + message + "\"", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(messageOf((AlertDialog) ShadowDialog.getLatestDialog())));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the date picker behind the view and confirms the date it shows. */
    public static void pickDate(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String messageOf(AlertDialog dialog) {
        android.widget.TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
