/*
 * Declares the contract for one camera stand in a live room. Callers can read its camera info, its
 * camera and stand IDs and its optional layout view, and can change its visibility, removal state,
 * info and layout. The interface itself holds no state. A stand is first bound through
 * bindCameraView, which takes a nullable layout, a callback, the host fragment and whether to load
 * info. Later window or screen changes reach it through onStateChange, relayoutStand and
 * resizeStand, and the last two also receive the screen width and height.
 */
package com.rallerel.oversea.live.erlang.camera;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能描述 : 直播间Stand
 */
public interface CameraStand {

    // 布局状态获取、设置
    //*****************************************************************************************************
    @NotNull
    ErlangCameraInfoEntity getCameraInfo();
    // 获取机位可视化状态
    boolean isStandRemoved();
    /**
     * Non-null like getCameraInfo. The interface does not say how a snapshot differs from the
     * current info, so check the implementation before choosing one over the other.
     */
    @NotNull
    ErlangCameraInfoEntity getCameraInfoSnapshot();

    // 获取CameraId
    @NotNull
    String getCameraId();

    // 获取StandId
    @NotNull
    String getStandId();

    // 获取机位View
    @Nullable
    ErlangCameraStandLayout getLayout();


    // 机位状态设置
    //*****************************************************************************************************
    // release stand
    void releaseStand();
    // 去掉stand
    void remove();
    // 稍后去掉stand
    void removeForWhile();
    // 立即去掉stand
    void removeImmediately();
    // 显示、隐藏stand
    void setStandVisible(boolean visible);
    void hideStand();
    // attach到view上
    void attachStand();

    void updateCameraInfo(@NotNull ErlangCameraInfoEntity entity);
    void updateInAssistantStand();
    // 上层窗口状态改变出发修改stand
    void onStateChange(boolean isInWindow, @NotNull ScreenState state);
    // 首次绑定直播间触发stand
    void bindCameraView(@Nullable ErlangCameraStandLayout cameraStand, @NotNull ErlangCameraStandList.Callback2 callback, @NotNull Fragment fragment, boolean isNeedLoadInfo);

    // 重新布局stand, standView
    void relayoutStand(@NotNull ScreenState state, int screenWidth, int screenHeight, boolean isInWindow);
    // 重新布局stand
    void resizeStand(@NotNull ScreenState state, int screenWidth, int screenHeight, boolean isInWindow);

}
