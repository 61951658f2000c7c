package com.pritator.gzl.register.ui.ceritification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照：用系统相机拍一张照片。相机把照片写入为它新建的一条媒体库图片记录（MediaStore，不需要
 * FileProvider），回到页面后读出这张照片（按需缩小），再删除这条记录。拍照页面（身份证、户口本、
 * 照片）共用。
 */
public final class PlatformCamera {

    /** 读出的照片长边不超过这个像素数 */
    public static final int MAX_SIDE = 1600;

    private PlatformCamera() {
    }

    /**
     * Opens the device's camera for a result under requestCode, writing to a new image record; the
     * record's uri is returned (keep it for {@link #read} / {@link #discard}), or null when no record
     * could be made or no camera app is there (nothing is started then).
     */
    public static Uri start(Activity activity, int requestCode) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "capture_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri;
        try {
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) { // no storage, or no permission to write it
            return null;
        }
        if (uri == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            discard(activity, uri);
            return null;
        }
        return uri;
    }

    /**
     * The picture the camera wrote to uri, its longer side scaled down to at most {@link #MAX_SIDE};
     * null when there is none or it cannot be decoded. The record is deleted either way.
     */
    public static Bitmap read(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            discard(context, uri);
        }
    }

    /** Deletes the image record made by {@link #start} (after a cancel, or once read). */
    public static void discard(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException e) {
            // already gone
        }
    }
}
