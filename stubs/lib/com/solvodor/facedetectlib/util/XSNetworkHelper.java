/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.solvodor.facedetectlib.Config;
import com.solvodor.facedetectlib.callback.CompareCallback;
import com.solvodor.facedetectlib.callback.XSPictureCallback;
import com.solvodor.facedetectlib.callback.XSRuleDataCallback;
import com.solvodor.facedetectlib.model.XSFCompareResult;
import com.solvodor.facedetectlib.model.XSFModel;
import com.solvodor.facedetectlib.model.XSRuleModel;

/**
 * Keeps the liveness settings the detection screen runs with, and sends pictures to the vendor's
 * face service (register a face under a user id, search the registered faces, compare two
 * pictures). The library finds the face in a picture with the engine before sending it, so a
 * picture request needs an authorised engine (Config.isInitSuccess); the stand-in has neither an
 * engine that authorises (CRFaceV4) nor the vendor's service, so every picture request fails, with
 * {@link #ERROR_NOT_AUTHORISED} while the engine is not authorised. Answers arrive on the main thread.
 */
public class XSNetworkHelper {

    /** The engine is not initialised with a valid licence. */
    public static final int ERROR_NOT_AUTHORISED = -1;
    /** The vendor's face service cannot be reached. */
    public static final int ERROR_NO_SERVICE = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static XSRuleModel ruleData;

    public static synchronized void setRuleData(XSRuleModel model) {
        ruleData = model;
    }

    /** Hands the settings last set (null when none were) to the callback. */
    public static void getRuleData(XSRuleDataCallback callback) {
        XSRuleModel data;
        synchronized (XSNetworkHelper.class) {
            data = ruleData;
        }
        callback.getRuleData(data);
    }

    public static void registerPicture(Bitmap bitmap, String uid, XSPictureCallback callback) {
        XSFModel ret = failure();
        MAIN.post(() -> callback.complete(ret));
    }

    public static void searchPicture(Bitmap bitmap, XSPictureCallback callback) {
        XSFModel ret = failure();
        MAIN.post(() -> callback.complete(ret));
    }

    public static void comparePicture(Bitmap left, Bitmap right, CompareCallback callback) {
        XSFModel why = failure();
        XSFCompareResult result = new XSFCompareResult();
        result.errorMsg = why.errorMsg;
        MAIN.post(() -> callback.compare(result));
    }

    private static XSFModel failure() {
        XSFModel ret = new XSFModel();
        if (!Config.isInitSuccess) {
            ret.erorCode = ERROR_NOT_AUTHORISED;
            ret.errorMsg = "人脸识别引擎未授权";
        } else {
            ret.erorCode = ERROR_NO_SERVICE;
            ret.errorMsg = "人脸服务不可用";
        }
        return ret;
    }
}
