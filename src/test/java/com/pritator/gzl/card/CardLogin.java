package com.pritator.gzl.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The card tests' start (backend, login as UserLoginActivity leaves it, card routes) and their steps. */
public final class CardLogin {
    public static final String ZHANG = "220381198503121237"; // 张伟: a card, 正常
    public static final String LI = "220381199207182048"; // 李娜: no card yet, it waits at the outlet
    public static final String WANG = "220381197801053514"; // 王建国: a card, 挂失

    private CardLogin() {
    }

    /** Starts the backend with fresh state and logs in as the person of sfzh. */
    public static JsonObject loginAs(String sfzh) {
        TestSupport.startBackend();
        JsonObject p = Backend.person(Backend.state(), sfzh);
        UserLoginEntity.LoginBean bean = new UserLoginEntity.LoginBean();
        bean.setUserName(p.get("name").getAsString());
        bean.setAccountName(bean.getUserName());
        bean.setSfzh(sfzh);
        bean.setUserId(p.get("userId").getAsString());
        bean.setToken("token-" + bean.getUserId());
        if (p.get("card").isJsonObject()) bean.setCardNo(p.getAsJsonObject("card").get("cardNo").getAsString());
        JinLinApp.sfzh = sfzh;
        JinLinApp.accountName = bean.getAccountName();
        JinLinApp.userId = bean.getUserId();
        JinLinApp.mTokenId = bean.getToken();
        Context context = RuntimeEnvironment.getApplication();
        DataCache2LocalFileHelper.serialize2File(context, bean, "user_info");
        context.getSharedPreferences("gzl_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("user_login_status", true).putString("user_name", sfzh).commit();
        LoginStatusManager.Companion.getInstance().setLoginBean(null);
        return p;
    }

    /** Clicks the view showing text (a button of the layout, wired by android:onClick). */
    public static void click(Activity a, String text) {
        View v = TestSupport.find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
    }


    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the action and waits for the alert it leads to (network answers included). */
    public static AlertDialog alertAfter(Runnable action) {
        ShadowDialog.reset();
        action.run();
        TestSupport.waitFor("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks the alert's positive button and lets its handler run. */
    public static void ok(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the app starts, by intent or by route. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        TestSupport.waitFor("the next screen", () -> next[0] != null
                || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the toast. */
    public static void toast(String text) {
        TestSupport.waitFor(text, () -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
