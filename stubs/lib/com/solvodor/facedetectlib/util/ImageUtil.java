/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Picture helpers. */
public class ImageUtil {

    /** The longest side, in pixels, of a picture sent to the face service. */
    public static final int MAX_SIDE = 640;

    /** The picture encoded in bytes (JPEG/PNG), or null for no bytes or undecodable ones. */
    public static Bitmap Bytes2Bitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The picture made ready for the face service: scaled down so that its longer side is at most
     * {@link #MAX_SIDE} (smaller pictures as they are); null for no picture or an empty one.
     */
    public static Bitmap optimizeBitmmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
