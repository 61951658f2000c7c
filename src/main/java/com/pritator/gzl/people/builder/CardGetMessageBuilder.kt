/*
 * Fetches the user's card number and photo from the card message endpoint, copies them into the
 * shared login info, saves that to a local file and posts an event so other screens refresh.
 * startGet decides whether to request, re-record or stop, using the certification flag, the cached
 * mCardNo/mCardPic, JinLinApp's sfzh and accountName, and the login info. A usable response fills
 * the two fields and calls recordNOAndPic. After a successful write, isGetMessageEverSuccessful
 * turns false and later startGet calls return at once.
 */
package com.pritator.gzl.people.builder

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.event.UpdatePicAndNOEvent
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.login.bean.CardMessageEntity
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.bean.param.CardBasicParam
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.people.MainActivity
import org.greenrobot.eventbus.EventBus

class CardGetMessageBuilder(act: MainActivity) {


    // 当前用户的实名认证状态
    private var userCertificationStatus by Preference("user_certification_status", false)

    // 当前能否关闭这次会话 如果可以则省却不必要的请求
    private var isGetMessageEverSuccessful = true

    private var activity: MainActivity? = act

    private var mCardNo: String? = null
    private var mCardPic: String? = null

    fun startGet() {

        // This flag is false after a successful write, or when the login info already has both
        // values; from then on every call ends here.
        if (!isGetMessageEverSuccessful) {
            return
        }

        // Example: a certified user with both values cached but not yet written goes to
        // recordNOAndPic. An uncertified user, or one with only one value set, just returns.
        if (!userCertificationStatus || mCardNo != null || mCardPic != null) {
            if (userCertificationStatus && mCardNo != null && mCardPic != null) {
                recordNOAndPic()
            }
            return
        }

        if (JinLinApp.sfzh == null || JinLinApp.accountName == null) {
            return
        }

        LogUtil.e(">>>>>>>>>>>>> CardGetMessageBuilder 1")

        val loginBean = LoginStatusManager.instance.loginInfo

        if (loginBean == null) {
            return
        }

        // When the login info already holds both values, the builder closes without sending a
        // request.
        if (loginBean.cardPic != null && loginBean.cardNo != null) {
            isGetMessageEverSuccessful = false
            return
        }

        val sfzh = AESUtil.encrypt(JinLinApp.sfzh!!)
        val accountName = AESUtil.encrypt(JinLinApp.accountName!!)
        val paramEntity = CardBasicParam(sfzh = sfzh, xm = accountName)
        LogUtil.e(">>>>>>>>>>>>> CardGetMessageBuilder " + "发送请求获取卡管数据")
        // This uses the same path as the request below, so an earlier pending request under that
        // path can be cancelled first.
        cancelTag()

        OkGoManager.getInstance().okGoRequestManage("/sisp/iface/card/cardGetMessage",
                paramEntity, CardMessageEntity::class.java,
                object : OkGoRequestCallback<CardMessageEntity>() {
                    override fun onSuccess(entity: CardMessageEntity) {

                        //获取伪卡信息成功
                        if (entity.isSuccess && null != entity.data) {
                            val messageInfo = entity.data

                            LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>  CardGetMessageBuilder  messageInfo")
                            LogUtil.e(messageInfo)
                            // The null checks let only the first usable response fill the fields.
                            if (null != messageInfo && mCardNo == null && mCardPic == null) {
                                LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>>>>  CardGetMessageBuilder 01")
                                mCardNo = messageInfo?.AAZ500
                                mCardPic = messageInfo?.PHOTO

                                recordNOAndPic()
                            }
                        }

                    }

                    // Errors are only logged; the flag stays true, so the next startGet sends a
                    // new request.
                    override fun onError(throwable: Throwable?) {
                        LogUtil.e(">>>>>>>>>>>>> CardGetMessageBuilder onError")
                        LogUtil.e(throwable)
                    }
                })
    }

    private fun recordNOAndPic() {
        LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>>>>  CardGetMessageBuilder 02")
        if (activity == null || activity !is MainActivity) {
            return
        }
        LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>>>>  CardGetMessageBuilder 03")

        var loginInfo = LoginStatusManager.instance.loginInfo

        if (loginInfo == null)
            return

        // This changes the shared login object in place, before the file write and whatever its
        // result.
        loginInfo?.cardNo = mCardNo
        loginInfo?.cardPic = mCardPic

        //持久化相关信息
        LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>>>>  CardGetMessageBuilder 04")
        var success = DataCache2LocalFileHelper.serialize2File(activity, loginInfo, "user_info")
        // The write is retried once. If both writes fail, the flag stays true and the cached
        // values send the next startGet back here.
        if (!success)
            success = DataCache2LocalFileHelper.serialize2File(activity, loginInfo, "user_info")

        LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>> 有没有写入成功 : $success")

        // 写入成功后掐灭会话
        if (success) {
            isGetMessageEverSuccessful = false

            // 这里发送消息通知更新界面
            sendPostForOtherUpdateSurface()
        }

    }

    fun cancelTag() {
        OkGoManager.getInstance().myCancelTag("/sisp/iface/card/cardGetMessage")
    }

    /**
     * 利用发送广播通知其他界面更新
     *
     */
    private fun sendPostForOtherUpdateSurface() {
        // The payload is an empty string; the event type itself signals the change.
        EventBus.getDefault().post(UpdatePicAndNOEvent(""))
    }


}
