package com.pritator.gzl.electronic.card;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.utils.PreferenceUtil;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

/** The electronic card tests' start: a person logged in as the app's login leaves it, and the backend's sign records. */
public final class ElectronicLogin {
    public static final String ZHANG_WEI = "220381198503121237";
    public static final String LI_NA = "220381199207182048";
    public static final String WANG_JIANGUO = "220381197801053514";

    private ElectronicLogin() {
    }

    /** Logs the backend's person in: JinLinApp fields, "user_info", user_login_status; no TAG_SIGN_NO yet. */
    public static void login(String sfzh) {
        JsonObject p = Backend.person(Backend.state(), sfzh);
        UserLoginEntity.LoginBean bean = new UserLoginEntity.LoginBean();
        bean.setSfzh(sfzh);
        bean.setUserName(p.get("name").getAsString());
        bean.setAccountName(p.get("name").getAsString());
        bean.setPhone(p.get("mobile").getAsString());
        bean.setUserId(p.get("userId").getAsString());
        Context ctx = JinLinApp.getContext();
        JinLinApp.sfzh = sfzh;
        JinLinApp.accountName = bean.getAccountName();
        JinLinApp.mTokenId = "token-" + sfzh;
        DataCache2LocalFileHelper.serialize2File(ctx, bean, "user_info");
        ctx.getSharedPreferences("gzl_preference", Context.MODE_PRIVATE).edit().putBoolean("user_login_status", true).commit();
        LoginStatusManager.Companion.getInstance().setLoginBean(null);
        PreferenceUtil.remove(ctx, "TAG_SIGN_NO");
    }

    /** The person's sign record at the backend, or null. */
    public static JsonObject sign(String sfzh) {
        return Backend.state().getAsJsonObject("eleCards").getAsJsonObject(sfzh);
    }

    public static String signNo(String sfzh) {
        JsonObject s = sign(sfzh);
        return s == null ? null : s.get("signNo").getAsString();
    }
}
