/*
 * Title bar listener that handles action code 5 by showing a dialog prefilled with the WebView's
 * current URL, then loading whatever non-empty URL is confirmed. Other codes, and any action on an
 * invalid page, return false so the action is left unhandled.
 */
package com.cyvenor.ui.browser;

import android.text.TextUtils;
import android.view.View;

import com.cyvenor.ui.me.CustomizeWebTitleBar;
import com.cyvenor.widget.dialog.DialogListeners;

class WebViewFragment$12 implements CustomizeWebTitleBar.OnTitleBarListener {
    final /* synthetic */ WebViewFragment this$0;

    WebViewFragment$12(WebViewFragment webViewFragment) {
        this.this$0 = webViewFragment;
    }

    @Override
    public boolean onTitleBarAction(View action, byte viewAction) {
        if (5 == viewAction) {
            if (this.this$0.isPageInvalid()) {
                return false;
            }
            final UrlInputDialog dialog = new UrlInputDialog(this.this$0.activity);
            String url;
            if (this.this$0.webView == null) {
                url = "";
            } else {
                url = this.this$0.webView.getUrl();
            }
            // When the WebView is missing or its URL is empty, the field shows the text [NULL]
            // instead of an empty value.
            dialog.setText(TextUtils.isEmpty(url) ? "[NULL]" : url);
            dialog.setOnConfirmListener(new DialogListeners.ConfirmCallback() {
                @Override
                public void onConfirm(View v) {
                    dialog.dismiss();
                    // The WebView is checked again at confirm time because it may be gone by then,
                    // and an empty input loads nothing.
                    if (WebViewFragment$12.this.this$0.webView != null) {
                        String url = dialog.getInputUrl();
                        if (!TextUtils.isEmpty(url)) {
                            WebViewFragment$12.this.this$0.webView.loadUrl(url);
                            return;
                        }
                        return;
                    }
                }
            });
            dialog.show();
            return true;
        }
        return false;
    }
}
