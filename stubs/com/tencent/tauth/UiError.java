/*
 * Stand-in for com.tencent.tauth.UiError (QQ's open SDK, which no registry serves).
 */
package com.tencent.tauth;

/** Why a QQ request failed: a code, a message and a detail. */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
