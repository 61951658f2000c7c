/*
 * Runs real-name verification. The typed name and social security number are checked against the
 * logged-in account, saved to Constants, and sent encrypted in a card-information query. Control
 * runs from nextStepConfirm to checkCardGetMessage, then to cardGetMessageResult through the
 * subscriber callback. A successful reply carrying data routes to the ID card photo screen with
 * the plain name and number. Any other outcome shows a failure dialog.
 */
package com.pritator.gzl.register.ui.register

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.IdcardUtils
import com.pritator.gzl.base.utils.KeyboardUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.param.receive.CardGetMessageBean
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.bean.param.send.apply.CardGetMessageParam
import com.pritator.gzl.register.network.request.CardApplyRequestImpl
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.InputMethodUtil
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.constant.Constants
import kotlinx.android.synthetic.main.activity_register_step1.*

/**
 * 实名认证：核对登录者的姓名和社会保障号后查询卡信息
 */
class IdentityRealNameActivity : MyBaseActivity() {
    private val TAG: String = "TAG"

    override fun getLayoutId() = R.layout.activity_register_step1

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_identity_real_name)
    }

    override fun onStop() {
        super.onStop()
        InputMethodUtil.forceHideKeyBoard(this, etRegisterName, etRegisterNumber)
    }

    fun changeCompanyCancel(view: View) {
        finish()
    }

    // The checks run in order: empty name, empty number, number format, not logged in, name
    // mismatch, number mismatch. The first failure shows a toast and returns. Comparisons use
    // trimmed strings on both sides, and a null stored value counts as a mismatch.
    fun nextStepConfirm(view: View) {
        val lname = etRegisterName.text.toString().trim()
        if (lname.isEmpty()) {
            showToast(R.string.register_input_user_name)
            return
        }
        val number = etRegisterNumber.text.toString().trim()
        if (number.isEmpty()) {
            showToast(R.string.register_user_social_security_number_hint)
            return
        }
        if (!IdcardUtils.validateCard(number)) {
            showToast(R.string.register_please_correct_id_num)
            return
        }
        val loginInfo = LoginStatusManager.getInstance().loginInfo
        if (null == loginInfo) {
            showToast("请先登录")
            return
        }
        LogUtil.e(TAG, "lnameText")
        LogUtil.e(TAG, lname)
        LogUtil.e(TAG, "loginInfo.accountName")
        LogUtil.e(TAG, loginInfo.accountName?.trim())
        LogUtil.e(TAG, "numberText")
        LogUtil.e(TAG, number)
        LogUtil.e(TAG, "loginInfo.sfzh")
        LogUtil.e(TAG, loginInfo.sfzh?.trim())

        if (lname != loginInfo.userName?.trim()) {
            showToast("输入的姓名和登录者的姓名不一致")
            return
        }
        if (number != loginInfo.sfzh?.trim()) {
            showToast("输入的社会保障号和登录者的社会保障号不一致")
            return
        }

        // These values are stored in Constants before the request because checkCardGetMessage
        // encrypts from these fields, not from its parameters.
        Constants.name = lname
        Constants.numberText = number
        checkCardGetMessage(lname, number)
    }

    /**
     * 查询卡信息
     */
    private fun checkCardGetMessage(lname: String, number: String) {
        // The keyboard is hidden before the request starts, so it does not cover the progress
        // display.
        KeyboardUtils.hideSoftKeyboard(this@IdentityRealNameActivity)
        val cardGetMessageParam = CardGetMessageParam()
        cardGetMessageParam.sfzh = AESUtil.encrypt(Constants.numberText)
        cardGetMessageParam.xm = AESUtil.encrypt(Constants.name)
        // Token and device id are sent unencrypted and read from JinLinApp at call time.
        cardGetMessageParam.tokenid = JinLinApp.mTokenId
        cardGetMessageParam.deviceid = JinLinApp.mDeviceId

        CardApplyRequestImpl.getInstance().cardGetMessage(cardGetMessageParam, ProgressSubscriber(
            false, "正在处理，请稍候", this,
            object : SubscriberResultListener<ReplyBaseResultBean<CardGetMessageBean>> {
                // Every reply, including a null one, goes to cardGetMessageResult, which chooses
                // between navigation and a failure dialog.
                override fun onNext(response: ReplyBaseResultBean<CardGetMessageBean>?) {
                    cardGetMessageResult(response, lname, number)
                }

                // Errors reported by the request skip the result handler and show the throwable's
                // text directly.
                override fun onErr(e: Throwable?) {
                    LogUtil.e(TAG, e ?: "")
                    failedDialog(e.toString())
                }
            }))
    }

    /**
     * 处理卡信息查询结果
     */
    private fun cardGetMessageResult(any: Any?, lname: String, number: String) {
        if (null == any) {
            failedDialog(R.string.register_tip_network_error)
            return
        }
        // The parameter is typed Any?, so it is cast back here. Success needs both isSuccess and
        // non-null data; for example, isSuccess true with null data still shows the server
        // message.
        val baseInfo = any as ReplyBaseResultBean<*>
        if (baseInfo.isSuccess) {
            if (null != baseInfo.data) {

                LogUtil.e(TAG, "CardGetMessageBean")
                LogUtil.e(TAG, baseInfo.toString())
                // greenChannel skips ARouter interceptors. The extras use the keys USER_NAME and
                // USER_SOCIAL_SECURITY_NUMBER, unlike the xm and sfzh keys in CheckIdNameActivity.
                ARouter.getInstance().build("/register/TakeIdCardPicActivity")
                    .withString("USER_NAME", lname)
                    .withString("USER_SOCIAL_SECURITY_NUMBER", number)
                    .greenChannel().navigation()

            } else {
                failedDialog(baseInfo.message)
            }
        } else {
            failedDialog(baseInfo.message)
        }

    }


}
