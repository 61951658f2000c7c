/*
 * Request body for unbinding an electronic social security card, in which only the card holder
 * number and the sign number can be changed, while the other fields keep their initial values.
 */
package com.pritator.gzl.electronic.card.bean.param.electronic_card;

import com.pritator.gzl.base.JinLinApp;

/**
 * 解绑电子社保卡用户信息
 */
public class RelieveUserInfoParam {

    private String channelcode = "App";//渠道码
    /**
     * Device and token ids are read from the app object at construction and have no setters, so
     * they cannot change afterward.
     */
    private String deviceid = JinLinApp.Companion.getMDeviceId();//设备号
    private String tokenid = JinLinApp.Companion.getMTokenId();//令牌
    /**
     * Starts empty rather than null, so an unset value prints as '' in toString.
     */
    private String esscNo = "";//电子社保卡个人编号
    private String regionCode = "220300";//区划编码
    private String signNo = "";//签约流水号
    private String bindStatus = "2";//绑定状态

    public String getEsscNo() {
        return esscNo;
    }

    public void setEsscNo(String esscNo) {
        this.esscNo = esscNo;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    @Override
    public String toString() {
        return "RelieveUserInfoParam{" +
                "channelcode='" + channelcode + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", tokenid='" + tokenid + '\'' +
                ", esscNo='" + esscNo + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", signNo='" + signNo + '\'' +
                ", bindStatus='" + bindStatus + '\'' +
                '}';
    }
}
