/*
 * Two-string holder for an SDK result: the action type and the signing serial number. Both have a
 * getter and a setter and are null until set.
 */
package com.pritator.gzl.electronic.card.bean;

/**
 * SDK 结果中的签约流水号
 */
public class OnResultBean {

    private String actionType;//业务类型
    private String signNo;//签约流水号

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
}
