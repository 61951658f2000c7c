/*
 * Hosts a bottom navigation bar whose tabs swap fragments inside one container, with subclasses
 * supplying the main fragment and the tab fragments. A fragment is added once, on first display,
 * and later switches only hide and show the fragments already added. Tab radio buttons drive
 * switches through the group's change listener, while the separate home button runs its own logic
 * based on the login flag and whether the main fragment is showing. loginInStatusChange should be
 * called whenever login state changes, because the home button decides between showing the main
 * fragment and opening the login screen from that flag alone.
 */
package com.pritator.gzl.navigation

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.log.LogUtil
import kotlinx.android.synthetic.main.activity_navigation_set.*

/**
 * 底部导航栏 容器类
 **/
abstract class NavigationSetActivity():BaseActivity(){


    /** 登录状态 */
    private var isLoginIn: Boolean = false

    private var timeInternal: Long = 0
    /**展示 主页 fragment -> 展示其它fragment ;展示其它fragment -> 展示主页fragment*/
    private var isShowMainFragment: Boolean = true


    /** 处理 FragmentTransaction 的 show 和 hide
     * 记录一个列表，之后显示谁就遍历这个列表，将非要显示的fragment都hide掉
     * */
    private val fragmentRecord = HashSet<Fragment>()
    override fun getLayoutId(): Int {
        return R.layout.activity_navigation_set
    }

    // The main fragment is shown before any listener is bound; when the tab list is non-empty it
    // must hold at least four fragments, because indexes 0 to 3 are read directly.
    override fun initView(savedInstanceState: Bundle?) {
        // 1.初始化界面
        showFragment(navigationMainFragment())

        // 2.点击事件
        if (navigationShowFragment().isNotEmpty()) {
            // 使用 SparseArray<Fragment>() 构建  fragment
            val fragmentSparseArray = SparseArray<Fragment>()
            fragmentSparseArray.append(R.id.rb_government_affairs, navigationShowFragment()[0])
            fragmentSparseArray.append(R.id.rb_information, navigationShowFragment()[1])
            fragmentSparseArray.append(R.id.rb_service, navigationShowFragment()[2])
            fragmentSparseArray.append(R.id.rb_mine, navigationShowFragment()[3])

            // 绑定监听器
            rg_navigation.setOnCheckedChangeListener { _, checkedId ->
                // checkedId 为选中的 RadioButton 的 id
                if (isCanClicK()) {
                    // Checking rb_main, as mainClickReductionRadioButton does, never switches
                    // fragments through this listener; the home button's own handler does that.
                    if (checkedId != R.id.rb_main){
                        // 标记：非主页状态
                        isShowMainFragment = false
                        showFragment(fragmentSparseArray.get(checkedId))
                    }
                }
            }
        }

        // 底部主页 点击事件
        ll_navigation_main.setOnClickListener {
            if (isCanClicK()) {
                // isCanClicK currently returns true, so every home click reaches
                // mainClickListener.
                mainClickListener()
            }
        }

    }


    /**
     * 显示服务 tab 的 fragment
     * @param flag Int 未使用
     */
    fun showServiceTabFragment(flag: Int, serviceMainFragment: Fragment){
        // Clearing the flag makes the next home click go back to the main fragment instead of
        // opening the login screen.
        isShowMainFragment = false
        showFragment(serviceMainFragment)
    }

    /**
     * 二级界面。信息咨询tab页面跳转
     */
    fun showInfoTabFragment(){
        // Checking the button runs the group listener, which shows the fragment stored for
        // rb_information (list index 1).
        rg_navigation.check(R.id.rb_information)

    }

    /**
     * 模拟点击底部主页按钮
     */
    fun mainPerformClick() {
        LogUtil.e(">>>>>>>>>>>>>>>>>>>> 展示主页")
        // Runs the click listener set in initView, so the same login-dependent logic applies as
        // for a real tap.
        ll_navigation_main.performClick()
    }

    /** 主页点击事件处理 */
    private fun mainClickListener() {
        // 处理 底部导航栏 RadioButton的错乱
        mainClickReductionRadioButton()

        // 如果 之前是登录状态 - 点击「主页」
        if (isLoginIn) {
            // 如果发现在「非主页」点击
            if (!isShowMainFragment) {
                // 标定
                isShowMainFragment = true

                // 显示
                showFragment(navigationMainFragment())
            }

            // 逻辑终结
            return
        } else {
            // 如果此时是主页状态，点击「主页」按钮 - 跳转「登录」
            if (isShowMainFragment) {
                // Logged out and already on the main fragment, a home click opens the login screen
                // by route; logged out on another tab, it returns to the main fragment instead.
                ARouter.getInstance().build("/login/UserLoginActivity").navigation()
            } else{
                // 未登录且在非主页：回到主页
                if (!isShowMainFragment && !isLoginIn) {

                    // 标定
                    isShowMainFragment = true
                    // 显示
                    showFragment(navigationMainFragment())
                }
            }

        }
    }


    /** 修复 RadioButton 的状态（as DefaultStatus） */
    private fun mainClickReductionRadioButton() {
        // Marks the home button as the selected one, so a tab button checked earlier does not stay
        // highlighted after returning home.
        rb_main.isChecked = true

    }

    /** 登录状态 处理 */
    fun loginInStatusChange(loginInStatus: Boolean) {
        // 登录
        this.isLoginIn = loginInStatus
        // 较为直接，点击「主页」按钮时是否有登录的标记
        if (loginInStatus) {
            // 主页变状态（画面）
            ll_navigation_main.background = resources.getDrawable(R.drawable.ic_home_page_background)
            // Logged in, the home button shows the home-page background and label; logged out, it
            // shows the login background and label, telling the user what a tap will do.
            tv_navigation_main_text.text = getString(R.string.home_page)
        } else if (!loginInStatus) {
            // 主页变状态（画面）
            ll_navigation_main.background = resources.getDrawable(R.drawable.bg_home_main)
            tv_navigation_main_text.text = getString(R.string.login_in)
        }


    }//loginInStatus


    /**
     * 切换fragment
     */
    fun showFragment(f: Fragment) {
        // Adding, hiding and showing all happen in one transaction, so the chosen fragment ends up
        // visible even though the loop also hides it.
        val transaction = supportFragmentManager.beginTransaction()
        if (!fragmentRecord.contains(f)) {
            // 首次显示时添加到容器
            transaction.add(R.id.fl_main_content, f)
            // Fragment equality is by instance, so a fragment is added only once, while a new
            // instance of the same class is added again.
            fragmentRecord.add(f)
        }
        // 遍历记录的列表，先全部隐藏
        for (i in fragmentRecord) {
            transaction.hide(i)
        }

        transaction.show(f)

        // commitAllowingStateLoss lets a switch happen even after the activity state is saved, at
        // the cost of that switch possibly not being restored.
        transaction.commitAllowingStateLoss()
    }


    /** 设置 导航栏 传递的 list.Fragment */
    abstract fun navigationShowFragment(): List<Fragment>

    /** 设置 导航栏主页的Fm */
    abstract fun navigationMainFragment(): Fragment


    /** 检查是否可以点击
     * @return 是否可以点击
     * */
    private fun isCanClicK(): Boolean {
        // Always returns true, so no click is filtered out at present.
        return true
    }

}
