/*
 * Drives ads around live video playback. A sequence of pre-roll video ads plays in a VideoAdView,
 * and after it corner ads are polled for by a TickScheduler and loaded through CornerAdLoader.
 * Player notices arrive in onNotice and fan out to the pre-roll view and to every entry's loader.
 * Size, remote-update and normal-mode work is deferred through a main-looper Handler that holds
 * the manager weakly. start() sets Running, resumes the timer and either begins the pre-roll or
 * registers the corner cycle through hasEnded. The entries list, the ManagerStatus value and the
 * countdown fields are shared by the pause/resume, tick and notice paths, and unbind() releases
 * them.
 */
package com.teltenix.ads.api.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.ConnerAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.CornerMqtMsg;
import com.teltenix.model.MqtData;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import ad2.AdTimeEntry;
import app.ads2.FloatAdPlayer;
import ad.bidding.LiveConfig;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.CommonVideoAdLoader;
import ads.loader.CornerAdLoader;
import ads.loader.SubContainerLayout;
import manager.NetworkClientHolder;
import app.util6.TickScheduler;
import ad.vast.AdRequest2;
import ads.offline.VideoAdView;
import app.ads.viewmodel.BaseViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One manager serves one schedule and one container. It is the pre-roll view's player callback,
 * the corner loaders' listener and the cycle timer's tick listener, so all three report back into
 * the same state.
 */
public class LIveVideoAdManager extends FloatAdPlayer implements VideoAdView.AdPlayerCallback, ConnerAdView.CornerListener, TickScheduler.TickListener {
    public static final String TAG = "LIveVideoAdManager";
    /**
     * Tick period handed to the TickScheduler built in the constructor; each tick reaches onCycle
     * through onTick3.
     */
    public static final int CYCLE_INTERVAL = 100;
    /**
     * Remaining total pre-roll time. onRestart loads it from getMainAdDuration and playNextPreAd
     * lowers it by each finished ad's duration, showing it through adContainer.setLastCount. It is
     * zeroed when the pre-roll phase ends.
     */
    public int timeLeft = 0;
    /**
     * Skip delay copied to adContainer.skipAfterSeconds. It shrinks like timeLeft and can drop
     * below zero once the played time passes it, for example 5 minus a 10 ad gives -5.
     */
    public int timeLeftExtra = 0;
    public VideoAdView preVideoView ;
    public WeakReference<Context> contextRef;
    /**
     * pause() stops the timer only from Running and resume() restarts it only from Paused, so
     * repeated pause or resume calls leave the timer alone.
     */
    public ManagerStatus status = ManagerStatus.Idle;
    public List<AdTimeEntry> entries;
    public VideoAdView activeView;
    public TickScheduler cycleTimer;
    /**
     * Guards hasEnded, so startAdCycle and the timer listener registration happen at most once per
     * manager.
     */
    public  boolean running = false;
    public AdContainer adContainer;
    public AdSchedule adModel;
    /**
     * Counts the ticks seen while the content is playing; startAdCycle resets it to zero.
     */
    public int cycleCount = 0;
    /**
     * An AD_PLAY_ERROR notice sets this and nothing in this class clears it, so from then on
     * restartAds skips onPreAdComplete.
     */
    public boolean playError = false;


    /**
     * Last scale queued through MSG_SIZE_CHANGE; -1 means none yet. refreshSizeScale passes it
     * unchanged, so a normal-mode refresh before any size notice lays out with -1.
     */
    public float sizeScale = -1;
    /**
     * Last raw scale parsed from a size notice. It is used to drop repeats before any rescaling.
     */
    public float lastSizeScale = -1;
    /**
     * Message codes handled by ManagerHandler; unbind removes all three.
     */
    public static final int MSG_REQUEST_UPDATE = 2305;
    public static final int MSG_SIZE_CHANGE = 2306;
    public static final int MSG_NORMAL_MODE = 2307;
    /**
     * Trigger data for the next MSG_REQUEST_UPDATE. Each trigger overwrites it and it is never
     * cleared after use, so every queued message requests with the newest data.
     */
    public AdView pendingEntryData;
    public AdTimeEntry currentEntry;
    /**
     * Set when a remote schedule replaces entries; nothing in this class reads it.
     */
    public boolean remoteUpdated;
    public SubContainerLayout sizeReporter;
    /**
     * Bound to the main looper, so deferred size, update and normal-mode work runs on the UI
     * thread whichever thread posted it.
     */
    public Handler handler;
    public LIveVideoAdManager(Context context, AdSchedule adModel, AdContainer container, BaseViewModel callback, AdRequest2 request) {
        super(request,callback);
        handler = new ManagerHandler(Looper.getMainLooper(), this);
        this.contextRef =  new WeakReference<Context>(context);
        this.adContainer = container;
        this.cycleTimer = new TickScheduler(CYCLE_INTERVAL);
        this.adModel = adModel;
        // entries starts as the schedule's creative list. requestRemoteUpdate can later swap in
        // another schedule's list while adModel keeps the first.
        this.entries = adModel.getCreatives();
        // This call comes after adModel and adContainer are assigned because it reads both to
        // apply the schedule's aspect flag.
        onRelease();
        bindContainer(container);
        SourceKitLogger.log("lyzzzzz666","LIveVideoAdManager "+ this);
    }


    @Override
    public boolean start() {
        super.start();
        Context target = contextRef.get();
        // The method still returns true when the Context has been collected; status then stays
        // Idle and nothing starts.
        if (target == null) {
            return true;
        }
        status = ManagerStatus.Running;
        cycleTimer.resume();
        // The pre-roll or corner cycle starts first. Active mqtt corners are then loaded at once,
        // while time-based corners wait for onCycle.
        onRestart();
        startCornerAds();
        return true;
    }



