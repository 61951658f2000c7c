/*
 * Rotates a Bitmap about its center into a new Bitmap sized to hold the turned image.
 */
package com.pritator.gzl.register.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片旋转
 */
public class RotateImage {

    /** 顺时针旋转 degrees 度（负数为逆时针）；null stays null */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        // Any multiple of 360, such as 0 or -720, returns the same Bitmap without a copy, so
        // callers must not assume they get a new object.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        return rotateBitmap(bitmap, (float) degrees);
    }
}
