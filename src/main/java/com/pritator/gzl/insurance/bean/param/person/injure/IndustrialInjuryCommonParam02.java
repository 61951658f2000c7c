/*
 * Adds a start and end year-month to the inherited identity and paging fields. Both range values
 * are null until set.
 */
package com.pritator.gzl.insurance.bean.param.person.injure;

/**
 * 工伤、生育保险查询参数：身份、分页与年月范围（yyyyMM）
 */
public class IndustrialInjuryCommonParam02 extends IndustrialInjuryCommonParam01 {

    private String ksny;//开始年月 yyyyMM
    private String jsny;//结束年月 yyyyMM

    public IndustrialInjuryCommonParam02() {
        // Runs the parent's field initializers, which copy the device id and token.
        super();
    }

    public void setKsny(String ksny) {
        this.ksny = ksny;
    }

    public void setJsny(String jsny) {
        this.jsny = jsny;
    }
}
