/*
 * Shows the ID card data recognised in an earlier step, read from the shared
 * Const.mApplyCardParam, and moves the user on to PhotoStandardActivity. The Next button runs
 * onClick, which requires every recognised field to be non-blank. It then calls checkCertValidity
 * on the server. On success, checkResult calls nextSetp, which compares the recognised name and ID
 * number with the values held in Constants. When JinLinApp.istype is 2, nextSetp also validates
 * the phone field before starting the next screen. A second request chain, checkCanApply and
 * canApplyResult, also ends in checkCertValidity when the server reports success.
 */
package com.pritator.gzl.register.ui.apply

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.base.utils.BaseRegexUtil
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.param.CheckCardValidityParam
import com.pritator.gzl.register.bean.param.IdNameParam
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.network.request.CardApplyRequestImpl
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.constant.Constants
import com.pritator.gzl.register.util.ui.dialog.DialogUtils

class ApplyOneActivity : MyBaseActivity(), View.OnClickListener {


    private lateinit var tv_apply_birth: TextView
    private lateinit var tv_apply_idcardno: TextView
    private lateinit var tv_apply_name: TextView
    private lateinit var tv_apply_nation: TextView
    private lateinit var tv_apply_sex: TextView
    private lateinit var tv_apply_issuedby: TextView
    private lateinit var tv_apply_validthru: TextView
    private lateinit var tv_apply_address: TextView
    private lateinit var tv_apply_state: TextView

