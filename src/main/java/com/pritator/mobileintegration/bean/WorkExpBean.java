package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * @功能描述 工作经历
 */
public class WorkExpBean implements Serializable {
    /**
     * Only certNo defaults to empty; the other fields start as null.
     */
    public String certNo = ""; // 证件号
    public String companyName;     //公司名称
    public String beginTime;     //开始时间
    public String endTime;       //结束时间
    public String performance;     //个人业绩
    public String position;       //职务
}
