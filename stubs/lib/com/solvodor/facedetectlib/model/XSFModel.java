/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.model;

/** The answer of a picture request (register, search): erorCode 0 succeeded, any other value failed, errorMsg why. */
public class XSFModel {
    public int erorCode;
    public String errorMsg;
}
