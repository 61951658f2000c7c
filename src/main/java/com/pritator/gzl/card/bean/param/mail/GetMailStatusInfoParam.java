/*
 * Request body carrying an ID number and a name, set through setters and null until set.
 */
package com.pritator.gzl.card.bean.param.mail;

/**
 * 邮寄制卡申请、邮寄状态查询的请求参数
 */
public class GetMailStatusInfoParam {
    private String sfzh;
    private String xm;

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
