/*
 * Long-press handler that passes the URL of a pressed image, or of an image inside a link, to
 * handleLongPress with code 2 when that URL is non-empty.
 */
package com.cyvenor.ui.browser;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

class WebViewFragment$2 implements View.OnLongClickListener {
    final /* synthetic */ WebViewFragment this$0;

    WebViewFragment$2(WebViewFragment webViewFragment) {
        this.this$0 = webViewFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.this$0.isPageInvalid()) {
            return false;
        }
        String imageUrl;
        WebView.HitTestResult hit = this.this$0.webView.getHitTestResult();
        // 5 = IMAGE_TYPE, 8 = SRC_IMAGE_ANCHOR_TYPE
        if (hit.getType() == 5 || hit.getType() == 8) {
            imageUrl = hit.getExtra();
            if (!TextUtils.isEmpty(imageUrl)) {
                this.this$0.handleLongPress(2, imageUrl);
            }
        }
        // It returns false in every case, so the long click is left unconsumed for other handlers.
        return false;
    }
}
