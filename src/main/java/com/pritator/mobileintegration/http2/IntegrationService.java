/*
 * Declares the integration endpoints as Retrofit POST calls that return RxJava 1 Observables, and
 * IntegrationRequestImpl is what calls them. Each call sends its parameter object as the request
 * body and a token as a query parameter. Single results arrive as a ReplyBaseResultBean, and lists
 * as a ReplyListResultBean nested inside another.
 */
package com.pritator.mobileintegration.http2;

import com.pritator.gzl.register.bean.PictureBean;
import com.pritator.gzl.register.bean.param.PictureParam;
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean;
import com.pritator.gzl.register.bean.param.send.AccountCertParam;
import com.pritator.gzl.register.network.common.ApiConfig2;
import com.pritator.mobileintegration.bean.ComparePhotoBean;
import com.pritator.mobileintegration.bean.FaceVerificationBean;
import com.pritator.mobileintegration.bean.InsertVerifyResultBean;
import com.pritator.mobileintegration.bean.QueryCollectInfoBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.common.DefsAPI;
import com.pritator.mobileintegration.param.ComparePhotoParam;
import com.pritator.mobileintegration.param.FaceCollectionParam;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.gzl.register.bean.param.IdNameParam;
import com.pritator.tsb.network.bean.ReplyListResultBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit endpoints of the integration (易替换) services, paths from {@link DefsAPI}. The sisp
 * services take the sign token as "tokenid", the applycard service the login token as "token".
 */
public interface IntegrationService {

    /**
     * The query name tells the two uploads apart on the wire: this one sends "tokenid" and the
     * next sends "token", with the same body and answer types.
     */
    @POST(DefsAPI.UPLOAD_PICTURE_YTH)
    Observable<ReplyBaseResultBean<PictureBean>> uploadPictureYTH(@Query("tokenid") String token, @Body PictureParam body);

    @POST(DefsAPI.UPLOAD_PICTURE)
    Observable<ReplyBaseResultBean<PictureBean>> uploadPicture(@Query("token") String token, @Body PictureParam body);

    /**
     * The body names two stored picture ids to compare; the outcome lies in the envelope, because
     * ComparePhotoBean has no fields.
     */
    @POST(DefsAPI.COMPARE_PHOTO)
    Observable<ReplyBaseResultBean<ComparePhotoBean>> comparePhoto(@Query("tokenid") String token, @Body ComparePhotoParam body);

    /**
     * This is the only path here taken from ApiConfig2 instead of DefsAPI, and it still sends the
     * sign token as "tokenid".
     */
    @POST(ApiConfig2.APP_ACCOUNT_CERT)
    Observable<ReplyBaseResultBean<PictureBean>> appAccountCert(@Query("tokenid") String token, @Body AccountCertParam body);

    @POST(DefsAPI.INSERT_VERIFY_RESULT)
    Observable<ReplyBaseResultBean<InsertVerifyResultBean>> insertVerifyResult(@Query("tokenid") String token, @Body SendCaptchaParam body);

    @POST(DefsAPI.FACE_VERIFICATION)
    Observable<ReplyBaseResultBean<FaceVerificationBean>> faceVerification(@Query("tokenid") String token, @Body FaceVerificationParam body);

    /**
     * These answers are declared with Object as their data type, so the envelope's fields are the
     * only typed part of them.
     */
    @POST(DefsAPI.UPLOAD_LIVE_DETECT_RESULT)
    Observable<ReplyBaseResultBean<Object>> uploadLiveDetectResult(@Query("tokenid") String token, @Body FaceVerificationParam body);

    @POST(DefsAPI.SAVE_VERIFY_RESULT)
    Observable<ReplyBaseResultBean<Object>> saveVerifyResult(@Query("tokenid") String token, @Body FaceVerificationParam body);

    /** The list answers hold a page in data, whose data is the list: {success, message, data: {data: [..]}}. */
    @POST(DefsAPI.GETTREATPERSONINFP)
    Observable<ReplyListResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>>> getTreatPersonInfo(@Query("tokenid") String token, @Body IdNameParam body);

    /**
     * This answer has the same nested page shape as getTreatPersonInfo, with the records in the
     * inner data.
     */
    @POST(DefsAPI.QUERY_COLLECTINFO)
    Observable<ReplyListResultBean<ReplyListResultBean<List<QueryCollectInfoBean>>>> queryCollectInfo(@Query("tokenid") String token, @Body FaceVerificationParam body);

    /**
     * This answers with the plain envelope, which IntegrationRequestImpl hands to a
     * Subscriber<Object>.
     */
    @POST(DefsAPI.FACE_COLLECTION)
    Observable<ReplyBaseResultBean<Object>> faceCollection(@Query("tokenid") String token, @Body FaceCollectionParam body);
}
