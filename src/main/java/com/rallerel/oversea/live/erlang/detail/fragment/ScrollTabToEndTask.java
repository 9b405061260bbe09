/*
 * A Runnable that scrolls the fragment's tabLayout fully to its right edge using View.FOCUS_RIGHT.
 * tabLayout must be non-null when this runs.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.view.View;

public class ScrollTabToEndTask implements Runnable {
    public final ErlangSceneLiveDetailFragment fragment;
    public ScrollTabToEndTask(ErlangSceneLiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tabLayout.fullScroll(View.FOCUS_RIGHT);
    }
}
