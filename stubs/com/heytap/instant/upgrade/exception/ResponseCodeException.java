/*
 * Stand-in for com.heytap.instant.upgrade.exception.ResponseCodeException (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.exception;

/** The server answered with an HTTP status other than 200 or 206. */
public class ResponseCodeException extends UpgradeException {

    public ResponseCodeException(int responseCode) {
        super("unexpected response code " + responseCode);
    }
}
