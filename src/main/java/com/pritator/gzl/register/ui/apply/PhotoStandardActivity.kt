/*
 * Activity screen that gets an application photo either by picking an existing image or by opening
 * the camera screen. Picking goes through a system chooser with request code 1. The returned image
 * is decoded, scaled, quality-compressed and stored on the application object, then
 * PhotoConfirmActivity is started. The camera path starts TakePhotoActivity directly, or first
 * asks for camera permission under code 321, which onRequestPermissionsResult picks up to finish
 * the launch.
 */
package com.pritator.gzl.register.ui.apply

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.PermissionsUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.ui.ceritification.TakePhotoActivity
import com.pritator.gzl.register.util.BitmapUtils
import com.pritator.gzl.register.util.LogUtil

import java.io.FileNotFoundException

class PhotoStandardActivity : MyBaseActivity() {

    private val TAG = "PhotoStandardActivity"
    /**
     * Holds the latest decoded pick; it is recycled before each new decode so the previous pixel
     * buffer is released.
     */
    private var mBitmap : Bitmap? = null
    private var btn_image_select: Button?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_register_photo_standard
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.photo_standard)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        btn_image_select = findViewById(R.id.btn_image_select)
        JinLinApp.getIstype()

    }

    fun phoneImages(view: View) {
        // Passes false here, while takePic passes true, before leaving this screen.
        TakePhotoActivity.setThis(false)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 1)
    }

    fun takePic(view: View) {
        TakePhotoActivity.setThis(true)
        val i = Intent(this, TakePhotoActivity::class.java)
        i.putExtra("last_activity_photo", "apply_photo")
        if (PermissionsUtils.isRequestPermission()) {
            // When this returns false nothing is started here; the launch happens in
            // onRequestPermissionsResult if the result for code 321 is accepted.
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.CAMERA_PERMISSIONS, 321)) {
                LogUtil.d(TAG,"从这里去，1")
                startActivity(i)
            }
        } else {
            LogUtil.d(TAG,"从这里去，2")
            startActivity(i)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The intent from takePic is not kept, so it is rebuilt with the same extra.
        val i = Intent(this, TakePhotoActivity::class.java)
        i.putExtra("last_activity_photo", "apply_photo")
        if (PermissionsUtils.requestPermissionResult(this, permissions, grantResults)) {
            when (requestCode) {
                321 -> {
                    LogUtil.d(TAG,"从这里去，3")
                    startActivity(i)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val resultUri = data.data
            val cr = this.contentResolver
            try {
                if (mBitmap != null) {
                    mBitmap!!.recycle()
                    mBitmap = null
                }
                // use closes the stream; a null stream or undecodable content leaves mBitmap null,
                // and then no screen is started below.
                mBitmap = cr.openInputStream(resultUri!!)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            val intent = Intent(this, PhotoConfirmActivity::class.java)
            if (null != mBitmap) {
                // Keeps the aspect ratio for a width of 800, with integer division truncating: a
                // 1600x1200 bitmap gives 1200*800/1600 = 600.
                val bWidth = (mBitmap!!.height*800) / mBitmap!!.width
                mBitmap = BitmapUtils.zoomImage(mBitmap!!, 800.0, bWidth.toDouble())
                mBitmap = BitmapUtils.compressImage(mBitmap!!, 50)             ///质量压缩
                val app = JinLinApp.getInstance()
                // The bitmap travels through the application object rather than the intent, which
                // carries only a text extra.
                app.insertPicture = mBitmap!!

                intent.putExtra("take_photo_tip", "重新选择")
                startActivity(intent)
            }
        } else {
            // Shown for any result that is not a successful code-1 pick, including a cancelled
            // chooser.
            showToast("请重新选择图片")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        if (mBitmap != null && mBitmap!!.isRecycled) {
            mBitmap!!.recycle()
            mBitmap = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }
}
