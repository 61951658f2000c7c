package com.pritator.gzl.register.ui.security.fragment.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView

import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.event.NetWorkChangeEvent
import com.pritator.gzl.base.widget.CountDownView
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AllSecretQuestionEntity
import com.pritator.gzl.register.bean.ValidateEmailEntity
import com.pritator.gzl.register.bean.param.ValidateEmailParam
import com.pritator.gzl.register.builder.security_question.SecurityQuestionBizBuilder
import com.pritator.gzl.register.mvp.verify.VerifyContract
import com.pritator.gzl.register.mvp.verify.VerifyPresenter
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.util.LogUtil

import java.net.ConnectException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base for the security-question fragments. It acts as the MVP view for a VerifyPresenter, fills
 * the question collections shared with SecurityQuestionBaseActivity, and passes navigation and
 * validation to the host activity when that host is a SecurityQuestionBaseActivity.
 */
abstract class SecurityQuestionBaseFragment : BaseFragment(), VerifyContract.View {

    /**
     * Assigned in initParameter during initView, so it is null before initView runs.
     */
    var presenter: VerifyContract.Presenter? = null

    // Subclasses use both the property and the getter form: the getters are declared below.
    var securityQuestionBizBuilder: SecurityQuestionBizBuilder? = null
        /**
         * The JvmName renames the generated accessors so they do not clash at the JVM level with
         * the explicit getSecurityQuestionBizBuilder and setSecurityQuestionBizBuilder declared
         * below.
         */
        @JvmName("securityQuestionBizBuilderProperty") get
        @JvmName("securityQuestionBizBuilderProperty") set

    /**
     * This is the same map object the activity holds, so every fragment and the activity read and
     * fill one set of questions. An empty map is what triggers a new fetch in afterNetWorkChange.
     */
    val backgroundQuestionHashMap = SecurityQuestionBaseActivity.backgroundQuestionHashMap
        @JvmName("backgroundQuestionHashMapProperty") get

    /**
     * This is the same list object as the activity's. doAllSecretQuestion appends to it in step
     * with the map.
     */
    var backgroundQuestionList = SecurityQuestionBaseActivity.backgroundQuestionList
        @JvmName("backgroundQuestionListProperty") get

    fun getSecurityQuestionBizBuilder() = securityQuestionBizBuilder
    fun setSecurityQuestionBizBuilder(builder: SecurityQuestionBizBuilder?) {
        securityQuestionBizBuilder = builder
    }
    fun getBackgroundQuestionHashMap() = backgroundQuestionHashMap
    fun getBackgroundQuestionList() = backgroundQuestionList

    /**
     * Holds the code from a successful email validation response, set in doValidateEmailEntity. It
     * stays null until then.
     */
    var validateEmailCode: String? = null;
    /**
     * The toast appears only when the fragment is attached to a MyBaseActivity. Otherwise nothing
     * is shown.
     */
    fun showToast(stringInt: Int) {
        activity?.let {
            if (activity is MyBaseActivity) {
                (activity as MyBaseActivity).showToast(stringInt)
            }
        }
    }

    fun showToast(str: String) {
        activity?.let {
            if (activity is MyBaseActivity) {
                (activity as MyBaseActivity).showToast(str)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The presenter must exist before getSecretQuestion runs further down, because subclasses
        // send their request through it.
        initParameter()
        // addOnWindowFocusChangeListener exists only from API 18, so on older devices the input is
        // not reopened when focus returns.
        if (Build.VERSION.SDK_INT >= 18) {
            mView?.viewTreeObserver?.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {

                    // The input is shown again each time the window regains focus. If no builder
                    // has been set, nothing happens.
                    if (hasFocus) {
                        securityQuestionBizBuilder?.showInput()
                    }
                }
            })
        }

        // A subclass returns true when it fetches the questions itself. The default of false makes
        // the base class call getSecretQuestion.
        if (!childDoWithGetQuestion()) {
            getSecretQuestion()
        }
    }

    open fun childDoWithGetQuestion(): Boolean {
        return false
    }

    /**
     *  ---------------------------网络监控
     */
    override fun onResume() {
        super.onResume()
        // onResume runs every time the fragment returns to the foreground, and EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering in onDestroy rather than onPause means network events still arrive while
        // the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterNetWorkChange(event: NetWorkChangeEvent) {
        // A refetch happens only while no questions are stored, for example when the first load
        // failed offline.
        if (backgroundQuestionHashMap.size == 0) {
            getSecretQuestion()
        }
    }

