/*
 * Builds the definition picker panel. The constructor stores fullscreen before initViews, because
 * the inflated layout depends on it. It then wires the cancel button, sends an exposure report and
 * calls loadDefinitions. loadDefinitions reads the sources and the current selection from
 * GlobalDataStore and attaches a DefinitionAdapter. Rows reach playerControl and fullscreen back
 * through this view to hide the panel.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.player.layer.control.PlayerControlLayer;
import com.rallerel.oversea.play.report.cv.PtLob;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import floatview.FloatViewCallback;
import store.GlobalDataStore;
import util.ListUtils;

/**
 * 多清晰度的View
 */
public class DefinitionView extends MgFrameLayout implements FloatViewCallback {

    public Context context;
    public boolean fullscreen = false;
    public PlayerControlLayer playerControl;

    public DefinitionView(@NonNull Context context, PlayerControlLayer playerControl, boolean fullscreen) {
        super(context);
        this.context = context;
        this.fullscreen = fullscreen;
        this.playerControl = playerControl;
        initViews();
        loadDefinitions();
    }

    public void initViews() {
        LayoutInflater.from(getContext())
                .inflate(fullscreen ? PlayResources.layout.layout_player_fullscreen_float : PlayResources.layout.layout_player_fullscreen_portrait, this, true);
        findViewById(PlayResources.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel without choosing a definition.
                playerControl.hideFloatView(fullscreen);
            }
        });

        // Sent each time a panel is built, not each time it is shown.
        ReportManager.getInstance().report("c_bofangqingxidu", "v_play", new PtLob("0"));
    }

    public void loadDefinitions() {
        // An empty PlayStartInfo is used when the store has no start info under this key.
        PlayStartInfo info = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity authEntity = info.mAuthEntity;
        // An explicitly stored selection takes precedence over the router info saved with the
        // start info.
        PlayAuthRouterEntity selectedEntity = (PlayAuthRouterEntity) GlobalDataStore.getInstance().get("KEY_CURRENT_SELECTED_DEFINITION");
        if (null == selectedEntity) {
            selectedEntity = info.mCurrentRouterInfo;
        }
        // The list gets an adapter only when there are sources and a selection; otherwise it stays
        // empty.
        if (!ListUtils.isEmpty(authEntity.videoSources) && null != selectedEntity) {
           MGRecyclerView rvList = findViewById(PlayResources.id.rvList);
           LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(context);
           layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
           rvList.setLayoutManager(layoutManager);
           DefinitionAdapter adapter = new DefinitionAdapter(this, authEntity.videoSources, selectedEntity);
           rvList.setAdapter(adapter);
        }
    }

    @Override
    public void finish() {
        // no-op
    }

    @Override
    public void onHide() {
        // no-op
    }

    /**
     * Calls finish on detach, which does nothing in this class.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        finish();
    }

    /**
     * Asks ancestors not to intercept the rest of the gesture, so scrolling the list isn't taken
     * over by parent touch handling. Interception by this view itself still follows the default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }
}
