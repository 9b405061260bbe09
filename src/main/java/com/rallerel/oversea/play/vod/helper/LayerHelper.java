/*
 * Builds the video player's view stack inside a host container and keeps it in step with screen
 * state. initLayer must run first: it creates the orientation-aware screenContainer, the player
 * layer, a FrameLayout for overlays and four overlay layers, and stores each layer in the layers
 * map. It also subscribes each layer to the VodMessage channel. The lifecycle callbacks then pass
 * each event to every stored layer and to screenContainer. The full-screen and half-screen methods
 * only resize screenContainer and switch full-screen mode on its Activity. Orientation events from
 * screenContainer update the shared player state before being passed on to the layers.
 */
package com.rallerel.oversea.play.vod.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.play.vod.player.layer.AdLayer;
import com.rallerel.oversea.play.vod.player.layer.BarrageLayer;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayerContract;
import com.rallerel.oversea.play.vod.player.layer.RemindLayer;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayer;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconCore;

import java.util.HashMap;

import player.overlay.Lifecycle2;

import app.util7.ScreenUtil;

import app.vod.VodMessage;
import app.vod.VodPlayerState;

/**
 * 点播播放界面Layer辅助类
 */
public class LayerHelper implements Lifecycle2, ScreenOrientationContainer.OrientationChangeListener {
    /**
     * Keyed by each layer's class name, so it holds at most one instance per layer class, and a
     * second put for the same class replaces the first. As a HashMap it does not iterate in
     * insertion order, so the lifecycle callbacks reach the layers in an order unrelated to how
     * they were attached.
     */
    public HashMap<String, PlayerLayerContract> layers = new HashMap<>(5);

    /**
     * Null until initLayer runs. The resize methods other than landscapeFullScreen, lockScreen2
     * and unlockScreen2 dereference it directly, so they may only be called after initLayer.
     */
    public ScreenOrientationContainer screenContainer;
    public ViewGroup layerContainer;

    /**
     * Must run once the fragment's view exists. Each layer's observation is bound to
     * getViewLifecycleOwner, which AndroidX only provides while the fragment has a view, and the
     * subscriptions end with that view lifecycle.
     */
    @WithTryCatchRuntime
    public void initLayer(ViewGroup container, Fragment ownerFragment) {
        Context context = container.getContext();
        // 屏幕方向适配容器
        screenContainer = new ScreenOrientationContainer(context);
        screenContainer.setNoNetOfflineStart(VodPlayerState.getMoonbox().getFlag("KEY_IS_FROM_NO_NET_OFFLINE"));
        // The half-screen height is 9/16 of the shorter screen side, whatever the current
        // orientation; for a 1080 x 2340 screen, 1080 * 9 / 16 gives 607 after integer division.
        final int minSize = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        final ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minSize * 9 / 16);
        ViewUtils.addViewWithParams(container, screenContainer, lps);
        screenContainer.setOrientationChangeListener(this);
        screenContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        screenContainer.setBackgroundColor(context.getResources().getColor(android.R.color.black));

        // 视频播放
        PlayerLayer playerLayer = new PlayerLayer();
        playerLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        // The player layer goes straight into screenContainer before layerContainer is added, so
        // layerContainer comes after it in the container's child order.
        playerLayer.attach(screenContainer);
        layers.put(PlayerLayer.class.getName(), playerLayer);
        // All five layers observe the same VodMessage channel, so one message posted there reaches
        // each of them.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(ownerFragment.getViewLifecycleOwner(), playerLayer);

        // 播放时Layer容器
        layerContainer = new FrameLayout(context);
        final ViewGroup.LayoutParams lps2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay layers below attach to this full-size FrameLayout in the order barrage,
        // remind, ad, control; a FrameLayout draws later children over earlier ones.
        ViewUtils.addViewWithParams(screenContainer, layerContainer, lps2);

        // 弹幕
        BarrageLayer barrageLayer = new BarrageLayer();
        barrageLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        barrageLayer.attach(layerContainer);
        layers.put(BarrageLayer.class.getName(), barrageLayer);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(ownerFragment.getViewLifecycleOwner(), barrageLayer);

        // 提醒
        RemindLayer remindLayer = new RemindLayer();
        remindLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        remindLayer.attach(layerContainer);
        layers.put(RemindLayer.class.getName(), remindLayer);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(ownerFragment.getViewLifecycleOwner(), remindLayer);

        // 视频广告
        AdLayer adLayer = new AdLayer();
        adLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        adLayer.attach(layerContainer);
        layers.put(AdLayer.class.getName(), adLayer);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(ownerFragment.getViewLifecycleOwner(), adLayer);