    /**
     * Refuses while the pre-roll view is shown, in play mode 2, or while content is not playing.
     * With no entries it allows; otherwise it refuses as soon as any loader already has an ad
     * ready.
     */
    @Override
    public boolean isReadyToShow() {   //判断播放器是否可用
        if(activeView != null && activeView.getViewShown()){
            return false; //播放器正在播放
        }
        if(getBanType() == 2) {
            return false;
        }
        if(!isAdAllowed()){
            return false;
        }
        if(entries == null || entries.size()<=0){
            return true;
        }
        for (AdTimeEntry entry : entries) {
            if(entry != null && entry.getBaseAdsLoader()  != null) {
                if (entry.getBaseAdsLoader().isAdReady()) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Applies the schedule's four-by-three flag to the container; it does nothing until both
     * adModel and adContainer exist.
     */
    @Override
    public void onRelease() {
        if (adModel != null && adContainer != null) {
            adContainer.setFourByThreeAspect(adModel.isFourByThreeAspect());
        }
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void onError(int errorCode, VASTFloatAd videoInfo) {

    }

    /**
     * The progress time reaches the pre-roll title only while that view is shown.
     */
    @Override
    public void onProgress5(int time) {
        super.onProgress5(time);
        if(preVideoView != null && preVideoView.getViewShown()){
            preVideoView.updateTitleForMode(time);
        }
    }

    @Override
    public int getPlayPosition() {
        return 0;
    }

    @Override
    public void onAdStart(AdTimeEntry entry, VASTFloatAd videoInfo) {
    }

    @Override
    public void onAdUpdate(VASTFloatAd videoInfo) {
    }

    @Override
    public void onAdComplete(VASTFloatAd videoInfo) {

    }

    @Override
    public void onEntryState(boolean hasUnwatcher, AdTimeEntry entry) {
    }

    @Override
    public void onEntryRemoved(AdTimeEntry entry) {

    }

    @Override
    public void onEntryDone(AdTimeEntry entry) {

    }

    @Override
    public void onEntryUpdate(AdTimeEntry entry) {

    }

    @Override
    public void onRollStart(AdTimeEntry entry, VASTFloatAd videoInfo) {

    }

    /**
     * The pre-roll view is touched only while it is shown, except for mute and unmute, which set
     * its volume whenever it exists.
     */
    @Override
    public void onNotice(NoticeControlEvent eventType, String eventMsg) {
        SourceKitLogger.log("lyzzzzz333", "LIveVideoAdManager noticeMireVel type = " + eventType + " extra = " + eventMsg +" "+ this);
        if (eventType.equals(NoticeControlEvent.AD_PLAY_END)) { //播放器播完
            if (preVideoView != null && preVideoView.getViewShown()) {
                SourceKitLogger.log("LIveVideoAdManager", "callback play end pread");
                // The finished ad's player is stopped before playNextPreAd binds the next ad or
                // ends the pre-roll phase.
                preVideoView.onPlayerStop();
                playNextPreAd();
            }
        }else if(eventType.equals(NoticeControlEvent.PAUSEPLAYER)){  //暂停播放
            SourceKitLogger.log("lyzzzzz666","PAUSEPLAYER "+ this);
            // Widgets are hidden before pausing, so corners go away together with the paused
            // player.
            hideAllWidgets();
            pause();
        } else if(eventType.equals(NoticeControlEvent.RESUMEPLAYER)){  //恢复播放
            SourceKitLogger.log("lyzzzzz666","RESUMEPLAYER "+ this);
            // Widgets are redrawn only outside play mode 2; the manager resumes in either case.
            if (!isFullscreenMode()) {
                updateAllWidgets();
            }
            resume();
        } else if (eventType.equals(NoticeControlEvent.PAUSE)) {
            pause();
        } else if (eventType.equals(NoticeControlEvent.RESUME)) {
            resume();
        } else if (eventType.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME)) {   //播放器开始播放通知
            if(preVideoView != null &&preVideoView.getViewShown()){
                // Player info picks the arguments: position 4590 gives (8, true), otherwise source
                // type 4590 gives (4, true), and anything else gives (4, false).
                if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                    preVideoView.onFirstFrame(8, true);//广告通知需要启动广告倒计时
                } else if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getSourceType() == 4590) {
                    preVideoView.onFirstFrame(4, true);
                } else {
                    preVideoView.onFirstFrame(4, false);//广告通知需要启动广告倒计时
                }
            }
        } else if (eventType.equals(NoticeControlEvent.AD_ONPAUSE) || eventType.equals(NoticeControlEvent.AD_ONRESUME)) {
            if(preVideoView != null &&preVideoView.getViewShown()){
                preVideoView.sendNotice(eventType, eventMsg);
            }
        } else if (eventType.equals(NoticeControlEvent.CONTENT_FIRST_FRAME)) {
            // On the content's first frame the layout helper is relaid out at scale 1.0, tagged
            // with the event name.
            AdsListener listener = callback.getListener();
            if (sizeReporter != null && listener != null) {
                sizeReporter.updateLayout(listener, false, 1.0f, "NoticeControlEvent.CONTENT_FIRST_FRAME");
            }
        } else if (eventType.equals(NoticeControlEvent.CONTENT_ONEND)) {
            // When the content ends, every loader in entries is finished.
            if (entries != null && entries.size() > 0) {
                for (AdTimeEntry e : entries) {
                    if (e != null && e.getBaseAdsLoader() != null) {
                        e.getBaseAdsLoader().finish();
                    }
                }
            }
        } else if (eventType.equals(NoticeControlEvent.HARLFSCREEN)) {
            // Half screen relays out at 1.0, stops every loader's playback and switches a shown
            // pre-roll view; the FULLSCREEN branch below mirrors it with startPlayback.
            AdsListener listener = callback.getListener();
            if (sizeReporter != null && listener != null) {
                sizeReporter.updateLayout(listener, false, 1.0f, "NoticeControlEvent.HARLFSCREEN");
            }
            if (entries != null && entries.size() > 0) {
                for (AdTimeEntry e : entries) {
                    if (e != null && e.getBaseAdsLoader() != null) {
                        e.getBaseAdsLoader().stopPlayback();
                    }
                }
            }
            if (preVideoView != null && preVideoView.getViewShown()) {
                preVideoView.enterHalfscreen();
            }
        } else if (eventType.equals(NoticeControlEvent.FULLSCREEN)) {
            AdsListener listener = callback.getListener();
            if (sizeReporter != null && listener != null) {
                sizeReporter.updateLayout(listener, false, 1.0f, "NoticeControlEvent.FULLSCREEN");
            }
            if (entries != null && entries.size() > 0) {
                for (AdTimeEntry e : entries) {
                    if (e != null && e.getBaseAdsLoader() != null) {
                        e.getBaseAdsLoader().startPlayback();
                    }
                }
            }
            if (preVideoView != null && preVideoView.getViewShown()) {
                preVideoView.enterFullscreen();
            }
        } else if (eventType.equals(NoticeControlEvent.DISPLAY_TYPE_FULL_VIDEO) || eventType.equals(NoticeControlEvent.DISPLAY_TYPE_FULL_SCREEN)) {
            // These display types read adModel.getCreatives() rather than entries, so after a
            // remote update they reach the first schedule's loaders. Each loader is hidden and
            // then restarted if stopped.
            List<AdTimeEntry> currentEntries = adModel.getCreatives();
            if (currentEntries != null && currentEntries.size() > 0) {
                for (AdTimeEntry e : currentEntries) {
                    if (e != null && e.getBaseAdsLoader() != null) {
                        e.getBaseAdsLoader().hideAd();
                        e.getBaseAdsLoader().restartIfStopped();
                    }
                }
            }
        } else if (eventType.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
            // The flag is set before the view check, so an error while no pre-roll is shown still
            // suppresses the completion report in restartAds.
            playError = true;
            if (preVideoView != null && preVideoView.getViewShown()) {
                SourceKitLogger.log(TAG, "ad play error and notiey start");
                // The same position test as the first-frame case picks 8 or 4. On the last ad,
                // event 6 is also reported, then playNextPreAd moves on or ends the phase.
                if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                    preVideoView.onAdError(eventMsg, 8);
                } else {
                    preVideoView.onAdError(eventMsg, 4);
                }
                if (adModel.isLastAd()) {
                    preVideoView.reportPlayEvent(6, "");
                }
                playNextPreAd();
            }
        } else if (NoticeControlEvent.PLAYER_NORMAL_MODE.equals(eventType)) {
            // Normal mode is set at once, but refreshSizeScale runs 500 ms later. A new
            // normal-mode notice within that delay replaces the queued message.
            setPlayerMode(1);
            if (handler != null) {
                handler.removeMessages(MSG_NORMAL_MODE);
                Message m = new Message();
                m.what = MSG_NORMAL_MODE;
                handler.sendMessageDelayed(m, 500);
            }
        } else if (NoticeControlEvent.PLAYER_SMALL_MODE.equals(eventType)) {
            // Removing a queued normal-mode refresh keeps it from running after the player has
            // gone small.
            if (handler != null) {
                handler.removeMessages(MSG_NORMAL_MODE);
            }
            setPlayerMode(2);
            hideAllWidgets();
        } else if (NoticeControlEvent.CONTROL_AD_MUTE.equals(eventType)) {
            if (preVideoView != null) {
                preVideoView.setVolume4(0.0f);
            }
        } else if (NoticeControlEvent.CONTROL_AD_UNMUTE.equals(eventType)) {
            if (preVideoView != null) {
                preVideoView.setVolume4(1.0f);
            }
        } else if (NoticeControlEvent.MEDIA_NORMAL_SIZE.equals(eventType)
                || NoticeControlEvent.MEDIA_SMALL_SIZE.equals(eventType)
                || eventType.equals(NoticeControlEvent.SIZE_CHANGE)) {
            // Size notices carry the scale as text; an empty or unparsable message means 1.0.
            // Example: "0.5" after start passes both repeat checks and is queued as 0.5. A
            // following empty message gives 1.0, which becomes 1.0/0.5 = 2.0 before it is stored
            // and queued.
            float scale = 1.0f;
            if (!TextUtils.isEmpty(eventMsg)) {
                try {
                    scale = Float.parseFloat(eventMsg);
                } catch (Throwable t) {
                    t.printStackTrace();
                    scale = 1.0f;
                }
            }
            // There are two repeat checks: one against the last raw value parsed and one against
            // the last value queued. Either match ends the notice with nothing queued.
            if (scale == lastSizeScale) {
                return;
            } else {
                lastSizeScale = scale;
            }
            if (scale == sizeScale) {
                return;
            }
            // A return to 1.0 from a shrunk scale between 0 and 1 is turned into the inverse
            // factor of the current scale.
            if (scale == 1.0f && sizeScale < 1.0f && sizeScale > 0) {
                scale = scale/sizeScale;
            }
            try {
                sizeScale = scale;
                if (handler != null) {
                    // Removing the queued message first keeps only the latest scale when notices
                    // arrive within 500 ms. The float is autoboxed to Float, which applySizeChange
                    // tests for, and the widgets hidden here get restartIfStopped when the message
                    // runs.
                    handler.removeMessages(MSG_SIZE_CHANGE);
                    Message m = new Message();
                    m.what = MSG_SIZE_CHANGE;
                    m.obj = scale;
                    hideAllWidgets();
                    handler.sendMessageDelayed(m, 500);
                }
            } catch (Throwable t) {
            }
        }

    }

