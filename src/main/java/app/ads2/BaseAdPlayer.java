/*
 * Base for ad players that ties an event observer to AdObserverRegistry and supplies empty hooks
 * for subclasses to override. start registers the observer once, guarded by the registered flag,
 * and unbind unregisters it, so events arriving in between reach onDataChanged. host holds the
 * request being played and can be swapped with withHost; callback is the view model given by the
 * owner.
 */
package app.ads2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.vast.AdRequest2;
import app.ads.viewmodel.BaseViewModel;
import ads.event.AdEventNames;
import ads.event.AdObserverRegistry;
import ads.event.NoopObserver;
import ads.offline.VideoAdView;

import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;

/**
 * 广告播放器的 基类
 */
public abstract class BaseAdPlayer implements AdPlayer {

    /**
     * The ad request being played; withHost can replace it.
     */
    public AdRequest2 host;

    public BaseViewModel callback;

    public NoopObserver<AdEventNames> observer;

    /**
     * Guards registerObserver so repeated start calls register the observer only once.
     */
    public boolean registered = false;

    public BaseAdPlayer(AdRequest2 ad, BaseViewModel callback) {
        this.host = ad;
        this.callback = callback;
        // Drops null events, so onDataChanged only ever receives a non-null event.
        observer = new NoopObserver<AdEventNames>() {
            @Override
            public void onChanged(@Nullable AdEventNames event) {
                if (event != null) {
                    onDataChanged(event);
                }
            }
        };
    }

    private void registerObserver() {
        if (observer != null && !registered) {
            AdObserverRegistry.registerAdObserver(observer);
            this.registered = true;
        }
    }

    /**
     * Unregisters without checking registered and then resets the flag, so a later start registers
     * again.
     */
    private void unregisterObserver() {
        if (observer != null) {
            AdObserverRegistry.unregisterAdObserver(observer);
            this.registered = false;
        }
    }

    public void onAdded(ViewGroup container, int position){}

    public void onAttachView(ViewGroup wrapper){}

    @Override
    public void attachTo(ViewGroup wrapper) {
    }

    @Deprecated
    public abstract boolean isLoaded();

    public void onHidden(HideAdReason reason){}

    public void onPrepared(){}

    public abstract boolean canPlay();

    public void onHideRequest(HideAdReason reason){}

    public void onError(int code, String message){}

    public void onEvent(String event, String message){}

    public void onShown(){}

    public void onComplete2(){}

    public void onBuffering(){}

    public void onReset(){}

    public void onDataChanged(@NonNull AdEventNames event){}

    public void onFullScreen(){}

    @Override
    public boolean start() {
        // Registers for ad events and reports false; a subclass that overrides start needs to call
        // super.start() to receive onDataChanged.
        registerObserver();
        return false;
    }

    /**
     * Returns this so the host can be set inside a chain of calls.
     */
    public BaseAdPlayer withHost(AdRequest2 channel) {
        this.host = channel;
        return this;
    }

    @Override
    public void unbind() {
        // Ends event delivery to onDataChanged.
        unregisterObserver();
    }

    public BaseViewModel getCallback() {
        return callback;
    }

    public AdRequest2 getHost() {
        return host;
    }

    public void onProgress5(int progress){}

    public abstract void onRelease();

    public abstract void onRestart();

    public void onDestroy(){}

    public void onEnterScreen(){}

    public void onLeaveScreen(){}

    public boolean shouldInterceptBack() {
        return false;
    }

    public void notifyHostResumed(VideoAdView adView){
        if (adView != null) adView.notifyDianaEvent();
    }

    public void notifyHostPaused(VideoAdView adView){
        if (adView != null) adView.handleMiniProgramClick();
    }

    public boolean isDetached(){
        return false;
    }

    @Override
    public void stop() {
    }

    @Override
    public abstract void onNotice(NoticeControlEvent event, String msg);

    @Override
    public abstract boolean isPlaying();

    public boolean isBlocked() {
        return false;
    }

    public abstract boolean hasEnded();

    @Override
    public abstract void pause();

    @Override
    public abstract void resume();
}
