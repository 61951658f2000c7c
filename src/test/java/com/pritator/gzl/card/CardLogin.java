package com.pritator.gzl.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.card.ui.BankAddressActivity;
import com.pritator.gzl.card.ui.CardActivationActivity;
import com.pritator.gzl.card.ui.CardMessageChangePreActivity;
import com.pritator.gzl.card.ui.CardMessageeQueryActivity;
import com.pritator.gzl.card.ui.CardScheduleQueryActivity;
import com.pritator.gzl.card.ui.CheckPwdActivity;
import com.pritator.gzl.card.ui.ReleaseLossActivity;
import com.pritator.gzl.card.ui.ReportLossActivity;
import com.pritator.gzl.card.ui.mail.FirstShowGetStatusInfoActivity;
import com.pritator.gzl.card.ui.mail.LongDistanceMailingActivity;
import com.pritator.gzl.card.ui.mail.MailNoticeAgreementActivity;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The card tests' start: the backend stand-in, a login as UserLoginActivity leaves it, and the card
 * routes (the group file joins the build with TransparentActivity; until then the tests add its
 * routes, that one left out).
 */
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
        String name = p.get("name").getAsString();
        String userId = p.get("userId").getAsString();
        UserLoginEntity.LoginBean bean = new UserLoginEntity.LoginBean();
        bean.setUserName(name);
        bean.setAccountName(name);
        bean.setSfzh(sfzh);
        bean.setUserId(userId);
        bean.setToken("token-" + userId);
        bean.setApp(p.get("isApp").getAsString());
        if (p.get("card").isJsonObject()) bean.setCardNo(p.getAsJsonObject("card").get("cardNo").getAsString());
        JinLinApp.sfzh = sfzh;
        JinLinApp.accountName = name;
        JinLinApp.userId = userId;
        JinLinApp.mTokenId = bean.getToken();
        Context context = RuntimeEnvironment.getApplication();
        DataCache2LocalFileHelper.serialize2File(context, bean, "user_info");
        context.getSharedPreferences("gzl_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("user_login_status", true).putString("user_name", sfzh).commit();
        LoginStatusManager.Companion.getInstance().setLoginBean(null);
        addCardRoutes();
        return p;
    }

    /** Clicks the view showing text (a button of the layout, wired by android:onClick). */
    public static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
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

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the next screen the app starts, by intent or by route. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        TestSupport.waitFor("the next screen", () -> next[0] != null
                || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Clicks the alert's positive button and lets its handler run. */
    public static void ok(AlertDialog d) {
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * ARouter keeps the Application of its first init for the whole JVM: init it again on this
     * test's (a route would otherwise start its screen on an earlier test's), then add the routes.
     */
    private static void addCardRoutes() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(atlas -> {
            route(atlas, "/card/BankAddressActivity", BankAddressActivity.class, -1);
            route(atlas, "/card/CheckPwdActivity", CheckPwdActivity.class, 1);
            route(atlas, "/card/CardActivationActivity", CardActivationActivity.class, 1);
            route(atlas, "/card/ReportLossActivity", ReportLossActivity.class, 1);
            route(atlas, "/card/ReleaseLossActivity", ReleaseLossActivity.class, 1);
            route(atlas, "/card/CardMessageeChangePreActivity", CardMessageChangePreActivity.class, 1);
            route(atlas, "/card/CardMessageeQueryActivity", CardMessageeQueryActivity.class, 1);
            route(atlas, "/card/CardScheduleQueryActivity", CardScheduleQueryActivity.class, 1);
            route(atlas, "/card/FirstShowGetStatusInfoActivity", FirstShowGetStatusInfoActivity.class, 1);
            route(atlas, "/card/LongDistanceMailingActivity", LongDistanceMailingActivity.class, 1);
            route(atlas, "/card/MailNoticeActivity", MailNoticeAgreementActivity.class, 1);
        });
    }

    private static void route(java.util.Map<String, RouteMeta> atlas, String path, Class<?> c, int priority) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, c, path.toLowerCase(), "card", null, priority, Integer.MIN_VALUE));
    }
}
