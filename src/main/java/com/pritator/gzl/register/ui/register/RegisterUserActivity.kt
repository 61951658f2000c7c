/*
 * Collects a name and an ID number and checks both on the device. It stores the plain values in
 * Constants, AES-encrypts them, and sends them to the presenter's validateAccountCheck. The
 * asynchronous answer comes back through onCallSuccess or onCallFail. Either callback closes the
 * loading dialog that nextStepConfirm opened. The injected forGetPwd switches the screen between
 * registration and password recovery. It changes the title at creation and decides where a
 * validation result leads.
 */
package com.pritator.gzl.register.ui.register

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.IdcardUtils
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ValidateAccountCheckEntity
import com.pritator.gzl.register.bean.param.ValidateAccountCheckParam
import com.pritator.gzl.register.bean.param.receive.CardGetMessageBean
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.bean.param.send.apply.CardGetMessageParam
import com.pritator.gzl.register.mvp.verify.VerifyContract
import com.pritator.gzl.register.mvp.verify.VerifyPresenter
import com.pritator.gzl.register.network.request.CardApplyRequestImpl
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.constant.Constants

import java.net.ConnectException

/**
 * 注册-首页
 * 功能描述：
 * 输入姓名，身份证号
 */

class RegisterUserActivity : MyBaseActivity(), VerifyContract.View {


    private val TAG = "TAG"

