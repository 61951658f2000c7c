/*
 * Drives the electronic card screens: on creation it starts EsscSDK, reads the logged-in user,
 * shows a loading dialog and asks SignUtil to sign, with this activity as the callback. onSuccess
 * and onFail dismiss that dialog, and subclasses extend onSuccess to open an SDK page. Results
 * from that page come back through onESSCResult, which calls onResult and then onSceneResult.
 * mySign and isIndepCanBe1 are the hooks subclasses change to alter the signing arguments.
 */
package com.pritator.gzl.electronic.card.activity

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.pritator.gzl.base.collector.BaseActivityCollector
import com.pritator.gzl.base.dialog.LoadingProgressDialog
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.ColorUtil
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.electronic.card.R
import com.pritator.gzl.electronic.card.bean.IssueBean
import com.pritator.gzl.electronic.card.builder.ElectronicCardBuilder
import com.pritator.gzl.electronic.card.callback.NetCallback
import com.pritator.gzl.electronic.card.utils.SignUtil
import com.pritator.gzl.login.utils.LoginStatusManager

import hc.mhis.paic.com.essclibrary.EsscSDK
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack

import qiu.niorgai.StatusBarCompat

/**
 * description ： 电子证照-Activity 基类
 */
abstract class BaseElectronicCardActivity : AppCompatActivity(), NetCallback, ESSCCallBack {

    /**
     * Set by each onResult call from the SDK result JSON and null until the first one, so
     * subclasses reading it after super.onResult see the latest result.
     */
    var bean: IssueBean? = null

    /**
     * Each showLoadingDialog call builds a new dialog and replaces this reference, so only the
     * most recent dialog can be dismissed.
     */
    private var loadingProgressDialog: LoadingProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        ARouter.getInstance().inject(this)
        // The SDK must be initialized here, before initEsscSDKSign and the getInstance call below
        // use it.
        EsscSDK.init(this.application,"https://test-ssc.mohrss.gov.cn")
        initEsscSDKSign()

        // Falls back to "#2591ff" when ColorUtil.colorToString returns null.
        EsscSDK.getInstance().setTitleColor(ColorUtil.colorToString(this,R.color.c_2358ff)?:"#2591ff")
        BaseActivityCollector.addActivity(this)
    }

    open fun initEsscSDKSign() {
        // With no login info, the three values keep their initial values and signing still runs.
        val userInfo = LoginStatusManager.getInstance().loginInfo
        var aac002 = ""
        var aac003 = ""
        var aac067 = ""
        if (userInfo != null) {
            // A null field is encrypted as an empty string rather than skipped.
            aac002 = AESUtil.encrypt(userInfo.sfzh ?: "")
            aac003 = AESUtil.encrypt(userInfo.userName ?: "")
            aac067 = AESUtil.encrypt(userInfo.phone ?: "")
            LogUtil.e("aac067")
            LogUtil.e(aac067)
        }
        // The dialog is shown before signing starts because only the onSuccess and onFail
        // callbacks dismiss it.
        showLoadingDialog()
        mySign(aac002, aac003, aac067)
    }

    open fun mySign(aac002: String, aac003: String, aac067: String) {
        // Passes isIndep ("1") when isIndepCanBe1() is true, which is the default, and null
        // otherwise, as in ElectronicCardIssueActivity.
        if (isIndepCanBe1()) SignUtil.sign(aac002, aac003, aac067, this, isIndep) else SignUtil.sign(aac002, aac003, aac067, this, null)
    }

    override fun onSuccess(data: String) {
        dismissLoadingDialog()
        Log.e("data",data)
    }

    override fun onFail(data: String) {
        dismissLoadingDialog()
        // runOnUiThread lets the toast appear whichever thread reports the failure; the activity
        // then finishes.
        runOnUiThread { ToastUtils.showGravityLongToast(applicationContext, data) }
        finish()
    }

    open fun onResult(result: String) {
        bean = JSONObject.parseObject(result, IssueBean::class.java)
        // A missing actionType becomes "" and never matches, so only an exact "111" closes the SDK
        // and the screen.
        if ("111" == (bean?.actionType?:"")) {
            myCloseSDK()
            finish()
        }
    }

    open fun onSceneResult(result:String){
        ElectronicCardBuilder()
            .biz(result)
    }

    override fun onESSCResult(result: String) {
        LogUtil.e( " BaseElectronicCardActivity  onESSCResult  ")
        LogUtil.e(result)
        // onResult runs first, so bean is set, and the activity may already be finishing, before
        // onSceneResult handles the same string.
        onResult(result)
        onSceneResult(result)
    }

    open fun showLoadingDialog() {
        loadingProgressDialog = LoadingProgressDialog.Builder(this)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDialogTip(getString(R.string.electronic_card_initialization))
            .build()
        // The dialog is built either way but is shown only while the activity is not finishing.
        if (!isFinishing) {
            loadingProgressDialog?.show()
        }
    }

    open fun dismissLoadingDialog() {
        loadingProgressDialog?.dismiss()
    }

    open fun myCloseSDK() {
        EsscSDK.getInstance().closeSDK()
    }

    open fun isIndepCanBe1():Boolean{
        return true
    }

    val isIndep:String = "1"

    override fun onDestroy() {
        // Unregisters from BaseActivityCollector, mirroring the addActivity call in onCreate.
        BaseActivityCollector.removeActivity(this)
        super.onDestroy()
    }
}
