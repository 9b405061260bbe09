package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

/**
 * The info list's load-more: reaching the end of the list asks for the recommend module's next
 * page.
 */
class PlayInfoLoadingData extends PlayerNestRecyclerView.LoadMoreListener {
    public final VelviVexInfoFragment fragment;

    PlayInfoLoadingData(VelviVexInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        VelviVexInfoFragment.runRecommendLoadMore(fragment);
    }
}
