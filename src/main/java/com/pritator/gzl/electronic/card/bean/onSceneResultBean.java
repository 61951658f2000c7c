/*
 * Two-string holder for an SDK scene result: the action type and a business serial number. Both
 * have getter and setter pairs.
 */
package com.pritator.gzl.electronic.card.bean;

/**
 * SDK 场景结果（如核验密码）中的业务流水号
 */
public class onSceneResultBean {

    private String actionType;//业务类型
    private String busiSeq;//业务流水号

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getBusiSeq() {
        return busiSeq;
    }

    public void setBusiSeq(String busiSeq) {
        this.busiSeq = busiSeq;
    }
}
