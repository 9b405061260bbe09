/*
 * Holds the bound ad schedule, manager, container and listener, plus a weak reference to the
 * context so the view model never keeps a Context alive. bind stores all four. reset only drops
 * the references and releases nothing. Most concrete methods forward to the manager when one is
 * bound. Subclasses supply the interactive-creative, notice and reporting handling, and the
 * remaining hooks default to doing nothing.
 */
package app.ads.viewmodel;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.AdInfo;

import app.ads2.BaseAdPlayer;

import app.log4.LogController;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel {

    public AdSchedule adModel;
    /**
     * Weak, so get() may return null once the context is collected; every user must check for
     * that.
     */
    public WeakReference<Context> contextRef = null;
    public BaseAdPlayer adManager;
    public AdsListener listener;
    public AdContainer adContainer;

    public BaseViewModel(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Overwrites all four fields without null checks and without releasing the earlier values.
     */
    public void bind(AdSchedule model, BaseAdPlayer adm, AdContainer container, AdsListener _listener){
        adModel = model;
        adManager = adm;
        adContainer = container;
        listener = _listener;
    }

    public void startAdManager(){
        if(adManager!=null) {
            adManager.start();
            LogController.logDebug("60", "mgmiad","BaseViewMode.startManager");
        }
    }

    public void reset(){
        adModel = null;
        adManager = null;
        adContainer = null;
        listener = null;
    }

    public AdsListener getListener() {
        return listener;
    }

    public AdContainer getAdContainer(){
        return adContainer;
    }
    public BaseAdPlayer getAdManager(){
        return adManager;
    }

    public void setInteractVolume(final int targetVol, final boolean pause) {
    }

    public void setInteractMuted(boolean paused){
    }

    /**
     * 将错误转发给广告管理器
     * @param code
     * @param message
     */
    public void notifyError(int code, String message){
        if (adManager!=null) {
            adManager.onError(code, message);
        }
    }

    public abstract void playInteract() ;


    public abstract void destroyInteract();

    public abstract void hideInteract();

    public abstract void startInteract(VASTAd vastAd, ViewGroup container, AdContainer adContainer);

    /**
     * The ad's screen mode changed: its orientation and whether it now shows full screen.
     */
    public void onSizeChanged(int orientation, boolean fullScreen) {
    }

    /**
     * True only when a manager is bound and it intercepts back presses.
     */
    public boolean isPlaying() {
        return adManager!=null && adManager.shouldInterceptBack();
    }

    public abstract void onNoticeEvent(NoticeControlEvent eventType, String eventString);

    public abstract void onFrontAdOver();

    public void onInteractReset(){ }

    public void setInteractUrl(String vastClickTrackURI) {
    }

    /**
     * Reports the manager's isPlaying(), or false when no manager is bound.
     */
    public boolean isAdManagerReady(){
        if (adManager!=null){
            return adManager.isPlaying();
        }
        return  false;
    }

    public abstract void saveRateReportInfo(AdInfo adInfo);

    public abstract void updateInteract(int time);

    /**
     * Forwards to the manager's onDestroy(), not to a pause call.
     */
    public void onPause(){
        if (adManager!=null){
            adManager.onDestroy();
        }
    }
}
