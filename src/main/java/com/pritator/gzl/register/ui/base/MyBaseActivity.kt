/*
 * Base class for this module's screens that keeps a shared list of the live ones so they can all
 * be closed in one call. Each instance adds itself in onCreate and removes itself in onDestroy,
 * and finishAll walks that list. The other members are thin helpers for toasts, failure and
 * success dialogs, and starting screens. The success dialog runs its callback from the dismiss
 * listener, so the callback fires however the dialog closes.
 */
package com.pritator.gzl.register.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.listener.IEvents
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.register.R
import com.pritator.gzl.register.util.ui.dialog.SingleBtnDialogUtil

/**
 * 注册模块（注册、找回密码、密保、申领、求职等）页面的基类。
 * 在 [BaseActivity]（布局、路由参数注入、标题栏、加载框）之上提供：Toast、失败提示框、带回调的成功提示框，
 * 以及一次关闭本模块所有页面（[finishAllModuleRegisterActivity]）。
 */
abstract class MyBaseActivity : BaseActivity() {

    /** 用于弹框、加载框和读取设置的页面，默认为本页 */
    protected var mActivity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mActivity = this
        // Registered before super.onCreate, so a screen that finishes during the base setup still
        // stays on the list until its onDestroy removes it.
        moduleActivities.add(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        moduleActivities.remove(this)
        super.onDestroy()
    }

    fun showToast(resId: Int) {
        ToastUtils.showGravityShortToast(this, getString(resId))
    }

    fun showToast(msg: String?) {
        ToastUtils.showGravityShortToast(this, msg)
    }

    /**
     * 单按钮的失败提示框（null 时显示“失败”）
     */
    fun failedDialog(msg: String?) {
        SingleBtnDialogUtil.showFailedDialog(msg, this)
    }

    fun failedDialog(resId: Int) {
        failedDialog(getString(resId))
    }

    fun showProgressDialog() {
        showLoadingDialog()
    }

    fun dismissProgressDialog() {
        dismissLoadingDialog()
    }

    /** ignoreBtn 为 true 时不显示按钮，点击外部关闭 */
    override fun showErrorMessageDialog(msg: String?, ignoreBtn: Boolean) {
        super.showErrorMessageDialog(msg, ignoreBtn)
    }

    fun showSuccessMessageDialog(msg: String?, events: IEvents?) {
        showSuccessMessageDialog(msg, false, events)
    }

    /**
     * 成功提示框；关闭时（按钮、返回键，或 ignoreBtn 为 true 时点击外部）执行 events.biz()。
     */
    fun showSuccessMessageDialog(msg: String?, ignoreBtn: Boolean, events: IEvents?) {
        // No dialog is shown on a finishing screen, and in that case events.biz() is never run.
        if (isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.base_lbl_success)
            .setMessage(msg)
            .setOnDismissListener { events?.biz() }
        if (!ignoreBtn) {
            builder.setPositiveButton(R.string.base_lbl_confirm) { dialog, _ -> dialog.dismiss() }
        }
        // With ignoreBtn true there is no button, so a touch outside or Back closes the dialog;
        // either way the dismiss listener fires.
        builder.show().setCanceledOnTouchOutside(ignoreBtn)
    }

    /**
     * 按钮可用与否（不可用时不响应点击）
     */
    fun check(button: Button, enable: Boolean) {
        button.isEnabled = enable
    }

    fun myStartActivity(clz: Class<*>) {
        startActivity(Intent(this, clz))
    }

    /**
     * 结束流程，回到进入本模块之前的页面
     */
    fun myFinish() {
        finishAllModuleRegisterActivity()
    }

    /**
     * 结束本模块所有打开的页面
     */
    fun finishAllModuleRegisterActivity() {
        finishAll()
    }

    companion object {
        /** 本模块打开着的页面，先打开的在前 */
        private val moduleActivities = ArrayList<MyBaseActivity>()

        /**
         * 结束本模块所有打开的页面（register.collector.ActivityCollector 也用它）
         */
        @JvmStatic
        fun finishAll() {
            // Loops over a copy, so removals from moduleActivities, such as those made by
            // onDestroy, cannot disturb the iteration. clear() then empties the list at once, and
            // later onDestroy removals find nothing to remove.
            for (activity in ArrayList(moduleActivities)) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            moduleActivities.clear()
        }
    }
}
