/*
 * Opens an address-input dialog when the browser title bar reports component action 5, prefilled
 * with the web view's current URL, and loads any non-empty URL the user confirms into that web
 * view.
 */
package com.cyvenor.ui.browser;

import android.text.TextUtils;
import android.view.View;

import com.cyvenor.ui.me.CustomizeWebTitleBar;
import com.cyvenor.widget.dialog.BaseDialog;

/**
 * 内嵌浏览器顶部按钮地址输入
 */
class WebTitleBarUrlInputCallback implements CustomizeWebTitleBar.OnComponentClickListener {

    final BaseWebActivity activity;

    WebTitleBarUrlInputCallback(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onComponentClick(View view, byte action) {
        // Returning false leaves other actions, and clicks on a finishing activity, unhandled;
        // true means the dialog was shown.
        if (5 != action) {
            return false;
        }

        BaseWebActivity activity = this.activity;
        if (activity.isFinishing()) {
            return false;
        }

        final UrlInputDialog dialog = new UrlInputDialog(activity);
        String url = activity.mWebView == null ? "" : activity.mWebView.getUrl();
        // An empty or missing URL shows the placeholder text [NULL] instead of an empty field.
        dialog.setUrl(TextUtils.isEmpty(url) ? "[NULL]" : url);
        dialog.setOnConfirmClickListener(new BaseDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The web view is checked again at confirm time; the dialog is already dismissed
                // whichever way this ends.
                if (activity.mWebView == null) {
                    return;
                }
                String url = dialog.getInputUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                activity.mWebView.loadUrl(url);
            }
        });
        dialog.show();
        return true;
    }
}
