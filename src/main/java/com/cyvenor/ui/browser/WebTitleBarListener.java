/*
 * Title-bar listener that handles only action 5: it opens a dialog showing the current page url
 * and loads whatever url is typed into it. It returns false for other actions or when the activity
 * is finishing, and true once the dialog is shown.
 */
package com.cyvenor.ui.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.cyvenor.ui.me.CustomizeWebTitleBar;
import com.cyvenor.widget.dialog.BaseDialog;

/**
 * 输入跳转URL 事件监听
 *
 */
class WebTitleBarListener implements CustomizeWebTitleBar.OnActionListener {

    final BaseWebActivity activity;

    WebTitleBarListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAction(View view, byte action) {
        // 5: 跳转URL
        if (5 != action)
            return false;
        final Activity activity = this.activity;
        if (activity.isFinishing()) {
            return false;
        }
        final JumpUrlDialog dialog = new JumpUrlDialog(activity);
        String currentUrl = this.activity.webView == null ? "" : this.activity.webView.getUrl();
        // Shows [NULL] when there is no web view or its url is empty.
        dialog.setDisplayText(TextUtils.isEmpty(currentUrl) ? "[NULL]" : currentUrl);
        dialog.setViewListener(new BaseDialog.ViewCreatedListener() {

            @Override
            public void onViewCreated(View view) {
                // Dismisses the dialog, then reads its input; nothing loads if the web view is
                // gone or the input is empty.
                dialog.dismiss();
                if (WebTitleBarListener.this.activity.webView == null) {
                    return;
                }
                String inputUrl = dialog.getInputText();
                if (TextUtils.isEmpty(inputUrl))
                    return;
                WebTitleBarListener.this.activity.webView.loadUrl(inputUrl);
            }
        });
        dialog.show();
        return true;

    }
}
