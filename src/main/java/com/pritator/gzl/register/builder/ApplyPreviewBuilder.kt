/*
 * Keeps, in one process-wide object, the file paths of the three latest preview images: two
 * bitmaps it writes itself as PNG files under the app's external ApplyPreview directory, and one
 * path handed in from elsewhere. Each save writes or receives the new file first, then deletes the
 * file behind the previous path, then stores the new path. The getters decode whatever file the
 * stored path points to and return null when there is none. Saving and decoding need
 * JinLinApp.context to be set.
 */
package com.pritator.gzl.register.builder

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.register.util.LogUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 描述：申请预览
 */
object ApplyPreviewBuilder {

    // 人像面
    private var lastPicSFZPeoplePath: String = ""
    // 国徽面
    private var lastPicSFZNationalPath: String = ""
    // 自拍照
    private var lastPicPeoplePath: String = ""

    /**
     * 保存 身份证   人像面
     */
    fun savePicSFZPeople(bitmap: Bitmap?) {
        bitmap?.let {
            //1.保存图片到本地
            val pathName = saveImage(bitmap)
            // saveImage returns an empty string on failure, so returning here keeps the earlier
            // file and its path, and a failed capture does not lose the previous image.
            if (pathName.isEmpty()) return@let
            //2.删除之前拍摄的图片
            deleteImageByFilePath(lastPicSFZPeoplePath)
            LogUtil.e(">>>>>>>>>>> 人像面  保存到本地的路径:$pathName")
            //搜集 照片 路径
            lastPicSFZPeoplePath = pathName.toString()
        }
    }

    /**
     * 保存 身份证   国徽面
     */
    fun savePicSFZNational(bitmap: Bitmap?) {
        bitmap?.let {
            //1.保存图片到本地
            val pathName = saveImage(bitmap)
            // As above, a failed write leaves the previous file and path in place.
            if (pathName.isEmpty()) return@let
            //2.删除之前拍摄的图片
            deleteImageByFilePath(lastPicSFZNationalPath)
            LogUtil.e(">>>>>>>>>>> 国徽面  保存到本地的路径:$pathName")
            //搜集 照片 路径
            lastPicSFZNationalPath = pathName.toString()
        }
    }

    /**
     * 保存 自拍照 路径
     */
    fun setPicPeopleP(path: String?){
        // A null path leaves the previous file and the stored path untouched.
        path?:return
        //1.删除之前拍摄的图片
        deleteImageByFilePath(lastPicPeoplePath)
        //2. 记录当前拍摄的图片路径
        lastPicPeoplePath = path
        LogUtil.e(">>>>>>>>>>> 自拍照保存路径: $lastPicPeoplePath")
    }

    /**
     * 获取 身份证/人像面
     */
    fun getSFZPeopleBitmap(): Bitmap? {
        // Before any save the path is empty, and File("") does not exist, so this returns null.
        return getBitmapByFilePathWithName(lastPicSFZPeoplePath)
    }

    /**
     * 获取 身份证/国徽面
     */
    fun getSFZNationalBitmap(): Bitmap? {
        return getBitmapByFilePathWithName(lastPicSFZNationalPath)
    }

    /**
     *  获取 照片/自拍照
     */
    fun getPicPeoplePBitmap(): Bitmap? {
        return getBitmapByFilePathWithName(lastPicPeoplePath)
    }

    /**
     * 通过文件名字获取存在与本地的文件图片
     */
    private fun getBitmapByFileName1(fileName: String?): Bitmap?{
        fileName ?: return null
        return getBitmapByFileName2(fileName)

    }

    /**
     * 通过文件名字获取存在与本地的文件图片
     */
    private fun getBitmapByFileName2(fileName: String): Bitmap?{
        // Resolves the name inside the ApplyPreview directory and returns null when the file is
        // absent; BitmapFactory.decodeFile also gives null for content it cannot decode.
        val filePath = getFilePath()
        val file = File("$filePath${File.separator}","$fileName")
        if(!file.exists()) return null
        return BitmapFactory.decodeFile(file.toString())
    }

    /**
     * 通过文件路径获取存在与本地的文件图片
     */
    private fun getBitmapByFilePathWithName(filePathWithName: String?): Bitmap?{
        // Stored paths are already absolute, so they are used directly without joining them to the
        // storage directory.
        val file = File(filePathWithName)
        if(!file.exists()) return null
        return BitmapFactory.decodeFile(file.toString())
    }

    /**
     * 保存文件到本地
     */
    private fun saveImage(bitmap: Bitmap): String{
        val appName = "Pic"
        // The name is Pic_ plus the current time in milliseconds plus .png, for example
        // Pic_123456789.png, so each save in a new millisecond gets a new file.
        val fileName = appName+"_"+ System.currentTimeMillis()+".png"
        val filePath = getFilePath()
        val file = File("$filePath${File.separator}",fileName)
        if(file.exists()) {
            file.delete()
        }
        try {
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // 100 is ignored.
            FileOutputStream(file).use { fileOut ->
                bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOut)
                fileOut.flush()
            }
        } catch (e: FileNotFoundException) {
            // Both failures are logged and reported to callers as an empty string rather than
            // thrown.
            LogUtil.e(">>>>>>>>>>>>>  FileNotFoundException ApplyPreviewBuilder")
            LogUtil.e(e)
            return ""
        } catch (e: IOException) {
            LogUtil.e(">>>>>>>>>>>>>  IOException ApplyPreviewBuilder")
            LogUtil.e(e)
            return ""
        }
        // An absolute path is returned so the stored value can be opened later without rebuilding
        // the directory.
        return file.absolutePath
    }

    /**
     * 通过文件名,删除本地存储的 文件
     */
    private fun deleteImageByFileName(fileName: String?) {
        fileName?:return
        val filePath = getFilePath()
        val file = File("$filePath${File.separator}","$fileName")
        try {
            if(file.exists()) {
                file.delete()
                LogUtil.e(">>>>>>>>>>>>>  $file 文件已经删除1")
            }
        } catch (e: Exception) {
            LogUtil.e(">>>>>>>>>>>>>   Exception ApplyPreviewBuilder")
            LogUtil.e(e)
        }
    }

    /**
     * 通过文件全路径,删除本地存储的 文件
     */
    private fun deleteImageByFilePath(filePathWithName: String?) {
        // Empty or blank paths, such as the initial field values, are skipped, so no File is built
        // from them.
        if(filePathWithName.isNullOrBlank()) return
        val file = File(filePathWithName)
        // Exceptions from the file checks are logged and swallowed, so clearing an old image never
        // stops a save.
        try {
            if(file.exists()) {
                file.delete()
                LogUtil.e(">>>>>>>>>>>>>  $file 文件已经删除2")
            }
        } catch (e: Exception) {
            LogUtil.e(">>>>>>>>>>>>>   Exception ApplyPreviewBuilder")
            LogUtil.e(e)
        }
    }

    /**
     *  获取存储地址
     */
    private fun getFilePath(): String {
        // Both non-null assertions throw if the application context is not set yet or external
        // storage is unavailable; getExternalFilesDir creates the directory when needed.
        return JinLinApp.context!!.getExternalFilesDir("ApplyPreview")!!.absolutePath
    }

    /**
     * Deletes the two files behind the SFZ paths but leaves the paths stored, so the matching
     * getters then return null because the files are gone.
     */
    fun deleteSFZImage(){
        deleteImageByFilePath(lastPicSFZPeoplePath)
        deleteImageByFilePath(lastPicSFZNationalPath)
    }
}
