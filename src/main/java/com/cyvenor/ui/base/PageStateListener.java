/*
 * Callbacks for a page being shown, hidden, refreshed, retried or cleared.
 */
package com.cyvenor.ui.base;

public interface PageStateListener {

    void onShow();

    void onHide();

    void onRefresh();

    void onRetry();

    void onClear();
}
