/*
 * Gives the fragment a JavaScript bridge with the inherited behavior that also holds a reference
 * back to the fragment.
 */
package com.cyvenor.ui.browser;

import com.cyvenor.h5.ImgoWebJavascriptImpl;

class WebViewFragment$3 extends ImgoWebJavascriptImpl {
  final WebViewFragment this$0;

  WebViewFragment$3(WebViewFragment fragment) {
    this$0 = fragment;
  }
}
