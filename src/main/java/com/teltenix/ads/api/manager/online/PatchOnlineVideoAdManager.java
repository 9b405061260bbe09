package com.teltenix.ads.api.manager.online;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.ads.api.adview.ConnerAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.manager.OnlineVideoAdManager;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.PauseWidgetView;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.VASTMidAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import ads.floatad.AdViewController;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BarrageAdsLoader2;
import ads.loader.BaseAdsLoader;
import ads.loader.CornerAdLoader;
import ads.loader.ProgressAdsLoader;
import ads.offline.CountDownView;
import ads.offline.NativeListAdView;
import ads.offline.VideoAdView;
import app.ads.viewmodel.BaseViewModel;
import app.ads2.BaseAdPlayer;
import app.ads2.FloatAdPlayer;
import app.mirevel.AdController;
import app.mirevel.PatchAdScheduler;
import app.util6.TickScheduler;

/**
 * Ad manager for 4:3 ("patch") schedules. The pre-roll and the pasters (content patches, entries
 * of type 100) play in a VideoAdView. The timeline is matched on every tick of content play by a
 * PatchAdScheduler, which answers through dispatchEvent: corner and progress entries are shown,
 * barrage entries are requested and told the time, and pasters are requested ahead of their time,
 * counted down and played. PatchPauseVideoAdManager changes how corners and pause ads are
 * requested through showCornerWidget, requestPauseAd and showPauseAd.
 */
