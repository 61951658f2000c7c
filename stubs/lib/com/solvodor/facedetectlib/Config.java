/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib;

/** The library's shared state. */
public class Config {
    /** Whether the face engine was initialised and authorised (set by XSFaceUtil.initFaceSDK). */
    public static boolean isInitSuccess = false;
}
