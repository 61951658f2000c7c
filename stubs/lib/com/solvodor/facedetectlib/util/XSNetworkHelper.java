/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.util;

import com.solvodor.facedetectlib.callback.XSRuleDataCallback;
import com.solvodor.facedetectlib.model.XSRuleModel;

/** Keeps the liveness settings the detection screen runs with. */
public class XSNetworkHelper {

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
}
