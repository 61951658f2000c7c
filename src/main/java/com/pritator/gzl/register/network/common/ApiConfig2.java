/*
 * Two further request paths for the card flow, both under /sisp/iface.
 */
package com.pritator.gzl.register.network.common;

public class ApiConfig2 {
    // TODO 社保卡申领
    public static final String CARD_GET_MESSAGE = "/sisp/iface/card/getCardInfo";//获取卡信息
    public static final String APP_ACCOUNT_CERT = "/sisp/iface/account/appAccountCert";//选择经办银行提交换取新token
}
