/*
 * Screen for editing the user's contact details: it prefills an edit field from the injected
 * communication value, checks the trimmed input on confirm, and passes it to SaveAccountPresenter
 * while a loading dialog is shown. The presenter answers through the ISaveAccountView callbacks,
 * and both of them close that dialog. On a successful response the activity returns the saved text
 * under the "communication" extra with result code 100 and finishes. On a failure it stays open
 * with the typed text still in place.
 */
package com.pritator.gzl.mine.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.KeyboardUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.mine.R
import com.pritator.gzl.mine.bean.MineBasicBean
import com.pritator.gzl.mine.mvp.ISaveAccountView
import com.pritator.gzl.mine.mvp.SaveAccountPresenter
import kotlinx.android.synthetic.main.activity_change_communication.*

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 修改联系方式
 */
class ChangeCommunicationActivity : BaseActivity(), ISaveAccountView {
    @JvmField
    var communication: String? = ""
    /**
     * Holds the exact trimmed text that was sent, so onSaveSuccess returns that value and not
     * whatever is in the field later.
     */
    private var communicationText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_communication
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.mine_change_communication)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Null or empty input leaves the field blank. Otherwise the cursor moves past the last
        // character, so "abc" gives setSelection(3).
        if (!communication.isNullOrEmpty()){
            et_change_communication.text = Editable.Factory.getInstance().newEditable(communication)
            if (!et_change_communication.text?.toString().isNullOrEmpty()){
                et_change_communication.setSelection(et_change_communication.text.toString().length)
            }
        }
    }

    fun changeCommunicationCancel(view: View){
        KeyboardUtils.hideSoftKeyboard(this)
        finish()
    }

    @Throws(UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class,
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun changeCommunicationConfirm(view: View){
        KeyboardUtils.hideSoftKeyboard(this)

        // Trimming turns input of only spaces, such as "   ", into an empty string, which the
        // check below rejects without sending a request.
        communicationText = et_change_communication.text.toString().trim()
        if (communicationText.isNullOrEmpty()){
            ToastUtils.showGravityShortToast(this,resources.getString(R.string.mine_please_input_communication))
            return
        }

        // 显示dialog
        showLoadingDialog()

        // 请求接口
        val saveAccountPresenter = SaveAccountPresenter(this)
        // The !! cannot throw, because the empty check above has already returned on null.
        saveAccountPresenter.saveAccountCommunication(communicationText!!)
    }

    override fun onSaveSuccess(entity: MineBasicBean) {
        // 关闭dialog
        dismissLoadingDialog()

        // Both branches show the server's message, but only a success result sets a result and
        // leaves the screen.
        if (entity.isSuccess){
            ToastUtils.showGravityLongToast(this,entity.message)

            val intent = Intent()
            intent.putExtra("communication",communicationText)
            // A caller compares against code 100 before it reads the "communication" extra.
            this.setResult(100,intent)
            finish()
        }else{
            ToastUtils.showGravityLongToast(this,entity.message)
        }
    }

    override fun onSaveFailed() {
        // 关闭dialog
        dismissLoadingDialog()

        // The activity does not finish, so the user can press confirm again with the same text.
        ToastUtils.showGravityLongToast(this,getString(R.string.base_lbl_request_error))
    }
}
