/*
 * MVP contract: View and Presenter each accept success data or a Throwable, and the Presenter also
 * takes the result class. Presenter and Model share requestSaveESSCUserInfo, which takes a
 * SaveEsscUserInfoParam, a URL and a result class.
 */
package com.pritator.gzl.electronic.card.mvp.electronic_card;

import com.pritator.gzl.base.bean.param.electronic_card.SaveEsscUserInfoParam;

public interface ElectronicCardContract {

    interface View {
        <T> void onCallSuccess(T data);

        void onCallFail(Throwable e);

    }

    interface Presenter {
        <T> void onCallSuccess(T data,Class<T> clazz);

        void onCallFail(Throwable e);

        <T> void requestSaveESSCUserInfo(SaveEsscUserInfoParam param, String url,Class<T> clazz);
    }

    interface Model {

        <T> void requestSaveESSCUserInfo(SaveEsscUserInfoParam param, String url,Class<T> clazz);
    }

}
