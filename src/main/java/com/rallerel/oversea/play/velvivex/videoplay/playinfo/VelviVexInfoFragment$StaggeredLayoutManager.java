/*
 * Staggered layout manager that keeps a reference to its fragment and passes span count and
 * orientation unchanged to the superclass.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.recyclerview.widget.RecyclerView;

    public class VelviVexInfoFragment$StaggeredLayoutManager extends NBStaggerdLayoutManager {
        public final VelviVexInfoFragment fragment;

        public VelviVexInfoFragment$StaggeredLayoutManager(VelviVexInfoFragment fragment, int spanCount, int orientation) {
            super(spanCount, orientation);
            this.fragment = fragment;
        }

        /**
         * Empty override with no super call, so detaching the view from the window runs none of
         * the inherited detach handling.
         */
        @Override
        public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        }
    }
