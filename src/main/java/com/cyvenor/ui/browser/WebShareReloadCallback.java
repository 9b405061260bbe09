/*
 * Share-panel callback that, beyond the base ShareCallback handling, only reloads the owning
 * activity's web view when item type 9 is clicked.
 */
package com.cyvenor.ui.browser;

import android.content.Context;

import com.cyvenor.common.share.ShareCallback;
import com.cyvenor.share.bean.ShareInfo;

/**
 * 刷新回调
 */
class WebShareReloadCallback extends ShareCallback {

    final BaseWebActivity activity;

    WebShareReloadCallback(BaseWebActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onShareItemClick(int type, ShareInfo shareInfo) {
        super.onShareItemClick(type, shareInfo);
        switch (type) {
            case 9:
                // A null web view makes the click do nothing extra instead of crashing.
                if (activity.mWebView != null) {
                    activity.mWebView.reload();
                }
                break;
        }
    }
}
