/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.model;

import java.util.ArrayList;

/**
 * The liveness check's settings: detection 0 opens the interactive detection screen; sequence
 * lists the actions asked for, in order (0 blink, 1 shake left/right, 2 nod up/down, 3 open the
 * mouth); timeout and intervaltime in seconds.
 */
public class XSRuleModel {
    public int detection;
    public int timeout;
    public String title;
    public int tracking;
    public int draw_point;
    public int threshold;
    public int sound;
    public int animation;
    public int intervaltime;
    public ArrayList<Integer> sequence = new ArrayList<>();
}
