/* Stand-in for ColorReco's native face engine CRFaceV4 (com.colorreco.libface), a licensed vendor library no registry serves: only the members this app calls. There is no engine here, so it never reports an authorised init. */
package com.colorreco.libface;

/**
 * The face engine. initSDK(authRoot) loads the engine with the licence files in authRoot;
 * getInitState() then tells the outcome: 1 authorised and ready, 0 not initialised yet, any other
 * value a failure code. This stand-in cannot verify a vendor licence, so an init always fails
 * with {@link #INIT_UNAUTHORISED}.
 */
public class CRFaceV4 {

    /** The engine has not been initialised. */
    public static final int INIT_NONE = 0;
    /** The licence could not be verified. */
    public static final int INIT_UNAUTHORISED = -1;

    private static final CRFaceV4 INSTANCE = new CRFaceV4();

    private int initState = INIT_NONE;

    public static CRFaceV4 getInstance() {
        return INSTANCE;
    }

    private CRFaceV4() {
    }

    public synchronized void initSDK(String authRoot) {
        initState = INIT_UNAUTHORISED;
    }

    public synchronized int getInitState() {
        return initState;
    }
}
