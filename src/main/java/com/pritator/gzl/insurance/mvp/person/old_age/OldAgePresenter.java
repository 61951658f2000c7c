package com.pritator.gzl.insurance.mvp.person.old_age;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.bean.electronic_card.GetEleCardUserInfoEntity;
import com.pritator.gzl.base.bean.param.electronic_card.GetEleCardUserInfoParam;
import com.pritator.gzl.base.bean.param.old_age.OldAgeParam;
import com.pritator.gzl.base.listener.OkGoRequestCallback;
import com.pritator.gzl.base.utils.AESUtil;
import com.pritator.gzl.base.utils.OkGoManager;

/**
 * 电子社保卡业务页面的请求：签约流水号、业务流水号、页面数据。Each answer goes to the view's
 * onCallSuccess with the request path as serviceId.
 */
public class OldAgePresenter {

    public static final String URL_GET_ELE_CARD_USER_INFO = "/applycard-service/elecard/getEleCardUserInfo";

    protected OldAgeContract.View view;

    public OldAgePresenter(OldAgeContract.View view) {
        this.view = view;
    }

    /**
     * 查询登录用户的电子社保卡签约流水号（GetEleCardUserInfoEntity）
     */
    public void getEleCardUserInfo() {
        GetEleCardUserInfoParam param = new GetEleCardUserInfoParam();
        try {
            param.setEsscNo(AESUtil.encrypt("" + JinLinApp.getSfzh()));
        } catch (Exception e) {
            view.onCallFail(e);
            return;
        }
        request(URL_GET_ELE_CARD_USER_INFO, param, URL_GET_ELE_CARD_USER_INFO, GetEleCardUserInfoEntity.class);
    }

    /**
     * 业务流水号：the pages of this base need none; subclasses that do override this.
     */
    public void getBusiSeq() {
    }

    /**
     * Posts param to path (the callers pass the page code first, then the path) and hands the
     * answer to the view under the page code.
     */
    public <T> void requestData(OldAgeParam param, String code, String path, Class<T> clz) {
        request(path, param, code, clz);
    }

    private <T> void request(String path, Object param, final String serviceId, Class<T> clz) {
        OkGoManager.Companion.getInstance().okGoRequestManage(path, param, clz, new OkGoRequestCallback<T>() {
            @Override
            public void onSuccess(T t) {
                view.onCallSuccess(t, serviceId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onCallFail(throwable);
            }
        });
    }
}
