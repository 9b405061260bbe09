/*
 * Sets the fragment's refresh-on-stop flag whenever the page asks for a refresh; the end of a
 * refresh keeps the base class behavior.
 */
package com.cyvenor.ui.browser;

import com.rallerel.imgo.h5.callback.H5RefreshCallback;

class WebViewFragment$29 extends H5RefreshCallback {
  final WebViewFragment this$0;

  WebViewFragment$29(WebViewFragment fragment) {
    this$0 = fragment;
  }
  
  @Override
  public void onNeedRefresh() {
    this.this$0.refreshOnStop = true;
  }
  
  @Override
  public void onRefreshEnd() {
    super.onRefreshEnd();
  }
}
