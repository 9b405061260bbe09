/*
 * On a long press in the fragment's WebView, checks whether the hit is an image and, if so, posts
 * its source to the fragment as message 2; the press itself is never consumed.
 */
package com.rallerel.oversea.xweb;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/**
 * 图片长按监听
 */
public class ImageLongClickListener implements View.OnLongClickListener {

    private final XWebViewFragment fragment;

    public ImageLongClickListener(XWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Stops webView from being read after the fragment is torn down.
        if (fragment.isDestroyed()) {
            return false;
        }
        WebView.HitTestResult result = fragment.webView.getHitTestResult();
        if (WebView.HitTestResult.IMAGE_TYPE == result.getType() ||
                WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE == result.getType()) {
            String src = result.getExtra();
            if (!TextUtils.isEmpty(src)) {
                XWebViewFragment.postFragmentMessageSecond(fragment, 2, src);
            }
        }
        return false;
    }
}
