/*
 * Gives ad players a shared base that holds the request parameters and a view-model dispatcher,
 * and leaves start, pause, resume, destroy, notice handling, playing state and active state to
 * subclasses. Most lifecycle and callback hooks are empty defaults that subclasses may override,
 * and canSkip and isPaused report false unless overridden.
 */
package com.teltenix.ads.api.manager;

import android.view.ViewGroup;

import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.viewmodel.ViewModelBase;
import com.teltenix.params.AdRequestParams;

/**
 * 广告管理器，控制广告播放的resume，pause，stop等
 */
public abstract class BaseAdPlayer implements AdPlayerController {

    protected AdRequestParams config;
    protected ViewModelBase dispatcher;

    /**
     * Replaces the request parameters and returns this so calls can be chained.
     */
    public BaseAdPlayer setConfig(AdRequestParams config) {
        this.config = config;
        return this;
    }

    public AdRequestParams getConfig() {
        return config;
    }

    /**
     * Both fields are set only here and by setConfig, and neither is checked for null.
     */
    public BaseAdPlayer(AdRequestParams config, ViewModelBase dispatcher) {
        this.config = config;
        this.dispatcher = dispatcher;
    }

    public void onResumed() {

    }

    public abstract boolean startPlayback();

    public void onUserPause() {

    }

    @Override
    public abstract boolean startPlay();

    @Override
    public void prepare() {

    }

    @Override
    public abstract void pause();

    @Override
    public abstract void resume();

    @Override
    public abstract void destroy();

    @Override
    public abstract void onNoticeEvent(NoticeControlEvent event, String data);

    public void onAdStart() {

    }

    public void onAdEnd() {

    }

    @Override
    public abstract boolean isAdPlaying();

    public abstract void playAd();

    public void onAdPrepared() {

    }

    public void onStop() {

    }

    public void hideAd(HideAdReason reason) {

    }

    public void onHide(HideAdReason reason) {

    }

    /**
     * Empty by default, like attachView and detachView; a subclass that shows a view must override
     * them to place it in the container.
     */
    public void attachViewAt(ViewGroup container, int index) {

    }

    public void detachView(ViewGroup container) {

    }

    public void onTimeChanged(int time) {

    }

    public void onBuffer() {

    }

    public void onError(int reason, String message) {

    }

    public void onReady() {

    }

    /**
     * By default the ad cannot be skipped unless a subclass overrides this.
     */
    public boolean canSkip() {
        return false;
    }

    @Override
    public void attachView(ViewGroup container) {

    }

    public void onPauseHook() {

    }

    public boolean isPaused() {
        return false;
    }

    public abstract boolean isActive();

    @Deprecated
    public abstract boolean isAdShowing();
}
