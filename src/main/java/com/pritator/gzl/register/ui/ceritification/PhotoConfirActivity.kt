/*
 * Shows a captured photo, rotated and mirrored for display, and on confirmation drives a chain of
 * server calls and a face-liveness detection screen that ends in one saved verification result.
 * Each network call starts the next from its success callback: a verification number is fetched,
 * the confirmed photo is uploaded and verified, then the SDK detection activity is launched with
 * an action sequence built from saved preferences. The detection result arrives by local
 * broadcast. The detected face is then uploaded and compared with the first photo, and the
 * liveness result is submitted. verifyId, firstPic, base64, sfzh and xm are filled by earlier
 * steps and read by later ones, so the call order matters; the shown failure branches mostly end
 * in saveVerifyResult with code "02", and success ends with "01".
 */
package com.pritator.gzl.register.ui.ceritification

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.solvodor.facedetectlib.XSDetectFaceActivity
import com.solvodor.facedetectlib.callback.XSRuleDataCallback
import com.solvodor.facedetectlib.model.XSRuleModel
import com.solvodor.facedetectlib.util.ImageUtil
import com.solvodor.facedetectlib.util.XSFaceUtil
import com.solvodor.facedetectlib.util.XSNetworkHelper
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.PictureBean
import com.pritator.gzl.register.bean.param.PictureParam
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.BitmapUtils2
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.RadomUitl
import com.pritator.gzl.register.util.SharedPreferencesUtils
import com.pritator.gzl.register.util.myTimeUtils
import com.pritator.gzl.register.util.ui.dialog.DialogUtils
import com.pritator.gzl.register.widget.dialog.DoubleDialog
import com.pritator.mobileintegration.bean.ComparePhotoBean
import com.pritator.mobileintegration.bean.FaceVerificationBean
import com.pritator.mobileintegration.bean.InsertVerifyResultBean
import com.pritator.mobileintegration.http2.IntegrationRequestImpl
import com.pritator.mobileintegration.param.ComparePhotoParam
import com.pritator.mobileintegration.param.FaceVerificationParam
import com.pritator.mobileintegration.param.SendCaptchaParam

class PhotoConfirActivity : MyBaseActivity() {

    /**
     * Rotated photo shown on screen and encoded into base64; recycled in onDestroy.
     */
    private var bitmap: Bitmap? = null

    private var imageView: ImageView? = null
    private var ivConfirmPhoto: ImageView? = null
    private var btnConfirm: Button? = null

    /**
     * Raw preference strings for the four actions; only whether each equals its one expected value
     * matters, as checked in initUI.
     */
    private var eye: String? = null
    private var mouth: String? = null
    private var udHead: String? = null
    private var lrHead: String? = null
    private var base64: String? = null
    private var btnResetPhoto: Button? = null
    private var sfzh: String? = null
    private var xm: String? = null
    private var verifyId: String? = null
    /**
     * Action codes 2, 1, 0 and 3 when the matching action is enabled, otherwise -1;
     * startActivityView builds the detection sequence from them.
     */
    private var ud_Head: Int = 0
    private var lr_Head: Int = 0
    private var m_motht: Int = 0
    private var e_eye: Int = 0
    private var mDoubleDialog: DoubleDialog? = null
    /**
     * Selects how the action sequence is built: 0 gives all four codes in order, 1 gives only
     * enabled codes in a fixed order, and any other value gives the helper-ordered list without
     * disabled ones.
     */
    private var actionWay: Int = 0
    /**
     * Picture id of the confirmed photo from the first upload; comparePhoto parses it as a Long
     * and uploadLiveDetectResult sends it as verifyData.
     */
    private var firstPic: String? = null
    /**
     * Set by the receiver on the first broadcast it handles and cleared right before each
     * detection screen is started.
     */
    private var mIsFaceResultReceived: Boolean = false
    /**
     * Registered in initXSFaceUtil and unregistered in onDestroy.
     */
    internal var receiver = XSFaceResultReceiver()

