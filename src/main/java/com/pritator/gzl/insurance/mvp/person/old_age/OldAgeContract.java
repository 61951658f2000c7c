package com.pritator.gzl.insurance.mvp.person.old_age;

/**
 * 养老待遇等电子社保卡业务页面
 */
public interface OldAgeContract {

    interface View {
        <T> void onCallSuccess(T result, String serviceId);

        void onCallFail(Throwable e);
    }
}
