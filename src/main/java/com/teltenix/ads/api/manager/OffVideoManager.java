/*
 * Plays a queue of locally cached video ads from an AdSchedule inside an AdContainer. It uses an
 * OfflinePlayerView that is created lazily and shares the manager's 200 ms TickScheduler. start()
 * marks the manager Running, applies the schedule's aspect setting to the container and attaches
 * the current ad. Player notices arriving through onNotice then pause, resume or advance the
 * queue. playNextAd walks the schedule forward and keeps the container's countdown in step, and
 * finishAds tears the view down and tells the view model and its listener that the front ads are
 * over.
 */
package com.teltenix.ads.api.manager;

import android.content.Context;

import ad.vast.AdRequest2;

import app.ads.viewmodel.BaseViewModel;

import app.ads2.BaseAdPlayer;

import app.util6.TickScheduler;

import ads.offline.OfflinePlayerView;
import ads.offline.VideoAdView;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;

import java.lang.ref.WeakReference;

public class OffVideoManager extends BaseAdPlayer implements VideoAdView.AdPlayerCallback{

    public static final String TAG = "OffAdManager";

    public WeakReference<Context> contextRef;
    public AdContainer adContainer;

    public AdSchedule adSource;//当前的AdSouce

    public int remainingDuration = 0;//剩余视频广告时长

    public OfflinePlayerView adView;
    public TickScheduler progressTimer;
    /**
     * Running and Paused both count as playable in canPlay; only Paused counts as blocked, which
     * onAdResume uses to choose between resuming and pausing.
     */
    public ManagerStatus status = ManagerStatus.Idle;

    /**
     * Set by any AD_PLAY_ERROR notice and not cleared in this class; once set, finishAds skips
     * adView.onVideoReady().
     */
    public boolean hasPlayError = false;

    public enum ManagerStatus {
        Running,
        Paused,
        Idle
    }

    public OffVideoManager(Context context, AdContainer adContainer,AdSchedule adSource,
                           AdRequest2 cfgManager, BaseViewModel callback) {
        super(cfgManager, callback);
        contextRef = new WeakReference<>(context);
        this.adContainer = adContainer;
        // The same scheduler is handed to the OfflinePlayerView in onRestart, while pause, resume
        // and unbind drive and release it here.
        progressTimer = new TickScheduler(200L);
        this.adSource = adSource;

    }

    @Override
    public boolean start() {
        super.start();
        status = ManagerStatus.Running;
        progressTimer.resume();
        // Applies the schedule's four-by-three setting to the container first, then onRestart
        // builds the view and attaches the current ad.
        onRelease();
        onRestart();
        return true;
    }


    @Override
    public void onAdDismissed() {

    }


    @Override
    public void onAdPrepare() {

    }

