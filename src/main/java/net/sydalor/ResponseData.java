/*
 * Holds the outcome of an SDK call: the raw error code, a type code derived from it by
 * ErrorCodes.mapErrorCode, a message, and optionally a URL, extra data and token.
 */
package net.sydalor;

import zalo.sdk.ErrorCodes;

public class ResponseData {

    public int typeCode;
    public String token;
    public String message;
    public String url;
    public int errorCode;
    public String extra;

    public ResponseData(int code, String msg, String url, String extra, String token) {
        this.extra = extra;
        this.message = msg;
        this.token = token;
        this.url = url;
        this.typeCode = ErrorCodes.mapErrorCode(code);
        this.errorCode = code;
    }

    /**
     * Short form for results with no URL, extra data or token, which stay null. Both constructors
     * set typeCode from the same code as errorCode, so the two agree unless the public fields are
     * reassigned later.
     */
    public ResponseData(int code, String msg) {
        this.typeCode = ErrorCodes.mapErrorCode(code);
        this.message = msg;
        this.errorCode = code;
    }

    public int getTypeCode() {
        return this.typeCode;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getMessage() {
        return this.message;
    }

    public String getUrl() {
        return this.url;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getToken() {
        return this.token;
    }

}
