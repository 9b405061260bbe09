/*
 * Carries out the half-screen "more" menu actions for the fragment: reload the WebView, copy the
 * fragment's url to the clipboard with a success toast, or hand that url to another app through an
 * ACTION_VIEW intent.
 */
package com.rallerel.oversea.xweb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rallerel.oversea.xweb.widget.MoreHalfScreenDialog;

import app.base.core.util.ClipboardUtils;
import com.rallerel.imgo.util.ToastUtils;
import app.sdk.systemapi.ContextCallLogger;
import app.base.module.xweb.R;

public class MoreDialogListener implements MoreHalfScreenDialog.IMoreDialogCallback {
    private final XWebViewFragment fragment;

    public MoreDialogListener(XWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Reload is skipped once the WebView is gone.
        if (fragment.webView != null) {
            fragment.webView.reload();
        }
    }

    @Override
    public void onCopy() {
        ClipboardUtils.copyText(XWebViewFragment.getActivity(fragment), fragment.url);
        ToastUtils.show(R.string.share_copy_link_success);
    }

    @Override
    public void onBrowser() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(fragment.url));
        Activity activity = XWebViewFragment.getHostActivity(fragment);
        // The intent is passed to ContextCallLogger before the host activity launches it.
        ContextCallLogger.startActivity2(intent);
        activity.startActivity(intent);
    }
}
