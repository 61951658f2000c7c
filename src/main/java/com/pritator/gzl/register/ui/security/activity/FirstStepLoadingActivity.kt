/*
 * Opens a cancellable loading dialog and posts the AES-encrypted JinLinApp.sfzh to the
 * findPassword endpoint. The response decides the next step. A success with a non-empty question
 * list opens VerifyActivity with that list. A success with no questions, or a failure whose
 * message contains "尚未设置密保", goes to the "/register/VerifyActivity" route instead. Any other
 * failure shows its message and closes this screen. Cancelling the dialog cancels the pending
 * request by its path tag and closes the screen.
 */
package com.pritator.gzl.register.ui.security.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.param.ValidateAccountParam2
import com.pritator.gzl.register.bean.param.security_question.SecretQuestionWithAnswerParam
import com.pritator.gzl.register.bean.security_question.SecretQuestionWithAnswerEntity
import com.pritator.gzl.register.ui.base.MyBaseActivity

import java.io.Serializable
import java.util.LinkedList

/**
 * 前置页面,查询是否设置密保答案
 */
class FirstStepLoadingActivity : MyBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_base_other

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelling works only because cancelTag uses the same path string as the request below;
        // changing one path without the other leaves the request running.
        showLoadingDialogCanCancelable(DialogInterface.OnCancelListener {
            cancelTag()
            finish()
        })

        val param = SecretQuestionWithAnswerParam()
        val param2 = ValidateAccountParam2(sfzh = AESUtil.encrypt(JinLinApp.sfzh))
        param.sfzh = AESUtil.encrypt(JinLinApp.sfzh)
        //接口跳转,查询密保问题答案接口
        OkGoManager.instance.okGoRequestManage("/applycard-service/common/findPassword", param2, SecretQuestionWithAnswerEntity::class.java,
            object : OkGoRequestCallback<SecretQuestionWithAnswerEntity>() {

                override fun onError(throwable: Throwable?) {
                    LogUtil.e(" FirstStepLoadingActivity onError")
                    LogUtil.e(throwable)
                    dismissLoadingDialog()

                    // Network errors only log and close this screen; the user gets no message.
                    finish()
                }

                override fun onSuccess(entity: SecretQuestionWithAnswerEntity) {
                    dismissLoadingDialog()
                    if (entity.isSuccess) {
                        // A null or empty question list falls through to goToCheckPwd.
                        if (!entity.data.isNullOrEmpty()) {
                            goToCheckQuestion(entity)
                            return
                        }
                        goToCheckPwd()
                        return
                    }
                    with(entity) {
                        // A null message makes the check false, so the toast shows an empty
                        // string.
                        if (message?.contains("尚未设置密保") == true) {
                            goToCheckPwd()
                        } else {
                            showToast(this.message ?: "")
                        }
                    }

                    // Reached only on failure, so both failure branches close this screen
                    // immediately, while the success branches rely on the 500 ms delayed finish.
                    finish()
                }
            }
        )

    }

    private fun cancelTag() {
        // 接口取消请求,查询用户账号对应的所有密保对象接口（请求以其路径为标记）
        OkGoManager.instance.myCancelTag("/applycard-service/common/findPassword")
    }

    private fun goToCheckQuestion(t: SecretQuestionWithAnswerEntity) {
        val intent = Intent(this, VerifyActivity::class.java)
        // The questions are copied into a LinkedList, which is Serializable, so they can travel as
        // the "filter_list_data" extra.
        val list = LinkedList<SecretQuestionWithAnswerEntity.Bean>()
        if (t.data != null) {
            t.data?.let {
                list.addAll(it)
            }
        }
        intent.putExtra("filter_list_data", list as Serializable)
        startActivity(intent)
        // Handler() binds to the calling thread's looper, here the main thread, and closes this
        // screen 500 ms after the next one is started.
        Handler().postDelayed({ finish() }, 500)
    }

    private fun goToCheckPwd() {
        // Opens the route without any "filter_list_data" extra, unlike goToCheckQuestion.
        ARouter.getInstance()
                .build("/register/VerifyActivity")
                .greenChannel().navigation()
        Handler().postDelayed({ finish() }, 500)
    }
}
