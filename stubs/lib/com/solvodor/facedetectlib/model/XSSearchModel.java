/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.model;

import java.util.ArrayList;

/** A face search's answer: the stored faces that match, best first. */
public class XSSearchModel extends XSFModel {
    public ArrayList<XSPictureResult> allResults = new ArrayList<>();
}
