/*
 * Receives the outcome of an order request and copies it into the arrays shared with its
 * DownloadStarter. message goes to values[0], detail to extra[0], and done[0] is set to true. The
 * success flag and code are not kept.
 */
package com.cyvenor.downloader.download;

import com.cyvenor.downloader.FreeManager;

public class ResultCaptureCallback implements FreeManager.OrderCallback {
    public final DownloadStarter starter;

    public ResultCaptureCallback(DownloadStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onResult(boolean success, String code, String message, String detail) {
        DownloadStarter st = this.starter;
        st.values[0] = message;
        st.done[0] = true;
        st.extra[0] = detail;
    }
}
