/*
 * Builds a horizontal gift list inside a fragment from values the host hands in beforehand. The
 * gift list, selected index and listener are stored by setters and read once, when onInitializeUI
 * creates the LiveGiftAdapter, so they must be set before the UI is initialized. onInitializeData
 * then refreshes that adapter, so it relies on onInitializeUI having run first.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import java.util.List;

public class LandScapeFragment extends BaseFragment2 {
    @BindView(R.id.giftHorizontal)
    RecyclerView mGiftHorizontal;

    private LiveGiftAdapter adapter;
    private List<LiveGiftEntity> giftList;
    private int selectedIndex;
    private GiftAdapterCallback giftListener;

    /**
     * Only read when the adapter is built, so a list set after UI initialization does not reach
     * the existing adapter.
     */
    public void setGiftList(List<LiveGiftEntity> giftList) {
        this.giftList = giftList;

    }


    /**
     * Returns the stored field, not the adapter's selection, which may change after it was handed
     * over.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setGiftListener(GiftAdapterCallback giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        // The selection passed here is a snapshot of selectedIndex at this moment.
        adapter = new LiveGiftAdapter(giftList, LayoutInflater.from(getActivity()), selectedIndex, 0, giftListener);
        adapter.init();
        mGiftHorizontal.setVisibility(View.VISIBLE);
        // Horizontal and not reversed, so gifts scroll left to right.
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mGiftHorizontal.setLayoutManager(linearLayoutManager);
        mGiftHorizontal.setAdapter(adapter);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Fails if adapter is still null, which happens when this runs before onInitializeUI.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_landscape;
    }


}
