/*
 * Lets a title-bar component of type 5 open a URL edit dialog prefilled with the WebView's current
 * address, and loads whatever non-empty text the user confirms.
 */
package com.rallerel.oversea.xweb;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.widget.CustomizeWebTitleBar;

import app.base.module.xweb.dialog.CommonDialog;
import app.base.module.xweb.dialog.UrlEditDialog;

/**
 * titleBar监听，使其能够直接支持更改url直接跳转
 */
public class TitleBarListener implements CustomizeWebTitleBar.OnComponentClickListener {
    private final XWebViewFragment fragment;

    public TitleBarListener(XWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onComponentClick(View v, byte type) {
        // Any other component type returns false, leaving the click unconsumed.
        if (5 != type) {
            return false;
        }

        if (fragment.isDestroyed()) {
            return false;
        }
        final UrlEditDialog dialog = new UrlEditDialog(XWebViewFragment.getActivityHandle(fragment));
        String url = fragment.webView == null ? "" : fragment.webView.getUrl();
        // An empty or missing address is shown as the literal "[NULL]", so confirming it unchanged
        // loads that text.
        dialog.setUrl(TextUtils.isEmpty(url) ? "[NULL]" : url);
        dialog.setOnConfirmClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes first; the WebView is checked again because it may have been
                // released while the dialog was open.
                if (fragment.webView == null) {
                    return;
                }
                String str = dialog.getInputText();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                fragment.loadPage(str);
            }
        });
        dialog.show();
        return true;
    }
}
