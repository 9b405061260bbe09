/*
 * Declares what the scene live room screen must provide: its activity, which may be absent, and
 * one callback for each result kind (live source, room info, star list, camera list and config),
 * each of which must accept null.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.presenter.BaseView;

import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

/**
 *  功能：场景化直播间-View
 */
public interface SceneLiveRoomView extends BaseView {

    /**
     * Callers must check the returned activity for null before using it.
     */
    @Nullable
    Activity getActivity3();

    /**
     * 更新直播源
     *
     * @param sourceEntity 直播源，可为空
     */
    void callbackLiveSource(@Nullable LiveSourceEntity sourceEntity);

    /**
     * 返回直播间信息
     *
     * @param liveInfoEntity 明星直播间
     */
    void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity);

    /**
     * 返回明星列表
     *
     * @param starListEntity 明星列表
     */
    void callbackStarList(@Nullable StarListEntity starListEntity);

    /**
     * 返回直播间列表
     *
     * @param cameraListEntity 直播间列表
     */
    void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity);

    /**
     * 更新直播间配置信息
     *
     * @param liveConfigEntity 直播间配置
     */
    void updateLiveConfig(@Nullable LiveConfigEntity liveConfigEntity);
}
