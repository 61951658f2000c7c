/*
 * Response whose data carries a single urlParams string. The nested bean is Serializable, so it
 * can be placed in an Intent or a Bundle.
 */
package com.pritator.gzl.electronic.card.bean.entity;

import com.pritator.gzl.base.bean.BaseResultEntity;

/**
 * 电子社保卡签名串返回值（/applycard-service/elecard/getSignParams）
 */
public class SignResultBean extends BaseResultEntity {

    /**
     * Stays null until setData is called or the deserializer fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements java.io.Serializable {

        private String urlParams;//拼在 SDK 页面地址后的签名参数

        public String getUrlParams() {
            return urlParams;
        }

        public void setUrlParams(String urlParams) {
            this.urlParams = urlParams;
        }
    }
}
