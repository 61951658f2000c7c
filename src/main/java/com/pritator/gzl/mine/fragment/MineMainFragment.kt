/*
 * Shows the signed-in user's name and ID number, links each personal-centre row to an ARouter
 * path, and signs the user out. initView sets the listeners, registers with EventBus once and
 * calls showUser. A SignOutEvent, whether posted by logout here or elsewhere, re-runs showUser,
 * and an UpdateName replaces only the shown name. The fragment stays subscribed until onDestroy,
 * so both handlers first check that a view still exists.
 */
package com.pritator.gzl.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.event.SignOutEvent
import com.pritator.gzl.base.event.UpdateName
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.mine.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的：登录用户的姓名与个人中心各项入口，退出登录；未登录时点击姓名处登录。
 */
class MineMainFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_mine_main

    override fun initView(savedInstanceState: Bundle?) {
        mView.findViewById<View>(R.id.tv_mine_name).setOnClickListener {
            // Tapping the name opens login only while signed out; when signed in, the tap does
            // nothing.
            if (!LoginStatusManager.getInstance().isLogin()) {
                // greenChannel makes ARouter skip its interceptors for this route.
                ARouter.getInstance().build("/login/UserLoginActivity").greenChannel().navigation()
            }
        }
        open(R.id.tv_mine_my_profile, "/user/MyProfileActivity")
        open(R.id.tv_mine_personal_info, "/user/personalinfochangeactivity")
        open(R.id.tv_mine_change_pwd, "/user/ChangePwdActivity")
        open(R.id.tv_mine_security_question, "/register/FirstStepLoadingActivity")
        open(R.id.tv_mine_my_news, "/user/MyNewsActivity")
        // The guide and FAQ rows open the same list page; only the titleName extra tells them
        // apart.
        open(R.id.tv_mine_operation_guide, "/user/OperationGuideListActivity", getString(R.string.lbl_operation_guide))
        open(R.id.tv_mine_common_problem, "/user/OperationGuideListActivity", getString(R.string.lbl_common_problem))
        mView.findViewById<View>(R.id.bt_mine_logout).setOnClickListener { logout() }
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showUser()
    }

    /**
     * Rows that give no titleName still put the titleName key, with a null value.
     */
    private fun open(viewId: Int, path: String, titleName: String? = null) {
        mView.findViewById<View>(viewId).setOnClickListener {
            ARouter.getInstance().build(path).withString("titleName", titleName).navigation()
        }
    }

    /** 退出登录：清除登录状态并通知各界面 */
    private fun logout() {
        // signOut runs before the event is posted, so loginStatusChange here finds isLogin false
        // and switches to the not-logged-in label.
        LoginStatusManager.getInstance().signOut(requireContext())
        JinLinApp.sfzh = null
        JinLinApp.accountName = null
        JinLinApp.mTokenId = ""
        EventBus.getDefault().post(SignOutEvent(true))
    }

    private fun showUser() {
        // Login info is used only while isLogin reports true.
        val loginInfo = if (LoginStatusManager.getInstance().isLogin()) LoginStatusManager.getInstance().loginInfo else null
        val tvName = mView.findViewById<TextView>(R.id.tv_mine_name)
        val tvSfzh = mView.findViewById<TextView>(R.id.tv_mine_sfzh)
        if (loginInfo != null) {
            tvName.text = JavaStringTool.replaceName(loginInfo.userName)
            tvSfzh.text = JavaStringTool.replaceIdNum(loginInfo.sfzh)
            mView.findViewById<View>(R.id.bt_mine_logout).visibility = View.VISIBLE
        } else {
            tvName.text = getString(R.string.mine_lbl_not_login)
            tvSfzh.text = ""
            mView.findViewById<View>(R.id.bt_mine_logout).visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusChange(event: SignOutEvent) {
        // view is null outside onCreateView..onDestroyView, but the subscription lasts until
        // onDestroy; the check keeps mView lookups away from a torn-down view.
        if (view != null) {
            showUser()
        }
    }

    /** 个人信息里改了姓名 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nameChange(event: UpdateName) {
        if (view != null) {
            // Only the name text changes; the ID line and the logout button keep their current
            // state.
            mView.findViewById<TextView>(R.id.tv_mine_name).text = event.name
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
