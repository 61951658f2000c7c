/*
 * Requests a sign string from the getSignParams endpoint. The three public sign overloads all
 * funnel into getSingnInfo2, which builds a SignParam and posts it through OkGoManager. It then
 * turns the SignResultBean reply into NetCallback calls: onSuccess gets the urlParams string, and
 * onFail gets a message. Nothing is returned directly; every result arrives through the
 * NetCallback.
 */
package com.pritator.gzl.electronic.card.utils;

import android.text.TextUtils;

import com.pritator.gzl.base.listener.OkGoRequestCallback;
import com.pritator.gzl.base.utils.OkGoManager;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.electronic.card.bean.entity.SignResultBean;
import com.pritator.gzl.electronic.card.bean.param.SignParam;
import com.pritator.gzl.electronic.card.callback.NetCallback;

import essclib.pingan.ai.request.biap.Biap;

import okhttp3.MediaType;

public class SignUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 电子社保卡签名串
     *
     * @param xm         姓名
     * @param mobile     电话
     * @param isIndep    是否是独立绑卡 （"1"是，其他都不是）
     */
    public static void sign(String sbhm, String xm, String mobile, NetCallback callBackNet, String isIndep) {
        // Short form: only sbhm, xm, mobile and isIndep are forwarded. signNo, openId and the
        // other fields go through as null.
        sign(sbhm, xm,null,null,null,mobile,null,null,callBackNet,isIndep);
    }


    /**
     *
     * @param xm           姓名
     * @param signNo       签约号
     * @param mobile       电话
     * @param isIndep      是否是独立绑卡 （"1"是，其他都不是）
     */
    public static void sign(String sbhm, String xm, String mobile, String signNo, NetCallback callBackNet, String isIndep) {
        // This overload takes mobile before signNo, but the full overload takes signNo before
        // mobile, so the arguments are reordered here.
        sign(sbhm, xm,null,null,signNo,mobile,null,null,callBackNet,isIndep);
    }

    /**
     *
     * @param xm            姓名
     * @param sfzhm         身份证号码
     * @param birthDay      生日
     * @param signNo        签约号
     * @param mobile        电话
     * @param businessSeq   业务流水号
     * @param isIndep       是否是独立绑卡 （"1"是，其他都不是）
     */
    public static void sign(String sbhm, String xm, String sfzhm, String birthDay, String signNo, String mobile, String openId, String businessSeq, NetCallback callback, String isIndep) {
        getSingnInfo2(sbhm, xm,sfzhm,birthDay,signNo,mobile,openId,businessSeq, callback,isIndep);

    }

    /**
     * Fetches Biap's current sign object and passes it to the private overload, which ignores it.
     */
    public static void cancelTag() {
        cancelTag(Biap.getInstance().getSign());
    }



    private static void getSingnInfo2(String sbhm, String xm, String sfzhm, String birthDay, String signNo, String mobile, String openId, String businessSeq, NetCallback callBackNet,String isIndep) {
        SignParam signParam = new SignParam();
        signParam.setSbhm(sbhm);
        signParam.setMobile(mobile);
        signParam.setXm(xm);
        signParam.setSignNo(signNo);
        // isIndep is sent only when it is exactly "1". Null or any other value leaves the
        // SignParam field unset.
        if(isIndep!=null && "1".equals(isIndep)){
            signParam.setIsIndep(isIndep);
        }
        // openId is set only when non-empty. The two shorter overloads pass null, so they never
        // send it.
        if (!TextUtils.isEmpty(openId)) {
            signParam.setOpenId(openId);
        }

        OkGoManager.Companion.getInstance().okGoRequestManage("/applycard-service/elecard/getSignParams", signParam, SignResultBean.class, new OkGoRequestCallback<SignResultBean>() {
            @Override
            public void onError(Throwable t) {
                if (callBackNet != null) {
                    callBackNet.onFail(t.getMessage());
                }
            }

            @Override
            public void onSuccess(SignResultBean result) {
                String data = "";
                // A successful reply with no data or no urlParams still reports onSuccess, with an
                // empty string.
                if (result != null && result.isSuccess()) {
                    if (result.getData() != null && result.getData().getUrlParams() != null) {
                        data = result.getData().getUrlParams();
                    }
                    LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>> 签名串 data = " + data);
                    callBackNet.onSuccess(data);
                } else if (result != null) {
                    // String concatenation turns a null message into the text "null".
                    callBackNet.onFail("" + result.getMessage());
                } else {
                    // A null result object reports onFail with an empty message.
                    callBackNet.onFail("");
                }
            }
        });
    }


    // Intentionally a no-op.
    private static void cancelTag(Object tag) {
    }

}