    @Override
    public void onNotice(NoticeControlEvent event, String params) {
        // Each branch acts on the view only while it is shown, so an end, frame or error notice
        // that arrives after the view is hidden changes no ad.
        if (event.equals(NoticeControlEvent.AD_PLAY_END)) {
            if(adView != null && adView.getViewShown()){
                SourceKitLogger.v(TAG,"callback play end pread");
                adView.reportVideoStart();
                playNextAd();
            }

        } else if (event.equals(NoticeControlEvent.PAUSE)) {
            pause();
            if(adView != null && adView.getViewShown()){
                adView.pauseAd();
            }
        } else if (event.equals(NoticeControlEvent.RESUME)) {
            resume();
            if(adView != null && adView.getViewShown()){
                adView.startPlayback();
            }
        } else if (event.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME)) {
            if(adView != null && adView.getViewShown()){
                adView.onFirstFrameShown();
            }
        } else if (event.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
            // The flag is set even when the view is not shown, so a late error still suppresses
            // onVideoReady in finishAds.
            hasPlayError = true;
            if(adView != null && adView.getViewShown()){
                SourceKitLogger.v(TAG,"ad play error and notiey start");
                adView.reportEvent(params);
                // Error code 6 is reported only when the failing ad is the last one; playNextAd
                // then finds no next ad and finishes the run.
                if(adSource.isLastAd()){
                    adView.reportError(6, "");
                }
                playNextAd();
            }
        }
    }

    @Override
    public String buildInteractUrl(String url) {
        return null;
    }

    @Override
    public String buildPlayUrl(String url) {
        return null;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean canPlay() {
        return status == ManagerStatus.Running || status == ManagerStatus.Paused;
    }

    @Override
    public boolean isPlaying() {
        return adView != null && adView.getViewShown();
    }

    @Override
    public boolean isBlocked() {
        return status == ManagerStatus.Paused;
    }

    @Override
    public void pause() {
        // Guarded by status so a second pause does not pause the timer again; the shown view is
        // paused whatever the status.
        if (status == ManagerStatus.Running) {
            progressTimer.pause();
            status = ManagerStatus.Paused;
        }
        if(adView != null && adView.getViewShown()){
            adView.pauseAd();
        }
    }

    @Override
    public void resume() {
        if (status == ManagerStatus.Paused) {
            progressTimer.resume();
            status = ManagerStatus.Running;
        }

        if(adView != null && adView.getViewShown()){
            adView.startPlayback();
        }
    }


    @Override
    public void unbind() {
        super.unbind();
        SourceKitLogger.v(TAG, "mgmi admanager destory");
        // Both references are nulled after release, so a second unbind skips them.
        if (progressTimer != null) {
            progressTimer.release();
            progressTimer = null;
        }
        if (adView != null) {
            adView.destroyView();
            adView = null;
        }
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getPlayPosition() {
        return 0;
    }

    @Override
    public void onRelease() {
        if (adSource != null && adContainer != null) {
            adContainer.setFourByThreeAspect(adSource.isFourByThreeAspect());
        }
    }

    @Override
    public boolean hasEnded() {
        status = ManagerStatus.Running;
        return false;
    }

    @Override
    public void onRestart() {
        // adSource is read before the container check, so it must not be null; with no container
        // nothing is built or played.
        VASTAd ad = adSource.getCurrentAd();
        if (adContainer == null) {
            return;
        }
        if (adView == null) {
            // Built once and reused for later ads; it gets this manager as its callback and the
            // shared progress timer.
            adView = new OfflinePlayerView(contextRef.get(), adContainer,this,progressTimer);
            adView.setListener(callback.getListener());
        }
        // The countdown starts at the schedule's cached total, e.g. 30 for two 15-second ads, and
        // playNextAd subtracts each finished ad.
        remainingDuration = adSource.getCachedDuration();
        adContainer.setLastCount(remainingDuration);
        if(adView.connectOfflineAd(ad)){
            SourceKitLogger.v(TAG,"playSigleAd sucess");
        }else {
            SourceKitLogger.v(TAG,"playSigleAd fail");
            // A failed attach skips straight to the next ad, which may end the whole run through
            // finishAds.
            playNextAd();
        }
    }

    @Override
    public void onAdEnd5() {
        finishAds();
    }

    /**
     * 播放下一个广告或通知已经结束
     */
    private void playNextAd() {
        VASTAd currentAd = adSource.getCurrentAd();
        // advanceCurrentAd moves the schedule on, so currentAd is the ad just finished; if either
        // is null the queue is over.
        final VASTAd nextAd = adSource.advanceCurrentAd();
        if (nextAd != null && currentAd!=null) {
            // Trace: countdown 30 and a finished ad of 15 leave 15 on the container while the next
            // ad plays.
            remainingDuration -= currentAd.getDuration();
            adContainer.setLastCount(remainingDuration);
            if(adView.connectOfflineAd(nextAd)){
                SourceKitLogger.v(TAG,"onPreAdNext to play");
            }else{
                SourceKitLogger.v(TAG,"onPreAdNext to stop");
                // Recurses once per ad that fails to attach, until one attaches or the schedule
                // runs out.
                playNextAd();
            }
        } else {
            finishAds();
        }
    }

    /**
     * Order: close the container, resume playback, destroy the view, then report
     * START_POSITIVE_REQUESTED and onFrontAdOver.
     */
    private void finishAds(){
        // adView is used here without a null check, so a view must exist when the queue ends.
        if (!hasPlayError) {
            adView.onVideoReady();
        }

        if (adContainer != null) {
            adContainer.releaseContainer();
        }
        adView.resumePlayback();
        adView.destroyView();
        AdsListener.AdsEventType type = AdsListener.AdsEventType.START_POSITIVE_REQUESTED;
        callback.getListener().onAdListener(type,null);
        callback.onFrontAdOver();
        remainingDuration = 0;
    }

    @Override
    public void onAdResume() {
        // A Paused manager resumes and any other state is paused; the listener is told which one
        // happened, as a user action.
        if (isBlocked()) {
            resume();
            callback.getListener().onAdListener(AdsListener.AdsEventType.ON_RESUME_BYUSER, null);
        } else {
            pause();
            callback.getListener().onAdListener(AdsListener.AdsEventType.ON_PAUSE_BYUSER, null);
        }
    }


}
