/*
 * Declares the HTTP calls of the card application flow as a Retrofit interface. Each method posts
 * its body object as the request body, adds a session token as a query parameter, and returns an
 * RxJava Observable of a ReplyBaseResultBean whose type argument is the payload expected back. Two
 * token parameter names are used, "token" and "tokenid", so each method must keep the one its
 * endpoint expects. Paths starting with a slash resolve from the host root, while the others are
 * appended to the base URL path.
 */
package com.pritator.gzl.register.network.request.service;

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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CardApplyService {

    @POST("/sisp/iface/cssp/getBank")
    Observable<ReplyBaseResultBean<List<ServiceBankBean>>> getServiceBank(@Query("token") String token, @Body BaseParam body);

    /**
     * The query key here is "tokenid", not "token"; if the two are swapped, the server receives
     * the token under the wrong key.
     */
    @POST("/sisp/iface/card/getCardInfo")
    Observable<ReplyBaseResultBean<CardGetMessageBean>> cardGetMessage(@Query("tokenid") String tokenID , @Body CardGetMessageParam body);

    /**
     * The raw ReplyBaseResultBean has no type argument, so no payload type is converted for this
     * call.
     */
    @POST("applycard-service/card/checkCertValidity")
    Observable<ReplyBaseResultBean> checkCertValidity(@Query("token") String tokenID , @Body CheckCardValidityParam body);

    /**
     * Takes the same body and returns the same result type as orcIdCardYTH, but posts to a
     * different endpoint, sends the token under "token" and adds a channel code query parameter.
     */
    @POST("applycard-service/card/ocrIdCard")
    Observable<ReplyBaseResultBean<OrcIdCardBean>> orcIdCard(@Query("token") String tokenID, @Query("channelcode") String code, @Body PictureParam body);

    @POST("applycard-service/card/photoProcess")
    Observable<ReplyBaseResultBean<PictureBean>> photoProcess(@Query("token") String token, @Body PicParam body);

    @POST("applycard-service/common/uploadPicture")
    Observable<ReplyBaseResultBean<PictureBean>> uploadPic(@Query("token") String token, @Body PicParam body);

    @POST("/sisp/iface/cssp/uploadPicInfo")
    Observable<ReplyBaseResultBean<PictureBean>> uploadPicInfo(@Query("token") String token, @Body PicParam body);

    @POST("/sisp/iface/cssp/applyCard")
    Observable<ReplyBaseResultBean<ApplyResultBean>> applyCard(@Query("token") String token, @Body ApplyCardParam body);

    @POST("/sisp/iface/account/appAccountCert")
    Observable<ReplyBaseResultBean<PictureBean>> appAccountCert(@Query("tokenid") String token, @Body AccountCertParam body);

    @POST("/sisp/iface/comm/ocrIdCard")
    Observable<ReplyBaseResultBean<OrcIdCardBean>> orcIdCardYTH(@Query("tokenid") String tokenID, @Query("channelcode") String code, @Body PictureParam body);

    /**
     * Has no leading slash, so unlike the other sisp paths this one is appended to the base URL's
     * path.
     */
    @POST("sisp/iface/comm/uploadPicture")
    Observable<ReplyBaseResultBean<PictureBean>> uploadPicYTH(@Query("tokenid") String token, @Body PicParam body);

    @POST("applycard-service/card/canApply")
    Observable<ReplyBaseResultBean> canApply(@Query("token") String tokenID, @Body IdNameParam body);

}
