/*
 * Registration screen that collects a password, a mobile number, an SMS code, an optional email
 * and security-question answers, and takes the name and ID number from Constants. onCreate
 * connects a SecurityQuestionBizBuilder to the three question and answer views. A debounced
 * confirm click runs newCheck, which calls otherOriginalCheck and then builds a RegisterParam2 for
 * the presenter. The presenter's reply comes back through onCallSuccess into doRegisterEntity,
 * which stores auto-login data on JinLinApp and saves the mobile number to preferences.
 * checkPhoneCode separately posts the SMS captcha to the server and sets isCodeChecked when the
 * check succeeds.
 */
package com.pritator.gzl.register.ui.register

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.RegisterEntity
import com.pritator.gzl.register.bean.ValidateEmailEntity
import com.pritator.gzl.register.bean.param.Bean1
import com.pritator.gzl.register.bean.param.RegisterParam2
import com.pritator.gzl.register.bean.param.ValidatePhoneParam
import com.pritator.gzl.register.builder.security_question.SecurityQuestionBizBuilder
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.RegexUtil
import com.pritator.gzl.register.util.constant.Constants
import com.pritator.gzl.register.util.ui.dialog.DoubleBtnDialogUtil
import com.pritator.gzl.register.util.ui.dialog.SingleBtnDialogUtil
import kotlinx.android.synthetic.main.activity_register_step2.*
import java.util.LinkedList

/**
 * 注册界面
 */
class InputUserNumberActivity : SecurityQuestionBaseActivity() {

    private val TAG = "InputUserNumberActivity"

    /**
     * Time in milliseconds of the last accepted confirm click. For example, with a click accepted
     * at 1000, a click at 1200 is ignored (200 < 300) and the value stays 1000, while a click at
     * 1350 is accepted.
     */
    var clickTimeInterVal = 0L


    /**
     * Set to true only in the success callback of checkPhoneCode; a failed request leaves it
     * unchanged.
     */
    private var isCodeChecked = false         //短信验证码是否已校验

    /**
     * 名字
     */
    private var nameText = ""


    /**
     * 密码
     */
    private var pwdText = ""

    /**
     * 密码确认
     */
    private var confirmPWDText = ""

    /**
     * 手机号
     */
    private var mobileText = ""

    /**
     * 验证码
     */
    private var codetext = ""

    /**
     * 身份证号
     */
    private var numberText = ""


    /**
     * 保存的用户手机号
     */
    private var shareUserMobile by Preference("user_mobile", "")


    override fun getLayoutId() = R.layout.activity_register_step2

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null values in Constants become empty strings, and these are later encrypted as they
        // are.
        nameText = Constants.name ?: ""
        numberText = Constants.numberText ?: ""


        // The builder gets the base class's backgroundQuestionHashMap and list plus the three
        // question TextViews and answer fields. Later calls reach it through
        // getSecurityQuestionBizBuilder(), which can return null, so they use ?.
        setSecurityQuestionBizBuilder(SecurityQuestionBizBuilder(this,
                this, null, backgroundQuestionHashMap, backgroundQuestionList,
                findViewById<TextView>(R.id.tvQuestion1), findViewById<TextView>(R.id.tvQuestion2),
                findViewById<TextView>(R.id.tvQuestion3),
                findViewById<ClearEditText>(R.id.etAnswer1), findViewById<ClearEditText>(R.id.etAnswer2),
                findViewById<ClearEditText>(R.id.etAnswer3)))

