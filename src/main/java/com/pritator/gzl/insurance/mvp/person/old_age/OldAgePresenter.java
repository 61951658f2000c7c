/*
 * Sends requests through OkGoManager and forwards each outcome to the view it holds. requestData
 * tags success with the caller's page number. getEleCardUserInfo encrypts the ID number first and
 * tags success with its URL constant. getBusiSeq only opens the password check route, and
 * subclasses override it to open another page first.
 */
package com.pritator.gzl.insurance.mvp.person.old_age;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.base.bean.electronic_card.GetEleCardUserInfoEntity;
import com.pritator.gzl.base.bean.param.electronic_card.GetEleCardUserInfoParam;
import com.pritator.gzl.base.bean.param.old_age.OldAgeParam;
import com.pritator.gzl.base.listener.OkGoRequestCallback;
import com.pritator.gzl.base.utils.AESUtil;
import com.pritator.gzl.base.utils.OkGoManager;
import com.pritator.gzl.insurance.common.InsuranceCommon;

/**
 * 各险种页面地址（getEleCardInfo）与电子社保卡签约号（getEleCardUserInfo）的请求；
 * 结果交给 OldAgeContract.View。
 */
public class OldAgePresenter {

    /**
     * Receives every success and failure from this presenter and its subclasses.
     */
    protected final OldAgeContract.View view;

    public OldAgePresenter(OldAgeContract.View view) {
        this.view = view;
    }

    /**
     * 请求页面地址
     *
     * @param ver 页面编号，成功时作为 serviceId 交回
     * @param url 接口路径
     */
    public <T> void requestData(OldAgeParam param, final String ver, String url, Class<T> clz) {
        // The response is parsed as clz. Passing ver back lets the view tell which page number a
        // result belongs to.
        OkGoManager.Companion.getInstance().okGoRequestManage(url, param, clz, new OkGoRequestCallback<T>() {
            @Override
            public void onSuccess(T t) {
                // ver is captured from the call, so each response carries the number it was
                // requested with.
                view.onCallSuccess(t, ver);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onCallFail(throwable);
            }
        });
    }

    /**
     * 查询电子社保卡签约信息（签约号 signNo），身份证号加密后发送
     */
    public void getEleCardUserInfo(String sfzh) {
        GetEleCardUserInfoParam param = new GetEleCardUserInfoParam();
        try {
            // If encryption throws, the error goes to onCallFail and no request is sent.
            param.setEsscNo(AESUtil.encrypt(sfzh));
        } catch (Exception e) {
            view.onCallFail(e);
            return;
        }
        OkGoManager.Companion.getInstance().okGoRequestManage(InsuranceCommon.URL_GET_ELE_CARD_USER_INFO, param,
                GetEleCardUserInfoEntity.class, new OkGoRequestCallback<GetEleCardUserInfoEntity>() {
                    @Override
                    public void onSuccess(GetEleCardUserInfoEntity entity) {
                        // The URL constant serves as the serviceId, so the view matches it to
                        // recognize this response.
                        view.onCallSuccess(entity, InsuranceCommon.URL_GET_ELE_CARD_USER_INFO);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onCallFail(throwable);
                    }
                });
    }

    /**
     * 取业务流水号：打开电子社保卡密码核验，核验后的 busiSeq 经 IElectroniccardImpl 回到登记的页面
     */
    public void getBusiSeq() {
        // Only starts the screen. No result is returned from this method.
        ARouter.getInstance().build("/electronic/ElectronicValidatePwdActivity").navigation();
    }

    /**
     * 取消请求
     */
    public void cancelTag(String url) {
        OkGoManager.Companion.getInstance().myCancelTag(url);
    }
}
