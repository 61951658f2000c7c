/*
 * Connects the three question labels and three answer fields of a security-question form to a
 * question picker screen. setQuestionClick must run first: tapping a label opens
 * QuestionFilterItemActivity with the question list. The host's onActivityResult must then pass
 * the result to doOnActivityResult, which fills in the chosen question. Result codes 256, 257 and
 * 258 map to slots 1, 2 and 3. A chosen question is accepted only if the other two labels do not
 * already show it. Focus and the soft keyboard then move to that slot's answer field.
 */
package com.pritator.gzl.register.builder.security_question

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AllSecretQuestionEntity
import com.pritator.gzl.register.mvp.verify.VerifyContract
import com.pritator.gzl.register.ui.register.QuestionFilterItemActivity
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.ui.security.fragment.base.SecurityQuestionBaseFragment
import com.pritator.gzl.register.util.InputMethodUtil
import com.pritator.gzl.register.util.RegexUtil
import java.io.Serializable
import java.util.LinkedList

/**
 * Takes the six views as plain View and casts them in init. When a fragment is given, it hosts the
 * loading dialog, the question fetch and the picker launch; otherwise the activity hosts them.
 */
class SecurityQuestionBizBuilder(
    view: VerifyContract.View?,
    activity: SecurityQuestionBaseActivity,
    baseFragment: SecurityQuestionBaseFragment?,
    backgroundQuestionHashMap: HashMap<Int, String?>?,
    backgroundQuestionList: LinkedList<AllSecretQuestionEntity.QuestionBean>?,
    question1: View?,
    question2: View?,
    question3: View?,
    answer1: View?,
    answer2: View?,
    answer3: View?
) {


    /**
     * 用户变动过的输入控件
     */
    private var variationET: EditText? = null

    var backgroundQuestionHashMap: HashMap<Int, String?>? = null
    /**
     * 密保问题列表
     */
    var backgroundQuestionList: LinkedList<AllSecretQuestionEntity.QuestionBean>? =
        null

    /**
     * The label texts are the only record of which questions are chosen, and
     * selectQuestionIsNotRepeat compares against them to block duplicates.
     */
    private var tvQuestion1: TextView? = null
    private var tvQuestion2: TextView? = null
    private var tvQuestion3: TextView? = null

    /**
     * Answer fields get focus after a matching question is picked, and they get new hints from
     * setNewHint.
     */
    private var etAnswer1: EditText? = null
    private var etAnswer2: EditText? = null
    private var etAnswer3: EditText? = null

    private var activity: SecurityQuestionBaseActivity? = null
    private var baseFragment: SecurityQuestionBaseFragment? = null


    /**
     * Each cast uses as, so any view of another type throws a ClassCastException when the object
     * is built.
     */
    init {
        this.tvQuestion1 = question1 as TextView
        this.tvQuestion2 = question2 as TextView
        this.tvQuestion3 = question3 as TextView
        this.etAnswer1 = answer1 as EditText
        this.etAnswer2 = answer2 as EditText
        this.etAnswer3 = answer3 as EditText
        this.backgroundQuestionHashMap = backgroundQuestionHashMap
        this.backgroundQuestionList = backgroundQuestionList
        this.activity = activity
        this.baseFragment = baseFragment
    }

    /**
     * 处理选择密保问题页面的返回结果（resultCode 256/257/258 对应问题1/2/3）
     */
    fun doOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var questionBean: AllSecretQuestionEntity.QuestionBean? = null
        // Nothing changes if the picker returns no data or no "filter_select_data" extra, for
        // example when the user backs out.
        if (data != null && data.getSerializableExtra("filter_select_data") != null) {
            questionBean = data.getSerializableExtra("filter_select_data") as AllSecretQuestionEntity.QuestionBean
            if (questionBean != null) {
                // The slot is chosen by resultCode, so the picker must return 256, 257 or 258. Any
                // other code is ignored.
                when (resultCode) {
                    256 ->
                        if (selectQuestionIsNotRepeat(
                                256,
                                questionBean.secretQuestion.toString()
                            )) {
                            // Example: picking "A" for slot 1 is accepted only when labels 2 and 3
                            // show text other than "A".
                            tvQuestion1?.text = questionBean.secretQuestion
                            showInput(etAnswer1)
                        } else {
                            // On a duplicate or empty question the label keeps its old text, and a
                            // toast explains the rejection.
                            showToast(activity?.resources?.getString(R.string.register_secret_question_cannot_be_repeated))
                            variationET = null
                        }


                    257 ->
                        if (selectQuestionIsNotRepeat(
                                257,
                                questionBean.secretQuestion.toString()
                            )) {
                            tvQuestion2?.text = questionBean.secretQuestion
                            showInput(etAnswer2)
                        } else {
                            showToast(activity?.resources?.getString(R.string.register_secret_question_cannot_be_repeated))
                            variationET = null
                        }


                    258 ->
                        if (selectQuestionIsNotRepeat(
                                258,
                                questionBean.secretQuestion.toString()
                            )) {
                            tvQuestion3?.text = questionBean.secretQuestion
                            showInput(etAnswer3)
                        } else {
                            showToast(activity?.resources?.getString(R.string.register_secret_question_cannot_be_repeated))
                            variationET = null
                        }

                    else -> {
                    }
                }
            }
        }

    }

    /**
     * 弹出软件盘
     *
     * @param et edittext
     */
    private fun showInput(et: EditText?) {
        if (activity != null && et != null) {
            // Handler() binds to the looper of the calling thread. The focus and keyboard request
            // runs 200 ms later instead of right away.
            Handler().postDelayed(Runnable {
                et.requestFocus()
                InputMethodUtil.forceShowKeyBoard(activity, et)
            }, 200)
        }

    }

    /**
     * 判断所选问题是否与其它两个问题重复
     *
     * @return true：没重复
     */
    private fun selectQuestionIsNotRepeat(requestCode: Int, question: String): Boolean {
        // Each slot is checked against the other two labels. Example: code 257 with question "A",
        // label 1 "B" and label 3 "A" returns false. An empty question always returns false. An
        // unknown code returns true.
        when (requestCode) {
            256 -> if (question.isNotEmpty()) {
                if (question == tvQuestion2?.text.toString()) {
                    return false
                } else {
                    return question != tvQuestion3?.text.toString()
                }
            } else {
                return false
            }
            257 -> if (question.isNotEmpty()) {
                if (question == tvQuestion1?.text.toString()) {
                    return false
                } else {
                    return question != tvQuestion3?.text.toString()
                }
            } else {
                return false
            }
            258 -> return if (question.isNotEmpty()) {
                if (question == tvQuestion1?.text.toString()) {
                    false
                } else {
                    question != tvQuestion2?.text.toString()
                }
            } else {
                false
            }
            else -> return true
        }
    }


    /**
     * Toast 提示（字符串资源 id）
     */
    private fun showToast(stringInt: Int?) {
        // Shows the toast through the host activity, and only when both the activity and the
        // message are non-null.
        if (activity != null && stringInt != null) {
            activity?.showToast(stringInt)
        }
    }

    /**
     * Toast 提示
     */
    private fun showToast(str: String?) {
        if (activity != null && str != null && activity != null) {
            activity?.showToast(str)
        }
    }

    /**
     * 为三个答案输入框设置新的提示语
     */
    fun setNewHint() {
        // All three fields get the same string resource as their hint. The hint is null when the
        // activity is null.
        if (etAnswer1 != null) {
            etAnswer1!!.hint = activity?.resources?.getString(R.string.register_answer_hint2)
        }
        if (etAnswer2 != null) {
            etAnswer2!!.hint = activity?.resources?.getString(R.string.register_answer_hint2)
        }
        etAnswer3?.hint = activity?.resources?.getString(R.string.register_answer_hint2)
    }


    fun showInput() {

    }

    /**
     * Gives each label its request code and a slot number from 1 to 3. The slot number reaches the
     * picker as the "filter_select" extra.
     */
    fun setQuestionClick() {
        if (tvQuestion1 != null) {
            setOnClick(tvQuestion1!!, 256, 1)
        }
        if (tvQuestion2 != null) {
            setOnClick(tvQuestion2!!, 257, 2)
        }
        if (tvQuestion2 != null) {
            setOnClick(tvQuestion3!!, 258, 3)
        }
    }

    private fun setOnClick(v: View, requestCode: Int, value: Int) {
        v.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // A null list makes a tap do nothing. An empty list starts a loading dialog and a
                // fetch through the host, so that tap does not open the picker. A non-empty list
                // opens the picker.
                if (backgroundQuestionList != null) {
                    if (backgroundQuestionList!!.size == 0) {
                        showLoadingDialog()
                        getSecretQuestion()
                    } else {
                        // 跳转到选择问题的列表页
                        val filterIntent3 = Intent(
                            activity,
                            QuestionFilterItemActivity::class.java
                        )
                        filterIntent3.putExtra(
                            "filter_select",
                            value
                        )
                        // The whole list is sent as a Serializable extra. LinkedList implements
                        // Serializable, so the cast holds.
                        filterIntent3.putExtra(
                            "filter_list_data",
                            backgroundQuestionList as Serializable
                        )
                        // Starting from the fragment sends the result to the fragment's
                        // onActivityResult, and starting from the activity sends it to the
                        // activity's. The matching host must forward it here.
                        if (baseFragment != null){
                            baseFragment?.startActivityForResult(filterIntent3, requestCode)
                        } else {
                            activity?.startActivityForResult(filterIntent3, requestCode)
                        }
                    }

                }
            }
        })
    }

    /**
     * The fragment is preferred over the activity, the same choice used when starting the picker.
     */
    private fun showLoadingDialog(){
        if (baseFragment != null){
            baseFragment?.showLoadingDialog()
        } else {
            activity?.showLoadingDialog()
        }
    }

    /**
     * The fetch runs on the host. This class only reads backgroundQuestionList again on the next
     * tap.
     */
    private fun getSecretQuestion(){
        if (baseFragment != null){
            baseFragment?.getSecretQuestion()
        } else {
            activity?.getSecretQuestion()
        }
    }

    companion object {

        /**
         * 判断邮箱是否合法
         */
        @JvmStatic
        fun isEmailCorrect(et: EditText): Boolean {
            // Reads the field's current text and returns RegexUtil's verdict on it as an email
            // address.
            return RegexUtil.isEmail(et.text.toString())
        }
    }
}
