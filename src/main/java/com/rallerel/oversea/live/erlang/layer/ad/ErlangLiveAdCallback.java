/*
 * Callback contract through which an ad layer queries and drives ad playback in the live room. It
 * covers visibility, mute, position and index, full-screen state, the ad container and web views.
 * It also carries events for ad start, progress, clicks, finish and the handoff back to video
 * play.
 */
package com.rallerel.oversea.live.erlang.layer.ad;

import android.view.View;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ErlangLiveAdCallback {

    boolean isAdShowing();

    void setAdMuted(boolean muted);

    int getAdPosition();

    void onAdAdjustVideoSize();

    boolean isAdFullScreen();

    @NotNull
    ViewGroup getAdContainer();

    int getAdIndex();

    void onAdClickVip();

    void onAdEvent(@Nullable AdsListener.AdsEventType eventType, @NotNull String message);

    void onAdProgress(long position, int index, @NotNull String info);

    void onAdFinish();

    void onAdShowWeb(@Nullable AdWidgetInfoImp adWidgetInfoImp);

    @Nullable
    View getWebViewFull(int type, @Nullable String content);

     void onMelraFenSchema(@Nullable AdWidgetInfoImp adWidgetInfoImp);

    void changeFullScreen();

    /**
     * The nullable Boolean allows a third, unset value besides true and false.
     */
    void setAdPlaying(@Nullable Boolean playing);

    void onAdCompleteToVideoPlay(int type);

    void onAdStart();
}