    /**
     * Editable inputs read only in nextSetp, and only when JinLinApp.istype is 2.
     */
    private lateinit var tv_apply_phone: ClearEditText
    private lateinit var tv_apply_postal: ClearEditText
    /**
     * 第一步申请卡用到的参数
     */
    var mParam: ApplyCardParam? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register_card_apply_one
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.title = "识别结果"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mParam points at the shared Const object, so writes made later to domicile, mobile and
        // address land on that same object.
        mParam = Const.mApplyCardParam
        // init must run before showContent, because reading a lateinit view before it is assigned
        // throws.
        init()
        showContent()
        findViewById<Button>(R.id.btn_apply_one_next).setOnClickListener(this)
        // The same istype value of 2 later turns on the phone check in nextSetp.
        if (JinLinApp.istype == 2) {
            val layout = findViewById<LinearLayout>(R.id.lin_apply)
            layout.visibility=View.VISIBLE
        }
    }

    private fun init(){
        tv_apply_birth = findViewById(R.id.tv_apply_birth)
        tv_apply_idcardno = findViewById(R.id.tv_apply_idcardno)
        tv_apply_name = findViewById(R.id.tv_apply_name)
        tv_apply_nation = findViewById(R.id.tv_apply_nation)
        tv_apply_sex = findViewById(R.id.tv_apply_sex)
        tv_apply_issuedby = findViewById(R.id.tv_apply_issuedby)
        tv_apply_validthru = findViewById(R.id.tv_apply_validthru)
        tv_apply_address = findViewById(R.id.tv_apply_address)
        tv_apply_state = findViewById(R.id.tv_apply_state)
        tv_apply_phone = findViewById(R.id.tv_apply_phone)
        tv_apply_postal = findViewById(R.id.tv_apply_postal)
    }

    /**
     * These are read once, when the activity is constructed, so later changes to Constants are not
     * seen by nextSetp.
     */
    private var name = Constants.name
    private var numberText = Constants.numberText
    private fun showContent() {

        mParam?.let {
            // A null field becomes an empty string, so the blank check in onClick catches it.
            tv_apply_birth.text = it.birthday ?: ""
            tv_apply_idcardno.text = it.sfzh?: ""
            tv_apply_name.text = it.xm ?: ""
            tv_apply_nation.text = it.nation ?: ""
            tv_apply_sex.text = it.sex ?: ""
            tv_apply_issuedby.text = it.certIssuingOrg ?: ""
            tv_apply_validthru.text = it.certValidity ?: ""
            tv_apply_address.text = it.domicile ?: ""
            tv_apply_state.text = it.guoji ?: ""
        }
    }


    override fun onClick(v: View?) {
        // Every field is trimmed first, so a value of only spaces counts as missing and the user
        // is asked to photograph the card again.
        if (TextUtils.isEmpty(tv_apply_birth.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_idcardno.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_name.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_nation.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_sex.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_state.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_issuedby.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_validthru.text.toString().trim())
                ||TextUtils.isEmpty(tv_apply_address.text.toString().trim())) {
            showToast("身份证信息缺失，请重新拍照识别")
            return
        }
        if(tv_apply_address.text.toString().trim().isEmpty()){
            showToast("请填写您的地址信息")
            return
        }
        checkCertValidity()
    }

    private val dialogListener = DialogInterface.OnClickListener { _, _ ->
        showToast("onClick()")
    }

    //是否可以申请社保卡
    private fun checkCanApply() {
        val param = IdNameParam()
        param.sfzh = mParam?.sfzh
        param.xm = mParam?.xm
        param.channelcode = "App"

        // The ProgressSubscriber delivers the reply to canApplyResult. A failure goes to
        // failedDialog with the exception text, or an empty string when there is none.
        CardApplyRequestImpl.getInstance().canApply(param, ProgressSubscriber(this, object : SubscriberResultListener<ReplyBaseResultBean<Any>> {

            override fun onNext(obj: ReplyBaseResultBean<Any>) {
                canApplyResult(obj)
            }

            override fun onErr(e: Throwable?) {
                var str = ""
                if (e != null) {
                    str = e.toString()
                }
                failedDialog(str)
            }
        }))
    }

    /**
     * 是否可以申请社保卡返回结果
     *
     * @param obj
     */
    private fun canApplyResult(obj: Any?) {
        if (obj == null) {
            DialogUtils.showDialog(this, R.string.register_tip_network_error, null)
            return
        }
        // Unchecked cast; any non-null object that is not this bean would throw here.
        val resultBean = obj as ReplyBaseResultBean<Any>
        if (resultBean.isSuccess) {//可以申请社保卡
            checkCertValidity()
        } else {
            // A blank server message falls back to the local string resource.
            val msg = if (TextUtils.isEmpty(resultBean.message)) getString(R.string.tip_no_can_apply) else resultBean.message
            failedDialog(msg ?: "")
        }
    }

    /**
     * 验证身份证有效期
     */
    private fun checkCertValidity() {
        val param = CheckCardValidityParam()
        // The check uses show_cardid and show_name, not the sfzh and xm fields compared in
        // nextSetp.
        param.sfzh = mParam?.show_cardid
        param.xm = mParam?.show_name
        // 有效期格式为"开始-结束"，取结束日期
        val strTime = mParam?.certValidity?.split("-")

        // For example, "20150101-20350101" splits into two parts and sends "20350101". A value
        // with no "-" gives no second part, so an empty string is sent.
        param.certValidity = strTime?.getOrNull(1)?:""
        CardApplyRequestImpl.getInstance()
                .checkCertValidity(param, ProgressSubscriber(this, object : SubscriberResultListener<ReplyBaseResultBean<Any>> {

                    override fun onNext(obj: ReplyBaseResultBean<Any>) {
                        checkResult(obj)
                    }

                    override fun onErr(e: Throwable?) {
                        var str = ""
                        if (e != null) {
                            str = e.toString()
                        }
                        failedDialog(str)
                    }
                }))
    }

    /**
     * 验证身份证有效期返回结果
     *
     * @param obj
     */
    private fun checkResult(obj: Any?) {
        if (obj == null) {
            DialogUtils.showDialog(this, R.string.register_tip_network_error, null)
            return
        }
        val resultBean = obj as ReplyBaseResultBean<Any>
        if (resultBean.isSuccess) {//可以申请社保卡--下一步
            // The trimmed address from the screen is stored back into domicile before moving on.
            mParam?.domicile= tv_apply_address.text.toString().trim()
            nextSetp()
        } else {
            val msg = if (TextUtils.isEmpty(resultBean.message)) getString(R.string.tip_no_check_cert_validity) else resultBean.message
            failedDialog(msg ?: "")
        }
    }

    private fun nextSetp() {
        //如果识别结果和输入的身份信息不一致
        if (name != null && mParam?.xm != null) {
            if (!name.equals(mParam?.xm)) {
                showToast(R.string.register_name_inconformity)
                return
            }
        }
        // The phone check and the move to the next screen sit inside this block. They run only
        // when numberText and mParam.sfzh are both non-null and equal.
        if (numberText != null && mParam?.sfzh != null) {
            if (!numberText.equals(mParam?.sfzh)) {
                showToast(R.string.register_sfzh_inconformity)
                return
            }
            if (JinLinApp.istype == 2){
                val phone = tv_apply_phone.text!!.toString()
                // The phone number is validated after trimming; the stored value below is trimmed
                // the same way.
                if (!BaseRegexUtil.isMobile(phone.trim())) {
                    ToastUtils.showGravityShortToast(this,"请输入正确的手机号码")
                    return
                }
                mParam?.mobile= tv_apply_phone.text!!.toString().trim()
                // The postal field is saved into the address property, while the recognised
                // address stays in domicile.
                mParam?.address= tv_apply_postal.text!!.toString().trim()
            }
            //下一步--进入照片验标准界面
            myStartActivity(PhotoStandardActivity::class.java)
        }
    }
}
