/*
 * Hides the fragment's right layer as soon as the user starts dragging the bottom list.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImgoLoginFragmentMain$BottomScrollListener extends RecyclerView.OnScrollListener {
    public final ImgoLoginFragmentMain fragment;

    public ImgoLoginFragmentMain$BottomScrollListener(ImgoLoginFragmentMain imgoLoginFragmentMain) {
        super();
        this.fragment = imgoLoginFragmentMain;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, and visibility 0 and 8 are View.VISIBLE
        // and View.GONE. Idle and settling states leave the layer as it is.
        if ((newState == 1) && (ImgoLoginFragmentMain.rightLayerOf(this.fragment).getVisibility() == 0)) {
            ImgoLoginFragmentMain.rightLayerOf(this.fragment).setVisibility(8);
        }
    }
}
