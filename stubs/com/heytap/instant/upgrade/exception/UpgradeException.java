/*
 * Stand-in for com.heytap.instant.upgrade.exception.UpgradeException (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.exception;

/** Why an upgrade download failed. */
public class UpgradeException extends Exception {

    public UpgradeException() {
    }

    public UpgradeException(String message) {
        super(message);
    }

    public UpgradeException(Throwable cause) {
        super(cause);
    }
}
