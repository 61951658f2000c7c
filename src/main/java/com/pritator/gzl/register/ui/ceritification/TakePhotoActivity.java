package com.pritator.gzl.register.ui.ceritification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.register.ui.apply.PhotoConfirmActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照：用系统相机拍一张照片，存成文件后交给确认页面（以 last_activity_photo 区分）：
 * "apply_photo" 申领照片 → 申领的 PhotoConfirmActivity（extra apa）；"collect_photo" 人脸采集 →
 * 采集的 PhotoConfirActivity（extra apw，带上 collect_name、collect_sfzh）；其余为人脸认证 →
 * 认证的 PhotoConfirActivity（extra apu）。都带 cameraposition。取消时直接关闭。
 */
public class TakePhotoActivity extends AppCompatActivity {

    /**
     * Whether the confirm screen shows a photo taken here (read from the file it is given) rather
     * than one picked from the gallery (JinLinApp's insertPicture).
     */
    public static boolean isThis = false;

    private static final int REQUEST_CAMERA = 1;
    private static final String KEY_PHOTO_URI = "photo_uri";
    /** The worker (face collection) confirm screen, named so that this package does not depend on it. */
    private static final String COLLECT_CONFIRM = "com.pritator.mobileintegration.activity.worker.PhotoConfirActivity";

    private Uri photoUri;

    public static void setThis(boolean taken) {
        isThis = taken;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
            return;
        }
        photoUri = PlatformCamera.start(this, REQUEST_CAMERA);
        if (photoUri == null) {
            ToastUtils.INSTANCE.showGravityShortToast(this, "无法打开相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PHOTO_URI, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK) {
            PlatformCamera.discard(this, photoUri);
            finish();
            return;
        }
        Bitmap picture = PlatformCamera.read(this, photoUri);
        File file = picture == null ? null : save(picture);
        if (file == null) {
            ToastUtils.INSTANCE.showGravityShortToast(this, "拍照失败，请重新拍照");
            finish();
            return;
        }
        String last = getIntent().getStringExtra("last_activity_photo");
        Intent next;
        if ("apply_photo".equals(last)) {
            next = new Intent(this, PhotoConfirmActivity.class);
            next.putExtra("apa", file.getAbsolutePath());
            next.putExtra("take_photo_tip", "重新拍照");
        } else if ("collect_photo".equals(last)) {
            next = new Intent().setClassName(this, COLLECT_CONFIRM);
            next.putExtra("apw", file.getAbsolutePath());
            next.putExtra("collect_name", getIntent().getStringExtra("collect_name"));
            next.putExtra("collect_sfzh", getIntent().getStringExtra("collect_sfzh"));
        } else {
            next = new Intent(this, PhotoConfirActivity.class);
            next.putExtra("apu", file.getAbsolutePath());
        }
        next.putExtra("cameraposition", Camera.CameraInfo.CAMERA_FACING_BACK);
        isThis = true;
        startActivity(next);
        finish();
    }

    /**
     * Saves the picture as the back camera's frame, the form the confirm screens take: they turn a
     * back-camera frame by 270 degrees to show it upright, and the platform camera delivers it
     * upright already, so it is stored turned by 90 degrees. Null when it cannot be written.
     */
    private File save(Bitmap picture) {
        Matrix matrix = new Matrix();
        matrix.setRotate(90f);
        Bitmap frame = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        File file = new File(getCacheDir(), "take_photo.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
