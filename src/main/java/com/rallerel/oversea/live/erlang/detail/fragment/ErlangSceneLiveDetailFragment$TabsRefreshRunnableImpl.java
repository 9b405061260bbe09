/*
 * A Runnable that calls getShowTabIndex on the fragment's tab layout when the layout exists. The
 * returned index is not kept.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

    public class ErlangSceneLiveDetailFragment$TabsRefreshRunnableImpl implements Runnable {
        public final ErlangSceneLiveDetailFragment fragment;
        public ErlangSceneLiveDetailFragment$TabsRefreshRunnableImpl(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }

        @Override
        public void run() {
            if (fragment.tabLayout != null) {
                fragment.tabLayout.getShowTabIndex();
            }
        }
    }
