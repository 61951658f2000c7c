/*
 * Wraps the Retrofit IntegrationService in a lazily created singleton. Each method builds one
 * request and passes it, with the caller's subscriber, to the shared RetrofitAPIImpl. Every method
 * except uploadPicture sends the sign token from JinLinApp.getMTokenIdYitihua(); uploadPicture
 * sends the login token instead. Both tokens are read at call time.
 */
package com.pritator.mobileintegration.http2;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.register.bean.PictureBean;
import com.pritator.gzl.register.bean.param.PictureParam;
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean;
import com.pritator.gzl.register.bean.param.send.AccountCertParam;
import com.pritator.gzl.register.util.constant.Constants;
import com.pritator.mobileintegration.bean.ComparePhotoBean;
import com.pritator.mobileintegration.bean.FaceVerificationBean;
import com.pritator.mobileintegration.bean.InsertVerifyResultBean;
import com.pritator.mobileintegration.bean.QueryCollectInfoBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.param.ComparePhotoParam;
import com.pritator.mobileintegration.param.FaceCollectionParam;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.gzl.register.bean.param.IdNameParam;
import com.pritator.tsb.network.bean.ReplyListResultBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能描述:易替换（人脸、照片、认证）接口的请求入口，与
 * {@link com.pritator.gzl.register.network.request.CardApplyRequestImpl} 同样用法：
 * 每个方法发出请求后立即返回，结果在主线程交给 subscriber。
 */
public class IntegrationRequestImpl {

    /**
     * Set on the first getInstance() call and kept for the rest of the process.
     */
    private static IntegrationRequestImpl instance;

    private final IntegrationService mService;

    /**
     * The method is synchronized so that two threads calling at the same time cannot each build an
     * instance and a service.
     */
    public static synchronized IntegrationRequestImpl getInstance() {
        if (instance == null) {
            instance = new IntegrationRequestImpl();
        }
        return instance;
    }

    private IntegrationRequestImpl() {
        // This runs once, so the server URL that Constants.getRetrofit() reads at this moment is
        // the one every later request goes to.
        mService = Constants.getRetrofit().create(IntegrationService.class);
    }

    /** 上传图片（易替换），返回图片 id */
    public void uploadPictureYTH(PictureParam param, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        toSubscribe(mService.uploadPictureYTH(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 上传用户照片，返回图片 id */
    public void uploadPicture(PictureParam param, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        toSubscribe(mService.uploadPicture(JinLinApp.Companion.getMTokenId(), param), subscriber);
    }

    /** 照片比对 */
    public void comparePhoto(ComparePhotoParam param, Subscriber<ReplyBaseResultBean<ComparePhotoBean>> subscriber) {
        // ComparePhotoBean declares no fields, so only the envelope carries the outcome of the
        // comparison.
        toSubscribe(mService.comparePhoto(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 账号实名认证结果提交 */
    public void appAccountCert(AccountCertParam param, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        // appAccountCert answers with a PictureBean envelope, like the uploads, as the service
        // declaration states.
        toSubscribe(mService.appAccountCert(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 取认证编号 */
    public void insertVerifyResult(SendCaptchaParam param, Subscriber<ReplyBaseResultBean<InsertVerifyResultBean>> subscriber) {
        // The verifyId in this answer's data is the value that FaceVerificationParam.verifyId
        // carries in the later verification calls.
        toSubscribe(mService.insertVerifyResult(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 人脸认证（后台比对认证照片与本人登记的照片） */
    public void faceVerification(FaceVerificationParam param, Subscriber<ReplyBaseResultBean<FaceVerificationBean>> subscriber) {
        toSubscribe(mService.faceVerification(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 上传活体检测结果 */
    public void uploadLiveDetectResult(FaceVerificationParam param, Subscriber<ReplyBaseResultBean<?>> subscriber) {
        toSubscribe(mService.uploadLiveDetectResult(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 保存认证结果 */
    public void saveVerifyResult(FaceVerificationParam param, Subscriber<ReplyBaseResultBean<?>> subscriber) {
        toSubscribe(mService.saveVerifyResult(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /**
     * 待遇人员信息（按姓名、身份证号）。The answer is a ReplyListResultBean whose data is the page
     * (a ReplyListResultBean holding the list), which callers read as a ReplyBaseResultBean.
     */
    public void getTreatPersonInfo(IdNameParam param, Subscriber<ReplyListResultBean<List<TreatPersonInfoBean>>> subscriber) {
        toSubscribe(mService.getTreatPersonInfo(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 人脸采集记录（按姓名、身份证号、采集类型），同 getTreatPersonInfo 的分页形式；没有记录时失败 */
    public void queryCollectInfo(FaceVerificationParam param, Subscriber<ReplyListResultBean<List<QueryCollectInfoBean>>> subscriber) {
        toSubscribe(mService.queryCollectInfo(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    /** 人脸采集：记录已上传的照片（colData 为图片 id） */
    public void faceCollection(FaceCollectionParam param, Subscriber<Object> subscriber) {
        // The subscriber is a Subscriber<Object>, so it accepts the ReplyBaseResultBean<Object>
        // envelope without the caller naming its type.
        toSubscribe(mService.faceCollection(JinLinApp.Companion.getMTokenIdYitihua(), param), subscriber);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void toSubscribe(Observable observable, Subscriber subscriber) {
        // The raw Observable and Subscriber drop generic checking, so the element type a
        // subscriber declares is not matched against what the service returns. For the list calls,
        // the subscriber receives the nested page that the service declares.
        Constants.getRetrofitAPI().toSubscribe(observable, subscriber);
    }
}
