/*
 * Base screen for security-question flows: it connects a VerifyPresenter to this view, sends each
 * successful presenter result to a handler chosen by its runtime type, and keeps the fetched
 * question catalogue in companion-object collections that every instance shares. onCreate
 * registers with EventBus, creates the presenter and then calls the overridable getSecretQuestion.
 * A network-change event repeats that call only while the shared map is still empty. The
 * code-button setup methods check the input before asking the presenter for a code. On success the
 * handler stores the returned code, starts the button's countdown and records the entered address
 * or number.
 */
package com.pritator.gzl.register.ui.security.activity.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.event.NetWorkChangeEvent
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.widget.CountDownView
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AllSecretQuestionEntity
import com.pritator.gzl.register.bean.ValidateEmailEntity
import com.pritator.gzl.register.bean.ValidatePhoneEntity
import com.pritator.gzl.register.bean.param.ValidatePhoneParam
import com.pritator.gzl.register.builder.security_question.SecurityQuestionBizBuilder
import com.pritator.gzl.register.mvp.verify.VerifyContract
import com.pritator.gzl.register.mvp.verify.VerifyPresenter
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.RegexUtil

import java.net.ConnectException
import java.util.LinkedList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 安全问题基类
 */

abstract class SecurityQuestionBaseActivity : MyBaseActivity(), VerifyContract.View {

    // Subclasses use both the property and the getter form: the getters are declared below.
    var validateEmailCode: String? = null
        /**
         * The JVM name is changed so the generated getter does not clash with the explicit
         * getValidateEmailCode() below; the other renamed accessors avoid the same clash with
         * their explicit getters and setters.
         */
        @JvmName("validateEmailCodeProperty") get
    var presenter: VerifyContract.Presenter? = null
        @JvmName("presenterProperty") get
    var securityQuestionBizBuilder: SecurityQuestionBizBuilder? = null
        @JvmName("securityQuestionBizBuilderProperty") get
        /**
         * The setter is renamed too, because setSecurityQuestionBizBuilder is also declared
         * explicitly.
         */
        @JvmName("securityQuestionBizBuilderProperty") set
    /**
     * Assigned by whichever init…CodeButton method ran last. The result handlers call its
     * countdown through a safe call, so no countdown starts if none of those methods ran.
     */
    var btCode: CountDownView? = null
    /**
     * Holds a string, not a flag: the text of etEmail or etForgetMobile captured when a code
     * request succeeded. It stays empty until then.
     */
    var isRightEmailAddress = ""
        @JvmName("rightEmailAddressProperty") get

    fun getValidateEmailCode() = validateEmailCode
    fun getPresenter() = presenter
    fun getSecurityQuestionBizBuilder() = securityQuestionBizBuilder
    fun setSecurityQuestionBizBuilder(builder: SecurityQuestionBizBuilder?) {
        securityQuestionBizBuilder = builder
    }
    fun isRightEmailAddress() = isRightEmailAddress


    /**
     * Shared by all instances and kept for the life of the process, so a catalogue loaded on one
     * screen is reused by the next; clearBackgroundQuestion empties both.
     */
    companion object {
        val backgroundQuestionHashMap = HashMap<Int, String?>()
        val backgroundQuestionList = LinkedList<AllSecretQuestionEntity.QuestionBean>()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A non-empty map here means an earlier screen already loaded the catalogue. This is only
        // logged, and getSecretQuestion is still called.
        if (backgroundQuestionHashMap.size > 0) {
            LogUtil.e(">>>>>>>>>>>>>>> backgroundQuestionHashMap.size > 0")
        }
        // Creates the presenter before getSecretQuestion runs, so that hook and later button
        // clicks find it non-null.
        initParameter()

        //获取安全问题，然后缓存本地读取
        getSecretQuestion()

    }

    /**
     *  网络切换时候触发 EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterNetWorkChange(event: NetWorkChangeEvent) {
        // Retries only while nothing is cached, so a network change after a successful load does
        // not fetch again.
        if (backgroundQuestionHashMap.size == 0) {
            getSecretQuestion()
        }
    }

    private fun initParameter() {
        presenter = VerifyPresenter(this)
    }

    override fun onCallFail(throwable: Throwable?) {
        dismissLoadingDialog()
        // Only connection failures show a toast; any other error just closes the dialog and is
        // logged.
        if (throwable is ConnectException) {
            val string = resources.getString(R.string.base_connect_exception)
            showToast(string)
        }
        LogUtil.e("InputUserNumberActivity onCallFail")
        LogUtil.e(throwable)
    }

    /**
     * Dispatches on the runtime type; a null result or any other type is ignored.
     */
    override fun <T : Any?> onCallSuccess(result: T) {
        if (result != null) {
            if (result is ValidateEmailEntity) {
                doValidateEmailEntity(result)
            } else if (result is AllSecretQuestionEntity) {
                doAllSecretQuestion(result)
            } else if (result is ValidatePhoneEntity) {
                doValidatePhoneEntity(result)
            }
        }
    }

