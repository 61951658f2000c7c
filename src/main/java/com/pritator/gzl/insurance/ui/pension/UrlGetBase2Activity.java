/*
 * Base for screens that first need the user's electronic social-security-card sign number. On the
 * first onStart it asks OldAgePresenter for the card user info, using the ID number from the login
 * cached in the user_info file. A successful answer stores signNo and calls getBusiSeq. Scene
 * results from the registered IElectroniccard listener store busiSeq and call afterOnSceneResult.
 * Other presenter answers go to afterOnCallSuccess, and onDestroy unregisters the listener and
 * cancels the query.
 */
package com.pritator.gzl.insurance.ui.pension;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.bean.electronic_card.GetEleCardUserInfoEntity;
import com.pritator.gzl.base.listener.IClose;
import com.pritator.gzl.base.listener.IElectroniccard;
import com.pritator.gzl.base.listener.impl.IElectroniccardImpl;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.utils.PreferenceUtil;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.common.InsuranceCommon;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgeContract;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgePresenter;
import com.pritator.gzl.insurance.ui.pension.injure.base.MyBaseActivity;
import com.pritator.gzl.login.bean.UserLoginEntity;

/**
 * 前置页面：页面首次显示时查询电子社保卡签约号，取得后由 oldAgePresenter.getBusiSeq() 进入下一步；
 * 收到电子社保卡的场景结果（busiSeq）时保存并交给子类。子类在 onCreate 之后可换掉 oldAgePresenter。
 */
public abstract class UrlGetBase2Activity extends MyBaseActivity implements OldAgeContract.View {

    private static final String TAG = "UrlGetBase2Activity";

    public OldAgePresenter oldAgePresenter;

    /**
     * Both values are read from preferences when the instance is built, so they start with
     * whatever the last screen saved and are replaced as new answers arrive.
     */
    public String busiSeq = PreferenceUtil.get(JinLinApp.getContext(), "TAG_BUSI_SEQ");
    public String signNo = PreferenceUtil.get(JinLinApp.getContext(), "TAG_SIGN_NO");

    /**
     * Makes the sign-number query run once per instance, not again when the screen returns from
     * another one.
     */
    public boolean isFirstOnStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loginBean must be loaded here, before onStart, because getSignNo reads it.
        loginBean = (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(this, "user_info");
        oldAgePresenter = new OldAgePresenter(this);
        // Registers the scene listener, which onDestroy removes again.
        IElectroniccardImpl.addEvents(iElectroniccard);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirstOnStart) {
            isFirstOnStart = false;
            getSignNo();
        }
    }

    /**
     * 查询签约号；未登录时提示并关闭
     */
    protected void getSignNo() {
        // With no cached login or no ID number, the screen closes without sending a request.
        if (loginBean == null || TextUtils.isEmpty(loginBean.getSfzh())) {
            showToast("请重新登录");
            myFinish();
            return;
        }
        // Cancelling the loading dialog also cancels the card-info request and closes the screen.
        showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                oldAgePresenter.cancelTag(InsuranceCommon.URL_GET_ELE_CARD_USER_INFO);
                myFinish();
            }
        });
        oldAgePresenter.getEleCardUserInfo(loginBean.getSfzh());
    }

    public IElectroniccard iElectroniccard = new IElectroniccard() {
        @Override
        public void onSceneResult(String scene, String busiSeq, IClose iClose) {
            // The caller's close handle is released before anything else, even when busiSeq is
            // null. A null busiSeq keeps the old value and does not advance.
            iClose.close();
            if (busiSeq != null) {
                UrlGetBase2Activity.this.busiSeq = busiSeq;
                // 下一步的页面（UrlGetBaseActivity）从这里读取业务流水号
                PreferenceUtil.set(JinLinApp.getContext(), "TAG_BUSI_SEQ", busiSeq);
                afterOnSceneResult();
            }
        }

        @Override
        public void onResult(String scene, String busiSeq, IClose iClose) {

        }
    };

    protected abstract void afterOnSceneResult();

    public void afterGetSignNoSuccess() {

    }

    protected abstract <T> void afterOnCallSuccess(T result, String serviceId);

    @Override
    public void onCallFail(Throwable e) {
        LogUtil.e(TAG, e);
        dismissLoadingDialog();
        showToast(R.string.base_request_error);
    }

    protected void showErrorMsgDialog(String msg) {
        showErrorMessageDialog(msg);
    }

    @Override
    public <T> void onCallSuccess(T result, String serviceId) {
        // Only the card-info answer is handled here. Every other result type goes to the subclass.
        if (result instanceof GetEleCardUserInfoEntity) {
            dismissLoadingDialog();
            GetEleCardUserInfoEntity signNoData = (GetEleCardUserInfoEntity) result;
            if (signNoData.isSuccess() && signNoData.getData() != null) {
                signNo = signNoData.getData().getSignNo();
                // An empty sign number counts as a failure and shows the server message instead of
                // moving on.
                if (!TextUtils.isEmpty(signNo)) {
                    PreferenceUtil.set(JinLinApp.getContext(), "TAG_SIGN_NO", signNo);
                    oldAgePresenter.getBusiSeq();
                    afterGetSignNoSuccess();
                } else {
                    showErrorMsgDialog(signNoData.getMessage());
                }
            } else {
                showErrorMsgDialog(signNoData.getMessage());
            }
        } else {
            afterOnCallSuccess(result, serviceId);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first so a scene result can no longer reach a screen that is
        // being destroyed.
        IElectroniccardImpl.removeEvents(iElectroniccard);
        if (oldAgePresenter != null) {
            oldAgePresenter.cancelTag(InsuranceCommon.URL_GET_ELE_CARD_USER_INFO);
        }
        super.onDestroy();
    }
}
