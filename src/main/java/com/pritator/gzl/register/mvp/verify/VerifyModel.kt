/*
 * Sends each verification request through the shared OkGoManager instance and relays the outcome
 * to the VerifyPresenter passed into the constructor. Every method follows one pattern: pass an
 * endpoint path, the parameter object where there is one, the response class to parse into, and an
 * anonymous OkGoRequestCallback. That callback's onSuccess forwards the parsed entity to
 * presenter.onCallSuccess and its onError forwards the throwable to presenter.onCallFail. Nothing
 * is returned or cached, and because each of the fourteen calls names a different response class,
 * the View can tell results apart by type.
 */
package com.pritator.gzl.register.mvp.verify

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.AllSecretQuestionEntity
import com.pritator.gzl.register.bean.CheckAccountPwdEntity
import com.pritator.gzl.register.bean.RegisterEntity
import com.pritator.gzl.register.bean.ResetPwdEntity
import com.pritator.gzl.register.bean.ValidateAccountCheckEntity
import com.pritator.gzl.register.bean.ValidateAccountEntity1
import com.pritator.gzl.register.bean.ValidateAccountEntity2
import com.pritator.gzl.register.bean.ValidateAccountEntity3
import com.pritator.gzl.register.bean.ValidateCaptchaEntity
import com.pritator.gzl.register.bean.ValidateEmailEntity
import com.pritator.gzl.register.bean.ValidatePhoneEntity
import com.pritator.gzl.register.bean.ValidateSecretQuestionEntity
import com.pritator.gzl.register.bean.email.EmailModifyEntity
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
import com.pritator.gzl.register.bean.security_question.UpdateQuestionWithAnswerEntity

/**
 * Holds the presenter for its whole life, so callbacks that complete later still reach it; the
 * presenter then forwards to its view if that is not null.
 */
class VerifyModel(private val presenter: VerifyPresenter) : VerifyContract.Model {

