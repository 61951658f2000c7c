/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.callback;

import com.solvodor.facedetectlib.model.XSFModel;

/** Receives a picture request's answer, on the main thread. */
public interface XSPictureCallback {
    void complete(XSFModel ret);
}
