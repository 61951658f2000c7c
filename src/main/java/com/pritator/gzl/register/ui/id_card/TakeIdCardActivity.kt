/*
 * A screen with no layout of its own that opens the platform camera, waits for its result and
 * passes the decoded picture back through the app's shared insertPicture field. On success, the
 * int extra take_id_source comes back as the result code, so the caller can tell which page was
 * shot.
 */
package com.pritator.gzl.register.ui.id_card

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.register.ui.ceritification.PlatformCamera

/**
 * 拍摄身份证：用系统相机拍一面（调用方以 take_id_source 说明是哪一面：1 国徽面，2 人像面）。
 * 照片放在 JinLinApp 的 insertPicture 中，以 take_id_source 作结果码返回；取消或没拍到照片时
 * 返回 RESULT_CANCELED。
 */
open class TakeIdCardActivity : AppCompatActivity() {

    /** The image record the camera writes to; kept across a restart while the camera is open. */
    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // After a restart while the camera was open, the saved uri is restored and the camera
            // is not started a second time.
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI)
            return
        }
        photoUri = PlatformCamera.start(this, REQUEST_CAMERA)
        if (photoUri == null) {
            ToastUtils.showGravityShortToast(this, "无法打开相机")
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CAMERA) return
        // read deletes the image record whether or not decoding works, and on a cancel discard
        // deletes it, so no record is left behind.
        val picture = if (resultCode == Activity.RESULT_OK) {
            PlatformCamera.read(this, photoUri)
        } else {
            PlatformCamera.discard(this, photoUri)
            null
        }
        if (picture != null) {
            JinLinApp.getInstance().insertPicture = picture
            // Without the take_id_source extra, the result is RESULT_CANCELED even though a
            // picture was stored.
            setResult(intent.getIntExtra("take_id_source", Activity.RESULT_CANCELED))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        private const val REQUEST_CAMERA = 1
        private const val KEY_PHOTO_URI = "photo_uri"
    }
}