    override fun onDestroy() {
        // 解除 EventBus 绑定
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Empty hook. Subclasses override it to request the question list, whose response comes back
     * through onCallSuccess to doAllSecretQuestion.
     */
    open fun getSecretQuestion() {

    }

    /**
     * 手动清空 backgroundQuestionHashMap 和 backgroundQuestionList
     */
    fun clearBackgroundQuestion() {
        backgroundQuestionHashMap.clear()
        backgroundQuestionList.clear()
        LogUtil.e(">>>>>>>>>>>>>>> 清空了")
    }

    /**
     * 处理获取到的所有的安全问题
     */
    fun doAllSecretQuestion(result: AllSecretQuestionEntity) {
        if (result.isSuccess) {
            val data = result.data
            if (data != null && data.isNotEmpty()) {
                // Fills only when both collections are empty, so a second response adds nothing.
                // Items with a null secretQuestionId are skipped. For example, ids 5, 7 and null
                // give a map of {5, 7} and two list entries. A repeated id replaces its map value
                // but is added to the list again.
                if (backgroundQuestionHashMap.size == 0 && backgroundQuestionList.size == 0) {
                    data.forEach {
                        val secretQuestionId = it.secretQuestionId
                        if (secretQuestionId != null) {
                            backgroundQuestionHashMap[secretQuestionId] = it.secretQuestion
                            backgroundQuestionList.add(it)
                        }
                    }
                }
            }
        }
    }

    private fun recordEmailAddress() {
        // findViewById returns null when the layout has no etEmail; in that case the previous
        // value is kept.
        val etEmail = findViewById<EditText>(R.id.etEmail)
        if (etEmail != null) {
            isRightEmailAddress = etEmail.text.toString()
        }
    }

    private fun recordPhoneNo() {
        val et = findViewById<EditText>(R.id.etForgetMobile)
        if (et != null) {
            // The phone number is stored in the same field as the email address.
            isRightEmailAddress = et.text.toString()
        }
    }


    /**
     * 处理邮件中的code
     */
    fun doValidateEmailEntity(result: ValidateEmailEntity) {
        LogUtil.e(">>>>>>>>>>> SecurityQuestionBaseActivity  doValidateEmailEntity")
        LogUtil.e(result)
        if (result.isSuccess) {
            val message = result.message
            showToast(message ?: "")
            val data = result.data
            // Stores the code the server returned, or null when data is absent, then starts the
            // countdown and captures the entered address.
            validateEmailCode = data?.code
            btCode?.startCountDonw()
            recordEmailAddress()
        } else {
            val message = result.message
            showErrorMessageDialog(message ?: "", false)
        }
    }


    fun doValidatePhoneEntity(result: ValidatePhoneEntity) {
        LogUtil.e(">>>>>>>>>>> SecurityQuestionBaseActivity  doValidateEmailEntity")
        LogUtil.e(result)
        if (result.isSuccess) {
            val message = result.message
            showToast(message ?: "")
            // Phone responses carry the code directly in data, and it goes into the same field as
            // email codes.
            validateEmailCode = result.data
            btCode?.startCountDonw()
            recordPhoneNo()
        } else {
            val message = result.message
            showErrorMessageDialog(message ?: "", false)
        }
    }

    /**
     * 获取验证码按钮：校验手机号后发送验证码
     */
    fun initEmailVerificationCodeButton(et: EditText, opreateType: String) {
        // Despite its name, this method checks the field as a mobile number. It then requests a
        // phone code with the caller's operation type and encrypts the trimmed text.
        btCode = findViewById<CountDownView>(R.id.btCode)
        btCode?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Empty or non-mobile input shows a toast and returns before the loading dialog
                // appears, so no request is sent.
                if (et.text == null || et.text.length == 0 || !RegexUtil.isMobile(et.text.toString())) {
                    val string = resources.getString(R.string.register_please_correct_mobile)
                    showToast(string)
                    return
                }
                showLoadingDialog()
                presenter?.validatePhoneRegister(ValidatePhoneParam(AESUtil.encrypt(et.text.toString().trim()), opreateType, ""))
            }
        })
    }

    /**
     * 手机号码验证
     */
    fun initPhoneVerificationCodeButton(et: EditText, phonenumRegister: String) {
        Log.e("phonenumRegister",phonenumRegister)
        btCode = findViewById<CountDownView>(R.id.btCode)
        btCode?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Same mobile check as above, followed by an exact, untrimmed string comparison
                // with the registered number.
                if (et.text == null || et.text.length == 0 || !RegexUtil.isMobile(et.text.toString())) {
                    val string = resources.getString(R.string.register_please_correct_mobile)
                    showToast(string)
                    return
                }
                //校验电话号码是否跟注册的时候一致
                if (!et.text.toString().equals(phonenumRegister)) {
                    val string = resources.getString(R.string.register_please_correct_mobile_register)
                    showToast(string)
                    return
                }

                showLoadingDialog()
                // The operation type is fixed at "2" here, and the text is encrypted untrimmed,
                // matching the equality check.
                presenter?.validatePhoneRegister(ValidatePhoneParam(AESUtil.encrypt(et.text.toString()), "2", ""))
            }
        })
    }
    
    
    /**
     * 手机号码验证
     */
    fun initPhoneVerificationCodeButton(et: TextView, phonenumRegister: String) {
        Log.e("phonenumRegister",phonenumRegister)
        // Same flow for a plain TextView. An EditText argument resolves to the overload above,
        // because EditText is the more specific subtype.
        btCode = findViewById<CountDownView>(R.id.btCode)
        btCode?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (et.text == null || et.text.length == 0 || !RegexUtil.isMobile(et.text.toString())) {
                    val string = resources.getString(R.string.register_please_correct_mobile)
                    showToast(string)
                    return
                }
                //校验电话号码是否跟注册的时候一致
                if (!et.text.toString().equals(phonenumRegister)) {
                    val string = resources.getString(R.string.register_please_correct_mobile_register)
                    showToast(string)
                    return
                }

                showLoadingDialog()
                presenter?.validatePhoneRegister(ValidatePhoneParam(AESUtil.encrypt(et.text.toString()), "2", ""))
            }
        })
    }

    /**
     * 检查邮箱规则是否正确
     */
    fun isEmailCorrect(et: EditText): Boolean {
        // Delegates to the builder's companion-level check, so it works even when no builder
        // instance is set.
        return SecurityQuestionBizBuilder.isEmailCorrect(et)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Gives the builder first sight of every result; nothing is forwarded when no builder was
        // set.
        securityQuestionBizBuilder?.doOnActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    fun startActivity(str: String?) {
        if (str != null) {
            // greenChannel skips ARouter interceptors; a null path does nothing.
            ARouter.getInstance().build(str).greenChannel().navigation()
        }
    }

    fun myDelayedFinish() {
        // Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread. finish runs about 500 ms later.
        Handler().postDelayed({
            finish()
        }, 500)
    }



    /**
     * 校验答案是否是空的
     */
    fun checkAnswerIsBlank(
        etAnswer1: EditText,
        etAnswer2: EditText,
        etAnswer3: EditText,
        tvQuestion1: TextView,
        tvQuestion2: TextView,
        tvQuestion3: TextView
    ): Boolean {
        // Returns true and shows a toast only when an answer is non-empty but whitespace-only
        // under a non-blank question; an empty answer passes. Checks run in order 1, 2, 3 and stop
        // at the first hit. For example, answer1 "abc" and answer2 "  " under a shown question2
        // produce the second message.
        if (etAnswer1.text != null) {
            val question1 = tvQuestion1.text
            if (question1 != null && !question1.isBlank() && etAnswer1.text.toString().isNotEmpty() && etAnswer1.text.isBlank()) {
                val string = resources.getString(R.string.register_answer1_not_blank)
                showToast(string)
                return true
            }
        }

        if (etAnswer2.text != null) {
            val question2 = tvQuestion2.text
            if (question2 != null && !question2.isBlank() && etAnswer2.text.toString().isNotEmpty() && etAnswer2.text.isBlank()) {
                val string = resources.getString(R.string.register_answer2_not_blank)
                showToast(string)
                return true
            }
        }

        if (etAnswer3.text != null) {
            val question3 = tvQuestion3.text
            if (question3 != null && !question3.isBlank() && etAnswer3.text.toString().isNotEmpty() && etAnswer3.text.isBlank())  {
                val string = resources.getString(R.string.register_answer3_not_blank)
                showToast(string)
                return true
            }
        }

        // Reached when no answer is whitespace-only, including when every answer is empty.
        return false
    }



}
