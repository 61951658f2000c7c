/*
 * Shows the logged-in user's personal account balance. initView reads the login info, fills the
 * name and ID fields, and asks MedicalBasicPresenter for the balance, which comes back through
 * onMedicalBasic or onMedicalBasicFail. A loading dialog spans the request and is dismissed on
 * every outcome, and the pending request is cancelled in onDestroy.
 */
package com.pritator.gzl.insurance.ui.medical

import android.os.Bundle

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.MedicalBalanceEntity
import com.pritator.gzl.insurance.mvp.IMedicalBalanceView
import com.pritator.gzl.insurance.mvp.MedicalBasicPresenter
import com.pritator.gzl.login.utils.LoginStatusManager
import kotlinx.android.synthetic.main.activity_medical_balance.*

/**
 * 个人账户余额查询接口
 */
class MedicalBalanceActivity : BaseActivity(), IMedicalBalanceView {

    private var presenter: MedicalBasicPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_balance
    }

    override fun initView(savedInstanceState: Bundle?) {
        requestMedicalBasic()
    }

    private fun requestMedicalBasic() {
        showLoadingDialogCanCancelable()
        presenter = MedicalBasicPresenter(this)
        var loginInfo = LoginStatusManager.getInstance().getLoginInfo()
        // Without login info no request is sent, so the dialog is dismissed here.
        if (null != loginInfo) {
            tv_medical_name.text = JavaStringTool.replaceName(loginInfo.accountName)
            tv_medical_id_num.text = JavaStringTool.replaceIdNum(loginInfo.sfzh)
            // sfzh!! throws if the login info has no sfzh.
            presenter?.getMedicalBasic(loginInfo.sfzh!!, loginInfo.accountName)
        } else {
            dismissLoadingDialog()
        }
    }

    override fun onMedicalBasic(entity: MedicalBalanceEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess()) {
            // A null data leaves the balance text empty.
            tv_medical_balance.text = entity.data?.grybzhye
        } else {
            ToastUtils.showGravityShortToast(this, entity.getMessage())
        }
    }

    override fun onMedicalBasicFail() {
        dismissLoadingDialog()
        ToastUtils.showGravityShortToast(this, resources.getString(R.string.base_request_error))
    }

    override fun onDestroy() {
        presenter?.cancelTag()
        super.onDestroy()
    }

}
