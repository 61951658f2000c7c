/*
 * Shows a selfie taken by the camera screen or picked from the gallery, lets the user turn it by
 * 180 degrees, and on confirm sends it through one of two server flows chosen by
 * JinLinApp.getIstype(). When the type is 2, the photo is uploaded and then checked by
 * photoProcess. The returned id and the processed image are stored in Const.mApplyCardParam before
 * ApplyCardInfomaionActivity opens. Otherwise the card record photo is fetched and uploaded, the
 * selfie is uploaded and compared with it, a living check runs through Cert, and the living image
 * is uploaded and compared again, with the outcome reported through appAccountCert. Picture ids
 * pass between these asynchronous steps through the companion fields, so each step reads ids
 * written by an earlier callback, and most failures end in failedDialog, whose button closes the
 * screen.
 */
package com.pritator.gzl.register.ui.apply

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.base.collector.BaseActivityCollector
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.bean.CardMessageEntity
import com.pritator.gzl.login.mvp.CardMessagePresenter
import com.pritator.gzl.login.mvp.ICardMessageView
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.PictureBean
import com.pritator.gzl.register.bean.param.PictureParam
import com.pritator.gzl.register.bean.param.receive.CardGetMessageBean
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.bean.param.send.AccountCertParam
import com.pritator.gzl.register.bean.param.send.apply.CardGetMessageParam
import com.pritator.gzl.register.bean.param.send.id_card.PicParam
import com.pritator.gzl.register.living_cert.Cert
import com.pritator.gzl.register.network.request.CardApplyRequestImpl
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.apply_card.ApplyCardInfomaionActivity
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.ui.ceritification.TakePhotoActivity
import com.pritator.gzl.register.util.BitmapAndStringUtils
import com.pritator.gzl.register.util.BitmapUtils
import com.pritator.gzl.register.util.BitmapUtils2
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.MyFileUtil
import com.pritator.gzl.register.util.RotateImage
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.constant.Constants
import com.pritator.gzl.register.util.myTimeUtils
import com.pritator.gzl.register.util.ui.dialog.DialogUtils
import com.pritator.gzl.register.widget.dialog.SingleDialog
import com.pritator.mobileintegration.bean.ComparePhotoBean
import com.pritator.mobileintegration.http2.IntegrationRequestImpl
import com.pritator.mobileintegration.param.ComparePhotoParam

import java.io.File
import java.io.FileNotFoundException

/**
 * Also implements ICardMessageView, so the card message query started in sendSuccess reports back
 * through onCardMessageSuccess and onCardMessageFail on this screen.
 */
class PhotoConfirmActivity : MyBaseActivity(), ICardMessageView {
    /**
     * Created in onCreate on the main thread. It posts Cert results and the card query back onto
     * the main looper, and onDestroy removes anything still pending.
     */
    var MHandler: Handler? = null
    /**
     * Text of the "take_photo_tip" extra. It labels the cancel button and is reused as the
     * positive button text of failedDialog, so both read the same; it is null when the extra is
     * missing.
     */
    private var btnString: String? = null
    /**
     * The bitmap currently displayed. Each rotation replaces it, and it is what gets encoded and
     * uploaded on confirm.
     */
    private var mShowBitmap: Bitmap? = null
    /**
     * Set only through setMFilePath. deleteFile removes this file on destroy and after a
     * successful first comparison.
     */
    private var mFilePath: String? = null
    var mParam: ApplyCardParam? = null
    private var mCert: Cert? = null
    /**
     * Time of the last accepted rotation tap, used for a 300 ms debounce in rotateBitmap.
     */
    private var internalTime = 0L
    /**
     * Time of the last accepted confirm tap, used for a 500 ms debounce in photoConfirm.
     */
    private var interTime2 = 0L
    private val TAG = "TAG"
    private var mIvConfirmPhoto: ImageView? = null
    private var btnCancel: Button? = null
    private var tvRotateTips: TextView? = null
    internal var sfzh: String? = null
    /**
     * Holds the gallery image decoded in onActivityResult; any earlier one is recycled before a
     * new decode.
     */
    private var mBitmap: Bitmap? = null
    internal var xm: String? = null
    private var picId: String? = null
    private var mBitmapBase64: String? = null

    private val timer = object : CountDownTimer(3000, 1000) {
        override fun onTick(l: Long) {

        }

        override fun onFinish() {

        }
    }
    /**
     * Backed by the Preference delegate under the key "user_certification_status" with default
     * false; sendSuccess sets it to true outside the registration flow.
     */
    private var userCertificationStatus: Boolean by Preference("user_certification_status", false)

