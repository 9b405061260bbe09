/*
 * Callback for a retry request, fired by LoadingFragment's error text.
 */
package com.cyvenor.noah.viewlib.b;

/**
 * 重试监听器
 */

public interface RetryListener {

    void onRetry();
}
