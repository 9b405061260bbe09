/*
 * Receives the outcome of an update prompt: onConfirm or onCancel.
 */
package com.cyvenor.update;

/**
 * 更新回调接口
 */
public interface UpdateCallback {
    void onConfirm();

    void onCancel();
}
