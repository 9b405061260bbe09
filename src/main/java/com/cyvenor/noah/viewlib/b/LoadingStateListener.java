/*
 * Overlay operations a screen exposes for loading, result and progress states, implemented by
 * LoadingFragment.
 */
package com.cyvenor.noah.viewlib.b;

/**
 * 加载状态监听器
 */

public interface LoadingStateListener {

    void showLoading();

    void showSuccess(String tip);

    void showError(String tip);

    void showWarning(String tip);

    void showProgress();

    void updateTip(String tip);

    void hideAll();
}
