/*
 * Stand-in for com.qq.e.comm.util.AdError (Tencent's GDT ad SDK, a vendor SDK that no registry
 * serves).
 */
package com.qq.e.comm.util;

/** Why an ad failed: a code and a message. */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
