/*
 * Shows the outcome of a release-loss request using the extras set by ReleaseLossActivity.
 * loss_process_status chooses between the success and failure layouts, and loss_process_message
 * replaces the default text when it is not empty. The passed name and ID number are masked again
 * for display. releaseLossBackHome leaves by routing to the main screen.
 */
package com.pritator.gzl.card.ui

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.TimeUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.card.R
import com.pritator.gzl.login.utils.LoginStatusManager
import kotlinx.android.synthetic.main.activity_release_loss_result.*

/**
 * 解挂结果界面
 */
class ReleaseLossResultActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_release_loss_result
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.release_loss)
    }



    override fun initView(savedInstanceState: Bundle?) {
        if (intent != null) {
            // A missing extra reads as false, so the failure layout is the default.
            val result = intent.getBooleanExtra("loss_process_status", false)
            val message = intent.getStringExtra("loss_process_message")
            if (result) {//解挂成功
                // A null or empty server message falls back to the default success string, and the
                // same text fills both the status and card-status fields.
                tv_release_loss_status.text = if (message.isNullOrEmpty()) getString(R.string.card_release_loss_success) else message
                tv_release_loss_result_time.text = TimeUtils.getCurrentTime()
                tv_release_loss_result_card_status.text = if (message.isNullOrEmpty()) getString(R.string.card_release_loss_success) else message
            } else {//解挂失败
                iv_release_loss_icon.setImageResource(R.drawable.ic_small_fail)
                tv_release_loss_status.text = getString(R.string.card_release_loss_fail)
                // On failure, the time row is hidden and the card-status row is relabelled as the
                // error reason, shown in red.
                tv_lbl_release_loss_result_time.visibility = View.GONE
                tv_release_loss_result_time.visibility = View.GONE
                tv_lbl_release_loss_result_card_status.text = getString(R.string.card_lbl_error_reason)
                tv_release_loss_result_card_status.setTextColor(resources.getColor(R.color.c_e60012))
                tv_release_loss_result_card_status.text = if (message.isNullOrEmpty())  getString(R.string.card_release_loss_fail) else message
            }
        }

        //设置实名制姓名身份证号脱敏字段 的格式
        val loginInfo = LoginStatusManager.getInstance().loginInfo
        // Masking runs only while a user is logged in; otherwise the name and ID fields keep their
        // layout defaults.
        if (loginInfo != null) {
            val name = intent.getStringExtra("loss_process_name")
            val idNum = intent.getStringExtra("loss_process_idcardno")
            // Both extras must be present, because trim on a null result throws. Trimming removes
            // surrounding spaces before the value is masked.
            tv_release_loss_result_name.text = JavaStringTool.replaceName(name.trim())
            tv_release_loss_result_id_num.text = JavaStringTool.replaceIdNum(idNum.trim())
        }

    }

    fun releaseLossBackHome(view: View) {
        // greenChannel makes ARouter skip its interceptors for this route.
        ARouter.getInstance().build("/app/MainActivity").greenChannel().navigation()
    }
}
