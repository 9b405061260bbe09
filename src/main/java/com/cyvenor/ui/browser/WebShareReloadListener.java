/*
 * Share-panel listener that passes every event to the base adapter and also reloads the activity's
 * web view for share type 9, skipping the reload when there is no web view.
 */
package com.cyvenor.ui.browser;

import android.content.Context;

import com.cyvenor.common.share.ShareListenerAdapter;
import com.cyvenor.share.bean.ShareInfo;

class WebShareReloadListener extends ShareListenerAdapter {

    final BaseWebActivity activity;

    WebShareReloadListener(BaseWebActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onShare(int shareType, ShareInfo shareInfo) {
        super.onShare(shareType, shareInfo);
        // 9: 刷新
        if (shareType == 9) {
            if (activity.webView != null) {
                activity.webView.reload();
            }
        }
    }
}