    override fun getLayoutId(): Int = R.layout.activity_register_step1

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register)
    }

    /**
     * button 取消按钮
     */
    fun changeCompanyCancel(view: View) {
        finish()
    }

    /** 不为空时为找回密码流程，由 ARouter 注入 "goToType" */
    @JvmField
    var forGetPwd: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title change and early presenter creation happen only in recovery mode; in
        // registration the presenter is created on the first nextStepConfirm call.
        if (!forGetPwd.isNullOrBlank()) {
            val titleBar = findViewById<TitleBar>(R.id.title_bar)
            titleBar.setTitle(R.string.register_pwd_forget)
            initParameter()
        }
    }

    /**
     * button 下一步按钮
     * 校验姓名、身份证号后请求账号校验
     */
    fun nextStepConfirm(view: View) {
        val etUserName = findViewById<ClearEditText>(R.id.etRegisterName)
        val name = etUserName.text.toString().trim()
        if (name.isEmpty()) {
            showToast(R.string.register_input_user_name)
            return
        }

        if (name.isBlank()) {
            showToast(R.string.register_input_user_name_can_not_blank)
            return
        }

        val etRegisterNumber = findViewById<ClearEditText>(R.id.etRegisterNumber)
        val numberText = etRegisterNumber.text.toString().trim()
        if (numberText.isEmpty()) {
            showToast(R.string.register_input_idnum)
            return
        }
        // IdcardUtils.validateCard rejects a malformed number before any request is made, so a bad
        // entry costs no network call.
        if (!IdcardUtils.validateCard(numberText)) {
            showToast(R.string.register_please_correct_id_num)
            return
        }
        // Kept in shared Constants because doValidateAccountCheckEntity reads them back when the
        // asynchronous result arrives. ForgetPwdCheckEmailCodeActivity also later sends
        // Constants.numberText as its certNo.
        Constants.name = name
        Constants.numberText = numberText
        // Must run before the request: with a null presenter the safe call below would silently
        // skip the request and the loading dialog would never be dismissed.
        initParameter()
        // Only the encrypted forms go into the request; the plain name and number stay in
        // Constants for navigation extras.
        val param = ValidateAccountCheckParam(sfzh = AESUtil.encrypt(Constants.numberText), userName = AESUtil.encrypt(Constants.name))
        showLoadingDialog()
        presenter?.validateAccountCheck(param)
    }


    /*校验 和卡申请接口*/
    private fun checkCardGetMessage(name: String, numberText: String) {
        val param = CardGetMessageParam()
        param.sfzh = Constants.numberText
        param.xm = Constants.name
        param.tokenid = JinLinApp.mTokenId
        param.deviceid = JinLinApp.mDeviceId
        LogUtil.e(TAG, "param")
        CardApplyRequestImpl.getInstance()
            .cardGetMessage(param, ProgressSubscriber(false, "正在处理，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<CardGetMessageBean>> {
                override fun onNext(t: ReplyBaseResultBean<CardGetMessageBean>) {
                    cardGetMessageResult(t, name, numberText)
                }

                override fun onErr(e: Throwable?) {
                    LogUtil.e("TAG", e ?: "")
                    failedDialog(e.toString())
                }
            }))
    }

    private fun cardGetMessageResult(result: Any?, name: String, numberText: String) {
        if (result == null) {
            failedDialog(R.string.register_tip_network_error)
            return
        }
        result as ReplyBaseResultBean<*>
        if (result.isSuccess) {
            val data = result.data
            if (data != null) {
                data as CardGetMessageBean?
                /*完成第一步*/
                LogUtil.e("TAG", "CardGetMessageBean")
                LogUtil.e("TAG", result.toString())
                ARouter.getInstance()
                    .build("/register/InputUserNumberActivity")
                    .withString("USER_NAME", name)
                    .withString("USER_SOCIAL_SECURITY_NUMBER", numberText)
                    .greenChannel().navigation()
            } else {
                failedDialog(result.message)
            }
        } else {
            failedDialog(result.message)
        }
    }

    /**
     * Null until initParameter runs, then one VerifyPresenter is reused for every later request
     * from this screen.
     */
    private var presenter: VerifyContract.Presenter? = null
    /**
     * 初始化 presenter
     */
    private fun initParameter() {
        // Guard keeps a single presenter across repeated taps or a recovery-mode onCreate followed
        // by nextStepConfirm.
        if (presenter == null){
            presenter = VerifyPresenter(this)
        }
    }


    /*回调*/
    override fun onCallFail(throwable: Throwable?) {
        // Each failure closes the dialog, but only a ConnectException produces a toast; any other
        // error is only logged.
        dismissLoadingDialog()
        if (throwable is ConnectException) {
            val string = resources.getString(R.string.base_connect_exception)
            showToast(string)
        }
        LogUtil.e("RegisterUserActivity onCallFail")
        LogUtil.e(throwable)
    }

    override fun <T> onCallSuccess(t: T) {
        dismissLoadingDialog()
        // Results of any other type just close the dialog and are otherwise ignored.
        if (t is ValidateAccountCheckEntity) {
            doValidateAccountCheckEntity(t)
        }
    }

    private fun doValidateAccountCheckEntity(entity: ValidateAccountCheckEntity?) {
        // A null entity does nothing beyond the dialog already closed in onCallSuccess.
        entity?.let {
            if (it.isSuccess){
                // Comparing with "1" already implies non-blank. A forGetPwd that is set but is not
                // "1" is treated like registration here, even though onCreate showed the recovery
                // title. Success in recovery mode only shows the message, while success in
                // registration opens InputUserNumberActivity with the stored name and number.
                if (!forGetPwd.isNullOrBlank() && forGetPwd == "1"){
                    showToast(it.message ?: "")
                }else {
                    ARouter.getInstance()
                        .build("/register/InputUserNumberActivity")
                        .withString("USER_NAME", Constants.name)
                        .withString("USER_SOCIAL_SECURITY_NUMBER", Constants.numberText)
                        .greenChannel().navigation()
                }
            }else{
                // Status "202" is checked before the mode, so it shows its message in both
                // registration and recovery. Other failures open the find-back-password type
                // screen in recovery mode and otherwise just show the message.
                if (it.statusCode == "202"){
                    showToast(it.message ?: "")
                }else {
                    if (!forGetPwd.isNullOrBlank() && forGetPwd == "1"){
                        ARouter.getInstance()
                            .build("/register/SelectFindBackThePasswordTypeActivity")
                            .greenChannel().navigation()
                    }else {
                        showToast(it.message ?: "")
                    }
                }
            }
        }
    }
}
