/*
 * A Runnable that calls getShowTabIndex on the fragment's tabLayout and discards the result. It
 * does nothing when tabLayout is null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

public class ShowTabIndexTask implements Runnable {
    public final ErlangSceneLiveDetailFragment fragment;

    public ShowTabIndexTask(ErlangSceneLiveDetailFragment af) {
        this.fragment = af;
    }

    @Override
    public void run() {
        if (fragment.tabLayout != null) {
            fragment.tabLayout.getShowTabIndex();
        }

    }
}
