/*
 * Single-method callback that DownloadGuideDialogHelper hands to the guide buy dialog through
 * setListener.
 */
package app.download.vip;

public interface DownloadDismissCallback {
    void onFinish();
}
