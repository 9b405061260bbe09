/*
 * Stand-in for com.heytap.instant.upgrade.exception.CreateDirFailedException (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.exception;

/** The download folder could not be made. */
public class CreateDirFailedException extends UpgradeException {

    public CreateDirFailedException() {
        super("could not create the download folder");
    }
}
