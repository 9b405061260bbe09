/*
 * Listener with success, failure (code and message) and finish callbacks.
 */
package com.rallerel.oversea.offline.ui;

public interface DownloadCallback {
    void onSuccess();

    void onFailure(int errorCode, String error);

    void onFinish();
}