    /**
     * The layout helper is relaid out first when it has no width yet or the stream is live. When
     * the slot id is empty, a muted trigger schedules a remote update with its duration as the
     * spread; an unmuted one does nothing.
     */
    @Override
    public void onTriggerEvent(AdView data) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        int target = 0;
        try {
            AdsListener listener = callback.getListener();
            if (listener != null) {
                if (sizeReporter != null) {
                    if (sizeReporter.rectWidth == 0 || isLiveStream()) {
                        sizeReporter.updateLayout(listener, false, 1.0f, "updateEntryData");
                    }
                }
            }
        } catch (Throwable e) {
        }
        String feature = data.getSlotId();
        SourceKitLogger.log("lyzzzzz333","updateRemote04 "+feature);
        if (!TextUtils.isEmpty(feature)) {
            // Only the live_float part is used. req 1 updates or closes mqtt corners immediately,
            // and any other req value schedules a delayed remote request.
            CornerMqtMsg mqtMsg = JSON.parseObject(feature, CornerMqtMsg.class);
            if (mqtMsg != null && mqtMsg.live_float != null) {
                MqtData liveData = mqtMsg.live_float;
                if (liveData.req == 1) {
                    try {
                        boolean shouldClose = false;
                        // Both mid and cid empty means close, so mqtt entries with loaders are
                        // finished instead of updated.
                        if (TextUtils.isEmpty(liveData.mid) && TextUtils.isEmpty(liveData.cid)) {
                            shouldClose = true;
                        }
                        List<AdTimeEntry> currentEntries = adModel.getCreatives();
                        if (currentEntries == null || currentEntries.size() <= 0) {
                            return;
                        }
                        for (AdTimeEntry e : currentEntries) {
                            if (e != null && e.mqtt && e.getBaseAdsLoader() != null) {
                                if (shouldClose) {
                                    e.getBaseAdsLoader().finish();
                                } else {
                                    e.getBaseAdsLoader().updateAdData(liveData);
                                }
                            }
                        }
                    } catch (Throwable e) {
                    }
                } else {
                    // The request is spread over a random delay from 1 to req_rand ms, so 3000
                    // gives 1..3000 ms; 0 or less leaves the delay at 0. Earlier queued update
                    // messages are not removed, so each one still triggers a request.
                    int peakDuration = liveData.req_rand;
                    SourceKitLogger.log("lyzzzzz666", "live updateEntryData scatter =" + peakDuration);
                    if (peakDuration > 0) {
                        target = new Random().nextInt(peakDuration) + 1;
                    }
                    SourceKitLogger.log("lyzzzzz666", "live updateEntryData requstTime =" + target);
                    pendingEntryData = data;
                    handler.sendEmptyMessageDelayed(MSG_REQUEST_UPDATE, (long) target);
                }
            }
        } else if (data.isMuted()) {
            // Same random spread as the req branch, but the bound is the trigger's duration
            // truncated to int.
            int peakDuration = (int) data.getDuration();
            SourceKitLogger.log("lyzzzzz666", "live updateEntryData scatter =" + peakDuration);
            if (peakDuration > 0) {
                target = new Random().nextInt(peakDuration) + 1;
            }
            SourceKitLogger.log("lyzzzzz666", "live updateEntryData requstTime =" + target);
            pendingEntryData = data;
            handler.sendEmptyMessageDelayed(MSG_REQUEST_UPDATE, (long) target);
        }
    }

    @Override
    public AdTimeEntry resolveEntry(AdTimeEntry dataDTO) {
        return null;
    }

    @Override
    public void onHideRequest(HideAdReason reason) {
        if (reason.equals(HideAdReason.HIDE_AD_REASON_VIDEO_BAR)) {
        }
    }

    @Override
    public void onWidgetVisibility(boolean visible, VASTFloatAd videoInfo) {

    }

    /**
     * Acts only while the pre-roll view is shown. It matches restartAds' teardown but reports a
     * close first and skips onPreAdComplete and onFrontAdOver, then clears the countdowns and
     * starts the corner cycle.
     */
    @Override
    public void onDestroy(){
        if (preVideoView != null && preVideoView.getViewShown()) {
            preVideoView.reportAdClose();
            preVideoView.releaseAd();
            preVideoView.destroyView();
            AdsListener listener = callback.getListener();
            listener.onAdListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, null);
            List<AdTimeEntry> currentEntries = adModel.getCreatives();
            if (currentEntries != null && currentEntries.size() > 0) {
                for (AdTimeEntry e : currentEntries) {
                    if (e != null && e.getBaseAdsLoader() != null) {
                        // takeEntryReady also clears the render flag of an active mqtt entry, and
                        // such loaders are not resumed here.
                        if (!takeEntryReady(e)) {
                            e.getBaseAdsLoader().resume();
                        }
                    }
                }
            }
            timeLeft = 0;
            timeLeftExtra=0;
            hasEnded();
        }
    }

    /**
     * Starts the corner cycle once. It returns false only when there is no container, and true
     * whether the cycle was just started or was already running.
     */
    @Override
    public boolean hasEnded() {
        if(adContainer == null){
            return false;
        }
        if(running){
            SourceKitLogger.log("LIveVideoAdManager", "admanager is run");
            return true;
        }
        running = true;
        startAdCycle();
        return true;
    }

    /**
     * Starts the pre-roll when the schedule has a current ad and its play strategy is not
     * MODE_PRIMARY; otherwise it goes straight to the corner cycle. Nothing happens without both
     * container and schedule.
     */
    @Override
    public void onRestart() {
        if (adContainer != null && adModel != null) {
            if (adModel.getCurrentAd() != null && adModel.playStrategy != AdSchedule.MODE_PRIMARY) {
                VASTAd ad = adModel.getCurrentAd();
                if (preVideoView == null) {
                    // The view is created once, shares the cycle timer and is reused for every
                    // later ad.
                    preVideoView = new VideoAdView(contextRef.get(), adContainer, this, cycleTimer, "PRE_VIDEO");
                    preVideoView.setListener(callback.getListener());
                }
                timeLeft = adModel.getMainAdDuration();
                adContainer.setLastCount(timeLeft);
                timeLeftExtra = adModel.getMainAdLength();
                adContainer.skipAfterSeconds = timeLeftExtra;
                // Skipping is enabled only for a positive delay: skipAfterSeconds 5 makes the ad
                // skippable, while 0 or less disables skipping.
                if (timeLeftExtra > 0) {
                    adContainer.setSkippable(true);
                } else {
                    adContainer.setSkippable(false);
                }
                activeView = preVideoView;
                if (callback != null) {
                    // The callback learns which ad starts before binding. A failed bind moves
                    // straight on through playNextPreAd.
                    callback.startInteract(ad, adContainer.getContainer(), adContainer);
                }
                if (preVideoView.bindAd(ad)) {
                    AdsListener listener = callback.getListener();
                    if (listener != null) {
                        listener.onAdListener(AdsListener.AdsEventType.START_PLAY_AD, null);
                    }
                } else {
                    playNextPreAd();
                }
                return;
            }
            hasEnded();
        }
    }

    /**
     * Running becomes Paused with the timer stopped, and a shown pre-roll ad is paused. Unlike
     * pause(), corner loaders are left untouched.
     */
    @Override
    public void onFullScreen() {
        super.onFullScreen();
        if (status == ManagerStatus.Running) {
            cycleTimer.pause();
            status = ManagerStatus.Paused;
        }
        if (preVideoView != null && preVideoView.getViewShown()) {
            preVideoView.pauseAd();
        }
    }

    /**
     * Reverses onFullScreen, but calls startPlayback on an existing pre-roll view even when it is
     * not shown.
     */
    @Override
    public void onReset() {
        super.onReset();
        if (status == ManagerStatus.Paused) {
            cycleTimer.resume();  //启动计时器
            status = ManagerStatus.Running;
        }
        if (preVideoView != null) {
            preVideoView.startPlayback();
        }
    }

    /**
     * Only the screen reason acts, finishing every loader in entries; the video-bar reason does
     * nothing.
     */
    @Override
    public void onHidden(HideAdReason reason) {
        SourceKitLogger.log("lyzzzzz666","hideAdCustomer reason="+ reason);
        if(reason.equals(HideAdReason.HIDE_AD_REASON_SCREEN)){
            if(entries != null && entries.size()>0){
                for (AdTimeEntry e:entries) {
                    if(e != null && e.getBaseAdsLoader() != null){
                        e.getBaseAdsLoader().finish();
                    }
                }
            }
        }else if(reason.equals(HideAdReason.HIDE_AD_REASON_VIDEO_BAR)){

        }
    }

    /**
     * Dismissal ends the whole pre-roll phase through restartAds instead of advancing to the next
     * ad.
     */
    @Override
    public void onAdDismissed() {
        restartAds();
    }

    /**
     * The parent handles the error first, then the active view reports it as a play event.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if(activeView != null){
            activeView.reportPlayEvent(errorCode,errorMsg);
        }

    }

    @Override
    public void onCornerShow() {

    }

    /**
     * The disappearance notice is sent only when no loader is both unfinished and playable. With a
     * null or empty list, nothing is sent.
     */
    @Override
    public void onCornerHide() {
        if (entries != null && entries.size() > 0) {
            for (AdTimeEntry e : entries) {
                if (e != null && e.getBaseAdsLoader() != null && !e.getBaseAdsLoader().isAdEnded() && e.getBaseAdsLoader().isAdPlayable()) {
                    return;
                }
            }
            AdsListener listener = callback.getListener();
            if (listener != null) {
                listener.onAdListener(AdsListener.AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
            }
        }
    }

    @Override
    public void onCornerReady() {

    }

    @Override
    public void onCornerClosed(AdTimeEntry entry) {

    }

    @Override
    public void onAdPrepare() {
        SourceKitLogger.log("LIveVideoAdManager", "onInteractOver");
    }

    @Override
    public void onPrepared() {
        SourceKitLogger.log("LIveVideoAdManager", "onInteractStart");
    }

    @Override
    public void onBuffering() {

    }

    /**
     * A shown pre-roll ad that ends advances to the next ad.
     */
    @Override
    public void onAdEnd5() {
        if(preVideoView != null && preVideoView.getViewShown()){
            playNextPreAd();
        }
    }

    @Override
    public void onLoadFrame(Context context, AdContainer container, VASTFloatAd videoInfo) {

    }



    @Override
    public void onAdded(ViewGroup container, int type2View) {

    }

    /**
     * Logs each creative's time and type, then registers on the timer so ticks reach onCycle. It
     * iterates adModel.getCreatives() directly, so that list must not be null here.
     */
    public final void startAdCycle() {
        cycleCount = 0;
        List<AdTimeEntry> currentEntries = this.adModel.getCreatives();
        for (AdTimeEntry entry : currentEntries) {
            SourceKitLogger.log(LIveVideoAdManager.TAG, "startAdCycle get entry=" + entry.getTime() + "type=" + entry.getType());
        }
        cycleTimer.addListener(this);   //添加到定时器中
    }

    /**
     * Each tick takes the time in seconds, stamps every loader with it through setTimeOffset, then
     * shows at most one newly ready type-9 entry.
     */
    public final void onCycle() {
        long now = System.currentTimeMillis()/1000;
        // Only live streams skip the tick when content is stalled; for other content a stall just
        // stops cycleCount from advancing.
        if (!callback.getListener().isContentPlaying()) {
            if (isLiveStream()) {
                return;
            }
        } else {
            this.cycleCount++;
        }
        if(entries != null && entries.size()>0){
            for (AdTimeEntry e:entries) {
                if(e != null && e.getBaseAdsLoader() !=  null){
                    e.getBaseAdsLoader().setTimeOffset(now);
                }
            }
        }
        AdTimeEntry top = pollReadyEntry(now);
        if (top != null) {
            if (top.getType() == 9) {
                showCornerAd(top); //复用角标逻辑
            }
        }
    }

    /**
     * Blocked exactly when Paused; Idle and Running are not blocked.
     */
    @Override
    public boolean isBlocked() {
        return status == ManagerStatus.Paused;
    }

    /**
     * False only in Idle, before start has set Running.
     */
    @Override
    public boolean canPlay() {
        return status == ManagerStatus.Running || status == ManagerStatus.Paused;
    }

    /**
     * Toggles on user action. A paused manager resumes and reports ON_RESUME_BYUSER; any other
     * status, Idle included, runs pause() and reports ON_PAUSE_BYUSER.
     */
    @Override
    public void onAdResume() {
        if (isBlocked()) {
            resume();
            callback.getListener().onAdListener(AdsListener.AdsEventType.ON_RESUME_BYUSER, null);
        } else {
            pause();
            callback.getListener().onAdListener(AdsListener.AdsEventType.ON_PAUSE_BYUSER, null);
        }
    }

    @Override
    public boolean checkEntryBan(AdTimeEntry dataDTO) {
       return false;
    }

    /**
     * Runs from MSG_REQUEST_UPDATE. On result it finishes every current loader, then points
     * entries at the new creatives. adModel is not replaced, so code reading
     * adModel.getCreatives() keeps the first list.
     */
    public void requestRemoteUpdate() {
        if (pendingEntryData == null) {
            return;
        }
        CommonVideoAdLoader loader = new CommonVideoAdLoader(contextRef.get());
        loader.requestAds(pendingEntryData, new CommonVideoAdLoader.AdLoadCallback() {
            @Override
            public void onResult(AdSchedule aSchdule) {
                SourceKitLogger.log("lyzzzzz666","updateRemote callback");
                if (entries != null) {
                    for (AdTimeEntry e: entries) {
                        if (e != null && e.getBaseAdsLoader() != null) {
                            e.getBaseAdsLoader().finish();
                        }
                    }
                }
                entries = aSchdule.getCreatives();
                remoteUpdated = true;
            }
        });
    }

    /**
     * Fills the placeholders in each of the ad's error URLs and sends them all in one reportList
     * call. The code goes in as is, while the message and URL are URL-encoded, and a null becomes
     * the text null. For example e?c=[ERRORCODE]&m=[ERRORMSG] with code 402 and no message becomes
     * e?c=402&m=null.
     */
    public void reportErrors(VASTAd ad, String errorCode, String errorUrl, String errorMsg) {
        if (ad != null && contextRef.get() != null && ad.getErrors() != null && ad.getErrors().size() > 0) {
            List<String> errors = ad.getErrors();
            List<String> reportUrls = new ArrayList<String>();
            for (String url : errors) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + url);
                String encodedUrl = "null";
                String report = url.replace("[ERRORCODE]", errorCode == null ? "null" : errorCode)
                        .replace("[ERRORMSG]", errorMsg == null ? "null" : StringUtils.urlEncode(errorMsg));
                if (errorUrl != null) {
                    encodedUrl = StringUtils.urlEncode(errorUrl);
                }
                reportUrls.add(report.replace("[ERRORURL]", encodedUrl));
            }
            NetworkClientHolder.getInstance().getService().reportList(reportUrls);
        }
    }

    /**
     * Called from pause(); calls refreshAd on every existing loader, skipping null entries and
     * entries without a loader.
     */
    private void pauseCorners() {
        if (entries == null) {
            return;
        }
        for (AdTimeEntry e: entries) {
            if (e == null || e.getBaseAdsLoader() == null) {
                continue;
            }
            e.getBaseAdsLoader().refreshAd();
        }
    }

    /**
     * Called from resume(); calls destroyAd on every existing loader, with the same skips as
     * pauseCorners.
     */
    private void resumeCorners() {
        if (entries == null) {
            return;
        }
        for (AdTimeEntry e: entries) {
            if (e == null || e.getBaseAdsLoader() == null) {
                continue;
            }
            e.getBaseAdsLoader().destroyAd();
        }
    }

    /**
     * Returns the first type-9 entry that the two-argument isReadyToShow accepts and marks it
     * used, a flag that check reads. It returns null when there is none or the scan throws.
     */
    public final AdTimeEntry pollReadyEntry(long now) {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        //循环判断，遍历所有的角标，满足条件就显示
        try {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getType() == 9) {
                    if (isReadyToShow(now, entries.get(i))) {
                        entries.get(i).markUsed();
                        return entries.get(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gathers every type-9 entry that takeEntryReady accepts and marks each used. It returns null
     * for a null or empty list, but an empty list when nothing qualifies.
     */
    public final List<AdTimeEntry> collectReadyEntries() {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        List<AdTimeEntry> retList = new ArrayList<AdTimeEntry>();
        //循环判断，遍历所有的角标，满足条件就显示
        try {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getType() == 9) {
                    if (takeEntryReady(entries.get(i))) {
                        entries.get(i).markUsed();
                        retList.add(entries.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retList;
    }

    /**
     * Shows every collected entry at once, unlike onCycle, which shows at most one per tick.
     */
    public final void startCornerAds() {
        List<AdTimeEntry> entryList = collectReadyEntries();
        if (entryList == null) {
            return;
        }
        int count = entryList.size();
        for (int i = 0; i < count; i++) {
            AdTimeEntry readyEntry = entryList.get(i);
            if (readyEntry != null && readyEntry.getType() == 9) {
                showCornerAd(readyEntry);
            }
        }
    }

    /**
     * Hides each existing loader's ad without finishing it, so updateAllWidgets can bring it back.
     */
    public final void hideAllWidgets() {
        if (entries == null) {
            return;
        }
        for (AdTimeEntry e: entries) {
            if (e == null || e.getBaseAdsLoader() == null) {
                continue;
            }
            e.getBaseAdsLoader().hideAd();
        }
    }

    /**
     * Restarts each existing loader if stopped; onNotice calls this when resuming outside play
     * mode 2.
     */
    public final void updateAllWidgets() {
        if (entries == null) {
            return;
        }
        for (AdTimeEntry e: entries) {
            if (e == null || e.getBaseAdsLoader() == null) {
                continue;
            }
            e.getBaseAdsLoader().restartIfStopped();
        }
    }

    /**
     * Restarts each loader if stopped and then closes its ad, in that order.
     */
    public final void refreshWidgets() {
        if (entries == null) {
            return;
        }
        for (AdTimeEntry e: entries) {
            if (e == null || e.getBaseAdsLoader() == null) {
                continue;
            }
            e.getBaseAdsLoader().restartIfStopped();
            e.getBaseAdsLoader().closeAd();
        }
    }
    /**
     * mqtt entries ignore time: one with an active request is ready and has its render flag
     * cleared. Every other entry returns false with no change.
     */
    public final boolean takeEntryReady(AdTimeEntry entry) {
        //mqtt角标不依赖时间
        if (entry.mqtt && entry.isReqActive()) {
            entry.setHasRender(false);
            return true;
        }
        return false;
    }

    /**
     * Covers time-based corners only. The gid must pass isUnderExposureLimit, and the entry must
     * be non-mqtt, unused, at or past getCatterTime() and still without a loader; time 1000 is
     * rejected at now 999 and accepted at 1000.
     */
    private boolean isReadyToShow(long now, AdTimeEntry entry) {
        if (!isUnderExposureLimit(entry.getGid())) {
            SourceKitLogger.d("jili_corner", "cnt逻辑过滤");
            return false;
        }
        if (entry.mqtt || entry.isUsed() || now < entry.getCatterTime() || entry.getBaseAdsLoader() != null) {
            return false;
        }
        entry.setHasRender(false);
        return true;
    }

    /**
     * Creates a live CornerAdLoader on first use and stores it on the entry. An existing loader
     * that is loading or already active is left alone, so no second request is made for it. The
     * request is tagged ADS_VIDEO_WIDGET and uses host as its config.
     */
    private void showCornerAd(AdTimeEntry adEntry) {
        if (contextRef.get() == null) {
            return;
        }
        SourceKitLogger.log("LIveVideoAdManager", "geCornerAd");
        CornerAdLoader loader = adEntry.getBaseAdsLoader();
        if (loader == null) {
            loader = new CornerAdLoader(contextRef.get(), cycleTimer, adContainer, this);
            loader.setLive(true);
            adEntry.setBaseAdsLoader(loader);
        } else {
            if (loader.isLoading()) {
                return;
            }
            if (loader.isAdActive()) {
                return;
            }
        }
        loader.requestAds(new AdsRequest2().setAdConfig(host)
                .withTag("ADS_VIDEO_WIDGET")
                .setAdRequest(adEntry), adEntry, adContainer, this, host, cycleTimer);
    }

    /**
     * Only the shown pre-roll view counts as playing; corner ads do not.
     */
    @Override
    public boolean isPlaying() {
        return preVideoView != null && preVideoView.getViewShown();
    }

    /**
     * The current ad is read before advancing so its duration can be subtracted, and a null on
     * either side ends the phase via restartAds. Otherwise 30 and 15 after a 10 ad become 20 and
     * 5, and a failed bind recurses to skip the next ad.
     */
    public final void playNextPreAd() {
        VASTAd currentAd = adModel.getCurrentAd();
        VASTAd nextAd = adModel.advanceCurrentAd();
        if (nextAd == null || currentAd == null) {
            restartAds();
        } else {
            timeLeft -= currentAd.getDuration();
            if (adContainer != null) {
                adContainer.setLastCount(timeLeft); //剩余总时长
            }
            timeLeftExtra -= currentAd.getDuration();
            if(adContainer != null){
                adContainer.skipAfterSeconds = timeLeftExtra;
            }
            if (this.callback != null) {
                this.callback.startInteract(nextAd, adContainer.getContainer(), adContainer);  //交互通知容器播什么广告
            }
            if (this.preVideoView.bindAd(nextAd)) {
                SourceKitLogger.log("LIveVideoAdManager", "onPreAdNext to play");
            } else {
                SourceKitLogger.log("LIveVideoAdManager", "onPreAdNext to stop");
                playNextPreAd();
            }
        }
    }

    /**
     * Completion is reported only when no error was seen and player info exists. The listener and
     * callback are then told the main content may start, and active mqtt loaders are left
     * unresumed. preVideoView is used without a null check, so it must exist here.
     */
    public final void restartAds() {
        //若是正常播完所有前贴
        if (!playError) {
            if (adModel != null && adModel.getPlayerInfo() != null) {
                preVideoView.onPreAdComplete();
            }
        }
        preVideoView.releaseAd();
        preVideoView.destroyView();
        AdsListener listener = callback.getListener();
        listener.onAdListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, null);
        callback.onFrontAdOver();
        List<AdTimeEntry> currentEntries = adModel.getCreatives();
        if(currentEntries != null){
            for (AdTimeEntry e:currentEntries) {
                if(e != null && e.getBaseAdsLoader() != null){
                    if (!takeEntryReady(e)) {
                        e.getBaseAdsLoader().resume();
                    }
                }
            }
        }
        timeLeft = 0;
        timeLeftExtra=0;
        hasEnded();
    }

    /**
     * Runs from MSG_SIZE_CHANGE; anything that is not a Float means 1.0. The helper is relaid out
     * at that scale, and each loader in adModel's creatives is restarted if stopped and handed the
     * scale through setAdVolume. Exceptions are swallowed.
     */
    public final void applySizeChange(Object obj) {
        if (adModel == null) {
            return;
        }
        float scale = 1.0f;
        try {
            if (obj != null && (obj instanceof Float)) {
                scale = (Float) obj;
            }
            if (callback != null) {
                AdsListener listener = callback.getListener();
                if (sizeReporter != null && listener != null) {
                    sizeReporter.updateLayout(listener, false, scale, "NoticeControlEvent.SIZE_CHANGE");
                }
            }
            List<AdTimeEntry> currentEntries = adModel.getCreatives();
            if (currentEntries != null && currentEntries.size() > 0) {
                for (AdTimeEntry e : currentEntries) {
                    if (e != null && e.getBaseAdsLoader() != null) {
                        e.getBaseAdsLoader().restartIfStopped();
                        e.getBaseAdsLoader().setAdVolume(scale);
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Runs from MSG_NORMAL_MODE: it relays out with the stored sizeScale, then restarts and closes
     * each loader through refreshWidgets.
     */
    public final void refreshSizeScale() {
        if (callback != null) {
            AdsListener listener = callback.getListener();
            if (sizeReporter != null && listener != null) {
                sizeReporter.updateLayout(listener, false, sizeScale, "NoticeControlEvent.SIZE_CHANGE");
            }
        }
        refreshWidgets();
    }

    /**
     * True while content plays. A missing callback or listener, or an exception, also counts as
     * allowed.
     */
    public final boolean isAdAllowed() {
        if (callback != null) {
            try {
                AdsListener listener = callback.getListener();
                if (listener != null) {
                    return listener.isContentPlaying();
                }
            } catch (Throwable t) {
            }
        }
        return true;
    }

    /**
     * The previous helper is reset before it is replaced and the new one handed to the container;
     * container must not be null.
     */
    public final void bindContainer(AdContainer container) {
        if (sizeReporter != null) {
            sizeReporter.reset();
        }
        sizeReporter = new SubContainerLayout(container.getContainer());
        container.setAdData(sizeReporter);
    }

    /**
     * Returns the host's play mode, or 0 without a host or when reading it throws.
     * isFullscreenMode compares it with 2, the value setPlayerMode receives on a small-mode
     * notice.
     */
    @Override
    public int getBanType() {
        int getBanType = 0;
        try {
            if (host != null) {
                return host.getPlayMode();
            }
        } catch (Throwable t) {
        }
        return getBanType;
    }

    public final boolean isFullscreenMode() {
        return getBanType() == 2;
    }

    /**
     * Live means the host play type is new_live or new_live_portrait in any letter case; without a
     * host it is never live.
     */
    public final boolean isLiveStream() {
        if (host != null) {
            String type = host.getPlayType();
            if ("new_live".equalsIgnoreCase(type)
                    || "new_live_portrait".equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    public final void setPlayerMode(int mode) {
        if (host != null) {
            host.setPlayMode(mode);
        }
    }

    @Override
    public String buildPlayUrl(String origin_url) {
        return origin_url;
    }

    @Override
    public String buildInteractUrl(String origin_url) {
        return origin_url;
    }

    @Override
    public int getDuration() {
        return getBanType();
    }

    @Override
    public com.teltenix.model.AdSchedule getResponse() {
        return this.adModel;
    }

    @Override
    public void onTimeRange(long start, long end) {

    }

    /**
     * The timer stops only from Running, but the shown pre-roll ad is paused and pauseCorners runs
     * whatever the status.
     */
    @Override
    public void pause() {
        SourceKitLogger.log("lyzzzzz666","mgmi admanager pause "+this);

        if (status == ManagerStatus.Running) {
            cycleTimer.pause();  //角标暂停也是使用这个定时器。。。
            status = ManagerStatus.Paused;
        }
        if (preVideoView != null && preVideoView.getViewShown()) {
            preVideoView.pauseAd();
        }
        pauseCorners();
    }

    /**
     * The timer restarts only from Paused, but the shown pre-roll view restarts playback and
     * resumeCorners runs whatever the status.
     */
    @Override
    public void resume() {
        SourceKitLogger.log("lyzzzzz666","mgmi admanager resume");
        if (status == ManagerStatus.Paused) {
            cycleTimer.resume();
            status = ManagerStatus.Running;
        }
        if (preVideoView != null && preVideoView.getViewShown()) {
            preVideoView.startPlayback();
        }
        resumeCorners();
    }

    /**
     * Clears the shared LiveConfig orientation to -1 and releases the timer. It then destroys and
     * drops the pre-roll view, so later null checks skip it.
     */
    @Override
    public void unbind() {
        super.unbind();
        LiveConfig.getInstance().setOrientation( -1);
        SourceKitLogger.log("lyzzzzz666","mgmi admanager destory "+this);
        if (cycleTimer != null) {
            cycleTimer.release();
        }
        if (preVideoView != null) {
            preVideoView.destroyView();
            preVideoView = null;
        }
        // Pending size-change, request and normal-mode messages are all removed.
        if (handler != null) {
            handler.removeMessages(MSG_SIZE_CHANGE);
            handler.removeMessages(MSG_REQUEST_UPDATE);
            handler.removeMessages(MSG_NORMAL_MODE);
        }
        // Reads entries, so after a remote update only the new schedule's loaders are finished.
        List<AdTimeEntry> currentEntries = entries;
        if (currentEntries != null && currentEntries.size() > 0) {
            for (AdTimeEntry e : currentEntries) {
                if (e != null && e.getBaseAdsLoader() != null) {
                    e.getBaseAdsLoader().finish();
                }
            }
        }
    }

    /**
     * Each timer tick runs one onCycle.
     */
    @Override
    public void onTick3() {
        onCycle();
    }

    /**
     * Being static and holding the manager weakly, queued delayed messages do not keep a discarded
     * manager alive; a message that arrives after collection is ignored.
     */
    public static class ManagerHandler extends Handler {
        public WeakReference<LIveVideoAdManager> managerRef;
        public ManagerHandler(Looper looper, LIveVideoAdManager lVideoAdManager) {
            super(looper);
            managerRef = new WeakReference<LIveVideoAdManager>(lVideoAdManager);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (managerRef == null || managerRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REQUEST_UPDATE:
                    LIveVideoAdManager manager = managerRef.get();
                    if (manager != null) {
                        manager.requestRemoteUpdate();
                    }
                    break;
                case MSG_SIZE_CHANGE:
                    manager = managerRef.get();
                    if (manager != null) {
                        manager.applySizeChange(msg.obj);
                    }
                    break;
                case MSG_NORMAL_MODE:
                    manager = managerRef.get();
                    if (manager != null) {
                        manager.refreshSizeScale();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Idle until start. After that only Running and Paused swap, through pause, resume,
     * onFullScreen and onReset.
     */
    public enum ManagerStatus {
        Running,
        Paused,
        /**
         * Initial value until start; in this state canPlay is false.
         */
        Idle
    }
}
