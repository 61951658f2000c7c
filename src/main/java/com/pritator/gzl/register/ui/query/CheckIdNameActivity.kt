/*
 * Lets a logged-in user confirm their identity. It reads a name and a social security number from
 * the shared step-one layout and checks both against the stored login info. On a match it routes
 * to nextPath and passes both values along. titleName and nextPath come from intent extras, and
 * the keyboard is forced shut whenever the screen stops.
 */
package com.pritator.gzl.register.ui.query

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.utils.IdcardUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.register.R
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.InputMethodUtil
import kotlinx.android.synthetic.main.activity_register_step1.*

/**
 * 核对输入的姓名和社会保障号与登录者一致后跳转到 nextPath
 */
class CheckIdNameActivity :MyBaseActivity() {
    // This is a plain public field so the ARouter injector can assign it directly. A missing extra
    // leaves it null, not empty.
    @JvmField
    var titleName: String? = ""

    @JvmField
    var nextPath: String? = ""
    private val TAG: String = "TAG"
    override fun getLayoutId() =R.layout.activity_register_step1
    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(titleName)
    }

    override fun onStop() {
        super.onStop()
        InputMethodUtil.forceHideKeyBoard(this, etRegisterName, etRegisterNumber)
    }

    // The shared layout's cancel button (android:onClick) closes the check
    fun changeCompanyCancel(view: View) {
        finish()
    }

    // The checks run in order: empty name, empty number, number format, not logged in, name
    // mismatch, number mismatch. The first failure shows a toast and returns. Both sides are
    // trimmed, so " 张三 " matches a stored "张三". A null stored value never equals the non-empty
    // input, so it counts as a mismatch.
    fun nextStepConfirm(view: View) {
        val lname = etRegisterName.text.toString().trim()
        if (lname.isEmpty()) {
            showToast(R.string.register_input_user_name)
            return
        }
        val number = etRegisterNumber.text.toString().trim()
        if (number.isEmpty()) {
            showToast(R.string.register_user_social_security_number_hint)
            return
        }
        if (!IdcardUtils.validateCard(number)) {
            showToast(R.string.register_please_correct_id_num)
            return
        }
        val loginInfo = LoginStatusManager.getInstance().loginInfo
        if (null == loginInfo) {
            showToast("请先登录")
            return
        }
        if (lname != loginInfo.userName?.trim()) {
            showToast("输入的姓名和登录者的姓名不一致")
            return
        }
        if (number != loginInfo.sfzh?.trim()) {
            showToast("输入的社会保障号和登录者的社会保障号不一致")
            return
        }

        ARouter.getInstance().build(nextPath)
            .withString("xm", lname)
            .withString("sfzh", number)
            .greenChannel().navigation()
    }

}
