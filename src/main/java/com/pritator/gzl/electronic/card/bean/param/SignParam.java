/*
 * Holds the request fields for an electronic social security card signing call as a mutable bean
 * with one getter and setter per field. The channel code, channel number and access key start as
 * fixed literals. The device and token ids are copied from the app object when the instance is
 * constructed. Every other field stays null until a setter fills it.
 */
package com.pritator.gzl.electronic.card.bean.param;

import com.pritator.gzl.base.JinLinApp;

/**
 * 签约参数
 */
public class SignParam {

    private String channelcode = "App";
    /**
     * Both ids are read once, when the object is built, so a token that changes afterward reaches
     * this object only through setTokenid.
     */
    private String deviceid = JinLinApp.Companion.getMDeviceId();
    private String tokenid = JinLinApp.Companion.getMTokenId();
    private String channelNo = "2203810001";
    private String xzqh;//行政区划代码
    private String sbhm;//人员社会保障号码
    private String signNo;//电子社保卡签约序列
    private String mobile;//手机号
    private String openId;//openID
    private String qrCode;//签发二维码
    private String isIndep;//是否独立签发
    private String isAuthFace;//是否授权人脸数据
    private String xm;//签约人姓名
    /**
     * Starts as a fixed text value, and setAccessKey is the only way to supply a different one.
     */
    private String accessKey = "YOUR_ACCESS_KEY";

    public String getChannelcode() {
        return channelcode;
    }

    /**
     * Setters store whatever they receive, including null or empty strings, and no field in this
     * class is checked or trimmed.
     */
    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getXzqh() {
        return xzqh;
    }

    public void setXzqh(String xzqh) {
        this.xzqh = xzqh;
    }

    public String getSbhm() {
        return sbhm;
    }

    public void setSbhm(String sbhm) {
        this.sbhm = sbhm;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getIsIndep() {
        return isIndep;
    }

    public void setIsIndep(String isIndep) {
        this.isIndep = isIndep;
    }

    public String getIsAuthFace() {
        return isAuthFace;
    }

    public void setIsAuthFace(String isAuthFace) {
        this.isAuthFace = isAuthFace;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Joins every field in declaration order, each single-quoted, and fields that were never set
     * print as the text null, for example xzqh='null'.
     */
    @Override
    public String toString() {
        return "SignParam{" +
                "channelcode='" + channelcode + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", tokenid='" + tokenid + '\'' +
                ", channelNo='" + channelNo + '\'' +
                ", xzqh='" + xzqh + '\'' +
                ", sbhm='" + sbhm + '\'' +
                ", signNo='" + signNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", openId='" + openId + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", isIndep='" + isIndep + '\'' +
                ", isAuthFace='" + isAuthFace + '\'' +
                ", xm='" + xm + '\'' +
                ", accessKey='" + accessKey + '\'' +
                '}';
    }
}
