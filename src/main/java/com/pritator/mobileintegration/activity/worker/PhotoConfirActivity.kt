/*
 * Shows a photo decoded from a file path in the launching Intent, rotated, and mirrored for the
 * front camera, then submits it in two steps on confirmation. initData transforms the bitmap and
 * keeps its Base64 form along with the xm and sfzh extras. The confirm button sends that Base64 to
 * uploadPicture, and the picId in its successful reply is passed to faceCollection. A successful
 * collection shows a dialog whose button closes this screen; the reset button simply closes it.
 * The bitmap is recycled in onDestroy.
 */
package com.pritator.mobileintegration.activity.worker

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.PictureBean
import com.pritator.gzl.register.bean.param.PictureParam
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.AndroidSystemUtils
import com.pritator.gzl.register.util.BitmapUtils2
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.StatusBarUtils
import com.pritator.gzl.register.util.myTimeUtils
import com.pritator.gzl.register.util.ui.dialog.DialogUtils
import com.pritator.mobileintegration.http2.IntegrationRequestImpl
import com.pritator.mobileintegration.param.FaceCollectionParam

class PhotoConfirActivity : MyBaseActivity() {

    private val TAG: String = "PhotoConfirActivity"

    /**
     * Filled once in initData and read by the confirm button; it encodes the already rotated
     * bitmap, not the file on disk.
     */
    private var base64: String? = null
    private var bitmap: Bitmap? = null
    private var firstPic: String? = null
    private var verifyId: String? = null
    private var xm: String? = null
    private var sfzh: String? = null

    private var ivConfirmPhoto: ImageView? = null
    private var btnResetPhoto: Button? = null

    private var btnConfirm: Button? = null
    private var imageView: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register_photo_confir
    }

    override fun setTitleBar(titleBar: TitleBar) {
        with(titleBar) {
            setTitle("照片确认")
            setTitleColor(resources.getColor(R.color.c_black))
            setBackgroundColor(resources.getColor(R.color.white))
            setLeftImageResource(R.drawable.ic_back_work)
            setDividerColor(resources.getColor(R.color.c_gray_01))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ivConfirmPhoto = findViewById<ImageView>(R.id.iv_confirm_photo)
        btnResetPhoto = findViewById<Button>(R.id.btn_reset_photo)
        btnConfirm = findViewById<Button>(R.id.btn_confirm)
        isNeedImmer()
        initUI()
        // initUI must run before initData, because initData draws into imageView, which initUI
        // points at ivConfirmPhoto.
        initData()

        //点击事件
        if (btnResetPhoto != null) {
            btnResetPhoto!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reset only closes this screen; nothing is uploaded.
                    finish()
                }

            })
        }
        if (btnConfirm != null) {
            btnConfirm!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    uploadPicture(base64)
                }

            })
        }
    }


    /**
     *初始化
     */
    fun initUI() {
        imageView = ivConfirmPhoto
    }


    fun initData() {
        val intent = getIntent() //所有数据从此处接入
        // A missing extra defaults to the back camera, so the back-camera rotation applies.
        val mCurrentCameraId = intent.getIntExtra("cameraposition", Camera.CameraInfo.CAMERA_FACING_BACK)
        //绝对位置
        val apw = intent.getStringExtra("apw")
        xm = intent.getStringExtra("collect_name")
        sfzh = intent.getStringExtra("collect_sfzh")
        bitmap = BitmapFactory.decodeFile(apw)


        //按摄像头和系统调整旋转角度，魅族系统单独处理
        val matrix = Matrix()
        // Back camera: rotate 270°, or 90° when isMeizuFlymeOS() is true. Front camera: rotate
        // 90°, or 270° on that system, then postScale(-1, 1) flips the image horizontally. On a
        // fresh Matrix, postRotate and setRotate give the same result. For example, a 4000x3000
        // decode becomes 3000x4000 with either angle.
        if (mCurrentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            if (AndroidSystemUtils.isMeizuFlymeOS()) {
                matrix.setRotate(90f)
            } else {
                matrix.setRotate(270f)
            }

        } else {
            if (AndroidSystemUtils.isMeizuFlymeOS()) {
                matrix.setRotate(270f)
            } else {
                matrix.postRotate(90f)
            }
            matrix.postScale(-1f, 1f)
        }
        // createBitmap applies the matrix to the whole image with filtering on. The result
        // replaces the decoded bitmap and is the one shown, encoded and later recycled.
        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
        imageView!!.setImageBitmap(bitmap)
        base64 = BitmapUtils2.bitmapToBase64(bitmap)
        LogUtil.d(TAG, "宽为：" + bitmap!!.width + "高为：" + bitmap!!.height + "内存大小为：" + bitmap!!.byteCount)
    }


    /**
     * 上传照片
     */
    private fun uploadPicture(base64: String?) {
        val param = PictureParam()
        param.picBase64 = base64
        param.picType = "202"
        param.channelcode = "App"

        LogUtil.e("TAG", "------------- param --------------")
        LogUtil.e("TAG", param)

        IntegrationRequestImpl.getInstance().uploadPicture(param, ProgressSubscriber<ReplyBaseResultBean<PictureBean>>(mActivity
                , object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
            override fun onNext(t: ReplyBaseResultBean<PictureBean>?) {
                val data = t as ReplyBaseResultBean<PictureBean>
                // Only a successful upload moves on; its picId becomes colData, so faceCollection
                // never runs without an uploaded picture.
                if (data.isSuccess) {
                    faceCollection(data.data.picId)
                }
            }

            override fun onErr(e: Throwable) {
            }
        }))
    }

    /**
     * 人脸采集
     */
    private fun faceCollection(colData: String) {
        val param = FaceCollectionParam()
        param.colAddress = ""
        param.colBus = "002"
        param.colChannel = "App"
        param.colData = colData
        param.colTime = myTimeUtils.getCurrentTime()
        param.colType = "01"
        param.sfzh = sfzh
        param.xm = xm


        // deviceid gets the same value as sfzh, which came from the collect_sfzh extra.
        param.deviceid = param.sfzh

        IntegrationRequestImpl.getInstance().faceCollection(param, ProgressSubscriber<Any>(mActivity
                , object : SubscriberResultListener<Any> {
            override fun onNext(t: Any) {
                val data = t as ReplyBaseResultBean<*>
                // On success, the server message is shown and the screen closes when the dialog
                // button is pressed. On failure, the message is shown but the screen stays open,
                // so confirm or reset can be used again.
                if (data.isSuccess) {
                    //提示人脸采集结果
                    DialogUtils.showDialog(mActivity, data.message
                            , DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    })

                } else {
                    DialogUtils.showDialog(mActivity, data.message
                            , DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                }
            }

            override fun onErr(e: Throwable) {
            }
        }))
    }


    fun isNeedImmer(): Boolean {
        return StatusBarUtils.StatusBarLightMode(this as Activity) != 0
    }


    override fun onDestroy() {
        super.onDestroy()
        // Recycles only a bitmap that exists and has not already been recycled; this runs after
        // super.onDestroy, when the screen is being torn down.
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap!!.recycle()
        }
    }

}
