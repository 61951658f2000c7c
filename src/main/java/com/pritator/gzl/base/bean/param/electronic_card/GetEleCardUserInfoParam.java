/*
 * Request body with one field, the encrypted personal number, which the caller fills in before
 * sending.
 */
package com.pritator.gzl.base.bean.param.electronic_card;

/**
 * 查询电子社保卡用户信息（/applycard-service/elecard/getEleCardUserInfo）
 */
public class GetEleCardUserInfoParam {

    private String esscNo;//电子社保卡个人编号（AES 加密的身份证号）

    public String getEsscNo() {
        return esscNo;
    }

    public void setEsscNo(String esscNo) {
        this.esscNo = esscNo;
    }
}
