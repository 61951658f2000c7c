/*
 * Shows the signed-in user's profile and sends each edit through another screen, whose result
 * comes back to onActivityResult by request code. initView fills the rows from the cached login
 * record and wires the row taps. onResume fetches the server copy, decrypts address and mobile,
 * and keeps the mobile for the name flow. A photo goes from camera or gallery to crop, then to a
 * base64 upload through SaveAccountPresenter, whose callbacks close the loading dialog. Each
 * accepted address, company, name or photo change is written into loginInfo and serialized to the
 * "user_info" local file.
 */
package com.pritator.gzl.mine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.event.UpdateName
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.BitmapUtils
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper
import com.pritator.gzl.base.utils.IdcardUtils
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.PermissionsUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.mine.R
import com.pritator.gzl.mine.bean.MineBasicBean
import com.pritator.gzl.mine.bean.MyInfoEntity
import com.pritator.gzl.mine.mvp.ISaveAccountView
import com.pritator.gzl.mine.mvp.SaveAccountPresenter
import com.pritator.gzl.mine.utils.TakePhotoUtils
import com.pritator.gzl.register.ui.security.activity.base.CheckPhoneCodeActivity

import kotlinx.android.synthetic.main.activity_personal_info_change.*

import org.greenrobot.eventbus.EventBus

/*
* 用户信息修改页面
* */
class PersonalInfoChangeActivity : BaseActivity(), ISaveAccountView{

