/*
 * Public fields carry channel, ID number, account id and device id, all null by default.
 */
package com.pritator.mobileintegration.bean;

public class AccountInfoParam {
    public String channelcode;       //渠道
    public String sfzh;       //身份证号
    public String accountId;       //账户id
    public String deviceid;       //设备id
}
