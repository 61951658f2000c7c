/*
 * Callback pair for requests: success passes the result with a caller-chosen id, and failure
 * passes the error.
 */
package com.pritator.gzl.insurance.mvp.person.old_age;

/**
 * 各险种页面地址、电子社保卡签约信息的请求结果
 */
public interface OldAgeContract {

    interface View {
        /**
         * @param serviceId 请求的标识，由请求方给出
         */
        <T> void onCallSuccess(T result, String serviceId);

        void onCallFail(Throwable e);
    }
}
