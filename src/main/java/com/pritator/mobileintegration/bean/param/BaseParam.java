/*
 * Each new instance copies the app's current token id; channel defaults to "App".
 */
package com.pritator.mobileintegration.bean.param;

import com.pritator.gzl.base.JinLinApp;

public class BaseParam {
    public String channelcode = "App";
    public String tokenid = JinLinApp.Companion.getMTokenId();
}
