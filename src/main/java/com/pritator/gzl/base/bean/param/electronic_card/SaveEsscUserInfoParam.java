/*
 * Request body for saving a card signing: a flat bean of nine strings that the caller fills in.
 * The setters store values exactly as given, so the marked fields must be encrypted before they
 * are set.
 */
package com.pritator.gzl.base.bean.param.electronic_card;

/**
 * 保存电子社保卡签约信息（/applycard-service/elecard/saveESSCUserInfo）
 */
public class SaveEsscUserInfoParam {

    /**
     * Plain string with no check against allowed values.
     */
    private String actionType;//业务类型
    private String esscNo;//电子社保卡个人编号（AES 加密）
    private String mobile;//手机号（AES 加密，空号码不加密）
    private String name;//姓名（AES 加密）
    /**
     * The dates are free text, and neither signDate nor validDate is parsed or checked here.
     */
    private String signDate;//签发日期
    private String signLevel;//签发级别
    private String signSeq;//签发流水号
    private String validDate;//有效期
    /**
     * Set separately from signSeq; the two serials are distinct fields and both are sent.
     */
    private String signNo;//签约流水号

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getEsscNo() {
        return esscNo;
    }

    public void setEsscNo(String esscNo) {
        this.esscNo = esscNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public String getSignSeq() {
        return signSeq;
    }

    public void setSignSeq(String signSeq) {
        this.signSeq = signSeq;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }
}
