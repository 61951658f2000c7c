package com.pritator.gzl.base.utils;

import android.content.Context;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把对象序列化保存到应用私有目录（context.getFilesDir()）下的文件中，并可读回或删除。
 */
public class DataCache2LocalFileHelper {

    private static final String TAG = "DataCache2LocalFileHelper";

    /**
     * 序列化对象到文件。The object must be Serializable; null removes the file.
     *
     * @return true if the file now holds the object
     */
    public static synchronized boolean serialize2File(Context context, Object obj, String fileName) {
        File dir = filesDir(context);
        if (dir == null || fileName == null) {
            return false;
        }
        File file = new File(dir, fileName);
        if (obj == null) {
            return !file.exists() || file.delete();
        }
        // Written to a temporary file first, so a failed write keeps the old content
        File tmp = new File(dir, fileName + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(obj);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            tmp.delete();
            return false;
        }
        if (file.exists() && !file.delete()) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }

    /**
     * 从文件读回对象；null if the file is missing or unreadable.
     */
    public static synchronized Object loadSerializedObject(Context context, String fileName) {
        File dir = filesDir(context);
        if (dir == null || fileName == null) {
            return null;
        }
        File file = new File(dir, fileName);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            return null;
        }
    }

    /**
     * 删除缓存文件
     */
    public static synchronized void removeFile(Context context, String fileName) {
        File dir = filesDir(context);
        if (dir == null || fileName == null) {
            return;
        }
        File file = new File(dir, fileName);
        if (file.exists() && !file.delete()) {
            LogUtil.e(TAG, "cannot delete " + file);
        }
    }

    // A null context falls back to the application's
    private static File filesDir(Context context) {
        Context ctx = context != null ? context : JinLinApp.getContext();
        return ctx == null ? null : ctx.getFilesDir();
    }
}
