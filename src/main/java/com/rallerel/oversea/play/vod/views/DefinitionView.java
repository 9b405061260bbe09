/*
 * A panel for picking the playback definition. The constructor inflates a fullscreen or portrait
 * layout, makes cancel hide the float, and reports that the panel was shown. It then builds a
 * vertical list from shared player state: the video sources from the start info's auth entity. The
 * selected entry comes from the explicitly chosen definition, or else from the start info's
 * current route. Row taps go to the controller through the adapter's listeners.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.report.cv.PtLob;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;
import app.ui.FloatAdHost;
import app.util7.CollectionUtils;
import app.vod.VodPlayerState;

/**
 * Description: 清晰度切换面板
 */
public class DefinitionView extends MgFrameLayout implements FloatAdHost {
    public Context context;
    public ControlLayerViewController floatController;
    public boolean isFullscreen;

    public DefinitionView(@NonNull Context context, ControlLayerViewController floatController, boolean isFullscreen) {
        super(context);
        this.context = context;
        this.isFullscreen = isFullscreen;
        this.floatController = floatController;
        initViews();
        initAdapter();
    }

    public void initAdapter() {
        // An empty PlayStartInfo is supplied as the fallback when no start info is stored.
        PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity authEntity = startInfo.mAuthEntity;
        // A definition the user picked earlier takes priority over the one the playback started
        // with.
        PlayAuthRouterEntity currentEntity = (PlayAuthRouterEntity) VodPlayerState.getMoonbox().get("KEY_CURRENT_SELECTED_DEFINITION");
        if (currentEntity == null) {
            currentEntity = startInfo.mCurrentRouterInfo;
        }
        // The list is filled only when there are sources and a current entry. Otherwise the panel
        // shows no rows.
        if (!CollectionUtils.isEmpty(authEntity.videoSources) && currentEntity != null) {
            MGRecyclerView rvList = findViewById(ViewIds.rvList);
            LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(new DefinitionViewAdapter(this, authEntity.videoSources, currentEntity));
        }
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(isFullscreen ? LayoutIds.layout_player_fullscreen_float : LayoutIds.layout_player_fullscreen_portrait, this, true);
        // Passes isFullscreen so the controller hides the float that matches the layout chosen
        // above.
        findViewById(ViewIds.cancel).setOnClickListener(v -> floatController.hideFloatView(isFullscreen));

        // 上报：播放器.清晰度设置浮层.浮层显示
        ReportManager.getInstance().reportCv("c_bofangqingxidu", "v_play", new PtLob("0"));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called on every intercept pass, it asks ancestors not to take over gestures that start
        // in this panel.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 详见
     *
     * @see DefinitionView#onDetachedFromWindow
     */
    @Override
    public void finish() {

    }

    @Override
    public void requestFloatAd() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window runs finish, which is the end-of-life step described on that method.
        finish();
    }
}
