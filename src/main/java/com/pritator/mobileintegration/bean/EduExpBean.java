package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * @功能描述 教育经历
 */
public class EduExpBean implements Serializable {
    /**
     * Every field defaults to an empty string, so none starts as null.
     */
    public String certNo = ""; //证件号
    public String school = ""; //学校
    public String profession = "";//专业
    public String beginTime = "";//入学时间
    public String endTime = "";   //离校时间
}
