/*
 * Two named exposure error kinds; the enum holds no fields or behavior.
 */
package com.teltenix.ads.api;

public enum ExposeErrorType {
    EXPOSE_ERROR_HUGE_SEAT,
    EXPOSE_ERROR_X_SEAT
}
