/*
 * Stamps the page start time on the fragment and reports page duration with that same timestamp.
 * Each loaded URL is checked against a fixed pay page, and a match is reported as a VIP purchase
 * visit with the page title.
 */
package com.cyvenor.ui.browser;

import com.rallerel.imgo.h5.callback.H5PageCallback;
import com.rallerel.imgo.util.StringUtil2;

class WebViewFragment$31 implements H5PageCallback {
  final WebViewFragment this$0;

  WebViewFragment$31(WebViewFragment fragment) {
    this$0 = fragment;
  }
  
  @Override
  public void onPageStarted() {
    long now = System.currentTimeMillis();
    this.this$0.setStartTime(now);
    this.this$0.reportPageDuration(now);
  }
  
  @Override
  public void onUrlLoaded(String title, String url) {
    if (StringUtil2.isEmpty((CharSequence) url))
      return; 
    if (url.contains("https://club.shop.example/intel/pay/index.html"))
      this.this$0.reportVipBuy(title, url); 
  }
}
