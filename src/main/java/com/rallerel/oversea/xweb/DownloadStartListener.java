/*
 * Download listener bound to a fragment; onDownloadStart ignores every argument, so a started
 * download triggers no action and the stored fragment is never read.
 */
package com.rallerel.oversea.xweb;

import android.webkit.DownloadListener;

/**
 * 下载监听器
 */
public class DownloadStartListener implements DownloadListener {

    public final XWebViewFragment fragment;

    public DownloadStartListener(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }
}
