/*
 * Shows the logged-in user's name, ID number, card number and optional card picture, taken from
 * LoginStatusManager's login info. updateSurface fills the views once in initView and again
 * whenever an UpdatePicAndNOEvent arrives on the main thread. The EventBus subscription starts in
 * onActivityCreated and lasts until onDestroy.
 */
package com.pritator.gzl.main.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.event.UpdatePicAndNOEvent
import com.pritator.gzl.base.utils.BitmapUtils
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.main.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainLoginFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_login_main_top
    }

    override fun initView(savedInstanceState: Bundle?) {
        updateSurface()
    }

    /**
     * Reads fresh login info on each call; if getLoginInfo returns null, every view keeps what it
     * already shows.
     */
    private fun updateSurface() {
        val loginStatusManager = LoginStatusManager.getInstance()
        val userLoginEntity = loginStatusManager.getLoginInfo()

        if (userLoginEntity != null) {
            val tvCardName = requireView().findViewById<TextView>(R.id.tv_main_card_name)
            // Name and ID number go through JavaStringTool helpers before display, while the card
            // number is shown as stored.
            tvCardName.text = JavaStringTool.replaceName(userLoginEntity!!.userName)

            val tvSsNum = requireView().findViewById<TextView>(R.id.tv_main_ss_num)
            tvSsNum.text = JavaStringTool.replaceIdNum(userLoginEntity.sfzh)

            val tvCardNum = requireView().findViewById<TextView>(R.id.tv_main_card_num)
            tvCardNum.text = userLoginEntity.cardNo

            // The picture string is decoded by BitmapUtils only when it is non-null and non-empty;
            // otherwise the image view keeps its current bitmap.
            if (!userLoginEntity.cardPic.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_login_card_avatar).setImageBitmap(BitmapUtils.stringToBitmap(userLoginEntity.cardPic))
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The isRegistered check prevents a repeat registration if this callback runs again.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdatePicAndNO(event: UpdatePicAndNOEvent) {
        LogUtil.e(">>>>>>>>>>>> MainLoginFragment 更新实名认证的信息");
        updateSurface()
    }
}