public class PatchOnlineVideoAdManager extends FloatAdPlayer implements AdController,
        VideoAdView.AdPlayerCallback, ConnerAdView.CornerListener, TickScheduler.TickListener {

    public static final String TAG = "PatchAdManager";

    // tick interval of the cycle timer in milliseconds
    public static final int TIMER_INTERVAL_MS = 100;

    public WeakReference<Context> contextRef;
    public AdSchedule adModel;
    public AdContainer playerContainer;
    public AdRequest2 adConfig;
    public TickScheduler cycleTimer;
    public PatchAdScheduler scheduler;
    /**
     * Requests the pause ads; reused while it is not loading.
     */
    public BaseAdsLoader adRequester;
    public NativeListAdView pauseWidget;
    public VideoAdView preAdWidget;
    public VideoAdView midAdWidget;
    public CountDownView countDownView;
    public ProgressAdsLoader progressLoader;
    public BarrageAdsLoader2 barrageLoader;
    public WeakReference<ViewGroup> containerRef;
    public PositiveMutual playerMutual;
    public boolean floatAdEnabled = true;
    public boolean backVideoEnabled;
    public OnlineVideoAdManager.ManagerStatus status = OnlineVideoAdManager.ManagerStatus.Idle;
    public boolean started;
    public boolean playError;
    /**
     * Paster ads loaded ahead of their entry, by the entry's show type (getShowType2). A group
     * leaves the map when it starts to play.
     */
    public Map<Integer, List<VASTMidAd>> pasterAds = new HashMap<>();
    public List<VASTMidAd> midAds;
    public int midAdIndex;
    public AdTimeEntry currentPaster;
    /**
     * Load progress of the paster material in per mille: 0 while a paster request is in flight,
     * 1000 otherwise. The scheduler holds back pasters with a pre-play time while it is low.
     */
    public int bufferProgress = 1000;

    public PatchOnlineVideoAdManager(Context context, AdSchedule adModel, AdContainer playerContainer,
                                     BaseViewModel callback, AdRequest2 adConfig) {
        super(adConfig, callback);
        this.contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        this.playerContainer = playerContainer;
        this.adConfig = adConfig;
        this.cycleTimer = new TickScheduler(TIMER_INTERVAL_MS);
        this.scheduler = new PatchAdScheduler(this);
    }

    public void setContainerRef(WeakReference<ViewGroup> containerRef) {
        this.containerRef = containerRef;
    }

    public void setPlayerMutual(PositiveMutual playerMutual) {
        this.playerMutual = playerMutual;
    }

    public void setBackVideoEnabled(boolean backVideoEnabled) {
        this.backVideoEnabled = backVideoEnabled;
    }

    public void setFloatAdEnabled(boolean floatAdEnabled) {
        this.floatAdEnabled = floatAdEnabled;
    }

    public boolean isFloatAdEnabled() {
        return floatAdEnabled;
    }

    /**
     * A trigger from the player carries the current ad type in its config; the widgets requested
     * from now on are asked for under that type.
     */
    @Override
    public void onTriggerEvent(AdView ad) {
        if (ad != null && ad.getAdConfig() != null && adConfig != null) {
            adConfig.setAdType(ad.getAdConfig().getAdType());
        }
    }

    @Override
    public boolean start() {
        super.start();
        if (contextRef.get() != null) {
            status = OnlineVideoAdManager.ManagerStatus.Running;
            onRelease();
            cycleTimer.resume();
            onRestart();
        }
        return true;
    }

    /**
     * Tells the container whether the schedule is a 4:3 one.
     */
    @Override
    public void onRelease() {
        if (adModel != null && playerContainer != null) {
            playerContainer.setFourByThreeAspect(adModel.isFourByThreeAspect());
        }
    }

    /**
     * Plays the pre-roll from the schedule's current ad; without one the timeline starts at once.
     */
    @Override
    public void onRestart() {
        if (playerContainer == null || adModel == null || playerContainer.getContainer() == null) {
            return;
        }
        VASTAd ad = adModel.getCurrentAd();
        if (ad == null) {
            hasEnded();
            return;
        }
        if (preAdWidget == null) {
            preAdWidget = new VideoAdView(contextRef.get(), playerContainer, this, cycleTimer, "PRE_VIDEO");
            preAdWidget.setListener(callback.getListener());
            preAdWidget.setAdPlayer(this);
        }
        playerContainer.setLastCount(adModel.getMainAdDuration());
        playerContainer.skipAfterSeconds = adModel.getMainAdLength();
        playerContainer.setSkippable(playerContainer.skipAfterSeconds > 0);
        callback.startInteract(ad, playerContainer.getContainer(), playerContainer);
        if (preAdWidget.bindAd(ad)) {
            notifyListener(AdsListener.AdsEventType.START_PLAY_AD, new AdWidgetInfo("PRE_VIDEO_START"));
        } else {
            playNextPreAd();
        }
    }

    /**
     * Starts the timeline once; later calls only report that it runs.
     */
    @Override
    public boolean hasEnded() {
        if (playerContainer == null) {
            return false;
        }
        if (!started) {
            started = true;
            status = OnlineVideoAdManager.ManagerStatus.Running;
            cycleTimer.addListener(this);
        }
        return true;
    }

    private void playNextPreAd() {
        VASTAd playItem = adModel.getCurrentAd();
        VASTAd nextItem = adModel.advanceCurrentAd();
        if (nextItem != null && playItem != null) {
            playerContainer.setLastCount(playerContainer.getLastCount() - playItem.getDuration());
            playerContainer.skipAfterSeconds -= playItem.getDuration();
            callback.startInteract(nextItem, playerContainer.getContainer(), playerContainer);
            if (!preAdWidget.bindAd(nextItem)) {
                playNextPreAd();
            }
            return;
        }
        finishPreAd();
    }

    /**
     * Ends the pre-roll: content is asked to start, corners resume and the timeline starts.
     */
    private void finishPreAd() {
        if (!playError && preAdWidget != null) {
            preAdWidget.onPreAdComplete();
        }
        if (preAdWidget != null) {
            preAdWidget.releaseAd();
            preAdWidget.release();
        }
        notifyListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, new AdWidgetInfo("PRE_VIDEO_END"));
        callback.onFrontAdOver();
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getBaseAdsLoader() != null) {
                entry.getBaseAdsLoader().resume();
            }
        }
        hasEnded();
    }

    /**
     * One scheduler pass per tick while content plays. Corner loaders get the content second.
     */
    @Override
    public void onTick3() {
        AdsListener listener = callback.getListener();
        if (adModel == null || scheduler == null || listener == null || !listener.isContentPlaying()) {
            return;
        }
        long position = listener.getContentCurrentPosition();
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getBaseAdsLoader() != null) {
                entry.getBaseAdsLoader().setProgress(position / 1000);
            }
        }
        scheduler.onProgress(position, adModel);
    }

    @Override
    public void dispatchEvent(int eventId, Object... params) {
        switch (eventId) {
            case AdController.EVENT_SHOW:
                showEntry((AdTimeEntry) params[0]);
                break;
            case AdController.EVENT_FOCUS:
                notifyListener(AdsListener.AdsEventType.AD_COUNTDOWN_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_FOCUS"));
                break;
            case AdController.EVENT_PREPARE:
                AdTimeEntry prepared = (AdTimeEntry) params[1];
                if (prepared.canPlay() && canShowMidAd() && pasterAds.get(prepared.getShowType2()) != null) {
                    prepared.markStartPlay();
                    startCountdown((Integer) params[0], prepared);
                }
                break;
            case AdController.EVENT_SKIP:
                if (barrageLoader != null) {
                    barrageLoader.showForPosition(((Number) params[0]).longValue());
                }
                break;
            case AdController.EVENT_SEEK:
                long position = ((Number) params[0]).longValue();
                for (AdTimeEntry entry : adModel.getCreatives()) {
                    if (entry != null && entry.getType() == 100 && (long) (entry.getTime() * 1000) == position
                            && entry.canPlay() && canShowMidAd() && pasterAds.get(entry.getShowType2()) != null) {
                        entry.markStartPlay();
                        playPaster(entry);
                        break;
                    }
                }
                break;
            case AdController.EVENT_HIDE:
                if (params[0] == currentPaster && midAdWidget != null && midAdWidget.getViewShown()) {
                    finishMidAds();
                }
                break;
            case -1:
                if (midAdWidget != null && midAdWidget.getViewShown()) {
                    playNextMidAdOrFinish();
                }
                break;
            default:
                SourceKitLogger.log(TAG, "dispatchEvent ignored " + eventId);
                break;
        }
    }

    @Override
    public BaseAdPlayer getPlayer() {
        return this;
    }

    private void showEntry(AdTimeEntry entry) {
        switch (entry.getType()) {
            case 1:
            case 13:
            case 15:
                showCornerWidget(entry);
                break;
            case 3:
                showProgressWidget(entry);
                break;
            case 5:
                showBarrageWidget(entry);
                break;
            case 100:
                requestPaster(entry);
                break;
            default:
                SourceKitLogger.log(TAG, "no widget for entry type " + entry.getType());
                break;
        }
    }

    /**
     * 角标广告
     */
    public void showCornerWidget(AdTimeEntry entry) {
        if (contextRef.get() == null) {
            return;
        }
        CornerAdLoader loader = entry.getBaseAdsLoader();
        if (loader == null) {
            loader = new CornerAdLoader(contextRef.get(), cycleTimer, playerContainer, this);
            entry.setBaseAdsLoader(loader);
        } else if (loader.isLoading() || loader.isAdActive()) {
            return;
        }
        AdView request = new AdsRequest2().setAdConfig(adConfig).withTag("ADS_VIDEO_WIDGET").setAdRequest(entry);
        loader.requestAds(request, entry, playerContainer, this, adConfig, cycleTimer);
    }

    private void showProgressWidget(AdTimeEntry entry) {
        if (contextRef.get() == null) {
            return;
        }
        if (progressLoader == null) {
            progressLoader = new ProgressAdsLoader(contextRef.get());
        }
        progressLoader.bindAd(new AdsRequest2().setAdConfig(adConfig).withTag("ADS_VIDEO_WIDGET_PROGRESS")
                .setAdRequest(entry).setAdsListener(callback.getListener()));
    }

    private void showBarrageWidget(AdTimeEntry entry) {
        if (contextRef.get() == null || !floatAdEnabled) {
            return;
        }
        if (barrageLoader != null) {
            barrageLoader.finish();
        }
        barrageLoader = new BarrageAdsLoader2(contextRef.get());
        AdView request = new AdsRequest2().setAdConfig(adConfig).withTag("ADS_TYPE_BARRAGE").setAdRequest(entry)
                .setAdsListener(callback.getListener());
        request.setBannerContainer(playerContainer.getContainer());
        barrageLoader.bindAd(request);
    }

    /**
     * Loads the ads of a paster ahead of its time. They wait under the entry's show type until the
     * scheduler starts them; a result that arrives while a paster plays is dropped.
     */
    private void requestPaster(final AdTimeEntry entry) {
        if (contextRef.get() == null) {
            return;
        }
        bufferProgress = 0;
        AdView request = new AdsRequest2().setAdConfig(adConfig).withTag("ADS_VIDEO_WIDGET_FOCUS").setAdRequest(entry);
        new BaseAdsLoader(contextRef.get()).startRequest(request, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule model) {
                bufferProgress = 1000;
                if (model != null && model.getLinearAds() != null && model.getLinearAds().size() > 0
                        && (midAdWidget == null || !midAdWidget.getViewShown())) {
                    pasterAds.put(entry.getShowType2(), model.getLinearAds());
                    entry.markGetData();
                }
            }

            @Override
            public void onFail() {
                bufferProgress = 1000;
            }
        }, "mid");
    }

    /**
     * The loaded ad for a show type, or null; the scheduler compares its id with the entry's.
     */
    public VASTMidAd getMidAd(int showType) {
        List<VASTMidAd> ads = pasterAds.get(showType);
        return ads != null && ads.size() > 0 ? ads.get(0) : null;
    }

    public int getBufferProgress() {
        return bufferProgress;
    }

    /**
     * A paster may start while the timeline runs and neither a paster nor its countdown is shown.
     */
    public boolean canShowMidAd() {
        return status == OnlineVideoAdManager.ManagerStatus.Running
                && (midAdWidget == null || !midAdWidget.getViewShown())
                && (countDownView == null || !countDownView.isReady());
    }

    public boolean isTimeToShow(long seconds, AdTimeEntry entry) {
        return scheduler.checkReady(seconds, entry);
    }

    /**
     * Corners wait while the content player has not rendered.
     */
    public boolean isReadyToRender() {
        return playerMutual == null || playerMutual.isRendered();
    }

    /**
     * Content may resume only while no pre-roll or paster is shown.
     */
    public boolean isResumable() {
        return !isPlaying();
    }

    /**
     * Corners hidden for a floating ad come back once it is gone.
     */
    public void refresh() {
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getBaseAdsLoader() != null) {
                entry.getBaseAdsLoader().completeAd();
            }
        }
    }

    /**
     * Plays the schedule's linear ads at once for a head entry (a head paster, or the focus head:
     * type 7 at time 0); true when they started.
     */
    public boolean tryStartFocusHead() {
        if (adModel == null || adModel.getLinearAds() == null || adModel.getLinearAds().isEmpty()) {
            return false;
        }
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && !entry.isUsed() && ((entry.getType() == 100 && scheduler.isHeadAd(entry))
                    || (entry.getType() == 7 && entry.getTime() == 0))) {
                entry.markUsed();
                entry.markStartPlay();
                pasterAds.put(entry.getShowType2(), adModel.getLinearAds());
                playPaster(entry);
                return true;
            }
        }
        return false;
    }

    private void startCountdown(int seconds, final AdTimeEntry entry) {
        countDownView = new CountDownView(contextRef.get(), playerContainer.getContainer(), "ADS_VIDEO_WIDGET") {
            @Override
            public void onCountdownFinished() {
                playPaster(entry);
            }
        };
        countDownView.setAdListener(playerContainer.getAdsListener());
        pauseCorners();
        countDownView.setVisible(true);
        countDownView.start(seconds);
    }

    private void pauseCorners() {
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getBaseAdsLoader() != null) {
                entry.getBaseAdsLoader().pauseAd();
            }
        }
        if (pauseWidget != null) {
            pauseWidget.dismiss();
        }
    }

    /**
     * Plays the paster group loaded for the entry; the group total counts down in the container.
     */
    private void playPaster(AdTimeEntry entry) {
        List<VASTMidAd> ads = pasterAds.remove(entry.getShowType2());
        if (ads == null || ads.isEmpty() || contextRef.get() == null) {
            return;
        }
        currentPaster = entry;
        midAds = ads;
        midAdIndex = 0;
        pauseCorners();
        if (midAdWidget == null) {
            midAdWidget = new VideoAdView(contextRef.get(), playerContainer, this, cycleTimer, "MID_VIDEO");
            midAdWidget.setListener(callback.getListener());
            midAdWidget.setAdPlayer(this);
        }
        int total = 0;
        for (VASTMidAd ad : midAds) {
            total += ad.getDuration();
        }
        playerContainer.setLastCount(total);
        playerContainer.setSkippable(false);
        notifyListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
        notifyListener(AdsListener.AdsEventType.START_PLAY_AD, new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID"));
        if (!midAdWidget.bindAd(midAds.get(0))) {
            playNextMidAdOrFinish();
        }
    }

    private void playNextMidAdOrFinish() {
        if (midAds == null) {
            return;
        }
        VASTMidAd finished = midAds.get(midAdIndex);
        midAdIndex++;
        if (midAdIndex >= midAds.size()) {
            finishMidAds();
            return;
        }
        playerContainer.setLastCount(playerContainer.getLastCount() - finished.getDuration());
        if (!midAdWidget.bindAd(midAds.get(midAdIndex))) {
            playNextMidAdOrFinish();
        }
    }

    /**
     * Ends the paster group: content is asked to resume and the corners come back.
     */
    private void finishMidAds() {
        midAdWidget.releaseAd();
        midAdWidget.dismiss();
        notifyListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID_END"));
        refresh();
        midAds = null;
        currentPaster = null;
    }

    /**
     * 暂停广告
     */
    public void requestPauseAd(AdTimeEntry entry) {
        if (contextRef.get() == null) {
            return;
        }
        AdView request = new AdsRequest2().setAdConfig(adConfig).withTag("ADS_VIDEO_WIDGET").setAdRequest(entry);
        if (adRequester == null) {
            adRequester = new BaseAdsLoader(contextRef.get());
        }
        if (adRequester.isLoading()) {
            return;
        }
        adRequester.startRequest(request, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule model) {
                showPauseAd(model);
            }

            @Override
            public void onFail() {
            }
        }, "pause");
    }

    /**
     * Shows the first main ad of a pause-ad response, unless content resumed meanwhile or a paster
     * is shown.
     */
    public void showPauseAd(AdSchedule model) {
        List<VASTAd> mainAds = model.getMainAds();
        if (mainAds == null || mainAds.isEmpty() || callback.getListener().isContentPlaying()
                || (midAdWidget != null && midAdWidget.getViewShown())) {
            return;
        }
        AdViewController controller = new AdViewController(contextRef.get(), playerContainer.getContainer(), playerContainer.getAdsListener());
        pauseWidget = new NativeListAdView(contextRef.get(), controller);
        pauseWidget.setListener(playerContainer.getAdsListener());
        controller.setWidget(new PauseWidgetView(contextRef.get(), mainAds.get(0), mainAds, pauseWidget,
                playerContainer.getAdsListener(), false).initContentView());
        controller.setParams(playerContainer.getParams());
        pauseWidget.setAdList(mainAds);
        notifyListener(AdsListener.AdsEventType.AD_PAUSED_SUCCESS, new AdWidgetInfo("ADS_TYPE_PAUSED"));
    }

    /**
     * Requests the pause ad of the first pause entry (type 2) unless an ad or countdown is shown.
     */
    @Override
    public void onAttachView(ViewGroup parent) {
        if (isPlaying() || (countDownView != null && countDownView.isReady()) || adModel == null) {
            return;
        }
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getType() == 2) {
                requestPauseAd(entry);
                return;
            }
        }
    }

    @Override
    public void onNotice(NoticeControlEvent event, String extra) {
        SourceKitLogger.log(TAG, "onNotice type=" + event + " extra=" + extra);
        VideoAdView shown = shownWidget();
        if (event.equals(NoticeControlEvent.AD_PLAY_END)) {
            if (shown != null) {
                shown.onPlayerStop();
                advance(shown);
            }
        } else if (event.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME)) {
            if (shown != null) {
                shown.onFirstFrame(4, false);
            }
        } else if (event.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
            playError = true;
            if (shown != null) {
                shown.onAdError(extra, 4);
                advance(shown);
            }
        } else if (event.equals(NoticeControlEvent.AD_ONPAUSE) || event.equals(NoticeControlEvent.AD_ONRESUME)) {
            if (shown != null) {
                shown.sendNotice(event, extra);
            }
        } else if (event.equals(NoticeControlEvent.PAUSE)) {
            pause();
        } else if (event.equals(NoticeControlEvent.RESUME)) {
            resume();
        } else if (event.equals(NoticeControlEvent.PAUSEPLAYER)) {
            onAttachView(playerContainer.getContainer());
            pause();
        } else if (event.equals(NoticeControlEvent.RESUMEPLAYER)) {
            if (pauseWidget != null) {
                pauseWidget.dismiss();
            }
            resume();
        } else if (event.equals(NoticeControlEvent.FULLSCREEN) || event.equals(NoticeControlEvent.HARLFSCREEN)) {
            boolean full = event.equals(NoticeControlEvent.FULLSCREEN);
            if (shown != null) {
                if (full) {
                    shown.enterFullscreen();
                } else {
                    shown.enterHalfscreen();
                }
            }
            if (pauseWidget != null && pauseWidget.getViewShown()) {
                if (full) {
                    pauseWidget.enterFullscreen();
                } else {
                    pauseWidget.enterHalfscreen();
                }
            }
            if (barrageLoader != null && !barrageLoader.isLoading()) {
                barrageLoader.onNoticeControl(event, extra);
            }
        } else if (event.equals(NoticeControlEvent.CONTENT_ONEND)) {
            for (AdTimeEntry entry : adModel.getCreatives()) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().finish();
                }
            }
            notifyListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, new AdWidgetInfo("ADS_TYPE_BACK_VIDEO"));
        }
    }

    private VideoAdView shownWidget() {
        if (preAdWidget != null && preAdWidget.getViewShown()) {
            return preAdWidget;
        }
        if (midAdWidget != null && midAdWidget.getViewShown()) {
            return midAdWidget;
        }
        return null;
    }

    private void advance(VideoAdView shown) {
        if (shown == preAdWidget) {
            playNextPreAd();
        } else {
            playNextMidAdOrFinish();
        }
    }

    @Override
    public void pause() {
        if (status == OnlineVideoAdManager.ManagerStatus.Running) {
            cycleTimer.pause();
            if (countDownView != null && countDownView.isReady()) {
                countDownView.cancelTimer();
            }
            status = OnlineVideoAdManager.ManagerStatus.Paused;
        }
        VideoAdView shown = shownWidget();
        if (shown != null) {
            shown.pauseAd();
        }
        if (pauseWidget != null && pauseWidget.getViewShown()) {
            pauseWidget.pauseAd();
        }
    }

    @Override
    public void resume() {
        if (status == OnlineVideoAdManager.ManagerStatus.Paused) {
            cycleTimer.resume();
            if (countDownView != null && countDownView.isReady()) {
                countDownView.startTimer();
            }
            status = OnlineVideoAdManager.ManagerStatus.Running;
        }
        VideoAdView shown = shownWidget();
        if (shown != null) {
            shown.startPlayback();
        }
        if (pauseWidget != null && pauseWidget.getViewShown()) {
            pauseWidget.startPlayback();
        }
    }

    /**
     * Stops the timeline and the scheduler and releases every view and loader.
     */
    @Override
    public void unbind() {
        super.unbind();
        scheduler.quit();
        cycleTimer.release();
        if (countDownView != null) {
            countDownView.stop();
            countDownView = null;
        }
        if (preAdWidget != null) {
            preAdWidget.release();
            preAdWidget = null;
        }
        if (midAdWidget != null) {
            midAdWidget.release();
            midAdWidget = null;
        }
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getBaseAdsLoader() != null) {
                entry.getBaseAdsLoader().finish();
            }
        }
        if (adRequester != null) {
            adRequester.finish();
        }
        if (pauseWidget != null) {
            pauseWidget.release();
        }
        if (progressLoader != null) {
            progressLoader.finish();
        }
        if (barrageLoader != null) {
            barrageLoader.finish();
        }
        playerMutual = null;
    }

    @Override
    public void onHidden(HideAdReason reason) {
        if (reason.equals(HideAdReason.HIDE_AD_REASON_SCREEN)) {
            for (AdTimeEntry entry : adModel.getCreatives()) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().finish();
                }
            }
        }
        if ((reason.equals(HideAdReason.HIDE_AD_REASON_SCREEN) || reason.equals(HideAdReason.HIDE_PAUSE_AD))
                && pauseWidget != null) {
            pauseWidget.dismiss();
        }
    }

    @Override
    public boolean isLoaded() {
        return started;
    }

    @Override
    public boolean canPlay() {
        return status == OnlineVideoAdManager.ManagerStatus.Running || status == OnlineVideoAdManager.ManagerStatus.Paused;
    }

    @Override
    public boolean isBlocked() {
        return status == OnlineVideoAdManager.ManagerStatus.Paused;
    }

    @Override
    public boolean isPlaying() {
        return shownWidget() != null;
    }

    private void notifyListener(AdsListener.AdsEventType event, AdWidgetInfo info) {
        AdsListener listener = callback.getListener();
        if (listener != null) {
            listener.onAdListener(event, info);
        }
    }

    // ---------------------------------------------------------------- VideoAdView.AdPlayerCallback

    @Override
    public void onAdDismissed() {
        VideoAdView shown = shownWidget();
        if (shown != null) {
            advance(shown);
        }
    }

    /**
     * Toggles pause by the user and reports which way it went.
     */
    @Override
    public void onAdResume() {
        if (isBlocked()) {
            resume();
            notifyListener(AdsListener.AdsEventType.ON_RESUME_BYUSER, null);
        } else {
            pause();
            notifyListener(AdsListener.AdsEventType.ON_PAUSE_BYUSER, null);
        }
    }

    /**
     * The content position in milliseconds.
     */
    @Override
    public int getPlayPosition() {
        AdsListener listener = callback.getListener();
        return listener != null ? listener.getContentCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String buildPlayUrl(String url) {
        return url;
    }

    @Override
    public void onAdEnd5() {
        onAdDismissed();
    }

    @Override
    public void onAdPrepare() {
    }

    @Override
    public String buildInteractUrl(String url) {
        return url;
    }

    // ---------------------------------------------------------------- ConnerAdView.CornerListener

    @Override
    public void onAdComplete(VASTFloatAd ad) {
    }

    @Override
    public void onAdStart(AdTimeEntry entry, VASTFloatAd ad) {
    }

    @Override
    public void onAdUpdate(VASTFloatAd ad) {
    }

    @Override
    public void onCornerReady() {
    }

    @Override
    public void onError(int code, VASTFloatAd ad) {
    }

    /**
     * A corner shows only while no pre-roll, paster or other corner ad is on screen.
     */
    @Override
    public boolean isReadyToShow() {
        if (isPlaying()) {
            return false;
        }
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getBaseAdsLoader() != null && entry.getBaseAdsLoader().isAdReady()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onWidgetVisibility(boolean goneView, VASTFloatAd ad) {
    }

    @Override
    public void onTimeRange(long startTime, long endTime) {
        PositiveMutual mutual = playerContainer.getMutual();
        if (mutual != null) {
            mutual.setVideoFrameClockNotifyPts(startTime, endTime);
        }
    }

    /**
     * Closes the other open entries of the closed ad and finishes their loaders.
     */
    @Override
    public void onCornerClosed(AdTimeEntry closed) {
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && !entry.isMclsReq() && !entry.isClosed() && entry.getAdid() == closed.getAdid()) {
                entry.setClosed(true);
                if (entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().finish();
                }
            }
        }
    }

    @Override
    public AdSchedule getResponse() {
        return adModel;
    }

    @Override
    public boolean checkEntryBan(AdTimeEntry entry) {
        return false;
    }

    @Override
    public void onEntryState(boolean state, AdTimeEntry entry) {
    }

    @Override
    public void onEntryDone(AdTimeEntry entry) {
    }

    @Override
    public void onEntryUpdate(AdTimeEntry entry) {
    }

    @Override
    public void onEntryRemoved(AdTimeEntry entry) {
    }

    @Override
    public AdTimeEntry resolveEntry(AdTimeEntry entry) {
        return null;
    }

    @Override
    public void onCornerShow() {
    }

    /**
     * Reports ALL_FLOAT_DESPEAR_NOTIFY once no corner loader is still playable.
     */
    @Override
    public void onCornerHide() {
        for (AdTimeEntry entry : adModel.getCreatives()) {
            if (entry != null && entry.getBaseAdsLoader() != null && !entry.getBaseAdsLoader().isAdEnded()
                    && entry.getBaseAdsLoader().isAdPlayable()) {
                return;
            }
        }
        notifyListener(AdsListener.AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
    }

    /**
     * The host's play mode, which ConnerAdView compares with its TYPE_ constants.
     */
    @Override
    public int getBanType() {
        return adConfig != null ? adConfig.getPlayMode() : 0;
    }

    @Override
    public void onLoadFrame(Context context, AdContainer container, VASTFloatAd ad) {
    }

    @Override
    public void onRollStart(AdTimeEntry entry, VASTFloatAd ad) {
    }
}