    private val TAG = "PhotoConfirActivity"

    override fun getLayoutId(): Int {
        return R.layout.activity_register_photo_confir
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("照片确认")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ivConfirmPhoto = findViewById(R.id.iv_confirm_photo)
        btnResetPhoto = findViewById(R.id.btn_reset_photo)
        btnConfirm = findViewById(R.id.btn_confirm)
        // initUI must run before initData, because initUI points imageView at ivConfirmPhoto and
        // initData draws into imageView with a non-null assertion.
        initUI()
        initData()
        btnResetPhoto?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Confirming starts the whole server chain at insertVerifyResult.
        btnConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                insertVerifyResult()
            }
        })
    }

    fun initUI() {
        imageView = ivConfirmPhoto
        // The chained assignment sets all four codes to -1 (disabled) before the preferences are
        // checked. Example: with eye "0" and mouth "3" saved and the head values absent, the codes
        // end as ud_Head -1, lr_Head -1, e_eye 0, m_motht 3.
        m_motht = -1
        e_eye = m_motht
        lr_Head = e_eye
        ud_Head = lr_Head
        udHead = SharedPreferencesUtils.getString(mActivity, "head_up_down")
        lrHead = SharedPreferencesUtils.getString(mActivity, "head_right_left")
        mouth = SharedPreferencesUtils.getString(mActivity, "mouth")
        eye = SharedPreferencesUtils.getString(mActivity, "eye")
        actionWay = SharedPreferencesUtils.getInt(mActivity, "action_way")

        if (udHead != null && "2" == udHead) {
            ud_Head = 2   //上下
        }
        if (lrHead != null && "1" == lrHead) {
            lr_Head = 1   //左右
        }
        if (eye != null && "0" == eye) {
            e_eye = 0   //眨眼睛
        }
        if (mouth != null && "3" == mouth) {
            m_motht = 3  //张嘴巴
        }
    }

    fun initData() {
        // The receiver and authorization files are set up first, so a broadcast from a detection
        // started later can be caught.
        initXSFaceUtil()
        val intent = getIntent()
        // 1 为前置 0代表后置摄像头，
        val position = intent.getIntExtra("cameraposition", 0)
        // The "apu" extra must name a decodable image file; decodeFile returns null otherwise and
        // the bitmap!! below throws.
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("apu"))
        //照片旋转
        val matrix = Matrix()
        // Position 0, the default, rotates 270 degrees, or 90 for the three listed Build.BOARD
        // values. Any other position rotates 90, or 270 for those boards, and is then mirrored.
        if (position == 0) {
            if ("mx4pro" == Build.BOARD || "MSM8916" == Build.BOARD || "2014502" == Build.BOARD) {
                matrix.setRotate(90f)
            } else {
                matrix.setRotate(270f)
            }
        } else {
            if ("mx4pro" == Build.BOARD || "MSM8916" == Build.BOARD || "2014502" == Build.BOARD) {
                matrix.setRotate(270f)
            } else {
                // postRotate on a fresh identity matrix gives the same 90 degree turn as
                // setRotate.
                matrix.postRotate(90f)
            }
            // postScale applies after the rotation already in the matrix, so the rotated image is
            // flipped left to right.
            matrix.postScale(-1f, 1f) //镜像翻转

        }

        // The matrix is applied to the whole bitmap with filtering; a 90 or 270 degree turn swaps
        // the dimensions, e.g. 640x480 becomes 480x640.
        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
        imageView!!.setImageBitmap(bitmap)
        // Kept so the confirmed photo can be uploaded later by uploadPicture.
        base64 = BitmapUtils2.bitmapToBase64(bitmap);
        // Name and id number are sent in faceVerification, comparePhoto and
        // uploadLiveDetectResult; sfzh is also used as deviceid.
        xm = SharedPreferencesUtils.getString(mActivity, "accountXm")
        sfzh = SharedPreferencesUtils.getString(mActivity, "accountId")
        LogUtil.d(TAG, "宽为：" + bitmap!!.width + "高为：" + bitmap!!.height + "内存大小为：" + bitmap!!.byteCount)

    }

    fun toXsFaceUtil() {
        // Only a return of 1 from initFaceSDK lets detection start; any other code is shown in an
        // alert after the progress dialog is dismissed.
        val error = XSFaceUtil.initFaceSDK()
        if (error == 1) {
            startActivityView()
        } else {
            dismissProgressDialog()
            showAlert("初始化SDK失败，请联系供应商，错误码为:" + error, this, null)
        }
    }

    /**
     * 获取最终验证结果编号
     */
    private fun insertVerifyResult() {
        // First link of the chain: the verifyId stored on success is attached by faceVerification,
        // uploadLiveDetectResult and saveVerifyResult, so none of them should run before it.
        val l_param = SendCaptchaParam()
        l_param.channelcode = "App"
        IntegrationRequestImpl.getInstance().insertVerifyResult(l_param, ProgressSubscriber(false, mActivity, object : SubscriberResultListener<ReplyBaseResultBean<InsertVerifyResultBean>> {
            override fun onNext(t: ReplyBaseResultBean<InsertVerifyResultBean>?) {

                // The !! means a null response throws instead of taking the failure branch.
                if (t!!.isSuccess()) {
                    verifyId = t.data!!.verifyId
                    uploadPicture(base64, "203")
                } else {

                    // The server message is shown and confirming it closes this screen.
                    DialogUtils.showDialog(mActivity, t.message, DialogInterface.OnClickListener { dialog, which ->
                        finish()
                    })
                }
            }

            override fun onErr(e: Throwable) {

            }
        }))

    }

    /**
     * 上传照片
     */
    private fun uploadPic(mBase64: String?, result: String?, picType: String?) {
        // Uploads the face image returned by detection under picType "001"; result carries the
        // detection code string on to comparePhoto.
        val l_param = PictureParam()
        l_param.picBase64 = mBase64
        l_param.picType = picType
        IntegrationRequestImpl.getInstance().uploadPicture(l_param, ProgressSubscriber(false, "正在上传活体检测图片，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
            override fun onNext(o: ReplyBaseResultBean<PictureBean>?) {

                if (o!!.isSuccess()) {
                    // The picId of this upload becomes secondPic, the image compared against
                    // firstPic.
                    comparePhoto(result, o!!.data.picId)
                } else {

                    DialogUtils.showDialog(mActivity, o.message, DialogInterface.OnClickListener { dialog, which -> finish() })
                }
            }

            override fun onErr(e: Throwable) {

            }
        }))
    }

    /**
     * 上传照片
     */
    fun uploadPicture(base64: String?, picType: String?) {
        // Uploads the confirmed photo under picType "203".
        val l_param = PictureParam()
        l_param.picBase64 = base64
        l_param.picType = picType
        IntegrationRequestImpl.getInstance().uploadPicture(l_param, ProgressSubscriber(false, "正在上传图片，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
            override fun onNext(o: ReplyBaseResultBean<PictureBean>?) {
                if (o!!.isSuccess()) {
                    // firstPic must be stored here, before verification continues, because
                    // comparePhoto later reads it with a non-null assertion.
                    firstPic = o.data.picId
                    faceVerification(o.data.picId)
                } else {
                    // verifyId already exists at this point, so the failure can be saved as a
                    // final result.
                    saveVerifyResult("上传人脸认证图片失败", "02")
                }
            }

            override fun onErr(e: Throwable) {
            }
        }))
    }


    /**
     * 人脸验证请求(请求后台人脸认证服务)
     */
    private fun faceVerification(picId: String) {
        val l_param = FaceVerificationParam()
        l_param.sfzh = sfzh
        l_param.xm = xm
        l_param.verifyAddress = ""
        l_param.verifyBus = "002"
        l_param.verifyChannel = "App"
        l_param.verifyId = verifyId
        // This step uses getCurrentTime, while comparePhoto and uploadLiveDetectResult use
        // getCurrentTime4.
        l_param.verifyTime = myTimeUtils.getCurrentTime()
        l_param.verifyType = "01"
        l_param.verifyData = picId
        // Read from the same "accountId" preference that filled sfzh.
        l_param.deviceid = SharedPreferencesUtils.getString(mActivity, "accountId")

        IntegrationRequestImpl.getInstance().faceVerification(l_param, ProgressSubscriber(false, "人脸认证中，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<FaceVerificationBean>> {
            override fun onNext(o: ReplyBaseResultBean<FaceVerificationBean>?) {

                if (o!!.isSuccess()) {
                    // Only a server-side success leads on to SDK initialisation and liveness
                    // detection.
                    toXsFaceUtil()
                } else {
                    // The failure dialog offers a retake button that closes this screen.
                    DialogUtils.showDialog(mActivity, o.message, R.drawable.ic_failed, "重新拍照", DialogInterface.OnClickListener { dialog, which ->
                        finish()
                    })
                }
            }

            override fun onErr(e: Throwable) {

            }
        }))

    }

    /**
     * 照片比对
     */
    fun comparePhoto(result: String?, secondPic: String) {
        val l_param = ComparePhotoParam()
        l_param.sfzh = sfzh
        l_param.xm = xm
        l_param.picType = "203"
        l_param.verifyAddress = ""
        l_param.verifyBus = "002"
        l_param.verifyChannel = "App"
        l_param.verifyTime = myTimeUtils.getCurrentTime4()
        // parseLong throws NumberFormatException for a non-numeric id; comparisonData is the
        // detected face and verifyData the confirmed photo.
        l_param.comparisonData = java.lang.Long.parseLong(secondPic) //待比对图片编号
        l_param.verifyType = "01"
        l_param.verifyData = java.lang.Long.parseLong(firstPic!!)
        l_param.deviceid = sfzh

        IntegrationRequestImpl.getInstance().comparePhoto(l_param, ProgressSubscriber(false, "人脸比对中，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<ComparePhotoBean>> {
            override fun onNext(o: ReplyBaseResultBean<ComparePhotoBean>?) {

                if (o!!.isSuccess()) {
                    // Passes the detection code and the confirmed photo id on to the liveness
                    // submission.
                    uploadLiveDetectResult(result, firstPic)
                } else {
                    saveVerifyResult(o!!.message, "02")
                }
            }

            override fun onErr(e: Throwable) {
                // A network error is saved as a failed verification.
                saveVerifyResult("人脸比对失败", "02")
            }
        }))
    }

    /**
     * 上传活体检测结果
     */
    private fun uploadLiveDetectResult(verifyResult: String?, verifyData: String?) {
        val l_param = FaceVerificationParam()
        l_param.sfzh = sfzh
        l_param.xm = xm
        l_param.verifyType = "05"
        l_param.verifyChannel = "App"
        l_param.verifyAddress = ""
        // The detection code from the broadcast, "0" on the path started by the receiver.
        l_param.verifyResult = verifyResult
        l_param.failReason = ""
        l_param.verifyTime = myTimeUtils.getCurrentTime4()
        l_param.verifyData = verifyData


        l_param.verifyBus = "002"
        l_param.verifyId = verifyId
        l_param.deviceid = sfzh

        IntegrationRequestImpl.getInstance().uploadLiveDetectResult(l_param, ProgressSubscriber(false, "提交活体检测，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<*>> {
            override fun onNext(o: ReplyBaseResultBean<*>?) {
                if (o!!.isSuccess()) {
                    // A null failReason with code "01" is the only route to the success dialog.
                    saveVerifyResult(null, "01")
                } else {
                    saveVerifyResult(o!!.message, "02")
                }
            }

            override fun onErr(e: Throwable) {
                saveVerifyResult("提交活体检测失败", "02")
            }
        }))
    }

    /**
     * 保存认证结果
     */
    private fun saveVerifyResult(failReason: String?, result: String?) {
        val l_param = FaceVerificationParam()
        l_param.deviceid = sfzh
        l_param.verifyResult = result
        l_param.verifyId = verifyId //认证编号
        l_param.failReason = failReason//失败原因
        IntegrationRequestImpl.getInstance().saveVerifyResult(l_param, ProgressSubscriber(false, "上传最终结果，请稍候", mActivity, object : SubscriberResultListener<ReplyBaseResultBean<*>> {
            override fun onNext(o: ReplyBaseResultBean<*>?) {
                val bean = o!!
                // Success needs both a null failReason and a successful save response; every "02"
                // call and any rejected save show the failure dialog with failReason instead.
                if (failReason == null && bean.isSuccess()) {
                    DialogUtils.showDialog(mActivity, "认证成功", DialogInterface.OnClickListener { dialog, which ->

                    })
                } else {
                    DialogUtils.showDialog(mActivity, failReason, R.drawable.ic_failed, "返回首页", DialogInterface.OnClickListener { dialog, which ->

                    })
                }
            }

            override fun onErr(e: Throwable) {

            }
        }))
    }




    private fun initXSFaceUtil() {
        // If the authorization files fail their check, the alert closes this screen when
        // confirmed.
        XSFaceUtil.setupAuthFiles(this, object : XSFaceUtil.XSCommonCallback {
            override fun checkDone(success: Boolean) {
                if (!success) {
                    showAlert("授权文件有问题，请联系发行商", this@PhotoConfirActivity, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            finish()
                        }
                    })
                }
            }
        })
        //注册广播
        val intent = IntentFilter()
        intent.addAction(XSDetectFaceActivity.RESULT_BROADCAST_ADDR)
        // LocalBroadcastManager delivers only broadcasts sent through it inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intent)

    }

    /**
     * 配置XSFaceSDK参数,获取当前配置进入XSFaceSDK识别界面
     */
    private fun startActivityView() {
        // This progress dialog is dismissed in the getRuleData callback below.
        showProgressDialog()
        var model: XSRuleModel = XSRuleModel()
        model.detection = 0
        model.timeout = 10
        model.title = "活体识别"
        model.tracking = 1
        model.draw_point = 1
        model.threshold = 5
        model.sound = 1
        model.animation = 2
        model.intervaltime = 6

        model.sequence = ArrayList<Int>()
        // Examples: actionWay 0 gives [0, 1, 2, 3]; actionWay 1 with only the up-down and eye
        // actions enabled gives [2, 0].
        if (actionWay == 0) {
            for (i in 0..3) {
                model.sequence.add(i)
            }
        } else if (actionWay == 1) {
            //顺序自己定义
            if (ud_Head == 2)//上下摇头
                model.sequence.add(ud_Head)
            if (lr_Head == 1)//左右摇头
                model.sequence.add(lr_Head)
            if (e_eye == 0) //眨眼
                model.sequence.add(e_eye)
            if (m_motht == 3) //张嘴
                model.sequence.add(m_motht)
        } else {
            // The four codes, including -1 for disabled actions, go through
            // RadomUitl.genRadomArray, and the -1 entries are skipped below.
            var seqs = intArrayOf(ud_Head, lr_Head, e_eye, m_motht)
            val newSeq = RadomUitl.genRadomArray(seqs)
            for (i in newSeq.indices) {
                // -1 表示未启用的动作
                if (newSeq[i] == -1) continue
                model.sequence.add(newSeq[i])
            }
        }
        // The model is stored with setRuleData and read back through getRuleData; the launch
        // decision uses the returned data, not the local model.
        XSNetworkHelper.setRuleData(model);
        XSNetworkHelper.getRuleData(object : XSRuleDataCallback {
            override fun getRuleData(data: XSRuleModel?) {
                dismissProgressDialog()
                if (data == null) {
                    showAlert("获取检测配置信息失败", this@PhotoConfirActivity, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                        }
                    })
                    return
                }
                // Only detection 0 opens the detection activity, with title, back icon and sound
                // icons passed as extras.
                if (data!!.detection == 0) {
                    val intent = Intent(this@PhotoConfirActivity, XSDetectFaceActivity::class.java)
                    intent.putExtra(TITLE_BAR_TEXT_KEY, "活体检测")
                    intent.putExtra(LEFT_BACK_ICON_KEY, R.drawable.back_green)
                    intent.putExtra(RIGHT_SOUND_OFF_ICON_KEY, R.drawable.ic_voice_close)
                    intent.putExtra(RIGHT_SOUND_ICON_KEY, R.drawable.ic_voice_open)
                    // Cleared just before the launch so the first broadcast of this run is
                    // accepted.
                    mIsFaceResultReceived = false
                    startActivity(intent)
                } else {
                    showAlert("自动检测活体，无需进入活体检测页面", this@PhotoConfirActivity, null)
                }
            }
        })

    }

    /**
     * 显示提示框
     */
    protected fun showAlert(msg: String, context: Context, listener: DialogInterface.OnClickListener?) {
        // The positive button runs the given listener, and the neutral button only dismisses the
        // dialog.
        AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .setNeutralButton("取消", null)
                .create()
                .show()
    }


    inner class XSFaceResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the first broadcast is acted on for each detection started. Later results,
            // such as a timeout that follows a success, are ignored because the flag is cleared
            // only when the next detection starts.
            if (mIsFaceResultReceived) {
                return  //获取到一次结果就可以不再重复获取，避免出现在成功和超时两种时间内都有结果返回
            }
            mIsFaceResultReceived = true

            // A missing "result" extra reads as -1 and takes the failure branch.
            val message = intent.getStringExtra("message")
            val result = intent.getIntExtra("result", -1)
            Log.i("消息接收", message + ":" + result)

            // Code 0 leads to an upload only when the face bytes decode to a bitmap. A null image
            // causes no upload and no saved result.
            if (result == 0) {
                var faceCode: ByteArray? = null
                faceCode = intent.getByteArrayExtra("face")
                var sdkBitmap: Bitmap? = ImageUtil.Bytes2Bitmap(faceCode) //返回的结果图片，可能为null，因为有结果没有图片，比如：超时
                if (sdkBitmap != null) { //有照片才上传后台对比
                    // "" + result turns the code into the string "0".
                    uploadPic(BitmapUtils2.bitmapToBase64(sdkBitmap), "" + result, "001")
                }
            } else {
                saveVerifyResult("活体检测失败", "02")

            }


        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in initXSFaceUtil during onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // The recycled check keeps recycle from being called on a bitmap that was already
        // recycled.
        if (bitmap != null) {
            if (!bitmap!!.isRecycled) {
                bitmap!!.recycle()
            }
        }

    }

    /**
     * The tip is parsed as HTML. The left button saves a failed result, and the right button runs
     * detection again through startActivityView.
     */
    private fun faileDialog(tip: String) {
        mDoubleDialog = DoubleDialog.Builder(this).setDailogContent(Html.fromHtml(tip)).setLeftButton(R.string.string_out, object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveVerifyResult("活体检测失败", "02")
            }
        }).setRightButton(R.string.string_re_check, object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivityView()
            }
        }).setIconRes(R.drawable.ic_failed).build()
        mDoubleDialog!!.show()
    }

    /**
     * Names used as intent extra keys when the detection activity is started in startActivityView.
     */
    companion object {
        var LEFT_BACK_ICON_KEY = "leftBackIcon"
        var TITLE_BAR_TEXT_KEY = "titleBarText"
        var TITLE_BAR_BG_COLOR_KEY = "titleBarBGColor"
        var RIGHT_SOUND_ICON_KEY = "rightSoundOnIcon"
        var RIGHT_SOUND_OFF_ICON_KEY = "rightSoundOffIcon"
    }

}
