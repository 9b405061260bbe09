/*
 * Turns root layout move events into onScrolled calls on the fragment's listener, and skips them
 * while no listener is set.
 */
package com.rallerel.oversea.play.velvivex.videoplay.widget;

import android.view.View;

public class ScrollForwarder implements HalfToFullWebViewRootLayout.ScrollCallback {
    public final HalfToFullWebViewFragment fragment;

    public ScrollForwarder(HalfToFullWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(View view) {
        if (HalfToFullWebViewFragment.getListener(fragment) != null) {
            HalfToFullWebViewFragment.getListener(fragment).onScrolled();
        }
    }
}
