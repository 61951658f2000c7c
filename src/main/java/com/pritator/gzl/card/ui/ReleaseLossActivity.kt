/*
 * Screen for releasing a reported card loss. initView reads the logged-in user's info once and
 * fills the name and ID fields with masked text. cardReleaseLoss sends either the real values or
 * the edited text through CardBaiscPresenter. The presenter answers through
 * onCardBasicRequestSuccess or onCardBasicRequestFaild. On success, ReleaseLossResultActivity
 * opens with the outcome, name, ID number and server message as extras; on failure, only a toast
 * appears. loginInfo is the shared state that lets later steps swap masked text for real values,
 * so initView must run before the request.
 */
package com.pritator.gzl.card.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.CardBasicEntity
import com.pritator.gzl.card.mvp.CardBaiscPresenter
import com.pritator.gzl.card.mvp.ICardBasicView
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.utils.LoginStatusManager
import kotlinx.android.synthetic.main.activity_release_loss.*

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 解挂界面
 */
class ReleaseLossActivity : BaseActivity(), ICardBasicView {
    /**
     * Set in initView. When it is null, the fields stay empty and cardReleaseLoss sends no
     * request.
     */
    private var loginInfo: UserLoginEntity.LoginBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_release_loss
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.release_loss)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loginInfo = LoginStatusManager.getInstance().loginInfo
        //设置实名制姓名身份证号脱敏字段 的格式
        if (loginInfo != null) {
            // The fields show masked text. Later steps take any '*' in them to mean the masked
            // value was left as it is.
            tv_release_loss_name.setText(Editable.Factory.getInstance().newEditable(JavaStringTool.replaceName(loginInfo?.userName)))
            tv_release_loss_id_num.setText(Editable.Factory.getInstance().newEditable(JavaStringTool.replaceIdNum(loginInfo?.sfzh)))
        }
    }

    /**
     * 解挂
     */
    @Throws(UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class,
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun cardReleaseLoss(view: View) {
        // Only the presenter callbacks, onCardBasicRequestSuccess and onCardBasicRequestFaild,
        // close this dialog.
        showLoadingDialog()
        val cardBaiscPresenter = CardBaiscPresenter(this)
        if (loginInfo != null) {
            var userId: String? = JinLinApp.userId
            // A '*' anywhere in the text means the masked value was kept, so the real sfzh from
            // loginInfo is sent; otherwise the text as shown is sent. sfzh must be non-null here,
            // or !! throws.
            val idNum: String = if (tv_release_loss_id_num.text.toString().contains("*")) loginInfo?.sfzh!! else tv_release_loss_id_num.text.toString()
            val name: String = if (tv_release_loss_name.text.toString().contains("*")) loginInfo?.userName!! else tv_release_loss_name.text.toString()
            // JinLinApp.userId must be non-null; otherwise !! throws before any request is made.
            cardBaiscPresenter.releaseLoss(idNum, name, userId!!)
        }
    }

    /**
     * 请求成功，跳转到解挂结果界面
     */
    override fun onCardBasicRequestSuccess(entity: CardBasicEntity) {
        dismissLoadingDialog()
        val intent = Intent(this, ReleaseLossResultActivity::class.java)
        // The status extra mirrors entity.isSuccess, so a refused request still opens the result
        // screen, carrying false.
        if (entity.isSuccess) {
            intent.putExtra("loss_process_status", true)
        } else {
            intent.putExtra("loss_process_status", false)
        }
        var name : String  = tv_release_loss_name.text.toString()
        var cardno : String = tv_release_loss_id_num.text.toString()
        // Real values replace the field text only when both fields still contain '*'. For example,
        // if the name is masked but the ID number was retyped, both strings go on exactly as
        // displayed, mask included.
        if (name.contains("*") && cardno.contains("*")) {
            cardno = loginInfo?.sfzh!!
            name = loginInfo?.userName!!
        }
        // ReleaseLossResultActivity.initView reads these keys and loss_process_message back.
        intent.putExtra("loss_process_name", name)
        intent.putExtra("loss_process_idcardno", cardno)
        intent.putExtra("loss_process_message", entity.message)
        startActivity(intent)
    }

    /**
     * When the presenter reports failure, the user stays on this screen and sees only a toast; no
     * result page opens.
     */
    override fun onCardBasicRequestFaild() {
        dismissLoadingDialog()
        ToastUtils.showGravityLongToast(this, getString(R.string.base_request_error))
    }
}
