/*
 * Staggered layout manager for the play info page that keeps a reference to its
 * VelviVexInfoFragment and overrides detaching from the window with an empty body, so the parent's
 * detach handling never runs.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;

public class PlayInfoLayoutManager extends NBStaggerdLayoutManager {
    public final VelviVexInfoFragment fragment;
    public PlayInfoLayoutManager(VelviVexInfoFragment fragment,int spanCount, int orientation) {
        super(spanCount, orientation);
        this.fragment = fragment;
    }

    // 脱离窗口时不执行默认处理
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    }
}
