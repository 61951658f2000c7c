/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The liveness detection screen. It runs the check with the face engine and reports the outcome
 * as a local broadcast to {@link #RESULT_BROADCAST_ADDR} with the extras "result" (0 passed),
 * "message" and "face" (the captured face as JPEG bytes, when there is one), then closes. The
 * stand-in has no engine (CRFaceV4 never authorises), so no check can run: it reports that at once.
 */
public class XSDetectFaceActivity extends Activity {

    public static final String RESULT_BROADCAST_ADDR = "com.solvodor.facedetectlib.XSDetectFaceResult";

    /** The result code for a check that could not run because the engine is not authorised. */
    public static final int RESULT_NOT_AUTHORISED = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent(RESULT_BROADCAST_ADDR);
        result.putExtra("result", RESULT_NOT_AUTHORISED);
        result.putExtra("message", "人脸识别引擎未授权");
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }
}
