/*
 * Query parameters sent with each request. The channel is fixed as "APP", and the device id and
 * token are copied from JinLinApp. The caller sets the name, ID number and paging.
 */
package com.pritator.gzl.insurance.bean.param.person.injure;

import com.pritator.gzl.base.JinLinApp;

/**
 * 工伤、生育保险查询参数：身份与分页，不带年月范围
 */
public class IndustrialInjuryCommonParam01 {

    private String channelcode = "APP";
    /**
     * These two are read from JinLinApp's static fields when the object is created, so a later
     * change to those fields is not seen by this instance.
     */
    private String deviceid = JinLinApp.mDeviceId;
    private String tokenid = JinLinApp.mTokenId;
    private String xm;//姓名
    private String sfzh;//身份证号
    /**
     * Stays 0 when setPageno is not called.
     */
    private int pageno;//页码，从 1 开始
    private int pagesize;//每页条数

    public IndustrialInjuryCommonParam01() {
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
