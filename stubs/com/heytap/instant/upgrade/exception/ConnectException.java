/*
 * Stand-in for com.heytap.instant.upgrade.exception.ConnectException (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.exception;

/** The download server could not be reached. */
public class ConnectException extends UpgradeException {

    public ConnectException(Throwable cause) {
        super(cause);
    }
}
