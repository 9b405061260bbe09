/*
 * Handles downloads the page starts by asking the user to confirm APK downloads and then passing
 * them to DownloaderManager. Non-APK downloads are ignored, and when APK downloads are disabled on
 * the device the web page is closed instead. On ad pages, a declined download reports a cancel
 * conversion, and a confirmed one stores the path and uses the ad download route. Other pages use
 * the plain APK download.
 */
package com.cyvenor.ui.browser;

import com.rallerel.imgo.h5.callback.H5DownloadCallback;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.CommonDialog;
import com.teltenix.R;
import com.teltenix.reporter.ConvertionReporter;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.offline.DownloaderManager;
import com.rallerel.imgo.AppContext;

class WebViewFragment$32 implements H5DownloadCallback {
  final WebViewFragment this$0;

  WebViewFragment$32(WebViewFragment fragment) {
    this$0 = fragment;
  }
  
  @Override
  public void onDownloadStart(final String url, String mimeType) {
    if (this.this$0.isFinishing())
      return; 
    if (!this.this$0.isApkUrl(url, mimeType))
      return; 
    if (DeviceUtil.isApkDownloadDisabled()) {
      this.this$0.closeWebPage();
      return;
    } 
    // Keeps a single dialog: any one already showing is dismissed before the field is replaced.
    if (this.this$0.confirmDialog != null && this.this$0.confirmDialog.isShowing())
      this.this$0.confirmDialog.dismiss(); 
    this.this$0.confirmDialog = new CommonDialog(this.this$0.activity);
    // The left button cancels and the right one confirms. Back or an outside touch also closes the
    // dialog, without any report.
    this.this$0.confirmDialog.content((CharSequence) this.this$0.getString(R.string.confirm_download)).leftButton(R.string.me_setting_confirm_dialog_btn_cancel).rightButton(R.string.reboot_app_dlg_btn_ok).cancelable(true).cancelOnTouchOutside(true).callback(new CommonDialog.DialogButtonListener(this.this$0.confirmDialog) {
          @Override
          public void onLeftButtonClicked() {
            super.onLeftButtonClicked();
            if (WebViewFragment$32.this.this$0.isAd)
              ConvertionReporter.getInstance().report(AppContext.getContext(), WebViewFragment$32.this.this$0.adUuid, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null); 
          }
          
          @Override
          public void onRightButtonClicked() {
            super.onRightButtonClicked();
            if (WebViewFragment$32.this.this$0.isAd) {
              // The URL is stored on the fragment only for ad downloads.
              WebViewFragment$32.this.this$0.adDownloadPath = url;
              DownloaderManager.getInstance().startAdApkDownload(WebViewFragment$32.this.this$0.activity, WebViewFragment$32.this.this$0.adUuid, url);
              return;
            } 
            // Non-ad downloads still pass the fragment's adUuid as given.
            DownloaderManager.getInstance().startApkDownload(WebViewFragment$32.this.this$0.activity, WebViewFragment$32.this.this$0.adUuid, url);
          }
        });
    this.this$0.confirmDialog.showDialog();
  }
}
