/*
 * Stand-in for com.google.android.ump.FormError (Google User Messaging Platform; its artifact is not served to this build).
 */
package com.google.android.ump;

/** Why a consent request or form failed: a code and a message. */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
