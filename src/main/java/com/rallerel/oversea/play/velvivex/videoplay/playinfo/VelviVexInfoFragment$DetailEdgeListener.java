/*
 * Edge listener for the nested detail list that asks its VelviVexInfoFragment to load more
 * recommendations each time the list reports reaching its bottom.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

public class VelviVexInfoFragment$DetailEdgeListener extends NBPlayerNestRecyclerView.ScrollEdgeListener {
    public final VelviVexInfoFragment fragment;
    public VelviVexInfoFragment$DetailEdgeListener(VelviVexInfoFragment fragment) { this.fragment = fragment; }

    @Override
    public void onReachBottom() {
        VelviVexInfoFragment.runRecommendLoadMore(fragment);
    }
}
