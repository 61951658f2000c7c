/*
 * Base for pension screens that request data through OldAgePresenter with the user's login details
 * plus two tokens, busiSeq and signNo. Both tokens start from stored preferences. An
 * electronic-card scene callback can replace busiSeq and then calls the subclass's
 * afterOnSceneResult. Responses of type GetEleCardUserInfoEntity are handled here: a non-empty
 * sign number is saved back to preferences, then busiSeq is requested and afterGetSignNoSuccess
 * runs. Every other response goes to afterOnCallSuccess, and key presses are offered to
 * doWithOnKeyDownFragment before the default handling.
 */
package com.pritator.gzl.insurance.ui.pension;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.bean.electronic_card.GetEleCardUserInfoEntity;
import com.pritator.gzl.base.bean.param.old_age.OldAgeParam;
import com.pritator.gzl.base.listener.IClose;
import com.pritator.gzl.base.listener.IElectroniccard;
import com.pritator.gzl.base.listener.impl.IElectroniccardImpl;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.utils.PreferenceUtil;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgeContract;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgePresenter;
import com.pritator.gzl.insurance.ui.pension.injure.base.MyBaseActivity;
import com.pritator.gzl.insurance.ui.pension.injure.base.MyBaseFragment;
import com.pritator.gzl.login.bean.UserLoginEntity;

public abstract class UrlGetBaseActivity extends MyBaseActivity implements OldAgeContract.View {

    private static final String TAG = "UrlGetBaseActivity";

    public OldAgePresenter oldAgePresenter;

    /**
     * Read once when the activity object is constructed, which is before onCreate.
     */
    public String busiSeq = PreferenceUtil.get(JinLinApp.getContext(), "TAG_BUSI_SEQ");
    public String signNo = PreferenceUtil.get(JinLinApp.getContext(), "TAG_SIGN_NO");

    /**
     * Set by subclasses; when non-null it gets the first chance to handle each key press.
     */
    protected MyBaseFragment doWithOnKeyDownFragment;

    public boolean isFirstOnStart = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the inherited loginBean from the cached "user_info" object. It may be null, and
        // getData then sends the request without personal fields.
        loginBean = (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(this, "user_info");

        oldAgePresenter = new OldAgePresenter(this);
        // Registered here and removed in onDestroy, so the callback only reaches a live activity.
        IElectroniccardImpl.addEvents(iElectroniccard);
    }

    public IElectroniccard iElectroniccard = new IElectroniccard() {
        @Override
        public void onSceneResult(String scene, String busiSeq, IClose iClose) {
            // The handle is always closed first. Only a non-null busiSeq replaces the stored one
            // and triggers afterOnSceneResult.
            iClose.close();
            if (busiSeq != null) {
                UrlGetBaseActivity.this.busiSeq = busiSeq;
                afterOnSceneResult();
            }
        }

        @Override
        public void onResult(String scene, String busiSeq, IClose iClose) {

        }
    };

    protected abstract void afterOnSceneResult();




    /**
     * Called after a non-empty sign number has been saved; it does nothing unless a subclass
     * overrides it.
     */
    public void afterGetSignNoSuccess () {

    }

    /**
     * Builds the request from login info (when present) and the current busiSeq and signNo, then
     * passes url, ver and the result class to the presenter.
     */
    protected <T> void  getData(String url, String ver, String ids,  Class<T> clzz) {
        OldAgeParam param = new OldAgeParam();
        if(loginBean != null) {
            if (TextUtils.isEmpty(loginBean.getPhone())) {
                // An empty phone is sent as a single space.
                param.setAac067(" ");
            } else {
                param.setAac067(loginBean.getPhone());
            }
            param.setXm(loginBean.getAccountName());
            param.setSfzh(loginBean.getSfzh());
        }
        param.setBusiSeq(busiSeq);
        param.setSignNo(signNo);
        param.setIds(ids);
        if(oldAgePresenter != null) {
            oldAgePresenter.requestData(param, url, ver, clzz);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(doWithOnKeyDownFragment != null) {
            // A true result means the fragment used the key, so the activity's default handling is
            // skipped.
            if(doWithOnKeyDownFragment.onKeyDown(keyCode,event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        IElectroniccardImpl.removeEvents(iElectroniccard);
        super.onDestroy();
    }

    protected abstract <T> void afterOnCallSuccess(T result, String serviceId);

    @Override
    public void onCallFail(Throwable e) {
        LogUtil.e(TAG, e);
        dismissLoadingDialog();
    }

    protected void showErrorMsgDialog (String msg) {
        showErrorMessageDialog(msg);
    }

    @Override
    public <T> void onCallSuccess(T result, String serviceId) {
        // Only sign-number responses are handled here; all other results go to the subclass.
        if (result != null && result instanceof GetEleCardUserInfoEntity) {
            dismissLoadingDialog();
            GetEleCardUserInfoEntity signNoData = (GetEleCardUserInfoEntity)result;
            if(signNoData.isSuccess()){
                Object newSignNo = signNoData.getData().getSignNo();
                // A null sign number becomes "", and any other value is converted with string
                // concatenation.
                signNo = newSignNo == null ? "" : "" + newSignNo;
                PreferenceUtil.set(JinLinApp.getContext(), "TAG_SIGN_NO", signNo);
                LogUtil.e(" PreferenceUtil.set(JinLinApp.getContext(), BaseConstant.TAG_SIGN_NO,signNo);");
                LogUtil.e(PreferenceUtil.get(JinLinApp.getContext(), "TAG_SIGN_NO"));
                // An empty sign number counts as a failure and shows the server's message.
                if(!TextUtils.isEmpty(signNo)) {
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
}
