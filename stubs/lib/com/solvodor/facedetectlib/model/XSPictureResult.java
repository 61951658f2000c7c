/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.model;

/** One stored face that matched a search: the user id it was registered under and the similarity (0..1). */
public class XSPictureResult {
    public String uid;
    public double score;
}
