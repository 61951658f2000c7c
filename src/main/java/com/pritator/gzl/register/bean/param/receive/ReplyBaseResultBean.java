package com.pritator.gzl.register.bean.param.receive;

import com.pritator.gzl.base.bean.BaseResultEntity;

/**
 * Retrofit 接口的返回值：success / statusCode / message 加上 data。
 * Java so that Kotlin callers may write both result.isSuccess and result.isSuccess().
 */
public class ReplyBaseResultBean<T> extends BaseResultEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReplyBaseResultBean{success=" + isSuccess() + ", statusCode=" + getStatusCode()
                + ", message=" + getMessage() + ", data=" + data + "}";
    }
}
