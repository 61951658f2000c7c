package com.pritator.gzl.base.bean.electronic_card;

import com.pritator.gzl.base.bean.BaseResultEntity;

import java.io.Serializable;

/**
 * 查询电子社保卡用户信息返回值（/applycard-service/elecard/getEleCardUserInfo）
 */
public class GetEleCardUserInfoEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable like its enclosing entity, so serialising a reply with data does not fail.
     */
    public static class DataBean implements Serializable {

        private String signNo;//签约流水号

        public String getSignNo() {
            return signNo;
        }

        public void setSignNo(String signNo) {
            this.signNo = signNo;
        }
    }
}
