/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * The library's picture screens' base: a picture from the camera or the album is handed to
 * {@link #updatePicture}; the screen keeps the chosen one in mBitmap and whether one is chosen in
 * isSelectedImage. Alerts and a progress dialog for the requests.
 */
public abstract class XSPictureActivity extends Activity {

    protected static final int REQUEST_CAMERA = 0x101;
    protected static final int REQUEST_ALBUM = 0x102;

    protected Bitmap mBitmap;
    protected boolean isSelectedImage = false;

    private ProgressDialog progressDialog;

    /** Receives a picture the user took or picked. */
    protected abstract void updatePicture(Bitmap bitmap);

    /** Takes a picture with the device's camera (its preview picture comes back in the result). */
    protected void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** Picks a picture from the album. */
    protected void openAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        if (requestCode == REQUEST_CAMERA) {
            picture = data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                picture = null;
            }
        }
        if (picture != null) {
            updatePicture(picture);
        }
    }

    /** An alert with the message and one confirm button (listener null: the button just closes it). */
    public void showAlert(String message, Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
