/*
 * Stand-in for com.heytap.instant.upgrade.exception.DownloadFileSizeException (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.exception;

/** The download ended at another size than the server gave. */
public class DownloadFileSizeException extends UpgradeException {

    public DownloadFileSizeException(long downloadedSize, long expectedSize) {
        super("downloaded " + downloadedSize + " bytes, expected " + expectedSize);
    }
}
