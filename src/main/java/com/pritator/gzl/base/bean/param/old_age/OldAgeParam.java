/*
 * Query bean for page addresses. It holds identity fields plus ids, a single string of page
 * numbers, all set by the caller.
 */
package com.pritator.gzl.base.bean.param.old_age;

/**
 * 养老待遇等页面地址查询参数（/sisp/iface/elecard/getEleCardInfo）
 */
public class OldAgeParam {

    /**
     * The setter stores the value unchanged, so the caller must turn a blank number into one space
     * before setting it.
     */
    private String aac067;//手机号（为空时传一个空格）
    private String xm;//姓名
    private String sfzh;//身份证号
    private String busiSeq;//业务流水号
    private String signNo;//电子社保卡签约流水号
    /**
     * Several pages are joined by the caller into this one string; there is no list form.
     */
    private String ids;//查询的页面编号，如 "6,7"、"8"

    public String getAac067() {
        return aac067;
    }

    public void setAac067(String aac067) {
        this.aac067 = aac067;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getBusiSeq() {
        return busiSeq;
    }

    public void setBusiSeq(String busiSeq) {
        this.busiSeq = busiSeq;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
