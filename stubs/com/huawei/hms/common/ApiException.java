/*
 * Stand-in for Huawei's com.huawei.hms.common.ApiException (HMS Core SDK, served only by
 * Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.common;

/** The failure of an HMS call, with its status code. */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode) {
        super("HMS status " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
