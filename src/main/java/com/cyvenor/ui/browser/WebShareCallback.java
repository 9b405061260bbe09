/*
 * Handles share-panel item clicks for the embedded browser: after the base ShareCallback handling,
 * it acts on the owning BaseWebActivity by reloading its web view, opening its mUrl in an external
 * viewer, or copying mUrl to the clipboard, depending on the item type.
 */
package com.cyvenor.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.cyvenor.common.share.ShareCallback;
import com.cyvenor.share.bean.ShareInfo;

/**
 * 分享回调
 */
class WebShareCallback extends ShareCallback {

    final BaseWebActivity activity;

    WebShareCallback(BaseWebActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onShareItemClick(int type, ShareInfo shareInfo) {
        // Base handling runs first for every type; types other than 9, 14 and 5 get nothing more
        // here.
        super.onShareItemClick(type, shareInfo);
        switch (type) {
            case 9:
                if (activity.mWebView != null) {
                    activity.mWebView.reload();
                }
                break;
            case 14:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The address opened is the activity's mUrl field, not a value read from the web
                // view.
                Uri content_url = Uri.parse(activity.mUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
                break;
            case 5:
                // The boolean result of the copy decides which toast the user sees.
                if (DialogUtils.copyToClipboard(activity, activity.mUrl)) {
                    ToastUtils.show(R.string.share_copy_link_success);
                } else {
                    ToastUtils.show(R.string.share_copy_link_failed);
                }
                break;
        }
    }
}
