/*
 * Reports a social security card as lost, or lifts that report. Both operations AES-encrypt the ID
 * number, name and user id, put them in a CardOpreateParam and post it to REPORT_LOSS or
 * RELEASE_LOSS. Both send their outcome to the same two ICardBasicView callbacks, so the view
 * cannot tell from the callback alone which operation finished and must keep track of the one it
 * started. No cancel method exists, so a request runs until it completes.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.card.bean.CardBasicEntity
import com.pritator.gzl.card.bean.param.CardOpreateParam
import com.pritator.gzl.card.common.CardCommon
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class CardBaiscPresenter(basicView: ICardBasicView) {
    var basicView: ICardBasicView = basicView
    @Throws(UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun reportLoss(sfzh : String, xm : String, UserId : String) {
        val encryptSfzh: String = AESUtil.encrypt(sfzh)// 身份证号加密
        val encryptXm: String = AESUtil.encrypt(xm)// 姓名加密
        val encryptUserId: String = AESUtil.encrypt(UserId)
        // All three fields are encrypted the same way; userId is treated as sensitive like the ID
        // number and name.
        val param = CardOpreateParam(sfzh = encryptSfzh, xm = encryptXm, userId = encryptUserId)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.REPORT_LOSS, param, CardBasicEntity::class.java, object : OkGoRequestCallback<CardBasicEntity>() {
            override fun onSuccess(t: CardBasicEntity) {
                basicView.onCardBasicRequestSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                basicView.onCardBasicRequestFaild()
            }
        })
    }

    /**
     * The same exception rules apply as in reportLoss; only the endpoint differs.
     */
    @Throws(UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun releaseLoss(sfzh : String, xm : String, UserId : String) {
        val encryptSfzh: String = AESUtil.encrypt(sfzh)// 身份证号加密
        val encryptXm: String = AESUtil.encrypt(xm)// 姓名加密
        val encryptUserId: String = AESUtil.encrypt(UserId)
        val param = CardOpreateParam(sfzh = encryptSfzh, xm = encryptXm, userId = encryptUserId)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.RELEASE_LOSS, param, CardBasicEntity::class.java, object : OkGoRequestCallback<CardBasicEntity>() {
            override fun onSuccess(t: CardBasicEntity) {
                basicView.onCardBasicRequestSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                basicView.onCardBasicRequestFaild()
            }
        })
    }
}
