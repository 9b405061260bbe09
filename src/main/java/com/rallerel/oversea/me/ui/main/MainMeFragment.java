package com.rallerel.oversea.me.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.me.view.main.ScrollOffsetTracker;

import res.R;

/**
 * The page of the "me" tab, created by class name through the me provider: the card list, with
 * the title bar over it fading in over the first 40 dp that the list scrolls.
 */
public class MainMeFragment extends RootFragment implements ScrollOffsetTracker.OffsetListener {

    private RecyclerView cardList;
    private ViewGroup titleContainer;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.me_fragment_main;
    }

    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        cardList = contentView.findViewById(R.id.me_rv_main);
        titleContainer = contentView.findViewById(R.id.me_fl_title);
        cardList.setLayoutManager(new LinearLayoutManager(getContext()));
        cardList.addOnScrollListener(new ScrollOffsetTracker(this));
        // At the top of the list the title bar is hidden.
        onOffsetChanged(0);
    }

    /**
     * Title alpha follows the list's offset: 0 at the top, 1 from the threshold on.
     */
    @Override
    public void onOffsetChanged(int position) {
        if (titleContainer == null) {
            return;
        }
        titleContainer.setAlpha(Math.min(1.0F, Math.max(0, position) / (float) ScrollOffsetTracker.getThresholdPx()));
    }
}