    /**
     * ----------------------　MVP 请求服务器
     */
    override fun onCallFail(throwable: Throwable?) {
        // The loading dialog is dismissed on every failure. Only a ConnectException produces a
        // toast; other errors are only logged.
        dismissLoadingDialog()
        if (throwable != null) {
            if (throwable is ConnectException) {
                val string = resources.getString(R.string.base_connect_exception)
                showToast(string)

            }
        }
        LogUtil.e("InputUserNumberActivity onCallFail")
        LogUtil.e(throwable)
    }

    override fun <T : Any?> onCallSuccess(t: T) {
        t?.let {
            // Only AllSecretQuestionEntity results are handled here. Other result types are
            // ignored unless a subclass overrides this method.
            if (t is AllSecretQuestionEntity) {
                doAllSecretQuestion(t)
            }
        }
    }

    /**
     *  ----------------------请求服务器回调处理
     */
    open fun doAllSecretQuestion(entity: AllSecretQuestionEntity){
        if (!entity.isSuccess) return
        if (entity.data == null || entity.data?.isEmpty() == true) return
        // The collections are filled only once. If a second response arrives, for example after a
        // network change, while three questions are already stored, it is discarded, so no
        // duplicates build up.
        if (backgroundQuestionHashMap.size != 0 || backgroundQuestionList.size != 0) return

        entity.data?.forEach {
            val id = it.secretQuestionId
            // Entries without an id are skipped in both collections, so the map (id to question
            // text) and the list stay the same size.
            if (id != null) {
                backgroundQuestionHashMap[id] = it.secretQuestion 
                backgroundQuestionList.add(it)
            }
        }

    }

    /**
     * Empty by default; subclasses send the actual request here.
     */
    open fun getSecretQuestion() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The builder sees the result before the base class does.
        securityQuestionBizBuilder?.doOnActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Bound only by initEmailVerificationCodeButton. It stays null on screens that never call it.
     */
    var btCode: CountDownView? = null

    private  fun initParameter() {
        presenter = VerifyPresenter(this)
    }

    fun initEmailVerificationCodeButton(et: EditText) {
        // The layout must contain R.id.btCode; if it does not, the click listener is never
        // attached.
        btCode = mView?.findViewById(R.id.btCode)

        btCode?.setOnClickListener(object : SingleClickListener() {


            override fun onSingleClick(v: View) {

                // An empty or malformed address shows a toast and sends no request.
                if (et.text.isNullOrEmpty() || !isEmailCorrect(et)) {
                    showToast(resources.getString(R.string.register_input_correct_email))
                    return
                }

                showLoadingDialog()
                // Only the email field is filled. doValidateEmailEntity handles the response.
                presenter?.validateEmailRegister(ValidateEmailParam(
                        null, null, et.text.toString(), "", ""))
            }
        })
    }

    /**
     * 验证邮箱地址的正确与否
     */
    fun isEmailCorrect(et: EditText): Boolean {
        return SecurityQuestionBizBuilder.isEmailCorrect(et)
    }

    /**
     * 处理验证邮箱的响应
     */
    fun doValidateEmailEntity(entity:ValidateEmailEntity){
        // On success the returned code is stored and the button countdown starts. On failure an
        // error dialog shows the message, or an empty string when the message is null.
        if (entity.isSuccess) {
            showToast(entity.message ?: "")
            validateEmailCode = entity.data?.code
            btCode?.startCountDonw()
        } else {
            activity?.let {
                if (activity is MyBaseActivity) {
                    (activity as MyBaseActivity).showErrorMessageDialog(entity.message
                            ?: "", false)
                }
            }
        }
    }

    /**
     * 页面跳转
     */
    fun startActivity(str: String?) {
        // Copying activity into a local value allows the smart cast, because the activity property
        // may return a different value on each read.
        val activity = activity
        if (activity is SecurityQuestionBaseActivity) {
            activity.startActivity(str)
        }
    }

    fun myDelayedFinish() {
        val activity = activity
        if (activity is SecurityQuestionBaseActivity) {
            activity.myDelayedFinish()
        }
    }

    fun checkAnswerIsBlank(etAnswer1: EditText, etAnswer2: EditText, etAnswer3: EditText, tvQuestion1: TextView, tvQuestion2: TextView, tvQuestion3: TextView): Boolean {
        val activity = activity
        if (activity is SecurityQuestionBaseActivity) {
            return activity.checkAnswerIsBlank(etAnswer1, etAnswer2, etAnswer3, tvQuestion1, tvQuestion2, tvQuestion3)
        }
        // Returns false when the host is not a SecurityQuestionBaseActivity, so no check is
        // performed.
        return false
    }
}