        getSecurityQuestionBizBuilder()?.setQuestionClick()
        // Passes the mobile field and the same "1" value that checkPhoneCode sends as the second
        // ValidatePhoneParam argument.
        initEmailVerificationCodeButton(etRegisterMobile, "1")

    }

    /**
     * 验证短信验证码
     */
    fun checkPhoneCode() {
        // The valid-mobile branch returns right after sending the request, so the toast at the end
        // only ever shows the invalid-mobile message.
        val result = if (!etRegisterMobile.text.isNullOrEmpty() && RegexUtil.isMobile(etRegisterMobile.text.toString())) {
            showLoadingDialog()
            // The mobile number is AES-encrypted before sending; the typed code is trimmed.
            val encMobile = AESUtil.encrypt(etRegisterMobile.text.toString())
            val params = ValidatePhoneParam(encMobile, "1", etEmailCode.text.toString().trim())
            OkGoManager.getInstance().okGoRequestManage2("/applycard-service/common/checkSmsCaptcha", params,
                ValidateEmailEntity::class.java, object : OkGoRequestCallback<ValidateEmailEntity>() {
                    override fun onSuccess(t: ValidateEmailEntity) {
                        dismissLoadingDialog()
                        isCodeChecked = true
                    }

                    override fun onError(throwable: Throwable?) {
                        dismissLoadingDialog()
                        Log.e(TAG, "checkSmsCaptcha failed", throwable)
                        showToast(resources.getString(R.string.register_tip_network_error))

                    }

                }, false)
            return
        } else {
            resources.getString(R.string.register_please_correct_mobile)
        }

        showToast(result)
    }


    /**
     * 跳转到协议界面
     */
    fun onClickRead(view: View) {
        startActivity(Intent(this, AgreementActivity::class.java))
    }


    fun onClickConfirm(view: View) {
        // Taps less than 300 ms after the last accepted one are dropped.
        if (System.currentTimeMillis() - clickTimeInterVal < 300) {
            return
        }
        clickTimeInterVal = System.currentTimeMillis()
        newCheck()
    }


    /**
     * 校验密码、手机号和验证码输入
     */
    private fun otherOriginalCheck(): Boolean {
        // Each field is trimmed and kept in a member field, which newCheck later reads to build
        // the request. The checks stop at the first failure, so an empty password together with an
        // empty mobile shows only the password toast.
        pwdText = etRegisterPWD.text.toString().trim()
        if (pwdText.isEmpty()) {
            showToast(R.string.register_input_user_pwd)
            return false
        }

        confirmPWDText = etRegisterConfirmPWD.text.toString().trim()
        if (confirmPWDText.isEmpty()) {
            showToast(R.string.register_input_user_confirm_pwd)
            return false
        }

        mobileText = etRegisterMobile.text.toString().trim()
        if (mobileText.isEmpty()) {
            showToast(R.string.register_input_user_mobile)
            return false
        }

        codetext = etEmailCode.text.toString().trim()
        if (codetext.isEmpty()) {
            showToast(R.string.register_input_user_mobile_code)
            return false
        }

        // Compares the trimmed code with getValidateEmailCode(). The code is already known to be
        // non-empty here, so a null stored value makes this check fail.
        if (etEmailCode.text.toString() != null && etEmailCode.text.toString().trim() != getValidateEmailCode()) {
            showToast(R.string.register_input_correct_email_code)
            return false
        }

        // Format rule comes from RegexUtil.isSecret; the view scrolls to the top so the password
        // fields are visible.
        if (!RegexUtil.isSecret(pwdText)) {
            showToast(R.string.register_pwd_not_conform_specification)
            scrollView.fullScroll(View.FOCUS_UP)
            return false
        }

        if (pwdText != confirmPWDText) {
            showToast(R.string.register_pwd_different)
            scrollView.fullScroll(View.FOCUS_UP)
            // On a mismatch only the confirmation is cleared; the first password is kept.
            etRegisterConfirmPWD.setText("")
            etRegisterConfirmPWD.requestFocus()
            return false
        }

        // The mobile pattern is checked only after every emptiness and code check has passed.
        if (!RegexUtil.isMobile(mobileText)) {
            showToast(R.string.register_please_correct_mobile)
            etRegisterMobile.requestFocus()
            return false
        }
        return true
    }

    override fun onDestroy() {
        // Closes any dialog still held by these helpers before the activity is destroyed.
        DoubleBtnDialogUtil.dismissDoubleDialog()
        SingleBtnDialogUtil.dismissSingleDialog()
        super.onDestroy()
    }


    /**
     * Every presenter result dismisses the loading dialog, but only a RegisterEntity is handled
     * here; other types go to super alone.
     */
    override fun <T : Any?> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        dismissLoadingDialog()
        LogUtil.e(">>>>>>>>>>>>>>>>> t")
        LogUtil.e(t)
        if (t is RegisterEntity) {
            doRegisterEntity(t)
        }
    }

    private fun newCheck() {
        if (!otherOriginalCheck())
            return
        val answer1Edit: EditText = etAnswer1
        val answer2Edit: EditText = etAnswer2
        val answer3Edit: EditText = etAnswer3

        val question1: TextView = tvQuestion1
        val question2: TextView = tvQuestion2
        val question3: TextView = tvQuestion3
        // A true result from checkAnswerIsBlank aborts submission.
        if (checkAnswerIsBlank(answer1Edit, answer2Edit, answer3Edit, question1, question2, question3))
            return

        //获得选择的安全问题 和答案
        val questionSelectedHashMap = HashMap<Int, String?>()
        // Both maps are keyed by slot 1 to 3, and a slot is added only when its question and its
        // answer are non-blank. For example, filling slots 1 and 3 gives the keys {1, 3}.
        val answerHashMap = HashMap<Int, String>()
        if (!tvQuestion1.text.isNullOrBlank() && !etAnswer1.text.isNullOrBlank()) {
            questionSelectedHashMap[1] = tvQuestion1.text.toString()
            answerHashMap[1] = etAnswer1.text.toString()
        }
        if (!tvQuestion2.text.isNullOrBlank() && !etAnswer2.text.isNullOrBlank()) {
            questionSelectedHashMap[2] = tvQuestion2.text.toString()
            answerHashMap[2] = etAnswer2.text.toString()
        }
        if (!tvQuestion3.text.isNullOrBlank() && !etAnswer3.text.isNullOrBlank()) {
            questionSelectedHashMap[3] = tvQuestion3.text.toString()
            answerHashMap[3] = etAnswer3.text.toString()
        }

        //邮箱验证码输入
        if (!etEmail.text.isNullOrEmpty() && !isEmailCodeRight()) {
            // Reached when an email was typed but isEmailCodeRight() is false.
            showToast(resources.getString(R.string.register_input_correct_email_code))
            etEmailCode.requestFocus()
            return
        }

        // The typed email must equal the address returned by isRightEmailAddress().
        if (!etEmail.text.isNullOrEmpty() && etEmail.text.toString() != isRightEmailAddress()) {
            showToast(resources.getString(R.string.register_email_is_not_the_one_that_checked_at_the_beginning))
            return
        }


        // With an email code present, exactly one chosen question is rejected: size 1 shows the
        // tip, while size 0, 2 or 3 continues.
        if (!etEmailCode.text.isNullOrEmpty() && questionSelectedHashMap.size != 0
                && questionSelectedHashMap.size < 2) {
            val text = resources.getString(R.string.register_reset_pwd_question_tips)
            showToast(text)
            return
        }


        //用户已阅读并同意《使用协议及隐私说明》
        if (!cbDeal.isChecked) {
            showToast(R.string.register_agree_a_deal_require)
            return
        }


        // Name, ID number, password and mobile are AES-encrypted, and the email is sent as typed.
        // The password fills both password and rePassword because it already matched the
        // confirmation.
        val registerParam2 = RegisterParam2()
        registerParam2.userName = AESUtil.encrypt(nameText)
        registerParam2.sfzh = AESUtil.encrypt(numberText)
        registerParam2.rePassword = AESUtil.encrypt(pwdText)
        registerParam2.password = AESUtil.encrypt(pwdText)
        registerParam2.mobile = AESUtil.encrypt(mobileText)
        registerParam2.email = etEmail.text.toString()
        val questionList = LinkedList<Bean1>()
        // Each chosen question text is mapped back to its id by scanning backgroundQuestionHashMap
        // for equal non-empty text; the first match wins and an unmatched question is left out.
        // For example, if slot 2's text equals entry 7, the Bean1 gets id 7 and answerHashMap[2].
        // The Bean1 ID number is the plain numberText.
        for ((key, value) in questionSelectedHashMap) {
            val bean1 = Bean1()
            for ((key2, value2) in backgroundQuestionHashMap) {
                if (value2.isNullOrEmpty()) continue
                if (value2 == value) {
                    bean1.setSecretQuestionId(key2!!.toLong())
                    bean1.setSecretQuestion(value2)
                    bean1.setSecretAnswer(answerHashMap[key])
                    bean1.setSfzh(numberText)
                    questionList.add(bean1)
                    break
                }
            }
        }
        registerParam2.questionList = questionList
        registerAccount(registerParam2)

    }

    /**
     * 是否有至少一个内容存在
     */
    private fun isInputAtLastOne(hashMap: HashMap<Int, String?>): Boolean {
        // True when an email code is typed or at least two questions are chosen.
        return !etEmailCode.text.isNullOrEmpty() || (hashMap.size >= 2)
    }


    private fun isEmailCodeRight(): Boolean {
        // Requires a non-blank input and a non-empty stored code that are exactly equal; unlike
        // otherOriginalCheck, the input is not trimmed here.
        return !etEmailCode.text.isNullOrBlank() && !getValidateEmailCode().isNullOrEmpty() && etEmailCode.text.toString() == getValidateEmailCode()!!
    }


    /**
     * 提交注册信息
     */
    private fun registerAccount(registerParam2: RegisterParam2) {
        // The loading dialog stays open until onCallSuccess dismisses it.
        showLoadingDialog()
        getPresenter()?.registerAccount(registerParam2)
    }

    override fun getSecretQuestion() {
        // Loads the full question list through the presenter.
        getPresenter()?.getAllSecretQuestion()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The builder handles the result before the base class does.
        getSecurityQuestionBizBuilder()?.doOnActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * 处理注册结果，成功时弹出注册成功提示
     */
    private fun doRegisterEntity(entity: RegisterEntity?) {
        LogUtil.e(">>>>>>>>>>>>>>>>>>> doRegisterEntity")
        LogUtil.e(entity)
        if (entity != null) {
            // On success, the app is flagged for auto-login with the ID number and the trimmed
            // password.
            if (entity.isSuccess) {

                SingleBtnDialogUtil.showRegisterSuccessDialog(this)
                JinLinApp.getInstance().isCanAutoLogin = true
                JinLinApp.getInstance().autoLoginSFZH = numberText //保存身份证号码，以便自动登录
                // Reads the field again, trimmed, which yields the same value otherOriginalCheck
                // stored in pwdText.
                JinLinApp.getInstance().autoLoginPWD = etRegisterPWD.text.toString().trim()

                //用户手机号（改密码等等需要使用）
                shareUserMobile = mobileText
                LogUtil.e(JinLinApp.getInstance().isCanAutoLogin)
                LogUtil.e(JinLinApp.getInstance().autoLoginSFZH)

            } else {
                // A null server message is shown as empty text.
                val text = entity.message ?: ""
                showErrorMessageDialog(text, false)
            }
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Calls showInput every time the window regains focus.
        if (hasFocus) {
            getSecurityQuestionBizBuilder()?.showInput()
        }
    }


}
