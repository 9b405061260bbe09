/*
 * Share-panel handler that runs the base handling first and then acts on three item codes. Code 5
 * copies the fragment's url to the clipboard and toasts success or failure, 9 reloads the WebView
 * when one exists, and 14 opens the url through an ACTION_VIEW intent. Any other code gets only
 * the base handling.
 */
package com.cyvenor.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.cyvenor.common.share.ShareItemListener;
import com.cyvenor.share.bean.ShareInfo;

class WebViewFragment$14 extends ShareItemListener {
    final /* synthetic */ WebViewFragment this$0;

    WebViewFragment$14(WebViewFragment webViewFragment, Context context) {
        super(context);
        this.this$0 = webViewFragment;
    }

    @Override
    public void onShareItemSelected(int shareItem, ShareInfo shareInfo) {
        super.onShareItemSelected(shareItem, shareInfo);
        switch (shareItem) {
            case 5:
                if (DialogUtils.copyToClipboard(this.this$0.activity, this.this$0.url)) {
                    ToastUtils.show(R.string.share_copy_link_success);
                    return;
                } else {
                    ToastUtils.show(R.string.share_copy_link_failed);
                    return;
                }
            case 9:
                if (this.this$0.webView != null) {
                    this.this$0.webView.reload();
                    return;
                }
                return;
            // The intent names no package, so the system picks which app views the URL, and it is
            // started from the fragment's activity.
            case 14:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.this$0.url));
                this.this$0.activity.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
