package com.pritator.gzl.base.bean;

/**
 * 签名返回值：data 为签名 token，APPSignUtils 将其存入 JinLinApp.mTokenIdYitihua
 */
public class SignResultEntity extends BaseResultEntity {

    private String data;//签名 token

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
