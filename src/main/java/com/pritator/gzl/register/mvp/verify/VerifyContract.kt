/*
 * Defines the three roles of one request flow: a View that receives results, a Presenter that the
 * View calls to start account, password, email, phone, captcha and security-question requests, and
 * a Model that performs them. Presenter and Model declare the same fourteen request operations, so
 * each Presenter method can forward one-to-one. Results travel back through shared success and
 * failure callbacks, not through return values.
 */
package com.pritator.gzl.register.mvp.verify

import com.pritator.gzl.register.bean.param.CheckAccountPwdParam2
import com.pritator.gzl.register.bean.param.RegisterParam2
import com.pritator.gzl.register.bean.param.ResetPwdParam
import com.pritator.gzl.register.bean.param.ValidateAccountCheckParam
import com.pritator.gzl.register.bean.param.ValidateAccountParam1
import com.pritator.gzl.register.bean.param.ValidateAccountParam2
import com.pritator.gzl.register.bean.param.ValidateAccountParam3
import com.pritator.gzl.register.bean.param.ValidateCaptchaParam
import com.pritator.gzl.register.bean.param.ValidateEmailParam
import com.pritator.gzl.register.bean.param.ValidatePhoneParam
import com.pritator.gzl.register.bean.param.ValidateSecretQuestionParam
import com.pritator.gzl.register.bean.param.email.EmailModifyParam
import com.pritator.gzl.register.bean.param.security_question.ModifyQuestionWithAnswerParam

interface VerifyContract {

    /**
     * Receives every outcome through just two methods, so an implementation that starts several
     * kinds of request must tell the results apart itself.
     */
    interface View {
        /**
         * T belongs to the method, not the interface, so an implementation only gets an object
         * whose concrete class, such as a response entity, must be checked with is or when to
         * learn which request it answers.
         */
        fun <T> onCallSuccess(t: T)
        /**
         * The throwable is nullable, so handlers must cope with a failure that carries no cause.
         */
        fun onCallFail(throwable: Throwable?)
    }

    /**
     * Besides starting requests, the Presenter exposes the same two callbacks as the View so that
     * the Model can report back to it.
     */
    interface Presenter {
        fun <T> onCallSuccess(t: T)
        fun onCallFail(throwable: Throwable?)
        //验证邮箱
        fun validateEmailRegister(obj: ValidateEmailParam)
        //获取手机验证码
        fun validatePhoneRegister(obj: ValidatePhoneParam)
        //注册
        fun registerAccount(obj: RegisterParam2)
        //获取所有密保问题
        fun getAllSecretQuestion()
        //修改密保
        fun updateSecretQuestion(obj: ModifyQuestionWithAnswerParam)
        //修改邮箱
        fun emailModify(obj: EmailModifyParam)
        //验证当前登录账号和密码
        fun checkAccountPwd(obj: CheckAccountPwdParam2)
        //验证账号信息
        fun validateAccountCheck(obj: ValidateAccountCheckParam)
        //忘记密码：第一步
        fun validateAccount1(obj: ValidateAccountParam1)
        //忘记密码：第二步
        fun validateAccount2(obj: ValidateAccountParam2)
        //忘记密码：第三步
        fun validateAccount3(obj: ValidateAccountParam3)
        //校验验证码
        fun validateCaptcha(obj: ValidateCaptchaParam)
        //重置密码
        fun resetPwd(obj: ResetPwdParam)
        //验证密保问题
        fun validateSecretQuestion(obj: ValidateSecretQuestionParam)
    }

    /**
     * Every method returns Unit and the Model has no callbacks of its own; it delivers results by
     * calling back into the Presenter it is given.
     */
    interface Model {
        //验证邮箱
        fun validateEmailRegister(obj: ValidateEmailParam)
        //获取手机验证码
        fun validatePhoneRegister(obj: ValidatePhoneParam)
        //注册
        fun registerAccount(obj: RegisterParam2)
        //获取所有密保问题
        fun getAllSecretQuestion()
        //修改密保
        fun updateSecretQuestion(obj: ModifyQuestionWithAnswerParam)
        //修改邮箱
        fun emailModify(obj: EmailModifyParam)
        //验证当前登录账号和密码
        fun checkAccountPwd(obj: CheckAccountPwdParam2)
        //验证账号信息
        fun validateAccountCheck(obj: ValidateAccountCheckParam)
        //忘记密码：第一步
        fun validateAccount1(obj: ValidateAccountParam1)
        //忘记密码：第二步
        fun validateAccount2(obj: ValidateAccountParam2)
        //忘记密码：第三步
        fun validateAccount3(obj: ValidateAccountParam3)
        //校验验证码
        fun validateCaptcha(obj: ValidateCaptchaParam)
        //重置密码
        fun resetPwd(obj: ResetPwdParam)
        //验证密保问题
        fun validateSecretQuestion(obj: ValidateSecretQuestionParam)
    }
}
