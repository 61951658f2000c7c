/*
 * Lets the user change their employer name. The value passed in through company fills an edit
 * field, and confirm sends the trimmed text to SaveAccountPresenter behind a loading dialog. The
 * ISaveAccountView callbacks close the dialog in either outcome. A successful response returns the
 * text under the "company" extra with result code 101 and closes the screen. A failed request or a
 * rejected response only shows a toast.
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
import kotlinx.android.synthetic.main.activity_change_company.*

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 修改工作单位
 */
class ChangeCompanyActivity : BaseActivity(), ISaveAccountView {

    @JvmField
    var company:String? = ""

    /**
     * The submitted, trimmed value, kept so the success callback returns exactly what was saved.
     */
    private var companyText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_company
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.mine_change_company)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Prefills only non-empty input and puts the cursor at the end; a 5-character name gives
        // setSelection(5).
        if (!company.isNullOrEmpty()){
            et_change_company.text = Editable.Factory.getInstance().newEditable(company)
            if (!et_change_company.text?.toString().isNullOrEmpty()){
                et_change_company.setSelection(et_change_company.text.toString().length)
            }
        }
    }

    fun changeCompanyCancel(view: View){
        KeyboardUtils.hideSoftKeyboard(this)
        finish()
    }

    @Throws(UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class,
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun changeCompanyConfirm(view: View){
        KeyboardUtils.hideSoftKeyboard(this)

        // Input made only of whitespace trims to "" and is refused below, so no request or dialog
        // starts.
        companyText = et_change_company.text.toString().trim()
        if (companyText.isNullOrEmpty()){
            ToastUtils.showGravityShortToast(this,resources.getString(R.string.mine_please_input_company))
            return
        }

        // 显示dialog
        showLoadingDialog()

        // 请求接口
        val saveAccountPresenter =
                SaveAccountPresenter(this)
        // The non-null assertion holds because the empty check above already returned on null.
        saveAccountPresenter.saveAccountCompany(companyText!!)
    }

    override fun onSaveSuccess(entity: MineBasicBean) {
        // 关闭dialog
        dismissLoadingDialog()

        // The server's message is shown either way, but the screen closes with a result only on
        // success.
        if (entity.isSuccess){
            ToastUtils.showGravityLongToast(this,entity.message)

            val intent = Intent()
            intent.putExtra("company",companyText)
            // Result code 101 tells the caller to read the "company" extra.
            this.setResult(101,intent)
            finish()
        }else{
            ToastUtils.showGravityLongToast(this,entity.message)
        }
    }

    override fun onSaveFailed() {
        // 关闭dialog
        dismissLoadingDialog()

        // The screen stays open with the input intact so the user can confirm again.
        ToastUtils.showGravityLongToast(this,getString(R.string.base_lbl_request_error))
    }

}
