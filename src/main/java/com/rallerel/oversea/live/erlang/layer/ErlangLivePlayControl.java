/*
 * Playback controls a live play layer offers: stopping, reloading, continuing and releasing the
 * stream, reading the camera id and pay info, either of which may be null, switching definition,
 * and running a pay action from a view.
 */
package com.rallerel.oversea.live.erlang.layer;

import android.view.View;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErlangLivePlayControl {

    @Nullable
    String getCameraId();

    void release();

    void stopPlay();

    void reload();

    boolean isPlaying();

    void continueVideo();

    @Nullable
    ErlangLiveSourceEntity.AuthInfo.PayInfo getPayInfo();

    void vipJump(@Nullable ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, @NotNull View context);

    void changeDefinition(@Nullable ErlangLiveItemSourceEntity itemSource);
}
