/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.callback;

import com.solvodor.facedetectlib.model.XSFCompareResult;

/** Receives a comparison's answer, on the main thread. */
public interface CompareCallback {
    void compare(XSFCompareResult result);
}
