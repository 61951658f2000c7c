/*
 * Reads the signNo from a JSON result string and stores it in shared preferences under
 * TAG_SIGN_NO. It writes only when the new value differs from the stored one.
 */
package com.pritator.gzl.electronic.card.utils;

import static com.pritator.gzl.electronic.card.common.OtherCommon.TAG_SIGN_NO;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.PreferenceUtil;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.electronic.card.bean.OnResultBean;

public class SignNoUtil {

    public static void record(String register){
        if (register == null) {
            return ;
        }

        OnResultBean onResultBean=null;
        try{
            onResultBean = JSONObject.parseObject(register, OnResultBean.class);
        }catch (Exception e){
            LogUtil.e(e);
            return ;
        }

        // Null input, a logged parse failure, a null bean or an empty signNo all leave the stored
        // preference untouched.
        if (onResultBean == null || TextUtils.isEmpty(onResultBean.getSignNo())) {
            return ;
        }

        String signNo = PreferenceUtil.get(JinLinApp.getContext(), TAG_SIGN_NO);
        // A write happens when the stored value is empty or different. An equal value skips the
        // write.
        if(TextUtils.isEmpty(signNo) || !onResultBean.getSignNo().equals(signNo)){
            PreferenceUtil.set(JinLinApp.getContext(),TAG_SIGN_NO,onResultBean.getSignNo());
        }
    }
}
