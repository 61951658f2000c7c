/*
 * Parses a JSON string with fastjson into onSceneResultBean and returns its busiSeq. If there is
 * no busiSeq to return, it returns the input unchanged: on null input, a null bean or an empty
 * busiSeq.
 */
package com.pritator.gzl.electronic.card.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.electronic.card.bean.onSceneResultBean;

public class BusiSeqUtil {


    public static String getBusiSeq(String register) {
        if (register == null) {
            return register;
        }

        onSceneResultBean onSceneResultBean=null;
        try{
            onSceneResultBean = JSONObject.parseObject(register, onSceneResultBean.class);
        }catch (Exception e){
            // A parse failure is logged and swallowed, and the raw input string is returned.
            LogUtil.e(e);
            return register;
        }

        if (onSceneResultBean == null || TextUtils.isEmpty(onSceneResultBean.getBusiSeq())) {
            return register;
        }

        return onSceneResultBean.getBusiSeq();
    }
}
