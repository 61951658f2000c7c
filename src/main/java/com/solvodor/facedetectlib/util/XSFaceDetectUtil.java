/*
 * Tracks, one face frame per call, whether six actions have been performed: eye state, mouth,
 * turning left, right, up and down. Each check method reads one value of a FrameFaces frame and
 * advances a status kept only for that action. Once that status reaches XS_ACTION_STATUS_BOTH, the
 * method returns true on every later call without reading the frame. One shared instance holds all
 * progress, so callers should call resetAllStatus before a new sequence and then pass frames in
 * capture order.
 */
package com.solvodor.facedetectlib.util;

import android.util.Log;

import com.solvodor.facedetectlib.model.FrameFaces;

public class XSFaceDetectUtil {

    private static XSFaceDetectUtil _instance;
    private static String TAG = "XSFaceDetectUtil";
    private static double Invalid_Angle = -9999;

    /**
     * Creates the single shared instance on first use; synchronized so that two concurrent first
     * calls cannot create two instances.
     */
    public static synchronized XSFaceDetectUtil instance() {
        if (_instance == null) {
            _instance = new XSFaceDetectUtil();
        }
        return _instance;
    }


    /**
     * Progress of one action: NONE means nothing counted yet, A_OK means one qualifying step, and
     * BOTH means passed. The angle checks jump straight from NONE to BOTH.
     */
    private enum XSActionStatus {
        XS_ACTION_STATUS_A_OK, XS_ACTION_STATUS_B_OK, XS_ACTION_STATUS_BOTH, XS_ACTION_STATUS_NONE
    }

    /**
     * 眨眼
     */
    private XSActionStatus eyesStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
    /**
     * 张嘴
     */
    private XSActionStatus mouseStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
    /**
     * 向左扭头
     */
    private XSActionStatus leftStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
    /**
     * 向右扭头
     */
    private XSActionStatus rightStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
    /**
     * 抬头
     */
    private XSActionStatus upStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
    /**
     * 低头
     */
    private XSActionStatus downStatus = XSActionStatus.XS_ACTION_STATUS_NONE;

    /**
     * 记录最后一次睁闭眼状态
     */
    private boolean lastEyeStatus = true;
    /**
     * 记录最后一次张闭嘴状态
     */
    private boolean lastMouthStatus = false;

    /**
     * Baselines for the head checks. Any value below Invalid_Angle (here -10000) means no baseline
     * is stored yet, so the first qualifying frame records its angle instead of being compared.
     */
    private double leftAngle = Invalid_Angle - 1;
    private double rightAngle = Invalid_Angle - 1;
    private double upAngle = Invalid_Angle - 1;
    private double downAngle = Invalid_Angle - 1;


    /**
     * 视频级摇头的限制：摇头角度大于此值才算摇头，否则很多晃动会算摇头，误判率太高
     */
    private double XSLRThreshod = 15;
    /**
     * 两次摇头检测时角度差大于此值才算摇头
     */
    private double XSLRMinAngle = 3;
    /**
     * 视频级抬低头的限制：抬低头角度大于此值才算抬低头，否则很多晃动会算，误判率太高
     */
    private double XSUDThreshod = 8;
    /**
     * 两次抬低头检测时角度差大于此值才算抬低头
     */
    private double XSUDMinAngle = 4;

    /**
     * Restores every status, both last readings and all four angle baselines to their starting
     * values, so a new sequence starts from nothing.
     */
    public void resetAllStatus() {
        this.leftAngle = Invalid_Angle - 1;
        this.rightAngle = Invalid_Angle - 1;
        this.upAngle = Invalid_Angle - 1;
        this.downAngle = Invalid_Angle - 1;


        this.lastEyeStatus = true;
        this.lastMouthStatus = false;
        this.eyesStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
        this.mouseStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
        this.leftStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
        this.rightStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
        this.upStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
        this.downStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
    }


    /**
     * Passes after three consecutive frames whose getEyeState() is false, and any true frame
     * resets progress to NONE. Traced from a reset: frame 1 (false) only records
     * lastEyeStatus=false, frame 2 (false) moves NONE to A_OK, and frame 3 (false) moves A_OK to
     * BOTH and returns true.
     */
    public boolean checkEyeStatus(FrameFaces face) {
        if (eyesStatus == XSActionStatus.XS_ACTION_STATUS_BOTH) {
            return true;
        }
        if (face.getEyeState()) {
            lastEyeStatus = face.getEyeState();
            eyesStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
        } else {
            if (!lastEyeStatus) {

                if (eyesStatus == XSActionStatus.XS_ACTION_STATUS_NONE) {
                    eyesStatus = XSActionStatus.XS_ACTION_STATUS_A_OK;
                } else if (eyesStatus == XSActionStatus.XS_ACTION_STATUS_A_OK) {
                    eyesStatus = XSActionStatus.XS_ACTION_STATUS_BOTH;
                    Log.d(TAG, "眼睛检测通过");
                    return true;
                }
            }
            lastEyeStatus = face.getEyeState();
        }
        return false;
    }

