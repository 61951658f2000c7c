/*
 * Wraps the card application calls of CardApplyService behind one shared instance. On construction
 * it builds the service from the app-wide Retrofit obtained through FunctionsKt.getRetrofit. Each
 * public method then follows the same steps: read a token from JinLinApp.Companion at call time,
 * and pass it with the parameter to the matching service method. It then hands the resulting
 * Observable and the caller's Subscriber to toSubscribe on the helper from
 * FunctionsKt.getRetrofitAPI. Results reach the caller only through that Subscriber; none of the
 * methods returns a value.
 */
package com.pritator.gzl.register.network.request;

import android.util.Log;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.bean.param.register.ApplyCardParam;
import com.pritator.gzl.register.bean.ApplyResultBean;
import com.pritator.gzl.register.bean.OrcIdCardBean;
import com.pritator.gzl.register.bean.PictureBean;
import com.pritator.gzl.register.bean.ServiceBankBean;
import com.pritator.gzl.register.bean.param.CheckCardValidityParam;
import com.pritator.gzl.register.bean.param.IdNameParam;
import com.pritator.gzl.register.bean.param.PictureParam;
import com.pritator.gzl.register.bean.param.receive.CardGetMessageBean;
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean;
import com.pritator.gzl.register.bean.param.send.AccountCertParam;
import com.pritator.gzl.register.bean.param.send.BaseParam;
import com.pritator.gzl.register.bean.param.send.apply.CardGetMessageParam;
import com.pritator.gzl.register.bean.param.send.id_card.PicParam;
import com.pritator.gzl.register.network.request.service.CardApplyService;
import com.pritator.gzl.register.util.extension.FunctionsKt;

import java.util.List;

import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;

/**
 * 功能描述:申领code
 */
public class CardApplyRequestImpl {
    private CardApplyService mCardApplyService;
    /**
     * Created eagerly when the class loads, so init runs once and every later call reuses the
     * service built then.
     */
    private static CardApplyRequestImpl applyInstance = new CardApplyRequestImpl();

    /**
     * No locking is needed, because the JVM sets the field during class initialization before any
     * caller can read it.
     */
    public static CardApplyRequestImpl getInstance() {
        return applyInstance;
    }

    private CardApplyRequestImpl() {
        init();
    }

    /**
     * Retrofit.create returns a proxy implementing CardApplyService. The Retrofit read here fixes
     * this instance's client, and later calls never read getRetrofit again.
     */
    private void init() {
        Retrofit retrofit = FunctionsKt.getRetrofit(JinLinApp.Companion);
        mCardApplyService = retrofit.create(CardApplyService.class);
    }

    /**
     * 检查是否可申领,根据身份证
     */
    public void canApply(IdNameParam idNameParam, Subscriber<ReplyBaseResultBean> subscriber) {
        // The Observable is raw, so its result is handed on unchecked and the Subscriber's type
        // must match what the service really emits. The token is read per call, so a token changed
        // after login is picked up.
        Observable observable = mCardApplyService.canApply(JinLinApp.Companion.getMTokenId(), idNameParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 检查证件有效性
     */
    public void checkCertValidity(CheckCardValidityParam checkCardValidityParam, Subscriber<ReplyBaseResultBean> subscriber) {
        Observable observable = mCardApplyService.checkCertValidity(JinLinApp.Companion.getMTokenId(), checkCardValidityParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 获取经办银行信息
     */
    public void getServiceBank(BaseParam baseParam, Subscriber<ReplyBaseResultBean<List<ServiceBankBean>>> subscriber) {
        Observable observable = mCardApplyService.getServiceBank(JinLinApp.Companion.getMTokenId(), baseParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * photoProcess
     */
    public void photoProcess(PicParam picParam, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        Observable observable = mCardApplyService.photoProcess(JinLinApp.Companion.getMTokenId(), picParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 照片下传
     */
    public void uploadPicInfo(PicParam picParam, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        // photoProcess and uploadPicInfo share PicParam and the PictureBean reply with the
        // uploads, but each calls its own service method.
        Observable observable = mCardApplyService.uploadPicInfo(JinLinApp.Companion.getMTokenId(), picParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 申领,图片base64字段.不是易替换
     */
    public void uploadPic(PicParam picParam, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        // Writes the parameter's toString to Logcat at error level under tag TAG before the
        // request is made.
        Log.e("TAG", picParam.toString());
        Observable observable = mCardApplyService.uploadPic(JinLinApp.Companion.getMTokenId(), picParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 申领,图片base64字段.易替换
     */
    public void uploadPicYTH(PicParam picParam, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        Log.e("TAG", picParam.toString());
        // Uses getMTokenIdYitihua instead of getMTokenId. uploadPicYTH, orcIdCardYTH,
        // cardGetMessage and appAccountCert take this token; the other eight methods take
        // getMTokenId.
        Observable observable = mCardApplyService.uploadPicYTH(JinLinApp.Companion.getMTokenIdYitihua(), picParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }


    /**
     * orcIdCard
     */
    public void orcIdCard(PictureParam pictureParam, Subscriber<ReplyBaseResultBean<OrcIdCardBean>> subscriber) {
        // The literal "App" is sent as the service method's second argument, ahead of the picture
        // parameter.
        Observable observable = mCardApplyService.orcIdCard(JinLinApp.Companion.getMTokenId(), "App", pictureParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * orcIdCard,易替换
     */
    public void orcIdCardYTH(PictureParam pictureParam, Subscriber<ReplyBaseResultBean<OrcIdCardBean>> subscriber) {
        Observable observable = mCardApplyService.orcIdCardYTH(JinLinApp.Companion.getMTokenIdYitihua(), "App", pictureParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 申请
     */
    public void applyCard(ApplyCardParam applyCardParam, Subscriber<ReplyBaseResultBean<ApplyResultBean>> subscriber) {
        Observable observable = mCardApplyService.applyCard(JinLinApp.Companion.getMTokenId(), applyCardParam);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 进入办卡进度查询
     */
    public void cardGetMessage(CardGetMessageParam param, Subscriber<ReplyBaseResultBean<CardGetMessageBean>> subscriber) {
        Observable observable = mCardApplyService.cardGetMessage(JinLinApp.Companion.getMTokenIdYitihua(), param);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

    /**
     * 选择经办银行提交换取新token
     */
    public void appAccountCert(AccountCertParam param, Subscriber<ReplyBaseResultBean<PictureBean>> subscriber) {
        // The reply is typed as PictureBean, the same bean the picture calls use, so the
        // Subscriber must be declared with that type.
        Observable observable = mCardApplyService.appAccountCert(JinLinApp.Companion.getMTokenIdYitihua(), param);
        FunctionsKt.getRetrofitAPI(JinLinApp.Companion).toSubscribe(observable, subscriber);
    }

}
