/*
 * Handles taps on the retry view. When NetworkObserver reports network type 2, it reports a
 * no-network error and loads nothing. Otherwise it reloads the fragment's current URL in the web
 * view.
 */
package com.cyvenor.ui.browser;

import android.view.View;

import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.mpdt.report.ErrorReporter;

class WebViewFragment$5 implements View.OnClickListener {
  final WebViewFragment this$0;

  WebViewFragment$5(WebViewFragment fragment) {
    this$0 = fragment;
  }
  
  @Override
  public void onClick(View view) {
    if (NetworkObserver.getNetworkType() == 2) {
      ErrorReporter.report("WebViewFragment nonetwork", "310901", ErrorReporter.buildParams());
      return;
    } 
    this.this$0.webView.loadUrl(this.this$0.url);
  }
}
