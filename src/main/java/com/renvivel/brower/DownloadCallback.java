/*
 * Callback that receives a download's URL and MIME type.
 */
package com.renvivel.brower;

public interface DownloadCallback {
    public void onDownload(String url, String mime);
}
