/*
 * Shows the gifts as a horizontal, dark-styled list. The owner must pass the gift list, display
 * mode and host through the setters before the view is initialized, because onInitializeUI builds
 * the AudioLiveGiftAdapter from whatever the fields hold at that moment. Later setter calls do not
 * reach the existing adapter. onInitializeData then asks the adapter to redraw its rows.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import java.util.List;

/**
 * Landscape gift panel showing the gifts in a horizontal list.
 */
public class AudioLandScapeFragment extends BaseFragment2 {

    private AudioLiveGiftAdapter adapter;
    private List<LiveGiftEntity> gifts;
    /**
     * Stored only to be handed to the adapter at creation and read back through getDisplayMode.
     */
    private int displayMode;
    private GiftHost host;
    /**
     * Filled in by the Butter Knife binding from the fragment layout, and cleared again on unbind.
     */
    @BindView(R.id.giftHorizontal)
    RecyclerView mGiftHorizontal;


    public void setGifts(List<LiveGiftEntity> gifts) {
        this.gifts = gifts;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setGiftHost(GiftHost host) {
        this.host = host;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        // If setGifts or setGiftHost has not been called yet, the adapter is built with null for
        // that value.
        adapter = new AudioLiveGiftAdapter(gifts, LayoutInflater.from(getActivity()), displayMode, 0, host);
        adapter.enableDarkMode();
        mGiftHorizontal.setVisibility(View.VISIBLE);

        // 初始化礼物列表
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(), RecyclerView.HORIZONTAL, false);
        mGiftHorizontal.setLayoutManager(layoutManager);
        mGiftHorizontal.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Needs the adapter created in onInitializeUI; if this ran first, adapter would still be
        // null here.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_landscape;
    }
}
