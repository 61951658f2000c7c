/*
 * Lets the user replace their security questions: up to three question labels (tvQuestion1..3),
 * chosen through SecurityQuestionBizBuilder, each paired with an answer field. onCreate builds the
 * builder over the question map and list held statically on SecurityQuestionBaseActivity.
 * uploadQuestion validates the form, maps each chosen question text back to its id in that map,
 * and sends the list to the presenter. The reply returns through onCallSuccess to
 * doUpdateQuestionWithAnswerEntity, which shows a success or error dialog.
 */
package com.pritator.gzl.register.ui.security.activity

import android.os.Bundle
import android.view.View
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.listener.IEvents
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.param.security_question.ModifyQuestionWithAnswerParam
import com.pritator.gzl.register.bean.security_question.UpdateQuestionWithAnswerEntity
import com.pritator.gzl.register.builder.security_question.SecurityQuestionBizBuilder
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import kotlinx.android.synthetic.main.activity_register_modify_question.*
import java.util.HashMap
import java.util.LinkedList

/**
 * 密保修改
 */

class ModifyQuestionActivity : SecurityQuestionBaseActivity() {

    /**
     * Closes the loading dialog opened in updateSecretQuestion on every successful callback; only
     * UpdateQuestionWithAnswerEntity results are handled here.
     */
    override fun <T> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        dismissLoadingDialog()
        if (t is UpdateQuestionWithAnswerEntity) {
            doUpdateQuestionWithAnswerEntity(t)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_register_modify_question
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_question_modify)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder receives the same shared catalogue map and list that uploadQuestion later
        // searches for ids, so the offered choices and the id lookup draw on the same data.
        securityQuestionBizBuilder = SecurityQuestionBizBuilder(this, this, null, SecurityQuestionBaseActivity.backgroundQuestionHashMap, SecurityQuestionBaseActivity.backgroundQuestionList,
                tvQuestion1, tvQuestion2, tvQuestion3,
                etAnswer1, etAnswer2, etAnswer3)
        securityQuestionBizBuilder?.setQuestionClick()
        tvTextTips.text = resources.getString(R.string.register_hint_question_modify2)

        btModifyQuestion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                uploadQuestion()
            }

        })
        btCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishAllModuleRegisterActivity()
            }

        })
    }


    /**
     * 完善密保问题
     */
    private fun uploadQuestion() {
        // Stops early when no question has been picked in any slot.
        if (tvQuestion1.text.isNullOrBlank() && tvQuestion2.text.isNullOrBlank()
                && tvQuestion3.text.isNullOrBlank()) {
            showToast(resources.getString(R.string.register_set_question))
            return
        }

        if (checkAnswerIsBlank(etAnswer1, etAnswer2, etAnswer3, tvQuestion1, tvQuestion2, tvQuestion3)) return


        val questionMap = HashMap<Int, String>()
        val answerMap = HashMap<Int, String>()


        // Slots are keyed 1 to 3 in both maps so each answer stays paired with its question; a
        // slot counts only when both the question and the answer are non-blank.
        if (!tvQuestion1.text.isNullOrBlank() && !etAnswer1.text.isNullOrBlank()) {
            questionMap[1] = tvQuestion1.text.toString()
            answerMap[1] = etAnswer1.text.toString()
        }

        if (!tvQuestion2.text.isNullOrBlank() && !etAnswer2.text.isNullOrBlank()) {
            questionMap[2] = tvQuestion2.text.toString()
            answerMap[2] = etAnswer2.text.toString()


        }
        if (!tvQuestion3.text.isNullOrBlank() && !etAnswer3.text.isNullOrBlank()) {
            questionMap[3] = tvQuestion3.text.toString()
            answerMap[3] = etAnswer3.text.toString()


        }

        // At least two complete pairs are required. For example, slots 1 and 3 filled and slot 2
        // empty gives a size of 2 and passes, while a single filled slot gives 1 and shows the
        // hint.
        if (questionMap.size < 2) {
            showToast(resources.getString(R.string.register_hint_question_modify))
            return

        }

        val param = ModifyQuestionWithAnswerParam()
        val list = LinkedList<ModifyQuestionWithAnswerParam.Bean>()
        // For each chosen text, scans the catalogue for an entry with identical text and uses its
        // key as the id, stopping at the first match. A text with no match adds no Bean, so the
        // list can be shorter than questionMap.
        for ((key, value) in questionMap) {
            val b = ModifyQuestionWithAnswerParam.Bean()
            for ((key1, value1) in SecurityQuestionBaseActivity.backgroundQuestionHashMap) {
                if (value1.isNullOrEmpty()) continue
                if (value1 == value) {
                    b.secretQuestionId = key1.toLong()
                    b.secretQuestion = value1
                    b.secretAnswer = answerMap[key]
                    b.sfzh = JinLinApp.sfzh
                    list.add(b)
                    break
                }
            }

        }
        param.questionList = list
        updateSecretQuestion(param)

    }

    private fun updateSecretQuestion(param: ModifyQuestionWithAnswerParam) {
        showLoadingDialog()
        getPresenter()?.updateSecretQuestion(param)
    }

    /**
     * Overrides the base hook to request the full question catalogue only while the shared static
     * map is empty, so later screens reuse the loaded catalogue.
     */
    override fun getSecretQuestion() {
        if (SecurityQuestionBaseActivity.backgroundQuestionHashMap.isEmpty())
            getPresenter()?.getAllSecretQuestion()
    }

    /**
     * On success, shows a dialog whose confirmation closes the module's activities; a non-null
     * failure shows an error dialog with the message or an empty string; a null entity gives no
     * feedback.
     */
    private fun doUpdateQuestionWithAnswerEntity(entity: UpdateQuestionWithAnswerEntity?) {
        if (entity?.isSuccess() == true) {
            showSuccessMessageDialog(entity.message ?: "", true, object : IEvents {
                override fun biz() {
                    finishAllModuleRegisterActivity()
                }

            })
        } else if (entity != null) {
            showErrorMessageDialog(entity.message ?: "", ignoreBtn = false)
        }
    }
}
