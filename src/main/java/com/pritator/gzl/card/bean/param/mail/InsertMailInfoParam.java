/*
 * Holds the fields of a request that saves a mailing or pickup record, and is handed to
 * LongDistanceMailingModel.requestInsertMailInfo. The channel, device and token fields are filled
 * when the object is built and have no accessors. The other twelve fields start as empty strings
 * and are set by the caller through the setters before the request is made.
 */
package com.pritator.gzl.card.bean.param.mail;

import com.pritator.gzl.base.JinLinApp;

/**
 * //保存邮寄领取的网络请求dtoBean
 */

public class InsertMailInfoParam {
    /**
     * Fixed to "App" with no setter, so every instance carries the same channel code.
     */
    private String channelcode = "App";
    /**
     * Read from the app-wide value once, when the object is constructed; an instance built earlier
     * keeps the device id it saw then.
     */
    private String deviceid = JinLinApp.Companion.getMDeviceId();
    /**
     * Also captured at construction, so an instance created before the token value changes keeps
     * the older token.
     */
    private String tokenid = JinLinApp.Companion.getMTokenId();
    /**
     * The remaining fields default to "" rather than null, so a field the caller never sets shows
     * as an empty string, for example sfzh='' in toString.
     */
    private String sfzh = "";
    private String xm = "";
    private String phone = "";
    private String applyTime = "";
    private String mailStatus = "";
    private String takeTime = "";
    private String isSelfTake = "";
    private String agentName = "";
    private String agentSfzh = "";
    private String agentPhone = "";
    private String isPush = "";
    private String isExport = "";

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMailStatus() {
        return mailStatus;
    }

    public void setMailStatus(String mailStatus) {
        this.mailStatus = mailStatus;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    /**
     * A String rather than a boolean, so whatever flag text the caller sets is kept exactly as
     * given.
     */
    public String getIsSelfTake() {
        return isSelfTake;
    }

    public void setIsSelfTake(String isSelfTake) {
        this.isSelfTake = isSelfTake;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentSfzh() {
        return agentSfzh;
    }

    public void setAgentSfzh(String agentSfzh) {
        this.agentSfzh = agentSfzh;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getIsExport() {
        return isExport;
    }

    public void setIsExport(String isExport) {
        this.isExport = isExport;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order, including the channel, device and token
        // fields that have no getters.
        return "InsertMailInfoParam{" +
                "channelcode='" + channelcode + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", tokenid='" + tokenid + '\'' +
                ", sfzh='" + sfzh + '\'' +
                ", xm='" + xm + '\'' +
                ", phone='" + phone + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", mailStatus='" + mailStatus + '\'' +
                ", takeTime='" + takeTime + '\'' +
                ", isSelfTake='" + isSelfTake + '\'' +
                ", agentName='" + agentName + '\'' +
                ", agentSfzh='" + agentSfzh + '\'' +
                ", agentPhone='" + agentPhone + '\'' +
                ", isPush='" + isPush + '\'' +
                ", isExport='" + isExport + '\'' +
                '}';
    }
}
