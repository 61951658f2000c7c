/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Picture helpers. */
public class ImageUtil {

    /** The picture encoded in bytes (JPEG/PNG), or null for no bytes or undecodable ones. */
    public static Bitmap Bytes2Bitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
