/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers for the engine's licence files. */
public class XSFileUtil {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Copies the app asset assetName to the file at path. Throws IOException when the asset is
     * missing (the app ships no licence files) or the copy fails; a partial file is removed.
     */
    public static void copyBigDataToSD(String assetName, String path, Context context) throws IOException {
        File target = new File(path);
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            target.delete();
            throw e;
        }
    }
}
