/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.model;

/** The comparison of two pictures: result (null when it could not be made, errorMsg then says why) and the similarity score (0..1). */
public class XSFCompareResult {
    public String result;
    public double score;
    public String errorMsg;
}
