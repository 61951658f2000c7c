/*
 * Sits between a View and a VerifyModel: each request method forwards its parameter object
 * unchanged to the model, and the model's callbacks come back through onCallSuccess and
 * onCallFail, which hand the result to the view. The presenter builds its own model in its
 * constructor, passing itself, so the two refer to each other. The view is supplied by the caller
 * and is the only destination for results.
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

class VerifyPresenter(v: VerifyContract.View) : VerifyContract.Presenter {

    /**
     * Nullable var, though nothing in this class reassigns it; the safe calls mean a result is
     * dropped silently whenever view is null.
     */
    private var view: VerifyContract.View? = v

    /**
     * Built while the presenter is still being constructed, passing this; view is initialised on
     * the line above, so it is already set by the time any callback can arrive.
     */
    private var model: VerifyModel? = VerifyModel(this)

    /**
     * Generic pass-through: T is erased, so the view receives the entity with its concrete class
     * intact and must check that class to know which request finished.
     */
    override fun <T> onCallSuccess(t: T) {
        view?.onCallSuccess(t)
    }

    override fun onCallFail(throwable: Throwable?) {
        view?.onCallFail(throwable)
    }

    override fun validateEmailRegister(obj: ValidateEmailParam) {
        // Each request method is a one-line delegation; if model were null the call would do
        // nothing and no callback would ever fire.
        model?.validateEmailRegister(obj)
    }

    override fun validatePhoneRegister(obj: ValidatePhoneParam) {
        model?.validatePhoneRegister(obj)
    }

    override fun registerAccount(obj: RegisterParam2) {
        model?.registerAccount(obj)
    }

    override fun getAllSecretQuestion() {
        model?.getAllSecretQuestion()
    }

    override fun updateSecretQuestion(obj: ModifyQuestionWithAnswerParam) {
        model?.updateSecretQuestion(obj)
    }

    override fun emailModify(obj: EmailModifyParam) {
        model?.emailModify(obj)
    }

    override fun checkAccountPwd(obj: CheckAccountPwdParam2) {
        model?.checkAccountPwd(obj)
    }

    override fun validateAccountCheck(obj: ValidateAccountCheckParam) {
        model?.validateAccountCheck(obj)
    }

    override fun validateAccount1(obj: ValidateAccountParam1) {
        model?.validateAccount1(obj)
    }

    override fun validateAccount2(obj: ValidateAccountParam2) {
        model?.validateAccount2(obj)
    }

    override fun validateAccount3(obj: ValidateAccountParam3) {
        model?.validateAccount3(obj)
    }

    override fun validateCaptcha(obj: ValidateCaptchaParam) {
        model?.validateCaptcha(obj)
    }

    override fun resetPwd(obj: ResetPwdParam) {
        model?.resetPwd(obj)
    }

    override fun validateSecretQuestion(obj: ValidateSecretQuestionParam) {
        model?.validateSecretQuestion(obj)
    }
}
