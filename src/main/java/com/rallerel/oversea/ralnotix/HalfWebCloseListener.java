/*
 * Lets a half-screen web page close itself: when the page signals close, the owning fragment
 * removes this web fragment through hideHalfFragment, which also resets the half-screen container
 * and flags.
 */
package com.rallerel.oversea.ralnotix;

import app.webview.callback.EmptyWebViewCallback;
import com.rallerel.oversea.xweb.XWebViewFragment;

public class HalfWebCloseListener extends EmptyWebViewCallback {
    private final RalnotixBaseFragment fragment;
    private final XWebViewFragment webViewFragment;

    public HalfWebCloseListener(RalnotixBaseFragment fragment, XWebViewFragment webViewFragment) {
        this.fragment = fragment;
        this.webViewFragment = webViewFragment;
    }

    @Override
    public void onCloseH5() {
        fragment.hideHalfFragment(webViewFragment);
    }
}
