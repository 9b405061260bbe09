/*
 * Builds the subtitle picker panel: it inflates one of two layouts depending on floatLayout, wires
 * the cancel button to close the panel through PlayerControlLayer, and fills a vertical list from
 * the subtitle list and current subtitle stored in GlobalDataStore. The adapter and its click
 * listeners read floatLayout and layerControl back from this view, so both are assigned in the
 * constructor before initViews and setupList run.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.player.layer.control.PlayerControlLayer;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class SubtitleView extends MgFrameLayout {
    public Context context;
    public boolean floatLayout;//二级浮层

    public PlayerControlLayer layerControl;

    public SubtitleView(@NonNull Context context, PlayerControlLayer layerControl, boolean floatLayout) {
        super(context);
        this.context = context;
        this.layerControl = layerControl;
        this.floatLayout = floatLayout;
        initViews();
        setupList();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(floatLayout ? PlayResources.LayoutRes2.layout_player_fullscreen_float : PlayResources.LayoutRes2.layout_player_fullscreen_portrait, this, true);
        findViewById(PlayResources.IdRes.cancel).setOnClickListener(v -> {
            layerControl.hideFloatView(floatLayout);
        });
    }

    public void setupList() {
        try {
            List<PlayerSubtitleEntity.TitleBean> subtitles = (List<PlayerSubtitleEntity.TitleBean>) shared.GlobalDataStore.getInstance().get("KEY_SUBTITLE_LIST");
            PlayerSubtitleEntity.TitleBean selectedBean = (PlayerSubtitleEntity.TitleBean) shared.GlobalDataStore.getInstance().get("KEY_CUR_SUBTITLE");
            // A missing or empty list sets no adapter, so the list stays empty.
            if (util.ListUtils.isEmpty(subtitles)) {
                return;
            }
            MGRecyclerView recyclerView = findViewById(PlayResources.IdRes.rvList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new SubtitleAdapter(this, subtitles, selectedBean, subtitles));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Asks ancestors to stop intercepting before each intercept check, so an enclosing
        // scrolling view does not take the panel's touches.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }
}