    override fun validateEmailRegister(obj: ValidateEmailParam) {
        // Uses okGoRequestManage like most methods here; the class argument names the entity type
        // to build and matches the callback's type parameter, so onSuccess receives that type.
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/common/validateEmail4Register", obj, ValidateEmailEntity::class.java, object : OkGoRequestCallback<ValidateEmailEntity>() {
            override fun onSuccess(t: ValidateEmailEntity) {
                // T is inferred as ValidateEmailEntity here, but the presenter and View receive it
                // through an erased generic, so this concrete class is what identifies the result.
                presenter.onCallSuccess(t)
            }

            // The nullable throwable is passed on unchanged; no retry or wrapping happens in this
            // class.
            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Unlike the other requests this goes through okGoRequestManage2 and passes an extra false
     * after the callback; both choices are interpreted by OkGoManager, so keep them when editing
     * this call.
     */
    override fun validatePhoneRegister(obj: ValidatePhoneParam) {
        OkGoManager.getInstance().okGoRequestManage2("/applycard-service/common/getSmsCaptcha", obj, ValidatePhoneEntity::class.java, object : OkGoRequestCallback<ValidatePhoneEntity>() {
            override fun onSuccess(t: ValidatePhoneEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        }, false)
    }

    override fun registerAccount(obj: RegisterParam2) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/user/register", obj, RegisterEntity::class.java, object : OkGoRequestCallback<RegisterEntity>() {
            override fun onSuccess(t: RegisterEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Takes no parameter object and is the only method here that calls okGoRequestManageForGet2.
     */
    override fun getAllSecretQuestion() {
        OkGoManager.getInstance().okGoRequestManageForGet2("applycard-service/common/getAllSecretQuestion", AllSecretQuestionEntity::class.java, object : OkGoRequestCallback<AllSecretQuestionEntity>() {
            override fun onSuccess(t: AllSecretQuestionEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    override fun updateSecretQuestion(obj: ModifyQuestionWithAnswerParam) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/common/updateSecretQuestion", obj, UpdateQuestionWithAnswerEntity::class.java, object : OkGoRequestCallback<UpdateQuestionWithAnswerEntity>() {
            override fun onSuccess(t: UpdateQuestionWithAnswerEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Sends the email change to the general user-info update endpoint, so what the server changes
     * depends on the fields EmailModifyParam carries.
     */
    override fun emailModify(obj: EmailModifyParam) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/user/updateUserInfo", obj, EmailModifyEntity::class.java, object : OkGoRequestCallback<EmailModifyEntity>() {
            override fun onSuccess(t: EmailModifyEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    override fun checkAccountPwd(obj: CheckAccountPwdParam2) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/user/checkUserPassword", obj, CheckAccountPwdEntity::class.java, object : OkGoRequestCallback<CheckAccountPwdEntity>() {
            override fun onSuccess(t: CheckAccountPwdEntity) {
                // The entity is forwarded without inspecting any field, so deciding whether the
                // password was accepted is left to the View.
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    override fun validateAccountCheck(obj: ValidateAccountCheckParam) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/user/validateAccount", obj, ValidateAccountCheckEntity::class.java, object : OkGoRequestCallback<ValidateAccountCheckEntity>() {
            override fun onSuccess(t: ValidateAccountCheckEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * validateAccount1, 2 and 3 all call the same findPassword path; only the parameter type and
     * response class differ, so the step the server runs comes from each parameter object's
     * fields, and the View tells replies apart as ValidateAccountEntity1, 2 or 3.
     */
    override fun validateAccount1(obj: ValidateAccountParam1) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/common/findPassword", obj, ValidateAccountEntity1::class.java, object : OkGoRequestCallback<ValidateAccountEntity1>() {
            override fun onSuccess(t: ValidateAccountEntity1) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Second step on the shared findPassword path; parsing into ValidateAccountEntity2 keeps its
     * reply distinct from steps one and three.
     */
    override fun validateAccount2(obj: ValidateAccountParam2) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/common/findPassword", obj, ValidateAccountEntity2::class.java, object : OkGoRequestCallback<ValidateAccountEntity2>() {
            override fun onSuccess(t: ValidateAccountEntity2) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Third step on the shared findPassword path, parsed into ValidateAccountEntity3.
     */
    override fun validateAccount3(obj: ValidateAccountParam3) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/common/findPassword", obj, ValidateAccountEntity3::class.java, object : OkGoRequestCallback<ValidateAccountEntity3>() {
            override fun onSuccess(t: ValidateAccountEntity3) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Forwards the captcha check result as ValidateCaptchaEntity without reading it; acceptance or
     * rejection is judged by the receiver.
     */
    override fun validateCaptcha(obj: ValidateCaptchaParam) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/common/validateCaptcha", obj, ValidateCaptchaEntity::class.java, object : OkGoRequestCallback<ValidateCaptchaEntity>() {
            override fun onSuccess(t: ValidateCaptchaEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Reset result arrives as ResetPwdEntity and, like every reply here, is passed on untouched.
     */
    override fun resetPwd(obj: ResetPwdParam) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/user/resetPassword", obj, ResetPwdEntity::class.java, object : OkGoRequestCallback<ResetPwdEntity>() {
            override fun onSuccess(t: ResetPwdEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }

    /**
     * Secret-question answers are checked on the server; this method only relays
     * ValidateSecretQuestionEntity or the error.
     */
    override fun validateSecretQuestion(obj: ValidateSecretQuestionParam) {
        OkGoManager.getInstance().okGoRequestManage("/applycard-service/common/validateSecretQuestion", obj, ValidateSecretQuestionEntity::class.java, object : OkGoRequestCallback<ValidateSecretQuestionEntity>() {
            override fun onSuccess(t: ValidateSecretQuestionEntity) {
                presenter.onCallSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                presenter.onCallFail(throwable)
            }
        })
    }
}
