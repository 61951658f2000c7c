package com.pritator.gzl.base.bean;

import java.io.Serializable;

/**
 * 接口返回值基类：{"success":true,"statusCode":"200","code":"200","message":"...","data":...}
 * Every reply entity extends this class and adds its own data field. Written in Java so that
 * Kotlin callers may use both the property form (x.isSuccess, x.message) and the method form
 * (x.isSuccess(), x.getMessage()). Gson fills the fields through the no-arg constructor.
 */
public class BaseResultEntity implements Serializable {

    private boolean success;//请求是否成功
    private String message;//提示信息
    private String statusCode;//状态码，如 "200"、"105"、"106"、"202"、"203"
    private String code;//返回码

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
