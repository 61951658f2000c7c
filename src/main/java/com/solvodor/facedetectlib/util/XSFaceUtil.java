/*
 * Prepares the CRFaceV4 face SDK and builds guidance animations for detection rules.
 * setupAuthFiles puts three licence files into a fixed directory on external storage, wipes stale
 * copies when the stored version is older than curVersion, and reports through XSCommonCallback.
 * initFaceSDK then initialises the SDK from that directory and copies the outcome into
 * Config.isInitSuccess. getAnimationWithData turns a RuleData into a looping three-frame drawable
 * selected by animationType.
 */
package com.solvodor.facedetectlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.colorreco.libface.CRFaceV4;
import com.solvodor.facedetectlib.Config;
import com.solvodor.facedetectlib.model.RuleData;

import java.io.File;
import java.io.IOException;

public class XSFaceUtil {

    public static final int XS_INIT_SUCCESS = 1;

    /**
     * Value 0 disables animations, 1 uses frames with the "_1" suffix, and any other value uses
     * "_2".
     */
    private static int animationType = 2;//0:不显示动画

    public static void setAnimationType(int animationType) {
        XSFaceUtil.animationType = animationType;
    }

    public static int initFaceSDK() {
        CRFaceV4.getInstance().initSDK(XSFaceUtil.AUTH_ROOT());
        // On failure, the SDK's own state code is returned unchanged instead of XS_INIT_SUCCESS.
        if (CRFaceV4.getInstance().getInitState() == XS_INIT_SUCCESS) {
            Config.isInitSuccess = true;
            return XS_INIT_SUCCESS;
        } else {
            Config.isInitSuccess = false;
            return CRFaceV4.getInstance().getInitState();
        }
    }


    public static String AUTH_ROOT() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/solvodor9/";
    }

    public static String ImagePath() {
        String imagePath = AUTH_ROOT() + "images/";
        File dir = new File(imagePath);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so this relies on the AUTH_ROOT
            // directory already existing.
            dir.mkdir();
        }
        return imagePath;
    }


    /**
     * Compared as an integer with the stored "version" preference; raising it makes setupAuthFiles
     * delete and recopy the licence files.
     */
    private static final String curVersion = "129";


    private static boolean needForceWrite(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences pref = context.getSharedPreferences("xsfaceversion", Context.MODE_PRIVATE);
        String preVersion = pref.getString("version", "0");
        // A missing preference reads as "0", so a first run counts as outdated.
        if (preVersion == null || Integer.parseInt(preVersion) < Integer.parseInt(curVersion)) {
            return true;
        }
        return false;
    }


    public static void setupAuthFiles(Context context, XSCommonCallback commonCallback) {
        String dirPath = AUTH_ROOT();
        File dir = new File(dirPath);
        if (!dir.exists()) {//说明没有安装鉴权文件
            boolean result = dir.mkdir();
            Log.d("FaceUtil:", "result:" + result);
        } else {
            // Only plain files are deleted, not subdirectories. The deleted files are recopied
            // below because they no longer exist.
            if (needForceWrite(context)) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (int index = 0; index < files.length; index++) {
                        if (files[index].isFile()) {
                            files[index].delete();
                        }
                    }
                }
            }
        }

        String[] authFiles = new String[]{"colorreco.bin", "colorreco.lic", "license"};

        try {
            //copy所需要的鉴权文件
            for (String fileName : authFiles) {
                String filePath = dirPath + fileName;
                if (!XSFileUtil.fileIsExists(filePath)) {
                    XSFileUtil.copyBigDataToSD(fileName, filePath, context);
                }
            }


            //记录当前鉴权文件版本
            SharedPreferences pref = context.getSharedPreferences("xsfaceversion", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("version", curVersion);
            editor.commit();
            commonCallback.checkDone(true);
        } catch (IOException e) {
            e.printStackTrace();
            commonCallback.checkDone(false);
        }

    }

    private static String[] animationPictureNames = new String[]{"open", "blink", "lyaw", "ryaw",
            "moutho", "mouthc", "upitch", "dpitch"};

    public static AnimationDrawable getAnimationWithData(Resources res, RuleData rule, String pkname) {
        if (animationType == 0) {
            return null;
        }
        // Uses rule.right when leftflag is set, otherwise rule.left, minus one, so values 1 to 8
        // map onto animationPictureNames. For example, with leftflag false and left set to 3, the
        // index is 2 and the frames are "xs_lyaw1_2" to "xs_lyaw3_2".
        int detectType = rule.left;
        if (rule.leftflag) {
            detectType = rule.right - 1;
        } else {
            detectType = detectType - 1;
        }
        String name = animationPictureNames[detectType];
        String startTag = "_2";
        if (animationType == 1) {
            startTag = "_1";
        }

        AnimationDrawable animationDrawable = new AnimationDrawable();

        // Looks up three drawables by name in the given package and shows each for 200 ms;
        // setOneShot(false) makes the sequence loop.
        for (int index = 1; index <= 3; index++) {

            String drawBleName = "xs_" + name + index + startTag;
            int id = res.getIdentifier(drawBleName, "drawable", pkname);
            Drawable drawable = res.getDrawable(id);

            int duration = 200;
            animationDrawable.addFrame(drawable, duration);
        }

        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    public interface XSCommonCallback {
        void checkDone(boolean isFine);
    }

}
