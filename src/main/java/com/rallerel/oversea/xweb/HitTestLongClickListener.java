package com.rallerel.oversea.xweb;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

public class HitTestLongClickListener implements View.OnLongClickListener {

    public final XWebViewFragment fragment;

    /**
     * Creates global long click listener for WebView, to check long click area for an image.
     *
     * @param host Fragment hosting the WebView.
     */
    public HitTestLongClickListener(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public boolean onLongClick(View v) {
        // A destroyed fragment returns false before touching its WebView.
        if (fragment.isDestroyed()) {
            return false;
        }

        // The hit test describes the element under the long press, so it is read at press time.
        WebView.HitTestResult hitTestResult = fragment.webView.getHitTestResult();
        // 如果长按的是图片或带链接的图片则弹出图片菜单
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String url = hitTestResult.getExtra();
            // An image with an empty URL gets no menu.
            if (!TextUtils.isEmpty(url)) {
                fragment.sendMessage(Message.obtain(null, XWebViewFragment.MSG_SHOW_BOTTOM_SHEET, url));
            }
        }
        // Always returns false, leaving the long click unconsumed so the view's own handling still
        // runs.
        return false;
    }

}