    override fun getLayoutId(): Int {
        return R.layout.activity_register_photo_confirm
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.photo_confirm)
    }

    /**
     * certListener is a property initialised during construction, so it is already set when Cert
     * is built here. Initialising Cert now lets comparePhoto start the living check later without
     * further setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MHandler = Handler()
        // 获取申领参数
        mParam = Const.mApplyCardParam
        mCert = Cert(this, certListener)
        mCert!!.initLivingCert()

        // 设置按钮内容:继续  重新选择
        btnString = intent.getStringExtra("take_photo_tip")
        mIvConfirmPhoto = findViewById(R.id.iv_confirm_photo) as ImageView
        btnCancel = findViewById(R.id.btn_cancel) as Button
        tvRotateTips = findViewById(R.id.tvRotateTips) as TextView
        btnCancel!!.text = btnString
        initData()
        initTvRotateTips()
        // Later requests and sendFail's dialog use this top activity as their context instead of
        // this.
        mActivity = BaseActivityCollector.getTopActivity()

    }

    /**
     * Builds mShowBitmap, shows it, and copies xm, sfzh and the bitmap into the shared param.
     * TakePhotoActivity.isThis selects the source: when true, the image is decoded from the file
     * path in the "apa" extra; when false, it is JinLinApp's insertPicture, which onActivityResult
     * stores before restarting this screen.
     */
    fun initData() {
        if (TakePhotoActivity.isThis) {
            Log.e("TAG", "1")
            val intent = intent
            val cameraPos = intent.getIntExtra("cameraposition", 0)
            val filePath = intent.getStringExtra("apa")
            mShowBitmap = BitmapFactory.decodeFile(filePath)
            Log.d("拍摄返回的图片路径", "" + filePath)
            val matrix = Matrix()
            // For the three listed boards the two camera positions swap rotations. Example on any
            // other board with cameraposition 1: rotate 90 degrees, then scale x by -1, so a
            // 640x480 capture becomes a mirrored 480x640 image.
            if (cameraPos == 0) {
                Log.e("TAG", "2")
                if ("mx4pro" == Build.BOARD || "MSM8916" == Build.BOARD || "2014502" == Build.BOARD) {
                    matrix.setRotate(90f)
                } else {
                    matrix.setRotate(270f)
                }
            } else {
                Log.e("TAG", "3")
                if ("mx4pro" == Build.BOARD || "MSM8916" == Build.BOARD || "2014502" == Build.BOARD) {
                    matrix.setRotate(270f)
                } else {
                    matrix.postRotate(90f)
                }
                matrix.postScale(-1f, 1f)
            }
            // The file must decode to a bitmap, because a null result fails the !! here. Passing
            // true filters the pixels while the matrix is applied.
            mShowBitmap = Bitmap.createBitmap(mShowBitmap!!, 0, 0, mShowBitmap!!.width, mShowBitmap!!.height, matrix, true)
        } else {
            Log.e("TAG", "4")
            LogUtil.d(TAG, "重新选择照片")
            // On board "2014502" the gallery image is also turned 180 degrees. This needs
            // insertPicture to have been set, since mShowBitmap starts out null.
            if ("2014502" == Build.BOARD) {
                if (JinLinApp.getInstance().insertPicture != null) {
                    mShowBitmap = JinLinApp.getInstance().insertPicture
                }
                val matrix = Matrix()
                matrix.postRotate(180f)
                mShowBitmap = Bitmap.createBitmap(mShowBitmap!!, 0, 0, mShowBitmap!!.width, mShowBitmap!!.height, matrix, true)
            } else {
                if (JinLinApp.getInstance().insertPicture != null) {
                    mShowBitmap = JinLinApp.getInstance().insertPicture
                }
            }
        }
        mIvConfirmPhoto!!.setImageBitmap(mShowBitmap)
        // Empty strings stand in when the shared param has no values. photoConfirm overwrites both
        // from JinLinApp for the non-type-2 flow.
        xm = if (Const.mApplyCardParam?.getXm() != null) Const.mApplyCardParam?.getXm() else ""
        sfzh = if (Const.mApplyCardParam?.getSfzh() != null) Const.mApplyCardParam?.getSfzh() else ""
        // The shared param gets the displayed bitmap here; actionNext, actionNext2 and
        // loadUploadResult replace it later.
        Const.mApplyCardParam!!.setShow_card_selfie_bitmap(mShowBitmap)
    }

    /**
     * Makes the text of register_photo_tips between "此处" and ",再" clickable and red. Example: if
     * "此处" is at index 5 and ",再" at 9, start is 7 and the span covers indexes 7 and 8. The string
     * must contain both markers in that order, or setSpan gets an invalid range.
     */
    private fun initTvRotateTips() {
        val span = ForegroundColorSpan(Color.parseColor("#e60012"))
        val string = getString(R.string.register_photo_tips)
        val start = string.indexOf("此处") + 2
        val end = string.indexOf(",再")
        val spName = SpannableStringBuilder(string)
        val span1 = object : ClickableSpan() {
            override fun onClick(view: View) {
                if (mShowBitmap != null) {
                    rotateBitmap(mShowBitmap!!)
                }
            }

            // Left empty so the default link colour and underline are not applied; the
            // ForegroundColorSpan alone decides the colour.
            override fun updateDrawState(ds: TextPaint) {}
        }
        spName.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spName.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvRotateTips!!.movementMethod = LinkMovementMethod.getInstance()
        tvRotateTips!!.text = spName
        // A transparent highlight hides the background that would otherwise flash when the span is
        // pressed.
        tvRotateTips!!.highlightColor = resources.getColor(android.R.color.transparent)
    }

    /**
     * Ignores taps that come within 300 ms of the last accepted one. Each accepted tap passes 180
     * to RotateImage.rotateBitmap and stores the result in mShowBitmap, so the upload uses the
     * turned image.
     */
    private fun rotateBitmap(bitmap: Bitmap) {
        if (System.currentTimeMillis() - internalTime < 300) return
        internalTime = System.currentTimeMillis()
        runOnUiThread {
            mShowBitmap = RotateImage.rotateBitmap(bitmap, 180)
            mIvConfirmPhoto!!.setImageBitmap(mShowBitmap)
        }
    }

    /**
     * Takes a View so it matches a click-handler signature; it only closes the screen.
     */
    fun photoConfirmCancel(view: View) {
        finish()
    }

    /**
     * Opens a chooser for any openable image with request code 1, which onActivityResult checks.
     */
    fun phoneImages() {
        //选择图片的时候需要根据'type',筛选出传递给Intent的处理程序
        //**action 动作**type 数据类型**category 类别
        //使用隐式意图来调用系统的图库
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        /* 取得相片后返回本画面 */
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 1)
    }

    /**
     * For request code 1 with an OK result and data, the image is decoded, compressed with quality
     * argument 80, stored as JinLinApp's insertPicture, and this screen restarts with the "重新选择"
     * tip. Setting isThis false makes initData on the new instance take the gallery branch; any
     * other result shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            val resolver = contentResolver
            try {
                //此时的是来自相册的原图
                //根据内容策略者来查找我们指定的内容
                if (mBitmap != null) {
                    mBitmap!!.recycle()
                    mBitmap = null
                }
                mBitmap = resolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                showToast("请重新选择图片")
                // Returns early after calling super, so super is not called a second time at the
                // end of the method.
                super.onActivityResult(requestCode, resultCode, data)
                return
            }

            val intent2 = Intent(this, PhotoConfirmActivity::class.java)
            //图片压缩
            mBitmap = BitmapUtils.compressImage(mBitmap!!, 80)
            // 然后才传
            JinLinApp.getInstance().insertPicture = mBitmap!!
            intent2.putExtra("take_photo_tip", "重新选择")
            //由此区分:重新选择那里是选择照片，还是拍照
            TakePhotoActivity.isThis = false
            // Finishing first and then starting a fresh instance makes onCreate and initData run
            // again on the new picture.
            finish()
            startActivity(intent2)
        } else {
            showToast("请重新选择图片")
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A second tap within 500 ms is ignored, which keeps duplicate request chains from starting.
     * Type 2 goes to uploadPic; any other type takes sfzh and xm from JinLinApp and starts
     * step1CardGetMessage.
     */
    fun photoConfirm(view: View) {

        if (System.currentTimeMillis() - interTime2 < 500) return
        interTime2 = System.currentTimeMillis()
        LogUtil.e("TAG", "photoConfirm")
        if (JinLinApp.getIstype() == 2) {
            Log.e("okgo", "申领拍照")
            uploadPic()
        } else {
            sfzh = JinLinApp.getSfzh()
            xm = JinLinApp.getAccountName()
            Log.e("okgo", "实名认证拍照")
            step1CardGetMessage()
        }

    }

    /**
     * Uploads the shown bitmap as a base64 string and stores the returned picId in the companion
     * uploadPicID. From there, type 2 continues to photoProcess and other types to comparePhoto.
     */
    private fun uploadPic() {
        val param = PicParam()
        param.picBase64 = BitmapAndStringUtils.convertIconToString(mShowBitmap)
        param.picType = "101"
        CardApplyRequestImpl.getInstance().uploadPic(param, ProgressSubscriber(false, "照片上传中，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>?> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {
                if (t != null && t.isSuccess) {
                    val bean = t.data
                    if (bean != null) {
                        uploadPicID = bean.picId
                        if (uploadPicID != null) {
                            if (JinLinApp.getIstype() == 2) {
                                photoProcess(uploadPicID!!)
                            } else {
                                comparePhoto()
                            }
                        } else {
                            failedDialog("返回的自拍照片的PicId错误!")
                        }
                    }
                } else {
                    // A null message becomes "", and failedDialog falls back to its default text
                    // only on null, so in that case the dialog body is empty.
                    failedDialog(t?.message ?: "")
                }
            }

            override fun onErr(e: Throwable?) {
                failedDialog(R.string.register_tip_network_error)
            }
        }))
    }

    /**
     * Stores the given id and the shown bitmap in the shared param, then opens
     * ApplyCardInfomaionActivity.
     */
    private fun actionNext2(uploadPicID: String) {
        val param = Const.mApplyCardParam!!
        param.setPhotoBuzId(uploadPicID)
        param.setShow_card_selfie_bitmap(mShowBitmap)
        startActivity(Intent(this@PhotoConfirmActivity, ApplyCardInfomaionActivity::class.java))
    }

    /**
     * The bitmap is recycled only if it is not already recycled. Removing all handler callbacks
     * keeps delayed Cert results and the card query from running after the screen is gone.
     */
    override fun onDestroy() {
        if (mShowBitmap != null) {
            if (!mShowBitmap!!.isRecycled) {
                mShowBitmap!!.recycle()
                mShowBitmap = null
            }
        }
        mBitmapBase64 = null
        deleteFile()
        MHandler?.removeCallbacksAndMessages(null)
        LogUtil.e(">>>>>>>>>>>>>>>>>>>>> onDestroy()  PhotoConfirm")
        super.onDestroy()
    }

    /**
     * Does nothing when mFilePath is null or the file no longer exists.
     */
    private fun deleteFile() {
        if (mFilePath != null && MyFileUtil.isFileExists(mFilePath)) {
            val file = File(mFilePath)
            file.delete()
        }
    }

    /**
     * Sends the uploaded picId together with xm and sfzh from mParam, both passed through
     * AESUtil.encrypt; the reply goes to managePicResult.
     */
    private fun photoProcess(picId: String) {
        val param = PicParam()
        param.picType = "101"
        param.picId = picId
        param.xm = AESUtil.encrypt(mParam!!.getXm())
        param.sfzh = AESUtil.encrypt(mParam!!.getSfzh())
        CardApplyRequestImpl.getInstance().photoProcess(param, ProgressSubscriber(false, "照片检测中，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
            override fun onNext(resultBean: ReplyBaseResultBean<PictureBean>?) {
                if (picId != null) {
                    managePicResult(resultBean)
                }
            }

            override fun onErr(e: Throwable?) {
                failedDialog(R.string.register_tip_network_error)
            }
        }))
    }

    /**
     * A null reply shows the network error. A success with data continues to actionNext with the
     * returned picId and destPhoto, a success without data does nothing, and any other reply shows
     * the server message.
     */
    private fun managePicResult(resultBean: ReplyBaseResultBean<PictureBean>?) {
        LogUtil.e("TAG", "managePicResult")
        if (resultBean == null) {
            failedDialog(R.string.register_tip_network_error)
            return
        }

        Log.d("输出处理图片请求", "" + resultBean.toString())
        if (resultBean.isSuccess) {
            if (resultBean.data != null) {
                val picId = resultBean.data.picId
                val destPhoto = resultBean.data.destPhoto
                actionNext(picId, destPhoto)
            }
        } else {
            failedDialog(resultBean.message)
        }
    }

    /**
     * 上传自拍照片
     */
    private fun uploadPhotoPic() {
        // Sends picId with sfzh and xm from the shared param as plain values, or empty strings
        // when absent; both callbacks ignore the outcome.
        val param = PicParam()
        param.sfzh = Const.mApplyCardParam?.getSfzh() ?: ""
        param.xm = Const.mApplyCardParam?.getXm() ?: ""
        param.picType = "01"
        param.picId = picId
        LogUtil.e(TAG, param.sfzh)
        CardApplyRequestImpl.getInstance().uploadPicInfo(param, ProgressSubscriber(false, "照片提交中，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {

            }

            override fun onErr(e: Throwable?) {

            }
        }))
    }

    /**
     * A null object shows the network error. On success, the picId from the data is cast to
     * PictureBean, stored with the shown bitmap in the shared param, and the next screen opens; if
     * the shared param is null, nothing happens.
     */
    private fun loadUploadResult(`object`: Any?, picId2: String?) {
        LogUtil.e("TAG", "loadUploadResult")
        if (`object` == null) {
            failedDialog(R.string.register_tip_network_error)
            return
        }
        val bean = `object` as ReplyBaseResultBean<*>?

        if (bean!!.isSuccess) {
            Log.d("成功之后进来这里", "成功之后进来这里")
            val param = Const.mApplyCardParam
            if (param != null) {
                param.setPhotoBuzId((bean.data as PictureBean).picId)
                param.setShow_card_selfie_bitmap(mShowBitmap)
                startActivity(Intent(this, ApplyCardInfomaionActivity::class.java))
            }
        } else {
            failedDialog(bean.message)
        }
    }

    //显示一个自定义对话框
    private fun failedDialog(msg: Any?) {
        val builder = SingleDialog.Builder(this)
        val content = msg ?: R.string.tip_pic_upload_failed
        builder.setDailogContent(content)
        builder.setPositiveButtonText(btnString)
        builder.setPositiveClickListener(View.OnClickListener { finish() })
        val dailog = builder.build()
        // Network callbacks can arrive after the activity is destroyed, and showing a dialog then
        // would fail, so the dialog is skipped in that case.
        if (!isDestroyed) {
            dailog.show()
        }
    }

    /**
     * 获取卡管数据
     */
    private fun step1CardGetMessage() {
        val param = CardGetMessageParam()
        param.sfzh = AESUtil.encrypt(sfzh)
        param.xm = AESUtil.encrypt(xm)
        param.tokenid = JinLinApp.mTokenId ?: ""
        param.deviceid = JinLinApp.mDeviceId ?: ""
        LogUtil.e(TAG, "param")
        LogUtil.e(TAG, param)
        CardApplyRequestImpl.getInstance().cardGetMessage(param, ProgressSubscriber(false, "照片提交中，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<CardGetMessageBean>?> {
            override fun onNext(t: ReplyBaseResultBean<CardGetMessageBean>?) {

                step1DoWithcardGetMessageResult(t)
            }

            override fun onErr(e: Throwable?) {
                LogUtil.e("TAG", e ?: "")
                failedDialog(e)
            }
        }))
    }

    /**
     * Success with a non-null photo passes that base64 string on for upload. A null photo only
     * shows a toast, so the flow stops without a dialog; a missing data object or a failure shows
     * the server message.
     */
    private fun step1DoWithcardGetMessageResult(`object`: Any?) {
        LogUtil.e("TAG", "cardGetMessageResult")
        if (`object` == null) {
            failedDialog(R.string.register_tip_network_error)
            return
        }

        val result = `object` as ReplyBaseResultBean<CardGetMessageBean>?

        if (result!!.isSuccess) {
            val bean = result.data
            if (bean != null) {
                LogUtil.e("TAG", "CardGetMessageBean")
                LogUtil.e("TAG", result)
                if (bean.photo != null) {
                    uploadGetMessageResultPicture(bean.photo)
                } else {
                    showToast("返回数据错误!")
                }
            } else {
                failedDialog(result.message)
            }
        } else {
            failedDialog(result.message)
        }
    }

    /**
     * 卡管照片上传
     */
    private fun uploadGetMessageResultPicture(picBase64: String?) {
        val param = PictureParam()
        param.picType = "001"
        param.channelcode = "App"
        param.picBase64 = picBase64
        LogUtil.e("TAG", "uploadGetMessageResultPicture")
        LogUtil.e("TAG", param)
        IntegrationRequestImpl.getInstance().uploadPictureYTH(param, ProgressSubscriber(false, "照片检测中，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>?> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {
                LogUtil.e("TAG", "uploadPicture isSuccess")
                if (t == null) {
                    failedDialog(R.string.register_tip_network_error)
                    return
                }
                if (t.isSuccess) {
                    cardGetMessagePicID = t.data.picId // 卡管返回图片的picId
                    LogUtil.e("TAG", "cardGetMessagePicID")
                    LogUtil.e("TAG", cardGetMessagePicID + "")
                    if (cardGetMessagePicID != null) {
                        step2UploadPicture()
                    } else {
                        failedDialog("返回的卡管照片PicId错误!")
                    }
                } else {
                    failedDialog(t.message ?: "")
                }
            }

            override fun onErr(e: Throwable?) {
                LogUtil.e(TAG, "Throwable 595")
                LogUtil.e(TAG, e)
                failedDialog(R.string.register_tip_network_error)
            }
        }))
    }

    /**
     * 照片上传
     */
    private fun step2UploadPicture() {
        val param = PictureParam()
        mBitmapBase64 = BitmapAndStringUtils.convertIconToString(mShowBitmap)
        param.picType = "101"
        param.channelcode = "App"
        param.picBase64 = mBitmapBase64
        LogUtil.e("TAG", "param")
        LogUtil.e("TAG", param)
        IntegrationRequestImpl.getInstance().uploadPictureYTH(param, ProgressSubscriber(false, "照片检测中，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>?> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {
                if (t != null && t.isSuccess) {
                    val bean = t.data
                    if (bean != null) {
                        uploadPicID = bean.picId
                        if (uploadPicID != null) {
                            if (JinLinApp.getIstype() != 2) {
                                // 实名认证拍照
                                comparePhoto()
                            }

                        } else {
                            failedDialog("返回的自拍照片的PicId错误!")
                        }
                    }
                } else {
                    failedDialog(t?.message ?: "")
                }
            }

            override fun onErr(e: Throwable?) {
                LogUtil.e(TAG, "Throwable 639")
                LogUtil.e(TAG, e)
                failedDialog(R.string.register_tip_network_error)
            }
        }))
    }

    /**
     * 做动作跳转
     * param uploadPicID
     */
    private fun actionNext(
            uploadPicID: String,
            dectPhoto: String) {
        val param = Const.mApplyCardParam
        if (param != null) {
            param.setPhotoBuzId(uploadPicID)
            param.setShow_card_selfie_bitmap(BitmapAndStringUtils.convertStringToIcon(dectPhoto))
            Log.d("成功之后返回的picid", picId + "--" + param.getPhotoBuzId())
            startActivity(Intent(this, ApplyCardInfomaionActivity::class.java))
        }
    }
    /* 比对 */
    private fun comparePhoto() {
        val param = ComparePhotoParam()
        param.sfzh = AESUtil.encrypt(sfzh)
        param.xm = AESUtil.encrypt(xm)
        param.picType = "101"
        param.verifyAddress = ""
        param.verifyBus = "002"
        param.verifyChannel = "App"
        param.verifyTime = myTimeUtils.getCurrentTime4()
        param.comparisonData = if (cardGetMessagePicID != null) cardGetMessagePicID!!.toLong() else 1
        param.verifyType = "01"
        param.verifyData = if (uploadPicID != null) uploadPicID!!.toLong() else 1
        param.deviceid = sfzh
        param.tokenid = JinLinApp.mTokenId

        IntegrationRequestImpl.getInstance().comparePhoto(param, ProgressSubscriber(false, "人脸比对中，请稍候", this@PhotoConfirmActivity.mActivity, object : SubscriberResultListener<ReplyBaseResultBean<ComparePhotoBean>?> {
            override fun onNext(t: ReplyBaseResultBean<ComparePhotoBean>?) {
                if (t!!.isSuccess) {
                    deleteFile()
                    mCert?.startLivingCert()
                } else {
                    LogUtil.e("comparePhoto")
                    sendFail(uploadPicID ?: "")
                }
            }

            override fun onErr(e: Throwable?) {
                failedDialog(R.string.register_tip_network_error)
            }
        }))
    }

    /**
     * succeed posts the upload of the living bitmap as base64. In fail, result 0 with no bitmap
     * shows a dialog, and a non-zero result reports through sendFail or asks for a resubmit when
     * no uploadPicID exists; result 0 with a bitmap does nothing. The 1 ms posts move the work
     * onto the main looper after the Cert callback has returned.
     */
    private val certListener = object : Cert.certListener {
        override fun succeed(bm: Bitmap?) {
            LogUtil.e(TAG, "活体检测认证>>>>>成功!!")
            MHandler!!.postDelayed({
                step3UploadLivingPic(BitmapUtils2.bitmapToBase64(bm))
            }, 1)
        }

        override fun fail(msg: String, result: Int, bitmap: Bitmap?) {
            LogUtil.e(TAG, "活体检测认证>>>>>失败!!")
            LogUtil.e(TAG, "错误信息:$msg,错误码:$result")

            if (result == 0 && bitmap == null) {
                MHandler!!.postDelayed(
                        {
                            failedDialog("实名认证失败!实名认证图片为空")
                        }, 1)

            } else if (result != 0) {
                if (uploadPicID != null) {
                    MHandler!!.postDelayed(
                            {
                                sendFail(uploadPicID)
                            }, 1)
                } else {
                    MHandler!!.postDelayed(
                            {
                                failedDialog("参数错误,PicId为空,请重新提交!")
                            }, 1)

                }
            }
        }
    }

    /**
     * Uploads the living image and stores its id in livingCertPicID before comparing it with the
     * card photo. A null reply or a null id ends in a dialog.
     */
    internal fun step3UploadLivingPic(picBase64: String?) {
        val param = PictureParam()
        param.picType = "101"
        param.channelcode = "App"
        param.picBase64 = picBase64
        LogUtil.e("TAG", "step3UploadLivingPic")
        LogUtil.e("TAG", param)
        IntegrationRequestImpl.getInstance().uploadPictureYTH(param, ProgressSubscriber(false, "照片检测中，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>?> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {
                if (t == null) {
                    failedDialog(R.string.register_tip_network_error)
                    return
                }

                if (t.isSuccess) {
                    livingCertPicID = t.data.picId // 活体检测详细数据
                    if (livingCertPicID != null) {
                        LogUtil.e("TAG", "上传活体照片成功!")
                        LogUtil.e("TAG", "livingCertPicID")
                        LogUtil.e("TAG", livingCertPicID + "")
                        compareCardPicAndLivingPic()
                    } else {
                        failedDialog("返回的活体照片PicId错误!")
                    }

                } else {
                    failedDialog(t.message)
                }
            }

            override fun onErr(e: Throwable?) {
                LogUtil.e(TAG, "Throwable 733")
                LogUtil.e(TAG, e)
                failedDialog(R.string.register_tip_network_error)
            }
        }))
    }

    /**
     * Built like comparePhoto, except that verifyData is the living image id, with the same toLong
     * rules and the fallback of 1. Success continues to sendSuccess, and any other reply reports
     * the living id through sendFail.
     */
    private fun compareCardPicAndLivingPic() {
        val param = ComparePhotoParam()
        param.sfzh = AESUtil.encrypt(sfzh)
        param.xm = AESUtil.encrypt(xm)
        param.picType = "101"
        param.verifyAddress = ""
        param.verifyBus = "002"
        param.verifyChannel = "App"
        param.verifyTime = myTimeUtils.getCurrentTime4()
        param.comparisonData = if (cardGetMessagePicID != null) cardGetMessagePicID!!.toLong() else 1
        param.verifyType = "01"
        param.verifyData = if (livingCertPicID != null) livingCertPicID!!.toLong() else 1 // 活体检测返回的图片结果
        param.deviceid = sfzh
        param.tokenid = JinLinApp.mTokenId
        LogUtil.e("TAG", "compareCardPicAndLivingPic()")
        LogUtil.e("TAG", param)
        IntegrationRequestImpl.getInstance().comparePhoto(param, ProgressSubscriber(false, "人脸比对中，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<ComparePhotoBean>?> {
            override fun onNext(t: ReplyBaseResultBean<ComparePhotoBean>?) {
                if (t != null && t.isSuccess) {
                    LogUtil.e("TAG", "bean.message")
                    LogUtil.e("TAG", "比对成功")
                    LogUtil.e("TAG", t.message)
                    sendSuccess()
                } else {
                    LogUtil.e("TAG", "myBean.message")
                    LogUtil.e("TAG", "ldw:活体照片跟卡管照片对比失败")
                    LogUtil.e("TAG", t?.message)
                    sendFail(livingCertPicID ?: "")
                }
            }

            override fun onErr(e: Throwable?) {
                failedDialog(R.string.register_tip_network_error)
            }
        }))
    }

    /**
     * Accessor pair for mFilePath, which deleteFile uses.
     */
    fun getMFilePath(): String? {
        return mFilePath
    }

    fun setMFilePath(mFilePath: String?) {
        this.mFilePath = mFilePath
    }

    /**
     * On success, AAZ500 and PHOTO are copied into the login info as cardNo and cardPic, the login
     * info is serialised to "user_info", and a dialog whose button closes all register activities
     * is shown. The loading dialog from sendSuccess is dismissed first on both paths.
     */
    override fun onCardMessageSuccess(entity: CardMessageEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess) {
            val loginBean = LoginStatusManager.getInstance().loginInfo
            if (entity.isSuccess) {
                val cardEntity = entity.data
                if (cardEntity != null) {
                    if (loginBean != null)
                        loginBean.cardNo = cardEntity.AAZ500
                    if (loginBean != null)
                        loginBean.cardPic = cardEntity.PHOTO
                }
            }
            DataCache2LocalFileHelper.serialize2File(this, loginBean, "user_info")
            DialogUtils.showDialog(this, "认证成功") { _, _ -> finishAllModuleRegisterActivity() }
        } else {
            failedDialog(entity.message ?: "")
        }
    }

    /**
     * Dismisses the loading dialog from sendSuccess and shows base_lbl_request_error.
     */
    override fun onCardMessageFail() {
        dismissLoadingDialog()
        val string = getString(R.string.base_lbl_request_error)
        failedDialog(string)
    }

    /**
     * Reports to appAccountCert with isApp "0" and the given picture id; sendSuccess sends "1".
     * Device and token come from Const here, not from JinLinApp as in step1. On success only the
     * server message is shown, and this screen stays open.
     */
    fun sendFail(picID: String?) {
        val param = AccountCertParam()
        param.deviceid = Const.mDeviceId
        param.sfzh = AESUtil.encrypt(sfzh)
        param.tokenid = Const.mTokenId
        param.isApp = "0"
        param.appComparePicId = picID
        param.idcardPicUp = Constants.idcardPicUp
        param.idcardPicDown = Constants.idcardPicDown
        param.accountId = JinLinApp.userId
        LogUtil.e("TAG", "sendFail AccountCertParam()")
        LogUtil.e("TAG", param)
        IntegrationRequestImpl.getInstance().appAccountCert(param, ProgressSubscriber(false, "正在处理，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>?> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {
                if (t == null) {
                    failedDialog(R.string.register_tip_network_error)
                    return
                }

                if (t.isSuccess) {
                    DialogUtils.showDialog(mActivity, t.message, null)
                    LogUtil.e("TAG", "certFail 1")
                    LogUtil.e("TAG", t.message)
                } else {
                    LogUtil.e("TAG", "certFail 2")
                    LogUtil.e("TAG", t.message)
                    failedDialog(t.message ?: "")
                }
            }

            override fun onErr(e: Throwable?) {
                failedDialog(e)
            }
        }))
    }

    /**
     * Needs livingCertPicID and reads sfzh from JinLinApp. On success with
     * IS_REGISTER_CERTIFICATION set, a dialog closes the register activities. Otherwise the
     * preference is set to true and, after 10 ms, the loading dialog opens and the card message is
     * queried with the encrypted sfzh and xm, so both must be non-null.
     */
    fun sendSuccess() {
        if (livingCertPicID == null) {
            failedDialog("参数错误,PicId为空!")
            return
        }
        val param = AccountCertParam()
        param.deviceid = Const.mDeviceId
        param.tokenid = Const.mTokenId
        param.isApp = "1"
        param.sfzh = AESUtil.encrypt(JinLinApp.getSfzh())
        param.appComparePicId = livingCertPicID
        param.idcardPicUp = Constants.idcardPicUp
        param.idcardPicDown = Constants.idcardPicDown
        param.accountId = JinLinApp.userId
        LogUtil.e("TAG", "sendSuccess AccountCertParam()")
        LogUtil.e("TAG", param)
        IntegrationRequestImpl.getInstance().appAccountCert(param, ProgressSubscriber(false, "正在处理，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>?> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {
                if (t == null) {
                    failedDialog(R.string.register_tip_network_error)
                    return
                }

                if (t.isSuccess) {
                    if (Constants.IS_REGISTER_CERTIFICATION) {
                        DialogUtils.showDialog(this@PhotoConfirmActivity, t.message) { _, _ -> finishAllModuleRegisterActivity() }
                    } else {
                        userCertificationStatus = true
                        MHandler!!.postDelayed({
                            showLoadingDialog()
                            CardMessagePresenter(this@PhotoConfirmActivity).queryCardMessage(AESUtil.encrypt(sfzh!!), AESUtil.encrypt(xm!!))
                        }, 10)

                    }
                    // Cleared on every successful report, whichever branch ran, so a later success
                    // in the same process takes the card query branch.
                    Constants.IS_REGISTER_CERTIFICATION = false
                    LogUtil.e("TAG", "certSuccess 1")
                    LogUtil.e("TAG", t.message)
                } else {
                    LogUtil.e("TAG", "certSuccess 2")
                    LogUtil.e("TAG", t.message)
                    failedDialog(t.message ?: "")
                }
            }

            override fun onErr(e: Throwable?) {
                failedDialog(e)
            }
        }))
    }

    /**
     * Static, so these ids outlive the instance restart done in onActivityResult and are shared by
     * all instances. Nothing in this class clears them, so each keeps its last value until a later
     * upload overwrites it.
     */
    companion object {
        @JvmStatic
        var cardGetMessagePicID: String? = null      //卡管照片返回的图片ID
        @JvmStatic
        var uploadPicID: String? = null                   //生成的图片ID
        @JvmStatic
        var livingCertPicID: String? = null                   //活体照片图片ID
    }
}
