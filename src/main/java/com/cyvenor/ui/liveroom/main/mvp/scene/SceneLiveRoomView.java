/*
 * Declares the callbacks a scene live-room screen must implement: one per loaded entity (live
 * info, star list, source, camera list and config), each of which may receive null, plus a barrage
 * switch and access to the hosting Activity.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

public interface SceneLiveRoomView extends MvpView {

    void callbackLiveInfo(@Nullable LiveInfoEntity response);

    void callbackStarList(@Nullable StarListEntity response);

    void callbackLiveSource(@Nullable LiveSourceEntity response);

    void callbackCameraList(@Nullable LiveCameraListEntity response);

    void updateLiveConfig(@Nullable LiveConfigEntity response);

    void changeBarrage(boolean isCameraChanged);

    /**
     * May return null, so callers check it before using the Activity.
     */
    @Nullable
    Activity getHostActivity();
}
