/*
 * Forwards page start and page finish to the shared FrameDetector, so frame measurement spans one
 * page load. This only happens while the web view exists and has APM enabled.
 */
package com.cyvenor.ui.browser;

import com.rallerel.imgo.h5.callback.H5ApmCallback;
import com.cyvenor.apm.FrameDetector;

class WebViewFragment$30 implements H5ApmCallback {
  final WebViewFragment this$0;

  WebViewFragment$30(WebViewFragment fragment) {
    this$0 = fragment;
  }
  
  @Override
  public void onPageStart(long time) {
    if (this.this$0.webView == null)
      return; 
    // The start time is boxed before it is passed to begin; end is always passed null.
    if (this.this$0.webView.isApmEnabled())
      FrameDetector.getInstance().begin(Long.valueOf(time)); 
  }
  
  @Override
  public void onPageFinish(Object data) {
    if (this.this$0.webView == null)
      return; 
    if (this.this$0.webView.isApmEnabled())
      FrameDetector.getInstance().end(null); 
  }
}
