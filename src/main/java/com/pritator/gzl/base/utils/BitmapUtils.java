package com.pritator.gzl.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理：Base64 与 Bitmap 互转、缩放、质量压缩
 */
public class BitmapUtils {

    /**
     * Base64 字符串转 Bitmap。null for empty or undecodable text; a "data:image/...;base64,"
     * prefix is allowed.
     */
    public static Bitmap stringToBitmap(String string) {
        if (string == null) {
            return null;
        }
        String data = string.trim();
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        if (data.isEmpty() || "null".equals(data)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as {@link #stringToBitmap(String)}; the Java screens use this spelling.
     */
    public static Bitmap stringtoBitmap(String string) {
        return stringToBitmap(string);
    }

    /**
     * Bitmap 转 Base64 字符串（JPEG，不换行）。"" for null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 质量压缩：把 JPEG 质量每次降 10，直到不超过 maxSizeKb（最低质量 10）。
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Keep the input if the encoded form cannot be read back
        return result != null ? result : image;
    }

    /**
     * 缩放到指定宽高（像素）
     */
    public static Bitmap zoomImage(Bitmap image, double newWidth, double newHeight) {
        float width = image.getWidth();
        float height = image.getHeight();
        if (width <= 0 || height <= 0 || newWidth <= 0 || newHeight <= 0) {
            return image;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(image, 0, 0, (int) width, (int) height, matrix, true);
    }
}
