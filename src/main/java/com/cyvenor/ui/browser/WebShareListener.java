/*
 * Share-panel listener for web pages. After the base adapter handles the event, it acts on three
 * share types, each using the activity's current url or web view; any other type gets only the
 * base handling. Type 5 shows a success or failure toast depending on whether the clipboard copy
 * worked, and type 9 does nothing when there is no web view.
 */
package com.cyvenor.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.R;
import com.cyvenor.common.share.ShareListenerAdapter;
import com.cyvenor.share.bean.ShareInfo;

/**
 * Web 通用分享事件监听
 *
 */
class WebShareListener extends ShareListenerAdapter {

    /**
     * Fields are read when the event fires, so url and webView reflect the page shown when the
     * user taps.
     */
    final BaseWebActivity activity;

    WebShareListener(BaseWebActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onShare(int shareType, ShareInfo shareInfo) {
        super.onShare(shareType, shareInfo);
        switch (shareType) {
            case 14:
                // 在浏览器中打开
                activity.startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(activity.url)));
                break;
            case 5:
                // 复制链接
                if (DialogUtils.copyToClipboard(activity, activity.url)) {
                    ToastUtil.show(R.string.share_copy_link_success);
                } else {
                    ToastUtil.show(R.string.share_copy_link_failed);
                }
                break;
            case 9:
                // 刷新
                if (activity.webView != null) {
                    activity.webView.reload();
                }
                break;
        }
    }
}
