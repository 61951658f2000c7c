/*
 * Checks security-question answers locally, against the answers passed in the host activity's
 * intent, before the questions may be changed. initView copies at most three questions into fixed
 * question/answer view pairs. The next-step button runs checkQuestion, which compares the typed
 * answers with the stored ones and, on success, routes to the modify page.
 */
package com.pritator.gzl.mine.fragment.security_question.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.security_question.SecretQuestionWithAnswerEntity
import com.pritator.gzl.register.ui.security.fragment.base.SecurityQuestionBaseFragment

/**
 * 本地校验密保问题：显示用户已设置的密保问题（VerifyActivity 的 "filter_list_data"，带答案），
 * 至少答对两个后去修改密保问题。
 */
class AskSecurityQuestionLocalCheckFragment : SecurityQuestionBaseFragment() {

    /**
     * Filled only in initView. It stays empty if the extra is missing or the cast fails, and then
     * checkQuestion always reports too few answers.
     */
    private val questionList = ArrayList<SecretQuestionWithAnswerEntity.Bean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_ask_security_question_forget
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        if (activity?.intent?.getSerializableExtra("filter_list_data") != null) {
            try {
                // An extra that is not a List throws here; the exception is logged and
                // questionList stays empty.
                questionList.addAll(activity?.intent?.getSerializableExtra("filter_list_data") as List<SecretQuestionWithAnswerEntity.Bean>)
            } catch (e: Exception) {
                LogUtil.e(">>>>>>>>>>>>>> AskSecurityQuestionLocalCheckFragment 类型转换失败")
                LogUtil.e(e)
            }
        }

        requireView().findViewById<TextView>(R.id.tvTextTips).text = resources.getString(R.string.register_reset_pwd_question_tips)
        // 只显示前三个问题
        for ((index, bean) in questionList.withIndex()) {
            // The layout has three question slots. Index 3 and up is skipped because the view
            // helpers map every index above 1 to the third slot.
            if (index > 2) break
            questionView(index).text = bean.secretQuestion ?: ""
            answerView(index).hint = resources.getString(R.string.register_answer_hint2)
        }

        requireView().findViewById<Button>(R.id.btNextStep).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                checkQuestion()
            }
        })
    }

    /**
     * Any index other than 0 or 1 maps to the third slot, so callers must stop at index 2.
     */
    private fun questionView(index: Int): TextView = requireView().findViewById(
            when (index) {
                0 -> R.id.tvQuestion1
                1 -> R.id.tvQuestion2
                else -> R.id.tvQuestion3
            })

    private fun answerView(index: Int): ClearEditText = requireView().findViewById(
            when (index) {
                0 -> R.id.etAnswer1
                1 -> R.id.etAnswer2
                else -> R.id.etAnswer3
            })

    /**
     * 填了答案的问题至少两个，且每个都与设置时的答案相同
     */
    private fun checkQuestion() {
        // Counts non-blank answers that match; a blank answer is skipped rather than treated as
        // wrong.
        var answered = 0
        for ((index, bean) in questionList.withIndex()) {
            if (index > 2) break
            val answer = answerView(index).text?.toString()?.trim()
            if (answer.isNullOrEmpty()) continue
            // Both sides are trimmed and compared exactly. One wrong non-blank answer ends the
            // check at once. Example: "a", blank, "b" matching questions 1 and 3 gives answered =
            // 2, which passes.
            if (answer != bean.secretAnswer?.trim()) {
                showToast(resources.getString(R.string.mine_security_answer_wrong))
                return
            }
            answered++
        }
        if (answered < 2) {
            showToast(resources.getString(R.string.register_hint_question_modify))
            return
        }
        ARouter.getInstance().build("/register/ModifyQuestionActivity").navigation()
        myDelayedFinish()
    }
}
