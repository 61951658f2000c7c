package com.pritator.gzl.register.util;

import android.graphics.Bitmap;

import com.pritator.gzl.base.utils.BitmapUtils;

/**
 * 图片与 Base64 字符串互转（上传照片用）
 */
public class BitmapAndStringUtils {

    /** Bitmap 转 Base64（JPEG）；"" for null */
    public static String convertIconToString(Bitmap bitmap) {
        return BitmapUtils.bitmapToBase64(bitmap);
    }

    /** Base64 转 Bitmap；null for empty or undecodable text */
    public static Bitmap convertStringToIcon(String st) {
        return BitmapUtils.stringToBitmap(st);
    }
}
