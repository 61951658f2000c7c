/*
 * Holds one issuance result as plain strings: action type, signing serial, issue date, valid date,
 * issue serial and level. Each has a getter and a setter, and each is null until set.
 */
package com.pritator.gzl.electronic.card.bean;

/**
 * 电子社保卡 SDK 返回的签发结果（ESSCCallBack.onESSCResult 的 JSON）
 */
public class IssueBean {

    /**
     * Unlike the other fields, this one is public, so it can be read or written directly as well
     * as through its accessors.
     */
    public String actionType;//业务类型：001 签发，003 解除关联，006 已签发，111 关闭
    private String signNo;//签约流水号
    private String signDate;//签发日期
    private String validDate;//有效期
    private String signSeq;//签发流水号
    private String signLevel;//签发级别

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getSignSeq() {
        return signSeq;
    }

    public void setSignSeq(String signSeq) {
        this.signSeq = signSeq;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }
}
