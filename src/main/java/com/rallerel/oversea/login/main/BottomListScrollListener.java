/*
 * Hides the fragment's right-side layer once the user starts dragging the bottom row; showing it
 * again is left to the fragment's padding calculation.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BottomListScrollListener extends RecyclerView.OnScrollListener {

    private final ImgoLoginFragmentMain main;

    public BottomListScrollListener(ImgoLoginFragmentMain main) {
        this.main = main;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a drag counts; settling and idle states leave the layer as it is.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (ImgoLoginFragmentMain.getRightLayer(main).getVisibility() == View.VISIBLE) {
                ImgoLoginFragmentMain.getRightLayer(main).setVisibility(View.GONE);
            }
        }
    }
}
