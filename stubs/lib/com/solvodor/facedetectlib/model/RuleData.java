/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.model;

/**
 * One step of a liveness check: the action asked for, as a 1-based index into the library's
 * action pictures (open, blink, lyaw, ryaw, moutho, mouthc, upitch, dpitch); when leftflag is
 * set the action is taken from right instead of left.
 */
public class RuleData {
    public int left;
    public int right;
    public boolean leftflag;
}
