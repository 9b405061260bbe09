package com.rallerel.oversea.live.erlang.layer.ad;

import android.view.View;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import d30.d_2;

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

    void onAdEvent(@d_2 AdsListener.AdsEventType eventType, @NotNull String message);

    void onAdProgress(long position, int index, @NotNull String info);

    void onAdFinish();

    void onAdShowWeb(@d_2 AdWidgetInfoImp adWidgetInfoImp);

    @d_2
    View getWebViewFull(int type, @d_2 String content);

     void onMelraFenSchema(@d_2 AdWidgetInfoImp adWidgetInfoImp);

    void changeFullScreen();

    void setAdPlaying(@d_2 Boolean playing);

    void onAdCompleteToVideoPlay(int type);

    void onAdStart();
}
