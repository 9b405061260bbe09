/*
 * Six constants name download and install events; the enum has no fields or methods.
 */
package com.teltenix.reporter;

public enum ConvertionType {
    CONVERTION_TYPE_USER_CANCEL_DOWNLOAD,
    CONVERTION_TYPE_USER_PAUSE_DOWNLOAD,
    CONVERTION_TYPE_DOWNLOAD_START,
    CONVERTION_TYPE_DOWNLOAD_COMPLETE,
    CONVERTION_TYPE_INSTALL_COMPLETE,
    CONVERTION_TYPE_START_INSTALL
}
