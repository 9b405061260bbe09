package com.cyvenor.data.aphone.callback;

/**
 * The outcome of one big-data event upload.
 */
public interface ReportCallback {

    /**
     * The upload went through; result is what the uploader returned (a ReportInfo).
     */
    void onSuccess(Object result);

    /**
     * The upload failed.
     *
     * @param type  what kind of failure the uploader saw
     * @param index the uploader's result index (non-zero on failure)
     * @param url   where the event was sent
     */
    void onFailure(int type, int index, String url);
}
