/*
 * Launches the camera, the gallery picker and the system crop for a profile picture, and decodes
 * the chosen image. The class is a process-wide singleton, and mImageFile is shared state.
 * takePhoto and cropImageUri both write to that one file through imageUri, so a crop whose source
 * is the same file overwrites it. Results and permission prompts go back to the calling activity's
 * callbacks.
 */
package com.pritator.gzl.mine.utils

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.pritator.gzl.base.utils.PermissionsUtils
import java.io.File
import java.io.IOException

/**
 * 头像拍照、相册选图与裁剪。结果回到调用页面的 onActivityResult：拍照为请求码 0，选图为 1，
 * 裁剪为调用方给的请求码；拍照与裁剪的图片都写入 mImageFile。缺少权限时先申请（相机 1、存储 2），
 * 由页面在 onRequestPermissionsResult 里重试。
 */
class TakePhotoUtils private constructor() {

    companion object {
        /**
         * The SYNCHRONIZED lazy builds the single instance once, on first access.
         */
        val instance: TakePhotoUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { TakePhotoUtils() }
    }

    /** 拍照输出与裁剪输出的图片文件 */
    var mImageFile: File? = null

    /** 拍照（请求码 0） */
    fun takePhoto(activity: Activity) {
        // Returns without launching when startRequestPermission reports false; request code 1
        // marks the camera request.
        if (!PermissionsUtils.startRequestPermission(activity, PermissionsUtils.CAMERA_PERMISSIONS, 1)) {
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT makes the camera write the full-size photo into mImageFile through a
        // content URI instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri(activity))
        // Lets the camera app write to the FileProvider URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, 0)
    }

    /** 从相册选图（请求码 1）；Android 13 起系统选图器不需要存储权限 */
    fun pickPhoto(activity: Activity) {
        // On API 33 and up the permission step is skipped entirely; below that, a missing grant
        // returns early with request code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionsUtils.startRequestPermission(
                activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2)) {
            return
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(intent, 1)
    }

    /** 按 outputX:outputY 裁剪图片，结果写入 mImageFile */
    fun cropImageUri(activity: Activity, uri: Uri, outputX: Int, outputY: Int, requestCode: Int) {
        // The aspect ratio equals the output size, so 300 by 300 gives a 1:1 square crop.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", outputX)
        intent.putExtra("aspectY", outputY)
        intent.putExtra("outputX", outputX)
        intent.putExtra("outputY", outputY)
        intent.putExtra("scale", true)
        // With return-data false the cropper writes to EXTRA_OUTPUT instead of putting a bitmap in
        // the result intent.
        intent.putExtra("return-data", false)
        val output = imageUri(activity)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output)
        // The intent's data is the input uri. Grant flags also cover URIs in clipData, so this is
        // what lets the write grant reach the output URI.
        intent.clipData = ClipData.newRawUri(null, output)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        activity.startActivityForResult(intent, requestCode)
    }

    /** 读出图片；读不到时为 null */
    fun decodeUriAsBitmap(context: Context, uri: Uri): Bitmap? {
        return try {
            // use closes the stream. A null stream or an undecodable image gives null, and a
            // FileNotFoundException, being an IOException, also returns null.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }

    /** mImageFile 交给相机、裁剪等别的应用时的地址（FileProvider，Android 7 起不能给出 file://） */
    fun imageUri(context: Context): Uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile(context))

    private fun imageFile(context: Context): File {
        // Reuses mImageFile once it is set. Otherwise it uses head_portrait.jpg in the app's
        // external Pictures directory, falling back to internal filesDir when that directory is
        // unavailable.
        val file = mImageFile ?: File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: context.filesDir, "head_portrait.jpg")
        // Creates the parent directory before the camera or cropper writes into it; the result of
        // mkdirs is ignored.
        file.parentFile?.mkdirs()
        // Cached so that later calls and the result handling see the same file.
        mImageFile = file
        return file
    }
}
