/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.util;

import com.solvodor.facedetectlib.model.XSPictureResult;

import java.util.ArrayList;

/** Hands the last search's matches to the screen that shows them. */
public class XSFaceSingleton {

    private static final XSFaceSingleton INSTANCE = new XSFaceSingleton();

    private ArrayList<XSPictureResult> pictureResult = new ArrayList<>();

    public static XSFaceSingleton instance() {
        return INSTANCE;
    }

    public synchronized void setPictureResult(ArrayList<XSPictureResult> list) {
        pictureResult = list == null ? new ArrayList<>() : list;
    }

    public synchronized ArrayList<XSPictureResult> getPictureResult() {
        return pictureResult;
    }
}
