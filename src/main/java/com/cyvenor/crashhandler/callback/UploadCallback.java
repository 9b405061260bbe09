package com.cyvenor.crashhandler.callback;

/**
 * the upload callback
 */
public interface UploadCallback {

    /**
     * upload successfully.
     */
    void onSuccess(String responseBody);

    /**
     * upload failed.
     */
    void onFailure(int errorCode, String errorMsg, Throwable throwable);

}
