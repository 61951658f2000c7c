/*
 * Collects a name, ID number and mobile number for mailing a card, and submits them only after
 * validation and confirmation. Tapping the complete button runs inputIsRight, which must pass
 * before confirmInfo shows a dialog. Confirming that dialog calls save, which shows a loading
 * dialog and sends an InsertMailInfoParam through the inherited presenter. The reply arrives in
 * onCallSuccess, which shows a success or error dialog from the returned ResultEntity. The name
 * and ID number that are sent are the logged-in values held in JinLinApp, not the typed text.
 */
package com.pritator.gzl.card.ui.mail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.dialog.DialogUtils
import com.pritator.gzl.base.utils.BaseRegexUtil
import com.pritator.gzl.base.utils.IdcardUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.mail.ResultEntity
import com.pritator.gzl.card.bean.param.mail.InsertMailInfoParam

/**
 * 填写邮寄信息页面
 */
class LongDistanceMailingActivity : BaseMailActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_card_mail_save
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getString(R.string.card_title_mail_write))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val btnComplete = findViewById<Button>(R.id.btnComplete)
        btnComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (inputIsRight()) {
                    confirmInfo()
                }
            }

        })
    }

    /**
     * 验证输入信息
     */
    private fun inputIsRight(): Boolean {
        val name = findViewById<ClearEditText>(R.id.etName).text.toString().trim()
        if (name.isEmpty()) {
            showToast(R.string.card_input_user_name)
            return false
        }
        val idNumber = findViewById<ClearEditText>(R.id.etNumber).text.toString().trim()
        if (idNumber.isEmpty()) {
            showToast(R.string.card_user_id_number_hint)
            return false
        }
        if (!IdcardUtils.validateCard(idNumber)) {
            showToast(R.string.card_please_correct_id_num)
            return false
        }
        val mobile = findViewById<ClearEditText>(R.id.etMobile).text.toString().trim()
        if (mobile.isEmpty()) {
            showToast(R.string.card_input_user_mobile)
            return false
        }
        if (!BaseRegexUtil.isMobile(mobile)) {
            showToast(R.string.card_please_correct_mobile)
            findViewById<ClearEditText>(R.id.etMobile).requestFocus()
            return false
        }
        // Trimmed input must equal the logged-in account's name and ID number exactly, so a
        // validly formatted ID belonging to someone else is rejected.
        if (name != JinLinApp.accountName) {
            showToast(R.string.card_the_name_entered_does_not_match_the_name_of_the_login)
            return false
        }
        if (idNumber != JinLinApp.sfzh) {
            showToast(R.string.card_the_number_entered_does_not_match_the_number_of_the_login)
            return false
        }
        return true
    }

    /**
     * 信息确认
     */
    private fun confirmInfo() {
        val title = getString(R.string.card_please_check_and_fill_in_the_information)
        // The values shown come from the login rather than the fields, which is sound only because
        // inputIsRight has already required them to match.
        val msg = "姓名：${JinLinApp.accountName}\n身份证号：${JinLinApp.sfzh}\n手机号：${findViewById<ClearEditText>(R.id.etMobile).text.toString().trim()}        "
        // Confirming dismisses the dialog and then submits; cancelling only dismisses it.
        DialogUtils.showDialog(title, msg, DialogInterface.OnClickListener { dialog, which ->
            dialog?.dismiss()
            save()

        }, DialogInterface.OnClickListener { dialog, which ->
            dialog?.dismiss()
        }, true, false, this)
    }

    /**
     * The mobile number is the one value taken from user input; it is trimmed as in validation.
     */
    private fun save() {
        val insertMailInfoParam = InsertMailInfoParam()
        insertMailInfoParam.xm = JinLinApp.accountName
        insertMailInfoParam.sfzh = JinLinApp.sfzh
        insertMailInfoParam.phone = findViewById<ClearEditText>(R.id.etMobile).text.toString().trim()

        showLoadingDialog()
        presenter.requestInsertMailInfo(insertMailInfoParam)
    }

    private fun showToast(str: String) {
        ToastUtils.showGravityShortToast(JinLinApp.context!!, str)
    }

    /**
     * Resolves the string resource and forwards it to the String overload.
     */
    private fun showToast(str: Int) {
        showToast(getString(str))
    }

    /**
     * 确认回调
     */
    override fun <T> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        // Only ResultEntity replies are handled, and any other type is ignored after the base
        // handling. The entity's own message fills either dialog.
        if (t is ResultEntity) {
            if (t.isSuccess) {
                showSuccessMessageDialog(t.message)
            } else {
                showErrorMessageDialog(t.message, false)
            }
        }
    }
}
