/*
 * Receives JSON messages as strings, maps them onto IssueBean and turns them into asynchronous
 * HTTP requests to the card service through OkGoManager. Most callbacks only log, and the re-sign
 * path is the one exception. Every action reads a login snapshot taken when the builder is
 * constructed. For the check action, the lookup response decides whether to chain an unbind
 * request, and a new save through record follows only after that unbind succeeds, so the three
 * calls run strictly in that order.
 */
package com.pritator.gzl.electronic.card.builder;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.bean.electronic_card.GetEleCardUserInfoEntity;
import com.pritator.gzl.base.bean.param.electronic_card.GetEleCardUserInfoParam;
import com.pritator.gzl.base.bean.param.electronic_card.SaveEsscUserInfoParam;
import com.pritator.gzl.base.listener.OkGoRequestCallback;
import com.pritator.gzl.base.utils.AESUtil;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.utils.OkGoManager;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.base.utils.time.TimeUtil;
import com.pritator.gzl.electronic.card.bean.IssueBean;
import com.pritator.gzl.electronic.card.bean.entity.SaveESSCUserInfoEntity;
import com.pritator.gzl.electronic.card.bean.param.electronic_card.RelieveUserInfoParam;
import com.pritator.gzl.electronic.card.utils.SignNoUtil;
import com.pritator.gzl.login.bean.UserLoginEntity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Runs the action named in a JSON message: "001" saves the sign record and keeps its sign number
 * (SignNoUtil), "003" unbinds, and "006"
 * compares the stored sign number and re-signs when needed. Every action returns without a request
 * when no login info was cached.
 */
public final class ElectronicCardBuilder {

    private static final String TAG = "ElectronicCardBuilder";

