/*
 * A download listener whose callback body is empty, so any download request reaching it from the
 * WebView is dropped with no action.
 */
package com.rallerel.oversea.xweb;

import android.webkit.DownloadListener;

public class EmptyDownloadListener implements DownloadListener {
    private final XWebViewFragment fragment;

    public EmptyDownloadListener(XWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
    }
}