        // 操作控制
        ControlLayer controlLayer = new ControlLayer();
        controlLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        controlLayer.attach(layerContainer);
        layers.put(ControlLayer.class.getName(), controlLayer);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(ownerFragment.getViewLifecycleOwner(), controlLayer);
    }

    @WithTryCatchRuntime
    public void landscapeFullScreen() { // 全屏
        if (screenContainer != null) {
            // Starting at 0 means a null real size falls through to the getMinScreenSize fallback
            // below.
            int minSide = 0;
            // landscapeFullScreen writes 0 and portraitVideoFullScreen writes 1 into the
            // container's currentOrientation.
            screenContainer.currentOrientation = 0;
            ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            Point realSize = ScreenUtil.getRealScreenSize(screenContainer.getContext());
            if (realSize != null) {
                minSide = Math.min(realSize.x, realSize.y);
            }
            if (minSide <= 0) {
                minSide = ScreenUtil.getMinScreenSize(screenContainer.getContext());
            }
            // The height is set to the shorter side of the real screen size, with the width at
            // MATCH_PARENT; for a 2340 x 1080 reading that is 1080.
            layoutParams.height = minSide;
            screenContainer.setLayoutParams(layoutParams);
            // The cast requires the container's context to be an Activity; the other resize
            // methods make the same cast.
            ScreenUtil.setFullScreen((Activity) screenContainer.getContext(), true);
        }
    }

    @WithTryCatchRuntime
    public void landscapeHalfScreen() { // 竖屏半屏
        // The width is left as it is; only the height goes back to the initLayer formula, for
        // example 607 on a 1080-wide screen.
        screenContainer.unlockScreen();
        ScreenUtil.setFullScreen((Activity) screenContainer.getContext(), false);
        final int screenHeight = ScreenUtil.getScreenHeight(screenContainer.getContext());
        final int screenWidth = ScreenUtil.getScreenWidth(screenContainer.getContext());
        final int minSide = Math.min(screenHeight, screenWidth);
        final int height = minSide * 9 / 16;
        ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        layoutParams.height = height;
        screenContainer.setLayoutParams(layoutParams);
    }

    /**
     * Locks the container, keeps full-screen mode off and sets the height to 60% of the longer
     * side: 2340 * 6 / 10 = 1404.
     */
    @WithTryCatchRuntime // 无网或离线异常全屏重置
    public void noNetOfflineFullScreen() {
        screenContainer.lockScreen();
        ScreenUtil.setFullScreen((Activity) screenContainer.getContext(), false);
        final ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        final int maxSide = Math.max(ScreenUtil.getScreenHeight(screenContainer.getContext()),
                ScreenUtil.getScreenWidth(screenContainer.getContext()));
        layoutParams.height = maxSide * 6 / 10;
        screenContainer.setLayoutParams(layoutParams);
    }

    @WithTryCatchRuntime
    public void portraitVideoFullScreen() { // 竖屏全屏
        // The height becomes the whole longer side, 2340 on a 1080 x 2340 screen, while
        // full-screen mode stays off.
        screenContainer.currentOrientation = 1;
        ScreenUtil.setFullScreen((Activity) screenContainer.getContext(), false);
        final ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        final int maxSide = Math.max(ScreenUtil.getScreenHeight(screenContainer.getContext()),
                ScreenUtil.getScreenWidth(screenContainer.getContext()));
        layoutParams.height = maxSide;
        screenContainer.setLayoutParams(layoutParams);
    }

    @WithTryCatchRuntime
    public void portraitVideoHalfScreen() { // 竖屏半屏
        screenContainer.unlockScreen();
        // The lock and full-screen flags change, and the height goes back to the 16:9 size from initLayer.
        ScreenUtil.setFullScreen((Activity) screenContainer.getContext(), false);
        final int minSide = Math.min(ScreenUtil.getScreenHeight(screenContainer.getContext()),
                ScreenUtil.getScreenWidth(screenContainer.getContext()));
        final ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        layoutParams.height = minSide * 9 / 16;
        screenContainer.setLayoutParams(layoutParams);
    }

    /**
     * lockScreen2 and unlockScreen2 check for null, so they may be called before initLayer without
     * effect.
     */
    public void lockScreen2() {
        if (screenContainer != null) {
            screenContainer.lockScreen();
        }
    }

    public void unlockScreen2() {
        if (screenContainer != null) {
            screenContainer.unlockScreen();
        }
    }

    @Override
    public void onCreate() {
        for (PlayerLayerContract layer : layers.values()) {
            layer.onCreate();
        }
    }

    @Override
    public void onStart() {
        for (PlayerLayerContract layer : layers.values()) {
            layer.onStart();
        }
    }

    @Override
    public void onResume() {
        // Layers resume before screenContainer; onPause, onStop and onDestroy also notify the
        // layers first and the container second.
        for (PlayerLayerContract layer : layers.values()) {
            layer.onResume();
        }
        if (screenContainer != null) {
            screenContainer.resume();
        }
    }

    @Override
    public void onPause() {
        for (PlayerLayerContract layer : layers.values()) {
            layer.onPause();
        }
        if (screenContainer != null) {
            screenContainer.pause();
        }
    }

    @Override
    public void onStop() {
        for (PlayerLayerContract layer : layers.values()) {
            layer.onStop();
        }
        if (screenContainer != null) {
            screenContainer.stop();
        }
    }

    @Override
    public void onDestroy() {
        for (PlayerLayerContract layer : layers.values()) {
            layer.onDestroy();
        }
        if (screenContainer != null) {
            screenContainer.destroy();
        }
        // After the clear, later callbacks loop over nothing; screenContainer itself is destroyed
        // but keeps its reference.
        layers.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (PlayerLayerContract layer : layers.values()) {
            layer.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // Only 90 and 270 count as landscape; 0, 180 and any other value are treated as portrait.
        final boolean isLandscape = orientation == 90 || orientation == 270;
        boolean isLock = VodPlayerState.getMoonbox().getFlag("KEY_LOCK_SCREEN_STATE");
        // The lock flag comes from the shared player state, not from the container.
        if (isLock) { //是否锁屏
            screenContainer.lockScreen();
        } else {
            if (isLandscape) {
                screenContainer.lockScreen();
                screenContainer.unlockScreen();
            }
        }

        // Written before the layers are told, so a layer reading KEY_IS_FULLSCREEN in its own
        // callback sees the new value.
        VodPlayerState.getMoonbox().put("KEY_IS_FULLSCREEN", isLandscape);

        for (PlayerLayerContract layer : layers.values()) {
            layer.onScreenOrientationChange(orientation);
        }
    }
}
