/*
 * Lets the user photograph both sides of an ID card, then uploads the photos and reads the card
 * data back by OCR to fill the application. Each button opens TakeIdCardActivity, after a camera
 * permission check if one is needed. The resulting bitmap is read from the shared
 * JinLinApp.insertPicture field in onActivityResult. Submitting runs a strict chain of calls, each
 * started only from the previous call's success handler: upload type "103", upload type "104", OCR
 * "104", then OCR "103". The two returned picture ids and the OCR fields gather in
 * mApplyCardParam, which the last step publishes to Const and then uses to navigate.
 */
package com.pritator.gzl.register.ui.id_card

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.PermissionsUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.OrcIdCardBean
import com.pritator.gzl.register.bean.PictureBean
import com.pritator.gzl.register.bean.param.PictureParam
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.bean.param.send.id_card.PicParam
import com.pritator.gzl.register.builder.ApplyPreviewBuilder
import com.pritator.gzl.register.network.request.CardApplyRequestImpl
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.apply.ApplyOneActivity2
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.ARouterUtil
import com.pritator.gzl.register.util.BitmapAndStringUtils
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.constant.Constants
import com.pritator.gzl.register.util.ui.dialog.DialogUtils

class TakeIdCardPicActivity : MyBaseActivity() {

    /**
     * Filled step by step by the upload and OCR callbacks; created fresh in onCreate, so every
     * screen instance starts with empty fields.
     */
    private var mApplyCardParam: ApplyCardParam? = null
    private var mIvIdPositive: ImageView? = null
    private var mIvIdNegative: ImageView? = null
    /**
     * Set only when the camera returns with result code 2, and uploaded as type "103"; the
     * Positive bitmap is set on result code 1 and uploaded as type "104".
     */
    private var mNegativeBitmap: Bitmap? = null
    private var mPositiveBitmap: Bitmap? = null
    private var mLlNegative: TextView? = null
    private var mLlPositive: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register_take_id_card_pic
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_upload_id_card_pic)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mApplyCardParam = ApplyCardParam()

        initData()

        // Sets a process-wide flag that other screens read, each time this screen is created.
        Const.IS_ADULT = true
    }

    /**
     * Only caches the views; the bitmaps are filled later by onActivityResult.
     */
    fun initData() {
        mIvIdPositive = findViewById<ImageView>(R.id.mIvIdPositive)
        mIvIdNegative = findViewById<ImageView>(R.id.mIvIdNegative)
        mLlNegative = findViewById<TextView>(R.id.mLlNegative)
        mLlPositive = findViewById<TextView>(R.id.mLlPositive)
    }


    /**
     * 提交申请资料
     */
    fun applySubmit(view: View) {
        // Both sides must exist before anything is sent, because the upload chain reads the two
        // bitmaps without checking them.
        if (mNegativeBitmap == null) {
            showToast("请先拍摄身份证头像面")
            return
        }

        if (mPositiveBitmap == null) {
            showToast("请先拍摄身份证国徽面")
            return
        }

        uploadPositivePic()
    }

    /**
     * 拍摄身份证国徽面
     */
    fun takeIdPositivePic(view: View) {
        // When a runtime check is needed, the camera opens at once only if the request call
        // returns true; otherwise it opens from onRequestPermissionsResult, matched by code 321.
        if (PermissionsUtils.isRequestPermission()) {
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.CAMERA_PERMISSIONS, 321)) {
                startActivityResult(1)
            }
        } else {
            startActivityResult(1)
        }
    }

    /**
     * 拍摄身份证头像面
     */
    fun takeIdNegativePic(view: View) {
        if (PermissionsUtils.isRequestPermission()) {
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.CAMERA_PERMISSIONS, 322)) {
                startActivityResult(2)
            }
        } else {
            startActivityResult(2)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code tells which side was asked for: 321 opens the camera for side 1 and 322
        // for side 2.
        if (PermissionsUtils.requestPermissionResult(
                        this,
                        permissions,
                        grantResults
                )
        ) {
            if (requestCode == 321) {
                startActivityResult(1)
            } else if (requestCode == 322) {
                startActivityResult(2)
            }
        }
    }

    /**
     * Both sides share request code 1; the side is passed as the "take_id_source" extra, and the
     * result code tells this screen which slot to fill.
     */
    private fun startActivityResult(takeIdSource: Int) {
        val intent = Intent(this, TakeIdCardActivity::class.java)
        intent.putExtra("take_id_source", takeIdSource)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            Log.e("onActivityResult", resultCode.toString() + "")
            // The picture is not taken from the result Intent but from the app-wide insertPicture
            // field; a null value leaves the old image in place.
            if (resultCode == 1) {
                //重新设置图片显示
                mPositiveBitmap = JinLinApp.getInstance().insertPicture
                if (mPositiveBitmap != null) {
                    mIvIdPositive!!.setImageBitmap(mPositiveBitmap)
                    LogUtil.e("TAG", "---------------- mIvIdPositive ------------------")
                }
                // The hint label is hidden even when no bitmap came back.
                mLlPositive!!.visibility = View.GONE
            } else if (resultCode == 2) {
                mNegativeBitmap = JinLinApp.getInstance().insertPicture
                if (mNegativeBitmap != null) {
                    mIvIdNegative!!.setImageBitmap(mNegativeBitmap)
                    LogUtil.e("TAG", "---------------- mIvIdNegative ------------------")
                }
                mLlNegative!!.visibility = View.GONE
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * 上传身份证头像面
     */
    private fun uploadPositivePic() {

        val param = PicParam()
        param.picType = "103"

        Log.e("picType", "103")
        param.channelcode = "App"
        // This first upload sends mNegativeBitmap as type "103"; its success handler continues the
        // chain.
        param.picBase64 = BitmapAndStringUtils.convertIconToString(mNegativeBitmap)
        val subscriber =
                ProgressSubscriber(false,"正在上传人像照，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
                    override fun onNext(obj: ReplyBaseResultBean<PictureBean>) {
                        managePositivePicResult(obj)
                    }

                    override fun onErr(e: Throwable?) {
                        failedDialog(e?.toString() ?: "")
                    }
                })
        // On error, failedDialog stops the chain, so the second upload never starts.
        CardApplyRequestImpl.getInstance().uploadPic(param, subscriber)
    }

    /**
     * 人像照上传结果
     */
    private fun managePositivePicResult(result: Any?) {
        // A null response shows the network error dialog and ends the chain.
        if (result == null) {
            DialogUtils.showDialog(this@TakeIdCardPicActivity, R.string.register_tip_network_error, null)
            return
        }
        val bean = result as ReplyBaseResultBean<PictureBean>
        if (bean.isSuccess) {
            val resultBean = bean.data

            LogUtil.e("TAG", "-------------- 人像面 resultBean --------------")
            LogUtil.e("TAG", bean.toString())
            LogUtil.e("TAG", "-------------- --------------")
            LogUtil.e("TAG", "-------------- picupId --------------")
            LogUtil.e("TAG", resultBean?.picId ?: "")

            // The id is stored both in mApplyCardParam and in the shared Constants field, and the
            // second upload is started only when data is present; success with null data stops
            // silently.
            if (resultBean != null) {
                mApplyCardParam!!.picupId = resultBean.picId
                Constants.idcardPicUp = resultBean.picId
                uploadNegativePic()
            }
        } else {
            // Uses the server message when it is non-empty, else the local upload-failed string.
            val msg = if (TextUtils.isEmpty(bean.message))
                getString(R.string.tip_pic_upload_failed)
            else
                bean.message
            failedDialog(msg ?: "")
        }
    }

    /**
     * 上传身份证国徽面
     */
    private fun uploadNegativePic() {

        val param = PicParam()
        param.picType = "104"

        Log.e("picType", "104")
        // Sends mPositiveBitmap as type "104"; its result goes to manageNegativePicResult.
        param.picBase64 = BitmapAndStringUtils.convertIconToString(mPositiveBitmap)
        val subscriber =
                ProgressSubscriber(true, "正在上传国徽照，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
                    override fun onNext(obj: ReplyBaseResultBean<PictureBean>) {
                        manageNegativePicResult(obj)
                    }

                    override fun onErr(e: Throwable?) {
                        failedDialog(e?.toString() ?: "")
                    }
                })
        CardApplyRequestImpl.getInstance().uploadPic(param, subscriber)
    }

    /**
     * OCR
     */
    private fun orcIdCard(picType: String, picId: String) {
        Log.e("TAG", "--------- 进行调用ocr picId----------- ")
        Log.e("TAG", picId)
        Log.e("TAG", "--------- picType----------- ")
        Log.e("TAG", picType)
        val param = PictureParam()
        param.picType = picType
        param.picId = picId
        val subscriber = ProgressSubscriber(true, "正在处理，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<OrcIdCardBean>> {
            override fun onNext(obj: ReplyBaseResultBean<OrcIdCardBean>) {
                LogUtil.e("TAG", "-----------------  obj   -------------------")
                LogUtil.e("TAG", obj)

                // A success flag with null data falls to the toast branch, showing the server
                // message.
                if (obj.isSuccess && obj.data != null) {
                    if ("104" == picType) {
                        // Issuer and validity are written before the empty check, so a rejected
                        // photo still leaves these fields set.
                        mApplyCardParam!!.certIssuingOrg = obj.data.issuedby
                        mApplyCardParam!!.certValidity = obj.data.validthru
                        if (TextUtils.isEmpty(obj.data.issuedby)) {
                            showToast("身份证件照拍摄有误！")
                            return
                        }
                        // A missing picupId is passed as an empty string, not skipped.
                        orcIdCard("103", mApplyCardParam!!.picupId ?: "")

                    } else if ("103" == picType) {
                        // Name, ID number and address come back encrypted and are decrypted with
                        // AESUtil; birthdate, gender and nation are stored as received.
                        mApplyCardParam!!.xm = AESUtil.decrypt(obj.data.name)
                        mApplyCardParam!!.sfzh = AESUtil.decrypt(obj.data.idno)
                        mApplyCardParam!!.birthday = obj.data.birthdate
                        mApplyCardParam!!.sex = obj.data.gender
                        mApplyCardParam!!.domicile = AESUtil.decrypt(obj.data.address)
                        mApplyCardParam!!.nation = obj.data.nation
                        mApplyCardParam!!.guoji = "中华人民共和国"
                        mApplyCardParam!!.certType = "A"
                        // Published to Const before the name check, so an empty name still leaves
                        // the shared copy updated.
                        Const.mApplyCardParam = mApplyCardParam as ApplyCardParam
                        if (TextUtils.isEmpty(obj.data.name)) {
                            showToast("身份证件照拍摄有误！")
                            return
                        }
                        // Type 2 attaches both bitmaps, opens ApplyOneActivity2 directly and saves
                        // the images through ApplyPreviewBuilder; every other type routes by path
                        // through ARouterUtil.
                        if (JinLinApp.getIstype() == 2) {
                            mApplyCardParam!!.show_card_right_bitmap = mNegativeBitmap
                            mApplyCardParam!!.show_card_back_bitmap = mPositiveBitmap

                            startActivity(Intent(this@TakeIdCardPicActivity, ApplyOneActivity2::class.java))
                            ApplyPreviewBuilder.savePicSFZNational(mPositiveBitmap)
                            ApplyPreviewBuilder.savePicSFZPeople(mNegativeBitmap)
                        } else {
                            ARouterUtil.greenChannel("/register/ApplyOneActivity")
                        }

                    }
                } else {
                    showToast(obj.message)
                }
            }

            override fun onErr(e: Throwable?) {
                failedDialog(e?.toString() ?: "")
            }
        })
        CardApplyRequestImpl.getInstance().orcIdCard(param, subscriber)
    }


    /**
     * Same pattern as managePositivePicResult, but it stores picdownId and starts OCR of type
     * "104", not another upload.
     */
    fun manageNegativePicResult(result: Any?) {
        if (result == null) {
            DialogUtils.showDialog(this@TakeIdCardPicActivity, R.string.register_tip_network_error, null)
            return
        }
        val bean = result as ReplyBaseResultBean<PictureBean>
        if (bean.isSuccess) {
            val picBean = bean.data

            LogUtil.e("TAG", "-------------- 国徽面 picBean --------------")
            LogUtil.e("TAG", bean.toString())
            LogUtil.e("TAG", "--------------    --------------")
            LogUtil.e("TAG", "-------------- picdownId --------------")
            LogUtil.e("TAG", picBean?.picId ?: "")


            if (picBean != null) {
                mApplyCardParam!!.picdownId = picBean.picId
                Constants.idcardPicDown = picBean.picId
                // The OCR pass runs on the id just returned, with an empty string if picId was
                // null.
                orcIdCard("104", mApplyCardParam!!.picdownId ?: "")
            }
        } else {
            val msg = if (TextUtils.isEmpty(bean.message))
                getString(R.string.tip_pic_upload_failed)
            else
                bean.message
            failedDialog(msg ?: "")
        }
    }


    /**
     * Each bitmap is recycled and cleared only if it is still live; a bitmap that is already
     * recycled keeps its reference.
     */
    override fun onDestroy() {
        if (mNegativeBitmap != null) {
            if (!mNegativeBitmap!!.isRecycled) {
                mNegativeBitmap!!.recycle()
                mNegativeBitmap = null
            }
        }

        if (mPositiveBitmap != null) {
            if (!mPositiveBitmap!!.isRecycled) {
                mPositiveBitmap!!.recycle()
                mPositiveBitmap = null
            }
        }
        super.onDestroy()
    }
}
