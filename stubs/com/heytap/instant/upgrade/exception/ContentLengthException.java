/*
 * Stand-in for com.heytap.instant.upgrade.exception.ContentLengthException (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.exception;

/** The server did not say how long the file is. */
public class ContentLengthException extends UpgradeException {

    public ContentLengthException(int contentLength) {
        super("unusable content length " + contentLength);
    }
}
