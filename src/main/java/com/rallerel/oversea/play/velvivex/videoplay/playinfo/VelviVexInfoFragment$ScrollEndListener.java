/*
 * Forwards the nested recycler view's load-more callback to the fragment. Each onLoadMore call
 * passes the fragment captured at construction to a static helper that triggers loading more
 * recommendations.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

    public class VelviVexInfoFragment$ScrollEndListener extends NBPlayerNestRecyclerView.LoadMoreListener {
        public final VelviVexInfoFragment fragment;

        public VelviVexInfoFragment$ScrollEndListener(VelviVexInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadMore() {
            VelviVexInfoFragment.triggerRecommendLoadMore(fragment);
        }
    }
