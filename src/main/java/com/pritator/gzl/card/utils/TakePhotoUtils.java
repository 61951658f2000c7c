/*
 * Starts the camera or the photo gallery for a result. The calling activity's onActivityResult
 * tells the two apart by REQUEST_CAMERA (0) and REQUEST_ALBUM (1).
 */
package com.pritator.gzl.card.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 拍照、从相册选取照片。结果回到 activity 的 onActivityResult：拍照 requestCode 0，相册 1。
 */
public class TakePhotoUtils {
    /**
     * Both request codes come back to the activity passed in, so it must not use 0 or 1 for any
     * other request.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_ALBUM = 1;

    /** 打开相机拍照 */
    public void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** 打开相册选取一张图片 */
    public void pickPhoto(Activity activity) {
        // Asks for a pick from the external image collection.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
}