    /**
     * Loaded once per instance from the local file cache under the key user_info, so a login or
     * logout after construction is not seen by this instance.
     */
    private UserLoginEntity.LoginBean loginBean = (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(JinLinApp.getContext(), "user_info");

    public ElectronicCardBuilder() {
        LogUtil.e(TAG,"ElectronicCardBuilder");
    }

    public void biz(String json) {
        LogUtil.e(TAG,"biz1");
        LogUtil.e("p0");
        LogUtil.e(json);
        // A parse failure is logged and leaves issueBean null, so malformed JSON is dropped
        // without sending any request.
        IssueBean issueBean = null;
        try {
            issueBean = JSONObject.parseObject(json, IssueBean.class);
        } catch (Exception e){
            LogUtil.e(TAG,e);
        }
        if (issueBean != null && issueBean.actionType != null) {
            LogUtil.e(TAG,"biz2");
            // Action codes other than these three fall through the switch and are ignored.
            switch (issueBean.actionType) {
                case "001":
                    record(issueBean);
                    // Called without waiting for the save callback, and even when record returned
                    // early for lack of login info.
                    SignNoUtil.record(json);
                    break;
                case "003":
                    unBind(issueBean);
                    break;
                case "006":
                    onCheck(issueBean);
                    break;
            }
        }
    }

    private final void record(IssueBean bean) {
        if (loginBean == null){
            return;
        }
        LogUtil.e(TAG,"record");

        // Empty or null dates are replaced with the current date in yyyy-MM-dd form before the
        // request is built.
        if (TextUtils.isEmpty(bean.getSignDate())) {
            bean.setSignDate(TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM-dd"));
        }
        if (TextUtils.isEmpty(bean.getValidDate())) {
            bean.setValidDate(TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM-dd"));
        }
        if (TextUtils.isEmpty(bean.getSignSeq())) {
            bean.setSignSeq(TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM-dd"));
        }
        if (TextUtils.isEmpty(bean.getSignLevel())) {
            bean.setSignLevel(TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM-dd"));
        }
        if (TextUtils.isEmpty(bean.getActionType())) {
            bean.setActionType(TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM-dd"));
        }

        // The identity number, phone and account name are AES-encrypted before sending, while the
        // date, level, sequence and sign number fields go in plain.
        SaveEsscUserInfoParam saveEsscUserInfoParam = new SaveEsscUserInfoParam();
        saveEsscUserInfoParam.setActionType(bean.getActionType());
        try {
            saveEsscUserInfoParam.setEsscNo(AESUtil.encrypt(loginBean.getSfzh()));
            // A null phone leaves mobile unset.
            if (loginBean.getPhone() != null) {
                // an empty phone number is passed on unencrypted
                if (!loginBean.getPhone().equals("")) {
                    saveEsscUserInfoParam.setMobile(AESUtil.encrypt(loginBean.getPhone()));
                } else {
                    saveEsscUserInfoParam.setMobile(loginBean.getPhone());
                }
            }
            saveEsscUserInfoParam.setName(AESUtil.encrypt(loginBean.getAccountName()));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        saveEsscUserInfoParam.setSignDate(bean.getSignDate());
        saveEsscUserInfoParam.setSignLevel(bean.getSignLevel());
        saveEsscUserInfoParam.setSignSeq(bean.getSignSeq());
        saveEsscUserInfoParam.setValidDate(bean.getValidDate());
        saveEsscUserInfoParam.setSignNo(bean.getSignNo());

            // Both callbacks only log, so biz learns nothing about the outcome.
            OkGoManager.Companion.getInstance().okGoRequestManage("/applycard-service/elecard/saveESSCUserInfo",
                saveEsscUserInfoParam, SaveESSCUserInfoEntity.class,
                new OkGoRequestCallback<SaveESSCUserInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG,e);
                    }

                    @Override
                    public void onSuccess(SaveESSCUserInfoEntity data) {
                        LogUtil.e(TAG,data);
                    }
                });
    }

    private final void unBind(IssueBean bean) {
        if (loginBean == null){
            return;
        }
        LogUtil.e(TAG,"unBind");
        RelieveUserInfoParam relieveUserInfoParam = new RelieveUserInfoParam();
        // The identity number is sent as is, without AES, and concatenating with an empty string
        // turns a null value into the text null.
        relieveUserInfoParam.setEsscNo("" + loginBean.getSfzh());
        relieveUserInfoParam.setSignNo("" + bean.getSignNo());
        // The response is read as SaveESSCUserInfoEntity and only logged.
        OkGoManager.Companion.getInstance().okGoRequestManage("/applycard-service/elecard/relieveUserInfo",
                relieveUserInfoParam, SaveESSCUserInfoEntity.class,
                new OkGoRequestCallback<SaveESSCUserInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG,e);
                    }

                    @Override
                    public void onSuccess(SaveESSCUserInfoEntity data) {
                        LogUtil.e(TAG,data);
                    }
                });

    }

    private final void onCheck(IssueBean bean) {
        // Besides the login snapshot, this action also needs a non-empty identity number, because
        // it is the only field set on the lookup parameter.
        if (loginBean == null || TextUtils.isEmpty(loginBean.getSfzh())){
            return;
        }
        LogUtil.e(TAG,"onCheck");
        GetEleCardUserInfoParam getEleCardUserInfoParam = new GetEleCardUserInfoParam();
        try {
            getEleCardUserInfoParam.setEsscNo(AESUtil.encrypt("" + loginBean.getSfzh()));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

            // onError only logs, so a failed lookup never leads to re-signing.
            OkGoManager.Companion.getInstance().okGoRequestManage("/applycard-service/elecard/getEleCardUserInfo",
                    getEleCardUserInfoParam, GetEleCardUserInfoEntity.class,
                    new OkGoRequestCallback<GetEleCardUserInfoEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(TAG,e);
                        }

                        @Override
                        public void onSuccess(GetEleCardUserInfoEntity data) {
                            // re-sign when no card info exists or the stored sign number differs
                            if (data != null && !data.isSuccess()){
                                if (bean != null && !TextUtils.isEmpty(bean.getSignNo())){
                                    LogUtil.e("record 1");
                                    unBindAndRecord(bean);
                                }
                            }else if (data != null && data.isSuccess() && data.getData() != null && data.getData().getSignNo() != null){
                                if (bean != null && !TextUtils.isEmpty(bean.getSignNo())){
                                    if (!bean.getSignNo().equals(data.getData().getSignNo())){
                                        LogUtil.e("record 2");
                                        unBindAndRecord(bean);
                                    }
                                }
                            }
                        }
                    });

    }


    /**
     * Chains an unbind and a save: record runs only in the success callback of the unbind request,
     * so the new sign record is sent only after the unbind succeeds, and an unbind error stops the
     * chain.
     */
    private final void unBindAndRecord(IssueBean bean) {
        if (loginBean == null){
            return;
        }
        LogUtil.e(TAG,"unBind");
        RelieveUserInfoParam relieveUserInfoParam = new RelieveUserInfoParam();
        relieveUserInfoParam.setEsscNo("" + loginBean.getSfzh());
        // Carries the sign number from the incoming message, the same value that record later
        // saves.
        relieveUserInfoParam.setSignNo("" + bean.getSignNo());
        OkGoManager.Companion.getInstance().okGoRequestManage("/applycard-service/elecard/relieveUserInfo",
                relieveUserInfoParam, SaveESSCUserInfoEntity.class, new OkGoRequestCallback<SaveESSCUserInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG,"unBindAndRecord 1");
                        LogUtil.e(TAG,e);
                    }

                    @Override
                    public void onSuccess(SaveESSCUserInfoEntity data) {
                        LogUtil.e(TAG,"unBindAndRecord 2");
                        LogUtil.e(TAG,data);
                        // record checks loginBean again, but it is the same snapshot that already
                        // passed the check above.
                        record(bean);
                    }
                });

    }
 }
