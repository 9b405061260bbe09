/*
 * Title-bar click handler that, for component type 5 only, shows a dialog with the WebView's
 * current URL and loads whatever text the user submits.
 */
package com.rallerel.oversea.xweb;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.widget.CustomizeWebTitleBar;

import dialog.ActionDialog;
import dialog.BaseDialog;

public class UrlCopyDialogListener implements CustomizeWebTitleBar.OnComponentClickListener {

    public final XWebViewFragment fragment;

    public UrlCopyDialogListener(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public boolean onComponentClick(View v, byte type) {
        // Returning false here, for other types or a destroyed fragment, leaves the click
        // unconsumed; the true at the end marks it handled.
        if (5 != type) {
            return false;
        }
        if (fragment.isDestroyed()) {
            return false;
        }

        ActionDialog urlDialog = new ActionDialog(XWebViewFragment.getDialogContext(fragment));
        // A missing WebView or an empty URL shows the placeholder "[NULL]", e.g. a null webView
        // gives "" and so the message "[NULL]".
        String currentUrl = fragment.webView == null ? "" : fragment.webView.getUrl();
        urlDialog.setMessage(TextUtils.isEmpty(currentUrl) ? "[NULL]" : currentUrl);
        urlDialog.setItemClickListener(new BaseDialog.ItemClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it closes even when nothing is loaded; a
                // WebView that is gone or empty text then stops before loadUrl.
                urlDialog.dismiss();
                if (fragment.webView == null) {
                    return;
                }
                String newUrl = urlDialog.getText();
                if (TextUtils.isEmpty(newUrl)) {
                    return;
                }

                fragment.loadUrl(newUrl);
            }
        });
        urlDialog.show();

        return true;
    }

}
