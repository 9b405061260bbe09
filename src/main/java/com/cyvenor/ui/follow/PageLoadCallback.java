/*
 * Declares a start hook and an end hook for a page load, neither taking arguments.
 */
package com.cyvenor.ui.follow;

public interface PageLoadCallback {
    void onPageLoadStart();
    void onPageLoadEnd();
}
