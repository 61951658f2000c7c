/*
 * Lets a user who forgot their password answer security questions to unlock the reset step.
 * initView copies a question list from the host activity's intent and, when hosted by
 * SecurityQuestionBaseActivity, wires a SecurityQuestionBizBuilder to the three question labels
 * and answer fields. setQ then writes the intent questions into the labels. The next-step button
 * runs checkQuestion, which needs at least two answered questions and maps each question's text to
 * a background question id before calling the presenter. onCallSuccess closes the loading dialog
 * and, on a successful check, opens InputNewPwdActivity and finishes this screen.
 */
package com.pritator.gzl.mine.fragment.security_question.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ValidateAccountEntity2
import com.pritator.gzl.register.bean.ValidateSecretQuestionEntity
import com.pritator.gzl.register.bean.param.ValidateSecretQuestionParam
import com.pritator.gzl.register.builder.security_question.SecurityQuestionBizBuilder
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.ui.security.fragment.base.SecurityQuestionBaseFragment
import com.pritator.gzl.register.util.constant.Constants
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class AskSecurityQuestionForForgetFragment : SecurityQuestionBaseFragment() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_register_ask_security_question_forget
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)


        // The cast only checks that the extra is a List, not its element type. If the extra is
        // some other type, the error is logged and questionList stays empty.
        if (activity?.intent?.getSerializableExtra("filter_list_data") != null) {
            try {
                questionList.addAll(activity?.intent?.getSerializableExtra("filter_list_data") as List<ValidateAccountEntity2.Bean>)
            } catch (e: Exception) {
                LogUtil.e(">>>>>>>>>>>>>> AskSecurityQuestionForForgetFragment 类型转换失败")
                LogUtil.e(e)
            }
        }

        // The builder and the next-step listener exist only under this activity type. Under any
        // other host the button does nothing, but setQ still fills the labels.
        if (activity is SecurityQuestionBaseActivity) {
            setSecurityQuestionBizBuilder(
                    SecurityQuestionBizBuilder(
                            this, activity as SecurityQuestionBaseActivity, this,
                            getBackgroundQuestionHashMap(), getBackgroundQuestionList(),
                            view!!.findViewById(R.id.tvQuestion1), view!!.findViewById(R.id.tvQuestion2),
                            view!!.findViewById(R.id.tvQuestion3), view!!.findViewById(R.id.etAnswer1),
                            view!!.findViewById(R.id.etAnswer2), view!!.findViewById(R.id.etAnswer3)
                    )
            )

            // These calls must follow setSecurityQuestionBizBuilder, because the getter returns
            // the builder just set. The safe call skips them if it is null.
            getSecurityQuestionBizBuilder()?.setQuestionClick()
            getSecurityQuestionBizBuilder()?.setNewHint()

            //设置提示
            val tvTextTips: TextView = view!!.findViewById(R.id.tvTextTips)
            tvTextTips.text = resources.getString(R.string.register_reset_pwd_question_tips)

            view!!.findViewById<Button>(R.id.btNextStep).setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View?) {
                    checkQuestion()
                }
            })
        }
        // With no intent extra, questionList is empty and the labels keep whatever text they
        // already have.
        this.setQ()
    }

    /**
     * Slot numbers 1 to 3 link each question to its answer. A slot is used only if both its
     * question and its answer are non-blank.
     */
    private fun checkQuestion() {
        val questionHashMap = HashMap<Int, String>()
        val answerHashMap = HashMap<Int, String>()

        if (!view!!.findViewById<TextView>(R.id.tvQuestion1).text.isNullOrBlank() &&
                !view!!.findViewById<ClearEditText>(R.id.etAnswer1).text.isNullOrBlank()) {
            questionHashMap[1] = view!!.findViewById<TextView>(R.id.tvQuestion1).text.toString()
            answerHashMap[1] = view!!.findViewById<ClearEditText>(R.id.etAnswer1).text.toString()
        }

        if (!view!!.findViewById<TextView>(R.id.tvQuestion2).text.isNullOrBlank() &&
                !view!!.findViewById<ClearEditText>(R.id.etAnswer2).text.isNullOrBlank()) {
            questionHashMap[2] = view!!.findViewById<TextView>(R.id.tvQuestion2).text.toString()
            answerHashMap[2] = view!!.findViewById<ClearEditText>(R.id.etAnswer2).text.toString()
        }


        if (!view!!.findViewById<TextView>(R.id.tvQuestion3).text.isNullOrBlank() &&
                !view!!.findViewById<ClearEditText>(R.id.etAnswer3).text.isNullOrBlank()) {
            questionHashMap[3] = view!!.findViewById<TextView>(R.id.tvQuestion3).text.toString()
            answerHashMap[3] = view!!.findViewById<ClearEditText>(R.id.etAnswer3).text.toString()
        }

        // This prompt is shown only when all three labels are blank, before the count check below.
        if (view!!.findViewById<TextView>(R.id.tvQuestion1).text.isNullOrBlank() &&
                view!!.findViewById<TextView>(R.id.tvQuestion2).text.isNullOrBlank() &&
                view!!.findViewById<TextView>(R.id.tvQuestion3).text.isNullOrBlank()) {
            showToast(resources.getString(R.string.register_question_hint))
            return
        }

        // At least two complete pairs are required. For example, if questions 1 and 3 are answered
        // and answer 2 is empty, the size is 2 and the check passes.
        if (!(questionHashMap.size >= 2)) {
            showToast(resources.getString(R.string.register_hint_question_modify))
            return
        }

        // If numberText is null, nothing is sent and no toast or loading dialog appears.
        Constants.numberText?.let {
            val param = ValidateSecretQuestionParam()
            param.sfzh = it

            val questionList = LinkedList<ValidateSecretQuestionParam.Bean>()

            // A question whose text matches no background entry is dropped. The list sent can
            // therefore be shorter than questionHashMap.
            questionHashMap.forEach { question ->
                val bean = ValidateSecretQuestionParam.Bean()
                // 按问题文本找到后台问题的 id，只取第一个匹配
                for (background in getBackgroundQuestionHashMap()) {
                    if (!background.value.isNullOrEmpty()) {
                        if (background.value == question.value) {
                            // Background question ids are Int keys and are widened to Long for the
                            // request.
                            bean.secretQuestionId = background.key.toLong()
                            bean.secretAnswer = answerHashMap[question.key]
                            questionList.add(bean)
                            break
                        }
                    }
                }
            }
            param.questionList = questionList


            // The dialog is dismissed in onCallSuccess.
            showLoadingDialog()
            presenter?.validateSecretQuestion(param)
        }
    }


    /**
     * Filled from the intent extra in initView. Inside checkQuestion it is shadowed by a local
     * list of the same name.
     */
    var questionList = ArrayList<ValidateAccountEntity2.Bean>()


    /**
     * Requests the full question set only when the background map exists and is empty. A null map
     * triggers no request.
     */
    override fun getSecretQuestion() {
        if (getBackgroundQuestionHashMap() != null && getBackgroundQuestionHashMap()!!.size == 0)
            presenter?.getAllSecretQuestion()
    }


    /**
     * Only the first three entries are shown, by position, and any further ones are ignored. A
     * null question text is written as an empty string.
     */
    private fun setQ() {
        for ((index, bean) in questionList.withIndex()) {
            val secretQuestion = bean.secretQuestion ?: ""

            when (index) {
                0 -> view!!.findViewById<TextView>(R.id.tvQuestion1).text = secretQuestion
                1 -> view!!.findViewById<TextView>(R.id.tvQuestion2).text = secretQuestion
                2 -> view!!.findViewById<TextView>(R.id.tvQuestion3).text = secretQuestion
            }
        }
    }


    /**
     * The loading dialog closes for every successful callback. Only a ValidateSecretQuestionEntity
     * result is acted on here.
     */
    override fun <T> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        dismissLoadingDialog()
        if (t != null) {
            if (t is ValidateSecretQuestionEntity) {
                doValidateSecretQuestionEntity(t)
            }
        }
    }

    /**
     * The server message is always shown, as an empty toast when null. Navigation to the
     * new-password screen, followed by a delayed finish, happens only when isSuccess is true.
     */
    private fun doValidateSecretQuestionEntity(entity: ValidateSecretQuestionEntity?) {
        entity?.let {
            showToast(it.message ?: "")
            if (it.isSuccess) {

                startActivity("/register/InputNewPwdActivity")

                myDelayedFinish()
            }
        }
    }
}