    /**
     * Built on the first photo-row tap and reused after that.
     */
    private var mPwUpdatePhoto: PopupWindow? = null
    /**
     * Cached login record read in initView. Edits change it in place before it is serialized. When
     * it is null, no rows are filled and onResume skips the request.
     */
    private var loginInfo: UserLoginEntity.LoginBean?=null
    /**
     * Holds the cropped image between the upload in branch 2 and onSaveSuccess, which shows it and
     * stores its base64 form.
     */
    private var bitmap: Bitmap? = null
    /**
     * These three hold the last value returned from the address, company and name editors, and
     * each is read only in its own onActivityResult branch.
     */
    private var addressText: String? = null
    private var companyText: String? = null
    private var nameText: String? = null
    private var accountInfo: MyInfoEntity.AccountInfo?=null
    /**
     * Decrypted mobile from the latest successful detail request. It stays null until then, and
     * while null the name row does nothing.
     */
    private var mobileText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_info_change
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.mine_personal_info)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loginInfo= LoginStatusManager.getInstance().loginInfo
        if (loginInfo!=null) {
            // Values pass through JavaStringTool helpers before they are shown, both here and when
            // a new name returns in branch 103.
            tv_user_info_name.text=JavaStringTool.replaceName(loginInfo?.userName)
            tv_user_info_id_num.text=JavaStringTool.replaceIdNum(loginInfo?.sfzh)
            // When the record has no sex value, it is derived from the ID number through
            // IdcardUtils.
            tv_user_info_sex.text = if (loginInfo?.sex.isNullOrEmpty()) {
                IdcardUtils.getGenderByIdCard(loginInfo?.sfzh)
            } else {
                loginInfo?.sex
            }
            if (!loginInfo?.pic.isNullOrEmpty()){
                // pic is a string that onSaveSuccess fills with bitmapToBase64 output. An empty or
                // null pic leaves the layout's default image.
                iv_user_info_photo.setImageBitmap(BitmapUtils.stringToBitmap(loginInfo?.pic))
            }
            tv_user_info_name_2.text = JavaStringTool.replaceName(loginInfo?.accountName)
        }
        //点击 头像
        rl_user_info_photo.setOnClickListener { getUpdatePhotoPopupWindow() }
        //点击 联系地址
        rl_user_info_communication.setOnClickListener {
            // Request 100. The editor gets the current address under "communication", and branch
            // 100 reads the new one back under the same key.
            ARouter.getInstance()
                    .build("/user/ChangeCommunicationActivity")
                    .withString("communication",loginInfo?.address)
                    .greenChannel()
                    .navigation(this, 100)
        }
        //点击 单位地址
        rl_user_info_company.setOnClickListener {
            // Request 101, passing and reading back the "company" key the same way.
            ARouter.getInstance()
                    .build("/user/ChangeCompanyActivity")
                    .withString("company",loginInfo?.company)
                    .greenChannel()
                    .navigation(this, 101)
        }
        //点击 绑定邮箱
        rlEmail.setOnClickListener {
            // Request 102 has no branch in onActivityResult, so its result changes nothing on this
            // screen.
            ARouter.getInstance()
                    .build("/register/VerifyActivity")
                    .withString("goToType", "1")
                    .greenChannel()
                    .navigation(this, 102)
        }
        //点击 修改姓名
        rl_user_info_name.setOnClickListener {
            // The phone extra is the decrypted mobile from the detail request; until that request
            // succeeds the tap is ignored.
            val phone = mobileText ?: return@setOnClickListener
            // The check screen's result returns as 104, and that branch opens the name editor.
            val intent = Intent(this@PersonalInfoChangeActivity, CheckPhoneCodeActivity::class.java)
            intent.putExtra("phone",phone)
            startActivityForResult(intent,104)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.e("onResume()")
        if (loginInfo!=null){
            // This runs on every resume, so returning from any editor fetches the server copy
            // again. The dialog is dismissed on both success and error.
            showLoadingDialog()
            // sfzh is encrypted with encryptForGet before it goes into the query string.
            OkGoManager.getInstance().okGoRequestManageForGet2("applycard-service/user/findByUserDetail?sfzh=${AESUtil.encryptForGet(loginInfo?.sfzh)}", MyInfoEntity::class.java, object : OkGoRequestCallback<MyInfoEntity>() {
                override fun onSuccess(t: MyInfoEntity) {
                    dismissLoadingDialog()
                    tv_user_info_company.text = t.data?.companyName
                    // A null address or mobile is decrypted as an empty string, so the null is
                    // never passed to decrypt.
                    tv_user_info_communication.text = AESUtil.decrypt(t.data?.address ?: "")
                    // The tvEmail row shows the decrypted mobile here, and that same text becomes
                    // mobileText for the phone check.
                    tvEmail.text=AESUtil.decrypt(t.data?.mobile?:"")
                    mobileText = tvEmail.text.toString()
                }

                override fun onError(t: Throwable?) {
                    dismissLoadingDialog()
                }
            })

        }

    }
    override fun onStart() {
        super.onStart()
        LogUtil.e("onStart()")
        // Posting defers this write to a later main-thread message. A successful detail request
        // writes tvEmail again.
        Handler().post {
            tvEmail.text = LoginStatusManager.getInstance()?.loginInfo?.email ?: ""
        }
    }

    private fun getUpdatePhotoPopupWindow() {
        // The first call builds the popup; a call while it shows dismisses it, any other shows it.
        if (null == mPwUpdatePhoto) {
            createUpdatePhotoPopupWindow()
        }
        if (mPwUpdatePhoto?.isShowing == true) {
            mPwUpdatePhoto?.dismiss()
        } else {
            // Anchored to the window's decor view at the bottom. The popup itself fills the
            // window.
            mPwUpdatePhoto?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * 创建POPUPWINDOW
     */
    private fun createUpdatePhotoPopupWindow() {
        // Inflated with no parent. The PopupWindow's MATCH_PARENT sizes make it cover the whole
        // window.
        val view = LayoutInflater.from(JinLinApp.getContext())
                .inflate(R.layout.popupwindow_image_update, null)

        mPwUpdatePhoto = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mPwUpdatePhoto?.run {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable())
            animationStyle = R.style.style_pop_up_window2
        }
        // Since the popup fills the window, taps on the area above the ll_image_update panel reach
        // this root view. A release with y above the panel's top dismisses the popup, and
        // returning true consumes every touch on the root.
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val top = view.findViewById<LinearLayout>(R.id.ll_image_update).top
                val y = event.y
                if (y < top) {
                    mPwUpdatePhoto?.dismiss()
                }
            }
            true
        }
        view.findViewById<TextView>(R.id.tv_camera).setOnClickListener {
            // Both picker rows close the popup before the capture or pick flow starts.
            mPwUpdatePhoto?.dismiss()
            TakePhotoUtils.instance.takePhoto(this)
        }

        view.findViewById<TextView>(R.id.tv_native_photo).setOnClickListener {
            mPwUpdatePhoto?.dismiss()
            TakePhotoUtils.instance.pickPhoto(this)
        }

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            mPwUpdatePhoto?.dismiss()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The flow is retried only when PermissionsUtils reports the grant. Code 1 retries the
        // camera and code 2 retries the gallery pick.
        if (PermissionsUtils.requestPermissionResult(this, permissions, grantResults)) {
            //相机权限
            if (requestCode == 1) {
                TakePhotoUtils.instance.takePhoto(this)
            }
            //内存读写权限
            if (requestCode == 2) {
                TakePhotoUtils.instance.pickPhoto(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancelled result returns early, before super.onActivityResult is reached.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            // Crops the image at TakePhotoUtils' imageUri. The final argument, 2, matches the crop
            // branch below.
            0 -> TakePhotoUtils.instance.cropImageUri(this, TakePhotoUtils.instance.imageUri(this), 640, 800, 2)
            // Gallery pick from request 1: a result without a Uri is ignored instead of cropping.
            1 -> data?.data?.let { TakePhotoUtils.instance.cropImageUri(this, it, 640, 800, 2) }
            2 -> {
                // The cropped image is read back from mImageFile, not from the result Intent. The
                // !! throws if the app context is null.
                bitmap = TakePhotoUtils.instance.decodeUriAsBitmap(JinLinApp.getContext()!!, Uri.fromFile(TakePhotoUtils.instance.mImageFile))
                showLoadingDialog()
                // The loading dialog stays up until onSaveSuccess or onSaveFailed dismisses it.
                SaveAccountPresenter(this).saveAccountPic(BitmapUtils.bitmapToBase64(bitmap))
            }
            100 ->{
                addressText = data?.getStringExtra("communication")
                // A missing or empty result leaves both the screen and the cache unchanged, and
                // the company and name branches follow the same rule.
                if(!addressText.isNullOrEmpty()) {
                    tv_user_info_communication.text = addressText
                    loginInfo?.address = addressText
                    DataCache2LocalFileHelper.serialize2File(this@PersonalInfoChangeActivity, loginInfo, "user_info")
                }
            }
            101 ->{
                companyText = data?.getStringExtra("company")
                if (!companyText.isNullOrEmpty()){
                    tv_user_info_company.text = companyText
                    loginInfo?.company = companyText
                    DataCache2LocalFileHelper.serialize2File(this@PersonalInfoChangeActivity, loginInfo, "user_info")
                }
            }

            103 ->{
                nameText = data?.getStringExtra("name")
                if (!nameText.isNullOrEmpty()){
                    // Both name rows show the new name, and both userName and accountName are
                    // replaced in the cache.
                    tv_user_info_name_2.text = JavaStringTool.replaceName(nameText)
                    tv_user_info_name.text = JavaStringTool.replaceName(nameText)
                    loginInfo?.userName = nameText
                    loginInfo?.accountName = nameText
                    DataCache2LocalFileHelper.serialize2File(this@PersonalInfoChangeActivity, loginInfo, "user_info")
                    // Other EventBus subscribers get the processed name wrapped in UpdateName.
                    EventBus.getDefault().post(UpdateName(JavaStringTool.replaceName(nameText)))
                }
            }

            // Phone check passed, so open the name editor (its route takes the current name as
            // "company"). Its result returns as 103.
            104 -> {
                ARouter.getInstance()
                        .build("/user/ChangeNameActivity")
                        .withString("company",loginInfo?.accountName)
                        .greenChannel()
                        .navigation(this@PersonalInfoChangeActivity, 103)
            }
        }
        // Reached only for results that were not cancelled, after the branch above has run.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * entity.message is toasted whatever isSuccess is. Only on success do the photo view and the
     * cached pic change.
     */
    override fun onSaveSuccess(entity: MineBasicBean) {
        dismissLoadingDialog()
        ToastUtils.showGravityLongToast(this, entity.message)
        if (entity.isSuccess) {
            iv_user_info_photo.setImageBitmap(bitmap)
            // The cached pic is what initView decodes the next time the screen opens.
            loginInfo?.pic = BitmapUtils.bitmapToBase64(bitmap)
            DataCache2LocalFileHelper.serialize2File(this@PersonalInfoChangeActivity, loginInfo, "user_info")
        }
    }

    override fun onSaveFailed() {
        dismissLoadingDialog()
        // On failure the photo view is not updated, though bitmap keeps the cropped image until
        // the next crop.
        ToastUtils.showGravityLongToast(this, getString(R.string.base_lbl_request_error))
    }

}
