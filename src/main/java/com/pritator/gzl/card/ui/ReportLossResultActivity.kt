/*
 * Shows the outcome of a card loss report using values passed in the launching intent. initView
 * reads a success flag and an optional message. It then either fills the success layout with the
 * message and the current time, or switches the icon, labels and colour to the failure form and
 * hides the time row. When a login record exists, it also shows the holder's name and ID number
 * from the intent after passing them through JavaStringTool. The back-home button routes to the
 * main screen through ARouter.
 */
package com.pritator.gzl.card.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.TimeUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.card.R
import com.pritator.gzl.login.utils.LoginStatusManager

/**
 * 挂失结果
 */

class ReportLossResultActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_report_loss_result

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.report_loss)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (intent != null) {
            // A missing flag counts as a failed result, and an absent or empty message is replaced
            // by the matching success or failure string.
            val isSuccess = intent.getBooleanExtra("loss_process_status", false)
            val msg = intent.getStringExtra("loss_process_message")
            if (isSuccess) {
                findViewById<TextView>(R.id.tv_report_loss_status).text = if (msg.isNullOrEmpty()) getString(R.string.card_report_loss_success) else msg
                findViewById<TextView>(R.id.tv_report_loss_result_time).text = TimeUtils.getCurrentTime()
                findViewById<TextView>(R.id.tv_report_loss_result_card_status).text = if (msg.isNullOrEmpty()) getString(R.string.card_report_loss_success) else msg
            } else {
                // In the failure form the status reads as failed, the second row is relabelled as
                // the error reason and shown in red, and both time views are hidden.
                findViewById<ImageView>(R.id.iv_report_loss_icon).setImageResource(R.drawable.ic_small_fail)
                findViewById<TextView>(R.id.tv_report_loss_status).text = getString(R.string.card_report_loss_failed)
                findViewById<TextView>(R.id.tv_lbl_report_loss_result_card_status).text = getString(R.string.card_lbl_error_reason)
                findViewById<TextView>(R.id.tv_report_loss_result_card_status).setTextColor(resources.getColor(R.color.c_e60012))
                findViewById<TextView>(R.id.tv_report_loss_result_card_status).text = if (msg.isNullOrEmpty()) getString(R.string.card_report_loss_failed) else msg
                findViewById<TextView>(R.id.tv_lbl_report_loss_result_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_report_loss_result_time).visibility = View.GONE
            }
        }

        // Without a login record the method stops here, so the name and ID rows keep whatever the
        // layout defines.
        val userInfo = LoginStatusManager.getInstance().loginInfo ?: return
        val name: String = intent.getStringExtra("loss_process_name")
        val idCardNo: String = intent.getStringExtra("loss_process_idcardno")
        findViewById<TextView>(R.id.tv_report_loss_result_name).text = JavaStringTool.replaceName(name.trim())
        findViewById<TextView>(R.id.tv_report_loss_result_id_num).text = JavaStringTool.replaceIdNum(idCardNo.trim())
    }

    /**
     * 返回首页
     */
    fun reportLossBackHome(view: View) {
        // greenChannel lets this navigation skip any ARouter interceptors.
        ARouter.getInstance()
                .build("/app/MainActivity")
                .greenChannel()
                .navigation()
    }
}
