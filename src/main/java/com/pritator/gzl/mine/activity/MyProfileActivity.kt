/*
 * Shows the user's profile: initView shows a cancelable loading dialog and asks
 * AccountInfoPresenter for account info, and onAccountInfo or onRequestFailed handles the answer.
 * Name, mobile, ID number and address arrive encrypted and are decrypted with AESUtil; name,
 * mobile and ID number are then masked by JavaStringTool before display. The accountInfo field
 * keeps the last successful result, and a tap on the container sends the query again only while it
 * is still null.
 */
package com.pritator.gzl.mine.activity

import android.os.Bundle
import android.view.View

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.BitmapUtils
import com.pritator.gzl.base.utils.IdcardUtils
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.mine.R
import com.pritator.gzl.mine.bean.MyInfoEntity
import com.pritator.gzl.mine.mvp.AccountInfoPresenter
import com.pritator.gzl.mine.mvp.IAccountInfoView
import kotlinx.android.synthetic.main.activity_my_profile.*

/**
 * 我的资料页面
 */
class MyProfileActivity : BaseActivity(),
    IAccountInfoView {

    // Stays null until a response has both isSuccess and data; while null, tapping rlContainer
    // retries the query.
    private var accountInfo: MyInfoEntity.AccountInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_profile
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.lbl_my_profile)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Cancelable, so the user can dismiss the dialog while the query is running.
        showLoadingDialogCanCancelable()

        var accountInfoPresenter = AccountInfoPresenter(this)
        accountInfoPresenter.queryAccountInfo()


        // SingleClickListener is used for the retry; each retry builds a new presenter.
        rlContainer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (MyProfileActivity@ accountInfo == null) {
                    var accountInfoPresenter = AccountInfoPresenter(this@MyProfileActivity)
                    accountInfoPresenter.queryAccountInfo()
                }

            }

        })
    }

    override fun onAccountInfo(entity: MyInfoEntity) {

        dismissLoadingDialog()

        // Both the success flag and non-null data are required; otherwise the server's message is
        // shown as a toast.
        if (entity.isSuccess && entity.data != null) {

            accountInfo = entity.data

            if (accountInfo != null) {

                tv_profile_name.text =
                    com.pritator.gzl.base.utils.JavaStringTool.replaceName(AESUtil.decrypt(accountInfo!!.userName))
                // When sex is empty, the gender is taken from the decrypted ID number through
                // IdcardUtils.
                tv_profile_sex.text =
                    if (accountInfo?.sex.isNullOrEmpty()) IdcardUtils.getGenderByIdCard(AESUtil.decrypt(accountInfo?.sfzh)) else accountInfo?.sex
                tv_profile_mobile.text =
                    com.pritator.gzl.base.utils.JavaStringTool.replacePhone(AESUtil.decrypt(accountInfo?.mobile))
                tv_profile_id_card_num.text =
                    com.pritator.gzl.base.utils.JavaStringTool.replaceIdNum(AESUtil.decrypt(accountInfo?.sfzh))
                tv_profile_company.text = accountInfo?.companyName
                // A null address becomes an empty string before it is passed to decrypt.
                tv_profile_address.text = AESUtil.decrypt(accountInfo?.address ?: "")
                // pic is a string that BitmapUtils turns into a bitmap; when it is empty, the
                // layout's own image is kept.
                if (!accountInfo?.pic.isNullOrEmpty()) {

                    iv_profile_avatar.setImageBitmap(BitmapUtils.stringToBitmap(accountInfo?.pic))
                }
            }
            else {

                ToastUtils.showGravityLongToast(this, entity.message)
            }
        }
        else {

            ToastUtils.showGravityLongToast(this, entity.message)
        }
    }

    // accountInfo stays null here, so a later tap on the container tries again.
    override fun onRequestFailed() {

        dismissLoadingDialog()

        ToastUtils.showGravityLongToast(this, getString(R.string.base_lbl_request_error))
    }

    override fun onDestroy() {
        var accountInfoPresenter = AccountInfoPresenter(this)
        accountInfoPresenter.cancelTag()
        super.onDestroy()
    }
}
