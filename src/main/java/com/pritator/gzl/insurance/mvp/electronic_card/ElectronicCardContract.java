/*
 * MVP contract for electronic card user info. View and Presenter accept success data or a
 * Throwable. The Presenter adds typed get and save requests plus a no-argument getEleCardUserInfo.
 * The Model declares the save request and getEleCardUserInfo.
 */
package com.pritator.gzl.insurance.mvp.electronic_card;

import com.pritator.gzl.base.bean.param.electronic_card.GetEleCardUserInfoParam;
import com.pritator.gzl.base.bean.param.electronic_card.SaveEsscUserInfoParam;

public interface ElectronicCardContract {

    interface View {
        <T> void onCallSuccess(T data);

        void onCallFail(Throwable e);

    }

    interface Presenter {
        <T> void onCallSuccess(T data, Class<T> clazz);

        void onCallFail(Throwable e);

        <T> void requestGetEleCardUserInfo(GetEleCardUserInfoParam param, String url, Class<T> clazz);

        <T> void requestSaveESSCUserInfo(SaveEsscUserInfoParam param, String url, Class<T> clazz);
        void getEleCardUserInfo();
    }

    interface Model {


        <T> void requestSaveESSCUserInfo(SaveEsscUserInfoParam param, String url, Class<T> clazz);

        void getEleCardUserInfo();
    }

}
