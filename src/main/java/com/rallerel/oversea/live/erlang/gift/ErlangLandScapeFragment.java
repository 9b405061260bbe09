/*
 * Shows a horizontal strip of gifts in landscape, backed by an ErlangLiveGiftAdapter in
 * select-and-send mode. The host first sets the gift list, the price type and unit, and the
 * selection listener. onInitializeUI then binds the RecyclerView and builds the adapter from those
 * fields, and onInitializeData refreshes it.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import res.AppResources;

/**
 * 横屏的礼物Fragment
 */
public class ErlangLandScapeFragment extends RootFragment {

    public RecyclerView giftRecyclerView;
    public List<ErlangMgNightLiveGiftEntity.GiftListBean> gifts;
    public ErlangLiveGiftAdapter adapter;
    public int priceType;
    public String priceUnit;
    public GiftItemSelectionListener selectionListener;

    public int getPriceType() {
        return priceType;
    }

    /**
     * Only stores the list. The adapter receives it when onInitializeUI builds it, so a call made
     * after that does not reach the adapter.
     */
    public void setGifts(List<ErlangMgNightLiveGiftEntity.GiftListBean> gifts) {
        this.gifts = gifts;
    }

    public void setPriceTypeAndUnit(int priceType, String priceUnit) {
        this.priceType = priceType;
        this.priceUnit = priceUnit;
    }

    public void setSelectionListener(GiftItemSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.layout.fragment_erlang_live_landscape;
    }

    public void onBindViews(View contentView) {
        giftRecyclerView = contentView.findViewById(AppResources.id.giftHorizontal);
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // adapter is only assigned in onInitializeUI, so this needs that method to have run first.
        adapter.notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        onBindViews(contentView);

        // Passes landscape as true, so each item's width is the screen height divided by four.
        adapter = new ErlangLiveGiftAdapter(gifts, LayoutInflater.from(getActivity()), priceType, priceUnit, ErlangLiveGiftAdapter.MODE_SELECT_SEND, selectionListener, true);

        // Sets the same landscape flag again that the constructor already received.
        adapter.setLandscape();

        giftRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManagerWrapper lm = new LinearLayoutManagerWrapper(getActivity(), RecyclerView.HORIZONTAL, false);
        giftRecyclerView.setLayoutManager(lm);
        giftRecyclerView.setAdapter(adapter);
    }
}
