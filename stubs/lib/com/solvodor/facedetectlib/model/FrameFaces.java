/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.model;

/** What the engine saw of the face in one video frame: eyes open, mouth open, head pose in degrees {pitch, yaw, roll}. */
public class FrameFaces {
    private final boolean eyeState;
    private final boolean mouth;
    private final double[] head;

    public FrameFaces(boolean eyeState, boolean mouth, double[] head) {
        this.eyeState = eyeState;
        this.mouth = mouth;
        this.head = head;
    }

    public boolean getEyeState() {
        return eyeState;
    }

    public boolean getMouth() {
        return mouth;
    }

    public double[] getHead() {
        return head;
    }
}
