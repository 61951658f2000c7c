/*
 * Screen for changing the user's name. It prefills an edit field from company, which the injector
 * fills from the "company" extra, and sends the trimmed input to
 * SaveAccountPresenter.saveAccountName behind a loading dialog. Both ISaveAccountView callbacks
 * dismiss that dialog. On success it returns the text under the "name" extra with result code 103,
 * and any other outcome leaves the screen open with a toast.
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
import kotlinx.android.synthetic.main.activity_change_name.*

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 修改姓名
 */
class ChangeNameActivity : BaseActivity(), ISaveAccountView {

    @JvmField
    var company:String? = ""

    /**
     * The trimmed name that was submitted, returned by onSaveSuccess so the caller receives
     * exactly what was saved.
     */
    private var companyText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_name
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("修改姓名")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // An empty or null value leaves the field blank. Otherwise the cursor goes after the last
        // character, so a 2-character value gives setSelection(2).
        if (!company.isNullOrEmpty()){
            et_change_name.text = Editable.Factory.getInstance().newEditable(company)
            if (!et_change_name.text?.toString().isNullOrEmpty()){
                et_change_name.setSelection(et_change_name.text.toString().length)
            }
        }
    }

    fun changeNameCancel(view: View){
        KeyboardUtils.hideSoftKeyboard(this)
        finish()
    }

    @Throws(UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class,
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun changeNameConfirm(view: View){
        KeyboardUtils.hideSoftKeyboard(this)

        // Whitespace-only input trims to empty and is stopped below before any request.
        companyText = et_change_name.text.toString().trim()
        if (companyText.isNullOrEmpty()){
            ToastUtils.showGravityShortToast(this,"请输入姓名")
            return
        }

        // 显示dialog
        showLoadingDialog()

        // 请求接口
        val saveAccountPresenter =
                SaveAccountPresenter(this)
        // The !! is safe from null here because the empty check above has already returned on
        // null.
        saveAccountPresenter.saveAccountName(companyText!!)
    }

    override fun onSaveSuccess(entity: MineBasicBean) {
        // 关闭dialog
        dismissLoadingDialog()

        // A toast with the server message appears either way, and only success sets a result and
        // finishes.
        if (entity.isSuccess){
            ToastUtils.showGravityLongToast(this,entity.message)

            val intent = Intent()
            intent.putExtra("name",companyText)
            // The caller matches code 103 and reads the "name" key.
            this.setResult(103,intent)
            finish()
        }else{
            ToastUtils.showGravityLongToast(this,entity.message)
        }
    }

    override fun onSaveFailed() {
        // 关闭dialog
        dismissLoadingDialog()

        // No finish here, so the typed name stays for another attempt.
        ToastUtils.showGravityLongToast(this,getString(R.string.base_lbl_request_error))
    }

}
