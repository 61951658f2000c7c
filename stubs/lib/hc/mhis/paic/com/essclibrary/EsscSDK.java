/*
 * Stand-in for the electronic social-security card SDK (hc.mhis.paic.com.essclibrary.EsscSDK), the
 * national platform's sign-in service, not served by any registry: only the members this app calls.
 * It opens no pages. startSdk answers through the callback, on the main thread after the call
 * returns, with the result JSON the platform sends for the page asked for, made from the page and
 * the signed parameters in the address (see answer).
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EsscSDK {

    private static final EsscSDK INSTANCE = new EsscSDK();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String baseUrl;
    private String titleColor;

    private EsscSDK() {
    }

    public static void init(Application app, String baseUrl) {
        INSTANCE.baseUrl = baseUrl;
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    /** The colour of the SDK pages' title bar, "#rrggbb". */
    public void setTitleColor(String color) {
        titleColor = color;
    }

    /**
     * Opens the page at url (a Biap page, "?", the signed parameters) for act; its result comes to
     * callBack. Throws when init was not called, as the SDK has no platform address then.
     */
    public void startSdk(Activity act, String url, final ESSCCallBack callBack) {
        if (baseUrl == null) {
            throw new IllegalStateException("EsscSDK.init has not been called");
        }
        final String result = answer(url);
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onESSCResult(result);
            }
        });
    }

    /** Closes the SDK's pages: a result not yet delivered is dropped. */
    public void closeSDK() {
        main.removeCallbacksAndMessages(null);
    }

    /**
     * The platform's answer. Parameters without the person (aac002) or the signature (sign) open an
     * error page, which the user can only close: "111". A person not yet signed (no signNo) is
     * signed first on every page: "001" with a new sign number. A signed person gets "009" and a
     * business sequence number from the password check page, and "006" (the existing sign, for the
     * app to check) from the other pages.
     */
    static String answer(String url) {
        int q = url.indexOf('?');
        String page = q < 0 ? url : url.substring(0, q);
        Uri params = Uri.parse("essc://page?" + (q < 0 ? "" : url.substring(q + 1)));
        String sfzh = params.getQueryParameter("aac002");
        String signNo = params.getQueryParameter("signNo");
        JSONObject result = new JSONObject();
        Date now = new Date();
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now);
        if (TextUtils.isEmpty(sfzh) || TextUtils.isEmpty(params.getQueryParameter("sign"))) {
            result.put("actionType", "111");
        } else if (TextUtils.isEmpty(signNo)) {
            String channelNo = params.getQueryParameter("channelNo");
            Calendar valid = Calendar.getInstance();
            valid.setTime(now);
            valid.add(Calendar.YEAR, 10);
            result.put("actionType", "001");
            result.put("signNo", (channelNo == null ? "" : channelNo) + stamp + sfzh.substring(Math.max(0, sfzh.length() - 4)));
            result.put("signDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
            result.put("validDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(valid.getTime()));
            result.put("signSeq", "SQ" + stamp);
            // issued through a city's channel
            result.put("signLevel", "3");
        } else if (page.equals(Biap.getInstance().getPwdValidate())) {
            result.put("actionType", "009");
            result.put("signNo", signNo);
            result.put("busiSeq", "BS" + stamp + signNo.substring(Math.max(0, signNo.length() - 6)));
        } else {
            result.put("actionType", "006");
            result.put("signNo", signNo);
        }
        return result.toJSONString();
    }
}
