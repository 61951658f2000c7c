/*
 * Runs liveness detection through the face SDK and reports one result per check to the listener.
 * initLivingCert must run first: it installs the licence files and sets authFilesFine in a
 * callback, and until that callback has set it true, startLivingCert shows the licence alert
 * instead. startLivingCert configures the rule model with the action order from RadomUitl,
 * registers the local broadcast receiver once, and launches the detection page. The receiver
 * unregisters itself on the first result.
 */
package com.pritator.gzl.register.living_cert

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritator.gzl.register.R
import com.pritator.gzl.register.util.RadomUitl
import com.solvodor.facedetectlib.XSDetectFaceActivity
import com.solvodor.facedetectlib.callback.XSRuleDataCallback
import com.solvodor.facedetectlib.model.XSRuleModel
import com.solvodor.facedetectlib.util.ImageUtil
import com.solvodor.facedetectlib.util.XSFaceUtil
import com.solvodor.facedetectlib.util.XSNetworkHelper

/**
 * 活体检测：XS 人脸 SDK 的活体检测，结果交给 [certListener]。
 * [initLivingCert] 安装 SDK 的授权文件；[startLivingCert] 检查授权、初始化 SDK（授权文件有问题或
 * 初始化失败时提示，不做检测），打开检测页面（眨眼、摇头、点头、张嘴，顺序随机），检测页面以本地
 * 广播返回结果：通过且有人脸图片时 succeed(人脸)，否则 fail(信息, 结果码, 人脸)。
 */
class Cert(private val activity: Activity, private val listener: certListener) {

    interface certListener {
        fun succeed(bm: Bitmap?)

        fun fail(msg: String, result: Int, bitmap: Bitmap?)
    }

    /** Whether the SDK's licence files were installed (initLivingCert). */
    private var authFilesFine = false

    /**
     * True from registration until the first result arrives; it stops both a second registration
     * and a second report.
     */
    private var receiving = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // One result per check: a timeout that follows a pass is not reported again.
            if (!receiving) return
            receiving = false
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)
            // A missing result extra reads as -1, which goes to fail.
            val result = intent.getIntExtra("result", -1)
            val message = intent.getStringExtra("message") ?: ""
            val face = ImageUtil.Bytes2Bitmap(intent.getByteArrayExtra("face"))
            // Only result 0 with a face bitmap counts as success; result 0 without a face is still
            // reported through fail.
            if (result == 0 && face != null) {
                listener.succeed(face)
            } else {
                listener.fail(message, result, face)
            }
        }
    }

    fun initLivingCert() {
        XSFaceUtil.setupAuthFiles(activity) { isFine -> authFilesFine = isFine }
    }

    fun startLivingCert() {
        if (!authFilesFine) {
            // If the licence files failed, tapping OK closes the activity, while the neutral
            // button leaves it open.
            showAlert("授权文件有问题，请联系发行商", DialogInterface.OnClickListener { _, _ -> activity.finish() })
            return
        }
        val state = XSFaceUtil.initFaceSDK()
        // The alert shows the code returned by initFaceSDK.
        if (state != XSFaceUtil.XS_INIT_SUCCESS) {
            showAlert("初始化SDK失败，请联系供应商，错误码为:$state", null)
            return
        }
        val model = XSRuleModel()
        model.detection = 0
        model.timeout = 10
        model.title = "活体识别"
        model.tracking = 1
        model.draw_point = 1
        model.threshold = 5
        model.sound = 1
        model.animation = 2
        model.intervaltime = 6
        // 眨眼 0、左右摇头 1、上下点头 2、张嘴 3，顺序随机
        for (action in RadomUitl.genRadomArray(intArrayOf(0, 1, 2, 3))) {
            model.sequence.add(action)
        }
        // The rules are set and then fetched back. The detection page opens only from the
        // getRuleData callback, and a null result shows an alert instead.
        XSNetworkHelper.setRuleData(model)
        XSNetworkHelper.getRuleData(XSRuleDataCallback { data ->
            if (data == null) {
                showAlert("获取检测配置信息失败", null)
                return@XSRuleDataCallback
            }
            // Starting again while a result is still pending keeps the existing registration, so
            // the receiver is never registered twice.
            if (!receiving) {
                receiving = true
                LocalBroadcastManager.getInstance(activity)
                        .registerReceiver(receiver, IntentFilter(XSDetectFaceActivity.RESULT_BROADCAST_ADDR))
            }
            val intent = Intent(activity, XSDetectFaceActivity::class.java)
            intent.putExtra("titleBarText", "活体检测")
            intent.putExtra("leftBackIcon", R.drawable.back_green)
            intent.putExtra("rightSoundOffIcon", R.drawable.ic_voice_close)
            intent.putExtra("rightSoundOnIcon", R.drawable.ic_voice_open)
            activity.startActivity(intent)
        })
    }

    private fun showAlert(msg: String, listener: DialogInterface.OnClickListener?) {
        // No dialog is shown once the activity is finishing, since its window would then leak.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .setNeutralButton("取消", null)
                .create()
                .show()
    }
}
