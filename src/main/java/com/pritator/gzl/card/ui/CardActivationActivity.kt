/*
 * Shows the logged-in account's name, ID number, card number and card picture, and lets the user
 * ask for that account's card to be activated. initView fills the screen through updateSurface,
 * which also caches the login info that clickCardActivation later passes to
 * CardActivationPresenter. The presenter answers through onActivationSuccess or
 * onActivationFailed, and both close the loading dialog that the click opened. Between onCreate
 * and onDestroy the activity is registered on the default EventBus, so an UpdatePicAndNOEvent
 * re-runs updateSurface on the main thread.
 */
package com.pritator.gzl.card.ui

import android.os.Bundle
import android.view.View

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.dialog.DialogUtils
import com.pritator.gzl.base.event.UpdatePicAndNOEvent
import com.pritator.gzl.base.utils.BitmapUtils
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.CardBasicEntity
import com.pritator.gzl.card.mvp.CardActivationPresenter
import com.pritator.gzl.card.mvp.IActivationView
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.utils.LoginStatusManager

import kotlinx.android.synthetic.main.activity_card_activation.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardActivationActivity : BaseActivity(), IActivationView {

    /**
     * Set by each updateSurface call; if no login info is returned it is null, the text fields get
     * null text and activation is sent with null arguments.
     */
    private var loginInfo: UserLoginEntity.LoginBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_card_activation
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.card_activation)
    }

    override fun initView(savedInstanceState: Bundle?) {
        updateSurface()
    }

    //更新UI
    private fun updateSurface() {
        //登录的信息
        loginInfo = LoginStatusManager.getInstance().getLoginInfo()
        tv_card_activation_name.text = loginInfo?.accountName
        tv_card_activation_id_num.text = loginInfo?.sfzh
        tv_card_activation_card_num.text = loginInfo?.cardNo
        // The picture is decoded only when present, so after a refresh whose login info has no
        // picture the previously shown avatar stays.
        if (loginInfo?.cardPic != null) {
            riv_card_activation_avatar.setImageBitmap(BitmapUtils.stringToBitmap(loginInfo?.cardPic))
        }
    }

    /**
     * 点击激活按钮.
     */
    fun clickCardActivation(view: View) {
        showLoadingDialog()
        // A new presenter is made per click and sends the ID number and account name cached at the
        // last refresh, not freshly read values.
        CardActivationPresenter(this).cardActivation(loginInfo?.sfzh, loginInfo?.accountName)
    }

    /**
     * 激活接口返回结果.
     */
    override fun onActivationSuccess(entity: CardBasicEntity) {
        dismissLoadingDialog()
        // On success, confirming the dialog finishes the activity; on a rejected request the
        // dialog is only dismissed, so the user stays here and can retry.
        if (entity.isSuccess) {
            DialogUtils.showDialog(
                    this@CardActivationActivity,
                    R.drawable.ic_small_succeed,
                    entity.message
            ) { dialog, which -> finish() }
        } else {
            DialogUtils.showDialog(
                    this@CardActivationActivity,
                    R.drawable.ic_small_fail,
                    entity.message
            ) { dialog, which -> dialog.dismiss() }
        }
    }

    /**
     * 激活失败.
     */
    override fun onActivationFailed() {
        dismissLoadingDialog()
        DialogUtils.showDialog(
                this@CardActivationActivity,
                R.drawable.ic_small_fail,
                getString(R.string.base_request_error)
        ) { dialog, which -> dialog.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check prevents a second registration of the same instance if onCreate runs again on
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * MAIN thread mode is needed because updateSurface writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdatePicAndNO(event: UpdatePicAndNOEvent) {
        LogUtil.e(">>>>>>>>>>>> CardActivationActivity 更新实名认证的信息")

        updateSurface()
    }
}