    /**
     * Passes after two consecutive frames whose getMouth() is true. The first moves NONE to A_OK
     * and records lastMouthStatus=true. The second sees A_OK with lastMouthStatus true and sets
     * BOTH. A false frame resets the status to NONE.
     */
    public boolean checkMounthStatus(FrameFaces face) {
        if (mouseStatus == XSActionStatus.XS_ACTION_STATUS_BOTH) {
            return true;
        }

        if (face.getMouth()) {
            if (mouseStatus == XSActionStatus.XS_ACTION_STATUS_NONE) {
                mouseStatus = XSActionStatus.XS_ACTION_STATUS_A_OK;
                Log.d(TAG, "嘴巴检测通过1");
            } else if (mouseStatus == XSActionStatus.XS_ACTION_STATUS_A_OK) {
                if (lastMouthStatus) {
                    mouseStatus = XSActionStatus.XS_ACTION_STATUS_BOTH;
                    Log.d(TAG, "嘴巴检测通过2");
                    return true;
                } else {
                    mouseStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
                    lastMouthStatus = face.getMouth();
                    Log.d(TAG, "嘴巴检测通过");
                    return false;
                }
            }
            lastMouthStatus = face.getMouth();
        } else {
            mouseStatus = XSActionStatus.XS_ACTION_STATUS_NONE;
            lastMouthStatus = face.getMouth();
        }


        return false;
    }


    /**
     * 向左摇头
     * <p>
     * 只要向左摇头的角度大于15度就算，而且两次摇头检测时角度差大于3度才算数
     */
    public boolean checkTurnLeft(FrameFaces face) {
        if (leftStatus == XSActionStatus.XS_ACTION_STATUS_BOTH) {
            return true;
        }

        // Element 1 of getHead() is the angle checked here; only values below -XSLRThreshod (-15)
        // count.
        double left = face.getHead()[1];
        Log.d(TAG, "left = " + left);
        if (left < -XSLRThreshod) {
            // The first counted frame only stores the baseline. The baseline is never updated
            // afterwards, so later frames are always compared with that first angle. For example,
            // with a baseline of -16, a frame at -20 differs by 4 (more than 3) and passes, while
            // -18 does not.
            if (leftAngle < Invalid_Angle) {
                leftAngle = left;
            } else {
                if (Math.abs(left - leftAngle) > XSLRMinAngle) {
                    leftStatus = XSActionStatus.XS_ACTION_STATUS_BOTH;
                    Log.d(TAG, "有左侧摇头动作，检测通过" + ":" + left + ":" + leftAngle);
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Mirrors checkTurnLeft on the same element 1: only values above +15 count, e.g. 16 then 19.5
     * passes.
     */
    public boolean checkTurnRight(FrameFaces face) {
        if (rightStatus == XSActionStatus.XS_ACTION_STATUS_BOTH) {
            return true;
        }

        if (face.getHead()[1] > XSLRThreshod) {
            if (rightAngle < Invalid_Angle) {
                rightAngle = face.getHead()[1];
            } else {
                double right = face.getHead()[1];
                if (Math.abs(right - rightAngle) > XSLRMinAngle) {
                    rightStatus = XSActionStatus.XS_ACTION_STATUS_BOTH;
                    Log.d(TAG, "有右侧摇头动作，检测通过:" + face.getHead()[1] + ":" + rightAngle);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Uses element 0 of getHead(). Frames count only below -(8 + 2) = -10, and the check passes
     * once a frame differs from the first counted one by more than 4, e.g. -11 then -15.5.
     */
    public boolean checkTurnUp(FrameFaces face) {
        if (upStatus == XSActionStatus.XS_ACTION_STATUS_BOTH) {
            return true;
        }

        if (face.getHead()[0] < -(XSUDThreshod + 2)) {
            if (upAngle < Invalid_Angle) {
                upAngle = face.getHead()[0];
            } else {
                double up = face.getHead()[0];
                if (Math.abs(up - upAngle) > XSUDMinAngle) {
                    upStatus = XSActionStatus.XS_ACTION_STATUS_BOTH;
                    Log.d(TAG, "有抬头动作，检测通过:" + face.getHead()[0] + ":" + upAngle);

                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Frames count above 8 - 2 = 6. For example, with a first counted frame of 7, a frame at 11
     * differs by exactly 4 and fails, while 11.5 passes.
     */
    public boolean checkTurnDown(FrameFaces face) {
        if (downStatus == XSActionStatus.XS_ACTION_STATUS_BOTH) {
            return true;
        }

        if (face.getHead()[0] > XSUDThreshod - 2) {
            if (downAngle < Invalid_Angle) {
                downAngle = face.getHead()[0];
            } else {
                double down = face.getHead()[0];
                if (Math.abs(down - downAngle) > XSUDMinAngle) {
                    downStatus = XSActionStatus.XS_ACTION_STATUS_BOTH;
                    Log.d(TAG, "有低头动作，检测通过:" + face.getHead()[0] + ":" + downAngle);

                    return true;
                }
            }
        }

        return false;
    }
}
