/*
 * Share-panel handler that runs the base handling for every item and then, only for item 9 and
 * only while a WebView exists, reloads the page.
 */
package com.cyvenor.ui.browser;

import android.content.Context;

import com.cyvenor.common.share.ShareItemListener;
import com.cyvenor.share.bean.ShareInfo;

class WebViewFragment$15 extends ShareItemListener {
    final /* synthetic */ WebViewFragment this$0;

    WebViewFragment$15(WebViewFragment webViewFragment, Context context) {
        super(context);
        this.this$0 = webViewFragment;
    }

    @Override
    public void onShareItemSelected(int shareItem, ShareInfo shareInfo) {
        super.onShareItemSelected(shareItem, shareInfo);
        if (shareItem == 9 && this.this$0.webView != null) {
            this.this$0.webView.reload();
        }
    }
}
