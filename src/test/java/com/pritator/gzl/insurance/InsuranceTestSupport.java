package com.pritator.gzl.insurance;

import android.content.Context;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The insurance tests' start (the backend stand-in, a person logged in as the app's login does it)
 * and the user's hand on the screens (lists, the month picker).
 */
public final class InsuranceTestSupport {
    public static final String ZHANG_WEI = "220381198503121237";
    public static final String LI_NA = "220381199207182048";
    public static final String WANG_JIANGUO = "220381197801053514";

    private InsuranceTestSupport() {
    }

    /**
     * Starts the stand-in and logs sfzh in: JinLinApp's fields, the "user_info" file and the
     * "user_login_status" preference (the file and key of Preference("user_login_status")).
     */
    public static UserLoginEntity.LoginBean login(String sfzh) {
        TestSupport.startBackend();
        JsonObject p = Backend.person(Backend.state(), sfzh);
        UserLoginEntity.LoginBean bean = new UserLoginEntity.LoginBean();
        String name = p.get("name").getAsString();
        bean.setUserName(name);
        bean.setAccountName(name);
        bean.setSfzh(sfzh);
        bean.setUserId(p.get("userId").getAsString());
        bean.setToken("token-" + bean.getUserId());
        bean.setApp(p.get("isApp").getAsString());
        bean.setPhone(p.get("mobile").getAsString());
        if (p.get("card").isJsonObject()) {
            bean.setCardNo(p.getAsJsonObject("card").get("cardNo").getAsString());
        }
        JinLinApp.sfzh = sfzh;
        JinLinApp.accountName = name;
        JinLinApp.mTokenId = bean.getToken();
        Context ctx = RuntimeEnvironment.getApplication();
        DataCache2LocalFileHelper.serialize2File(ctx, bean, "user_info");
        ctx.getSharedPreferences("gzl_preference", Context.MODE_PRIVATE).edit().putBoolean("user_login_status", true).commit();
        // A fresh process: the manager reloads the login from the file
        LoginStatusManager.Companion.getInstance().setLoginBean(null);
        return bean;
    }

    /** The list's rows loaded so far. */
    public static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Scrolls the list to its end, where the footer asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor("the scroll", () -> true);
    }

    /** The text of view id in the list's row at position (laid out). */
    public static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        TestSupport.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Turns the open month picker's wheels to year-month and confirms. */
    public static void pickMonth(int year, int month) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void turn(NumberPicker wheel, int value) {
        // As a fling does: the value changes and the listener hears of it
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    public static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
