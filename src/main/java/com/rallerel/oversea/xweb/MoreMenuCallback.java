/*
 * Handles the three items of the more-options half-screen dialog for the hosting fragment: reload
 * the WebView, copy the fragment's url to the clipboard with a confirmation toast, or open that
 * url with an ACTION_VIEW intent.
 */
package com.rallerel.oversea.xweb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rallerel.oversea.xweb.widget.MoreHalfScreenDialog;

import app.util7.ClipboardUtils;
import app.device.ToastUtil;
import hook.ImgoContextManager;

/**
 * 更多菜单回调
 */
public class MoreMenuCallback implements MoreHalfScreenDialog.IMoreDialogCallback {
    public final XWebViewFragment fragment;

    public MoreMenuCallback(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public void onRefresh() {   // 刷新
        // The WebView may not exist yet or may be gone, and refresh then does nothing.
        if (fragment.webView != null) {
            fragment.webView.reload();
        }
    }

    @Override
    public void onCopy() {   // 复制链接
        ClipboardUtils.copyText(fragment.getContext(), fragment.url);
        ToastUtil.show(R.string.share_copy_link_success);
    }

    @Override
    public void onOpenInBrowser() {   // 浏览器打开
        // ACTION_VIEW with the page url lets the system choose an app that can show it.
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(fragment.url));
        Activity activity = fragment.getActivity();
        ImgoContextManager.startActivity2(browserIntent);
        activity.startActivity(browserIntent);
    }
}
