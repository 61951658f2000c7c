/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.callback;

import com.solvodor.facedetectlib.model.XSRuleModel;

/** Receives the liveness settings (null when there are none). */
public interface XSRuleDataCallback {
    void getRuleData(XSRuleModel data);
}
