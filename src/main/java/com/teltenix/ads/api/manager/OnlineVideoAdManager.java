/*
 * Runs every ad for one content playback: a pre-roll sequence, mid-roll batches, and widgets
 * placed on the content timeline (corner, focus, progress and barrage), plus a pause ad. start()
 * sets up the frame-clock view and the player listeners, resumes the 100 ms cycle timer and calls
 * onRestart, which plays the pre-roll list through preAdWidget. When the pre-roll ends, hasEnded
 * registers the tick listener. From then on each tick runs onContentProgress, which turns the
 * content position into whole seconds, asks findAdAtTime for a due AdTimeEntry and dispatches on
 * its type. Mid ads step midAdIndex through midAds in midAdWidget, while midAdTotalTime and
 * midAdRemainTime feed the container's countdown and skip values. onNotice sends player events to
 * whichever widget is showing, and status Running/Paused decides whether the timer and countdown
 * run.
 */
package com.teltenix.ads.api.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.widget.IVideoView;
import com.renvivel.fpsdrawer.AutoFpsView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.adview.ConnerAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.container.CoverAdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.PauseWidgetView;
import com.teltenix.ads.api.render.SuperPauseWidgetView;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.MidAdBatch;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.VASTMidAd;

import app.config6.BootConfigManager;
import app.config6.SdkInfoJson;
import ads.floatad.AdViewController;
import ad.landing.LandingPageHandler;
import ads.loader.AdsRequest2;
import ads.loader.BarrageAdsLoader2;
import ads.loader.BaseAdsLoader;
import ads.loader.CornerAdLoader;
import ads.loader.ProgressAdsLoader;
import ads.loader.AdView;
import ads.loader.SubContainerLayout;
import manager.NetworkClientHolder;
import app.solterex.AiStateListener;
import app.solterex.PlaybackInfo;
import app.ads2.AdTimeTracker;
import app.ads2.BaseAdPlayer;
import app.ads2.ScreenModeManager;
import media.player.Player;
import ad.vast.AdRequest2;
import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad2.AdTimeEntry;
import app.util7.StorageUtils;
import app.util6.TickScheduler;
import util.ViewUtils;
import app.ads.viewmodel.BaseViewModel;
import ads.offline.CountDownView;
import ads.offline.NativeListAdView;
import ads.offline.VideoAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 会有预贴，中插，和多个角标的管理
 */
@Deprecated
public class OnlineVideoAdManager extends BaseAdPlayer implements VideoAdView.AdPlayerCallback,
        ConnerAdView.CornerListener, TickScheduler.TickListener, ReactEventDispatcher.ReactStateListener, AiStateListener {

    /**
     * Log tag; some log calls in this class pass the same literal "AdManager" directly instead.
     */
    public static final String TAG = "AdManager";

    // tick interval of the cycle timer in milliseconds
    public static final int TIMER_INTERVAL_MS = 100;
    /**
     * Serves three purposes: it preloads mid-ad media, it rewrites play URLs when proxyEnabled is
     * set, and its getState value is returned by getPlayPosition. A null proxy means position 0
     * and no preloading.
     */
    public Player mediaProxy;
    /**
     * Gates URL rewriting through mediaProxy in both buildPlayUrl and buildInteractUrl.
     */
    public boolean proxyEnabled;
    /**
     * Frame-synchronised overlay created by initFpsView; it receives presentation timestamps
     * through updateFpsClock and is released in unbind.
     */
    public AutoFpsView fpsView;
    /**
     * Created lazily and reused for every pause-ad request; a new request is dropped while this
     * loader is still loading.
     */
    public BaseAdsLoader pauseWidgetLoader;
    /**
     * Created once on first use; each type 3 entry rebinds it, and onAdded renders it into the
     * given parent.
     */
    public ProgressAdsLoader progressWidget;
    /**
     * Replaced on every showBarrageWidget call after the previous instance is finished;
     * findAdAtTime drives it per second while a barrage entry is in range.
     */
    public BarrageAdsLoader2 barrageWidget;
    /**
     * Weakly held parent for fpsView; initFpsView removes all of its children before adding the
     * view.
     */
    public WeakReference<ViewGroup> containerRef;
    /**
     * When set and not yet rendered, shouldPlayEntry rejects every type 1 entry. unbind clears it.
     */
    public PositiveMutual playerMutual;
    /**
     * Built by hasEnded once the cycle starts; it receives the current content second on every
     * playing tick, but only when the channel check in onContentProgress passes.
     */
    public AdTimeTracker adTimeTracker;
    /**
     * Copied into the container's containerBackEnabled each time a pre-roll or mid-roll starts.
     */
    public boolean backVideoEnabled;
    /**
     * Created lazily in onRestart and shared by every pre-roll item; finishPreAd releases it but
     * keeps the reference, and only unbind sets it to null.
     */
    public VideoAdView preAdWidget;//视频贴片
    public String proxyAdPath;
    /**
     * Created lazily in playMidAds and reused for all later mid batches and the back video; its
     * replay action ends the mid sequence.
     */
    public VideoAdView midAdWidget;//中插广告显示界面
    /**
     * Layout helper attached to the player container by initReporter; screen-mode and first-frame
     * notices ask it to relayout.
     */
    public SubContainerLayout debugReporter;
    /**
     * Points at whichever of preAdWidget or midAdWidget was started last; error reports and
     * readiness checks go through it.
     */
    public VideoAdView currentAdWidget;
    /**
     * Rebuilt by each successful parsePauseAd; dismissing it keeps the instance, clearAds drops
     * it.
     */
    public NativeListAdView pauseWidget;//暂停广告显示界面
    /**
     * Current mid-roll list. It is filled by parseMidAds, parseMidModel, playPendingMidGroup or
     * the back-video branch of onNotice, and set back to null when the sequence finishes. Code
     * that indexes it assumes it is non-null.
     */
    public List<VASTMidAd> midAds;
    /**
     * Stored by requestBackVideo only when the response has linear ads; CONTENT_ONEND plays it as
     * a mid sequence, and finishMidAds clears it.
     */
    public AdSchedule backVideoModel;
    /**
     * True only while the mid sequence was started from backVideoModel at content end; it changes
     * which visibility rules and finish events apply.
     */
    public boolean isBackVideo;
    /**
     * Mid batches whose first ad has pre-presentations are deferred here by parseMidModel.
     * findAdAtTime plays one when its config time equals the current second and the batch has
     * timed out.
     */
    public List<MidAdBatch> pendingMidGroups;
    /**
     * Last batch created or played; releaseMidGroup marks its time when a sequence with
     * pre-presentations ends.
     */
    public MidAdBatch pendingMidGroup;
    /**
     * Position in midAds; playNextMidAdOrFinish advances it, and reaching midAds.size() ends the
     * sequence.
     */
    public int midAdIndex;//当前中插广告播放的序号
    /**
     * Entry that triggered the current mid, back-video or focus request (types 0, 11, 7, 4).
     * finishMidAds resets it unconditionally, so it must be set before a mid sequence ends.
     */
    public AdTimeEntry lastAdEntry;
    /**
     * Written only through the synchronized setAdVisible; onReactState copies it into outgoing
     * beans as preAdPlaying.
     */
    public boolean adVisible = false;
    /**
     * Seconds of pre-roll left overall, passed to the container's setLastCount. playNextPreAd
     * subtracts each finished item's duration, so 60 with a 15 second first item becomes 45.
     */
    public int preAdTime = 0;
    /**
     * Pre-roll seconds left before skipping, mirrored into playerContainer.skipAfterSeconds. A
     * positive start value makes the container skippable.
     */
    public int preAdRemainTime = 0;
    /**
     * Mid-roll counterpart of preAdTime, reduced by each finished mid ad's duration in
     * playNextMidAdOrFinish.
     */
    public int midAdTotalTime = 0;
    /**
     * Mid-roll counterpart of preAdRemainTime. A positive value makes playMidAds mark the
     * container skippable.
     */
    public int midAdRemainTime = 0;
    /**
     * Stays Idle until start or hasEnded; pause and resume only change it between Running and
     * Paused.
     */
    public ManagerStatus status = ManagerStatus.Idle;
    /**
     * One-shot guard so hasEnded registers the tick listener and builds adTimeTracker once per
     * manager.
     */
    public boolean started = false;
    /**
     * Counts ticks while content plays; isLoaded and isAdBudgetAvailable derive from it.
     */
    public int elapsedTicks = 0;
    /**
     * Last whole content second looked up, so findAdAtTime runs at most once per second even
     * though ticks come every 100 ms.
     */
    public int lastSecond = 0;
    /**
     * Current mid-roll countdown; each startCountdown call replaces it, and pause, resume and
     * unbind cancel, restart or stop its timer.
     */
    public CountDownView countDownView = null;
    /**
     * Cleared while playMidAds is setting up, so a pause-ad request arriving in that window is
     * ignored by onAttachView.
     */
    public boolean canShowPause = true;
    /**
     * Once AD_PLAY_ERROR sets it, finishPreAd skips onPreAdComplete for the rest of this manager's
     * life.
     */
    public boolean playError = false;//处理错误广告标记位
    /**
     * Copied into containerFloatEnabled when an ad starts, except that feed playback without
     * skipping forces it off for mid rolls.
     */
    public boolean floatAdEnabled = true;
    /**
     * Weak so the manager does not keep an activity alive; methods that build views or loaders
     * return early when it is cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Shared container holding the player view group, listener, mutual and skip/countdown fields
     * that the widgets read.
     */
    public AdContainer playerContainer;
    /**
     * Ticks every TIMER_INTERVAL_MS. It is resumed in start, gets this manager as listener in
     * startAdCycle, pauses and resumes with status, and is released in unbind.
     */
    public TickScheduler cycleTimer;
    /**
     * Ad response for the session; its creatives list is the timeline every entry loop walks, and
     * it is never replaced after construction.
     */
    public AdSchedule adModel;
    /**
     * Cache subdirectory for proxied ad media, computed from the live context at construction.
     */
    public String proxyAdDir;
    /**
     * Related ids as strings. They are shared with the react cache in messages and looked up by
     * index on first frames to report which related item is playing.
     */
    public LinkedList<String> relatedIds;

    /**
     * The context is held weakly; callers check contextRef.get() before use. Registration with
     * ReactItemCache here is undone in unbind.
     */
    public OnlineVideoAdManager(Context context, AdSchedule adModel, AdContainer playerContainer, BaseViewModel callback, AdRequest2 host) {
        // The base class keeps host and callback; later code reads them as the protected fields
        // host and callback.
        super(host, callback);
        contextRef = new WeakReference<>(context);
        this.playerContainer = playerContainer;
        cycleTimer = new TickScheduler(TIMER_INTERVAL_MS);
        this.adModel = adModel;
        // Uses contextRef.get() immediately, so construction needs a live context even though the
        // reference is weak afterwards.
        proxyAdDir = StorageUtils.getCacheDir(contextRef.get()).getAbsolutePath() + "/proxy/ad";
        // Needs a non-null playerContainer; with no container view no reporter is created.
        initReporter(playerContainer);
        relatedIds = new LinkedList<>();
        ReactItemCache.getInstance().addStateListener(this);
    }

    /**
     * Resets the tick and second counters before attaching the tick listener. Because lastSecond
     * starts at 0, second 0 is never looked up: the first lookup happens when the position reaches
     * 1000 ms.
     */
    private void startAdCycle() {
        elapsedTicks = 0;
        lastSecond = 0;
        for (AdTimeEntry tmpEntry : adModel.getCreatives()) {
            SourceKitLogger.log(TAG, "startAdCycle get entry=" + tmpEntry.getTime() + "type=" + tmpEntry.getType());
        }
        // From here on onTick3 runs on every cycleTimer tick, which is what drives all timeline
        // ads.
        cycleTimer.addListener(this);
    }

    /**
     * Walks the creatives in list order and returns the first entry that should be shown now,
     * marking it used so it fires once. Some types act in place and return nothing: countdowns for
     * type 0, focus countdown and playback for types 7 and 4, and barrage positioning for type 5.
     * In those cases the scan continues with later entries. Any exception ends the scan and
     * returns null.
     */
    private AdTimeEntry findAdAtTime(long currentTime) {
        List<AdTimeEntry> tmpEntries = adModel.getCreatives();
        try {
            for (int i = 0; i < tmpEntries.size(); i++) {
                // A type 1 entry is still checked against the type 0 branch below when it fails
                // here, but that branch only matches type 0.
                if (tmpEntries.get(i).getType() == 1 && shouldPlayEntry(currentTime, tmpEntries.get(i))) {
                    tmpEntries.get(i).markUsed();
                    return tmpEntries.get(i);
                }
                if (tmpEntries.get(i).getType() == 0) {
                    // With the play-time budget used up, a type 0 entry fires in the 15 seconds
                    // before its time. For an entry at 300 that is seconds 285 to 299, once only.
                    if (!isAdBudgetAvailable()) {
                        //小于指定时间还是要播报
                        if (currentTime >= tmpEntries.get(i).getTime() - 15.0F && currentTime < tmpEntries.get(i).getTime()
                                && !tmpEntries.get(i).isUsed()) {
                            tmpEntries.get(i).markUsed();
                            return tmpEntries.get(i);
                        }
                    }
                    // The first mid ad's lead time decides the countdown length; it is 0 when no
                    // mid list is loaded.
                    int dao_time;
                    if (this.midAds != null && this.midAds.size() > 0 && this.midAds.get(0) != null) {
                        dao_time = ((VASTAd) this.midAds.get(0)).getDaoTime();
                    } else {
                        dao_time = 0;
                    }
                    SourceKitLogger.log("AdManager", "currenttime = " + currentTime + "@ mAdEntry.get(i)" + tmpEntries.get(i) + "@dao_time = " + dao_time);
                    // A negative lead time falls back to a five second countdown, and zero starts
                    // the mid roll at once through playMidAds(false).
                    if (isOnTimeForEntry(currentTime, tmpEntries.get(i), dao_time)) {
                        SourceKitLogger.log(TAG, "dao_time = " + dao_time);
                        if (dao_time == 0) {
                            startCountdown(0);
                        } else if (dao_time > 0) {
                            startCountdown(dao_time);
                        } else {
                            startCountdown(5);
                        }
                    } else {
                        // Deferred batches are only checked at the entry's exact second; the first
                        // batch that matches and has timed out starts, and returning null ends the
                        // whole scan.
                        if (tmpEntries.get(i).getTime() == currentTime) {
                            if (this.pendingMidGroups != null && this.pendingMidGroups.size() > 0) {
                                for (MidAdBatch tmpBatch : this.pendingMidGroups) {
                                    if (tmpBatch != null && tmpBatch.getConfig().getTime() == currentTime && tmpBatch.isTimeout()) {
                                        playPendingMidGroup(tmpBatch);
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                } else if (tmpEntries.get(i).getType() == 11) {
                    // Type 11 (back video request) uses the same 15 second lead window as the
                    // budget case above, for example seconds 85 to 99 for an entry at 100.
                    if (currentTime >= tmpEntries.get(i).getTime() - 15.0F && currentTime < tmpEntries.get(i).getTime()
                            && !tmpEntries.get(i).isUsed()) {
                        tmpEntries.get(i).markUsed();
                        return tmpEntries.get(i);
                    }
                } else if ((tmpEntries.get(i).getType() == 7 && tmpEntries.get(i).getTime() > 0.0F)
                        || tmpEntries.get(i).getType() == 4) {
                    // Type 7 entries at time 0 are handled by startFocusHead, not here; the rest,
                    // and all type 4 entries, need isSupportPip.
                    if (SdkInfoJson.isSupportPip()) {
                        // The first request goes out strictly after time minus 15 and only once
                        // the entry has timed out, so an entry at 100 can request from second 86.
                        if (currentTime > tmpEntries.get(i).getTime() - 15.0F && currentTime < tmpEntries.get(i).getTime()
                                && !tmpEntries.get(i).isUsed() && tmpEntries.get(i).isTimeout()) {
                            SourceKitLogger.log("adtrace", "AD_HEAD_FOCUS0001");
                            tmpEntries.get(i).markUsed();
                            return tmpEntries.get(i);
                        }
                        // Between time minus 14 and time minus 1 (86 to 98 for an entry at 100)
                        // the focus countdown is announced once, after rendering and data are both
                        // in place; hasCountdown stops it repeating.
                        if (currentTime >= tmpEntries.get(i).getTime() - 14.0F && currentTime < tmpEntries.get(i).getTime() - 1.0F
                                && tmpEntries.get(i).hasRender() && !tmpEntries.get(i).hasCountdown()
                                && tmpEntries.get(i).isGetData()) {
                            SourceKitLogger.log("adtrace", "AD_HEAD_FOCUS0002");
                            tmpEntries.get(i).setHasCountdown(true);
                            notifyFocusCountdown();
                        } else if (currentTime >= tmpEntries.get(i).getTime() && currentTime <= tmpEntries.get(i).getTime() + 1.0F
                                && tmpEntries.get(i).canPlay()) {
                            SourceKitLogger.log("adtrace", "AD_HEAD_FOCUS0003");
                            tmpEntries.get(i).markStartPlay();
                            playMidAdsNow();
                        } else if (currentTime > tmpEntries.get(i).getTime() + 1.0F && tmpEntries.get(i).isUsed()) {
                            tmpEntries.get(i).reset();
                        }
                    }
                } else {
                    // Type 3 (progress) entries fire once at any position, the first time the scan
                    // reaches them unused.
                    if (tmpEntries.get(i).getType() == 3 && !tmpEntries.get(i).isUsed()) {
                        tmpEntries.get(i).markUsed();
                        return tmpEntries.get(i);
                    }
                    // Barrage entries only take part while the listener reports barrage open.
                    if (tmpEntries.get(i).getType() == 5 && callback.getListener().isOpenBarrage()) {
                        // Barrage requests go out in the open five seconds before the time: 46 to
                        // 49 for an entry at 50.
                        if (currentTime > tmpEntries.get(i).getTime() - 5.0F && currentTime < tmpEntries.get(i).getTime()
                                && !tmpEntries.get(i).isUsed()) {
                            tmpEntries.get(i).markUsed();
                            return tmpEntries.get(i);
                        }
                        // Within one second either side of the time the barrage is positioned, so
                        // 49, 50 and 51 for an entry at 50. From 52 on the entry is reset so it
                        // can request again after a seek.
                        if (tmpEntries.get(i).getTime() != currentTime && tmpEntries.get(i).getTime() != currentTime - 1L
                                && tmpEntries.get(i).getTime() != currentTime + 1L) {
                            if (currentTime > tmpEntries.get(i).getTime()) {
                                tmpEntries.get(i).reset();
                            }
                        } else {
                            if (barrageWidget != null) {
                                barrageWidget.showForPosition(currentTime);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the tick goes on and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the layout helper on the container's view group and hands it to the container. Any
     * earlier helper is reset first; if the container has no view group the old, reset helper
     * stays in the field.
     */
    private void initReporter(AdContainer playerContainer) {
        if (debugReporter != null) {
            debugReporter.reset();
        }
        if (playerContainer.getContainer() == null) {
            return;
        }
        this.debugReporter = new SubContainerLayout(playerContainer.getContainer());
        playerContainer.setAdData(debugReporter);
    }

    /**
     * Decides if a type 1 (corner) entry should fire now. Fixed entries use a window that opens 10
     * seconds before the time, clamped at 0: an entry at 30 gives 20 to 30, and an entry at 6
     * gives 0 to 6. Entries that are not fixed fire at or after their time.
     */
    private boolean shouldPlayEntry(long currentTime, AdTimeEntry tmpEntry) {
        long s_time = (long) (tmpEntry.getTime() - 10.0F > 0.0F ? tmpEntry.getTime() - 10.0F : 0.0F);
        long f_time = (long) tmpEntry.getTime();
        // Nothing fires until the player surface has rendered, if a mutual has been set.
        if (playerMutual != null && !playerMutual.isRendered()) {
            return false;
        }
        //一个确定好时间的广告
        if (!tmpEntry.isClosed()) {
            // A fixed, open entry seen outside its window is reset, so seeking away and back makes
            // it eligible again.
            if (tmpEntry.isFixed()) {
                if (currentTime < s_time || currentTime > f_time) {
                    tmpEntry.reset();
                    return false;
                }
            }
        }
        if (!tmpEntry.isFixed()) {
            // For an entry at 40 this is true at 40 and at any later second, once, until the entry
            // is closed or reset.
            if (currentTime >= tmpEntry.getTime()) {
                //非固定广告只要在这之后就播报
                if (!tmpEntry.isClosed() && !tmpEntry.isUsed()) {
                    return true;
                }
            }
        } else {
            //固定在时间线上的广告
            if (currentTime >= s_time && currentTime < f_time) {
                // Inside the window the entry fires only after its loader has set hasRender, and
                // firing consumes that flag, so each render gives one show.
                if (!tmpEntry.isClosed() && !tmpEntry.isUsed()) {
                    if (!tmpEntry.hasRender()) {
                        return false;
                    } else {
                        tmpEntry.setHasRender(false);
                        return true;
                    }
                }
            } else if (f_time == currentTime) {
                // At the exact end second an attached loader with no valid ad is asked to render
                // with no parent and the entry is flagged, but the entry does not fire in this
                // call. Without a loader the entry fires here if unused.
                if (!tmpEntry.isClosed()) {
                    CornerAdLoader adsRequester = tmpEntry.getBaseAdsLoader();
                    // force one render request at the exact time
                    if (adsRequester != null) {
                        if (!adsRequester.hasValidAd()) {
                            tmpEntry.setHasRender(true);
                            adsRequester.onRenderView(null);
                        }
                        return false;
                    } else {
                        if (!tmpEntry.isUsed()) {
                            tmpEntry.setHasRender(false);
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Sync frame timing with active ad entries
     */
    @Deprecated
    private void syncEntryClock(long tTimeMs) {
        // Seeks only loaders whose own frame value equals this frame time exactly; others are left
        // alone.
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null && entries.size() > 0) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null && entry.getBaseAdsLoader().hasValidAd()
                        && entry.getBaseAdsLoader().getFpsValue() == tTimeMs) {
                    entry.getBaseAdsLoader().seekAd(tTimeMs);
                }
            }
        }
    }

    /**
     * Runs when the player reports a pause through the listener set in registerPlayerListeners;
     * the fps view changes state only once it has loaded.
     */
    private void onPlayerPause() {
        if (fpsView != null && fpsView.isLoaded()) {
            fpsView.onPrepared();
        }
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null && entries.size() > 0) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().startAd();
                }
            }
        }
    }

    /**
     * Counterpart for playback start; CONTENT_FIRST_FRAME also runs it, so loaders get stopAd on
     * the first content frame.
     */
    private void onPlayerResume() {
        if (fpsView != null && fpsView.isLoaded()) {
            fpsView.onRelease();
        }
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null && entries.size() > 0) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().stopAd();
                }
            }
        }
    }

    /**
     * Moves to the next pre-roll item, taking the finished item's duration off both counters: 45
     * left with a 15 second item leaves 30. An item that fails to bind is skipped by recursion,
     * which ends when advanceCurrentAd returns null; then the pre-roll finishes.
     */
    private void playNextPreAd() {
        VASTAd playItem = adModel.getCurrentAd();
        VASTAd nextItem = adModel.advanceCurrentAd();
        if (nextItem != null && playItem != null) {
            preAdTime -= playItem.getDuration();
            if (playerContainer != null) playerContainer.setLastCount(preAdTime);
            preAdRemainTime -= playItem.getDuration();
            if (playerContainer != null) playerContainer.skipAfterSeconds = preAdRemainTime;
            if (callback != null)
                callback.startInteract(nextItem, playerContainer.getContainer(), playerContainer);
            if (preAdWidget.bindAd(nextItem)) {
                SourceKitLogger.log(TAG, "onPreAdNext to play");
            } else {
                SourceKitLogger.log(TAG, "onPreAdNext to stop");
                playNextPreAd();
            }
            return;
        }
        finishPreAd();
    }

    /**
     * Ends the pre-roll in a fixed order. It reports completion unless an error was seen, hides
     * and releases the widget, tells the listener content may start, resumes the timeline loaders,
     * zeroes the counters and finally starts the ad cycle. An exception part way skips the
     * remaining steps, including hasEnded.
     */
    private void finishPreAd() {
        try {
            if (!playError) {
                if (adModel != null && adModel.getPlayerInfo() != null) {
                    if (preAdWidget != null) {
                        preAdWidget.onPreAdComplete();
                    }
                }
            }
            setAdVisible(false);
            if (preAdWidget != null) {
                preAdWidget.releaseAd();
                preAdWidget.release();
            }
            if (callback != null) {
                AdsListener.AdsEventType event_type = AdsListener.AdsEventType.START_POSITIVE_REQUESTED;
                AdWidgetInfo tmp = new AdWidgetInfo("PRE_VIDEO_END");
                callback.getListener().onAdListener(event_type, tmp);
                callback.onFrontAdOver();
            }
            List<AdTimeEntry> listEntries = adModel.getCreatives();
            if (listEntries != null) {
                for (AdTimeEntry entry : listEntries) {
                    if (entry != null && entry.getBaseAdsLoader() != null) {
                        entry.getBaseAdsLoader().resume();
                    }
                }
            }
            preAdTime = 0;
            preAdRemainTime = 0;
            // This is what starts the timeline cycle after a normal pre-roll; a second call only
            // logs.
            hasEnded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls restartAd on every attached loader; used for HIDE_CORNER_AD and when the player is
     * paused by a notice.
     */
    private void stopCornerAds() {
        List<AdTimeEntry> tmpEntries = adModel.getCreatives();
        if (tmpEntries != null) {
            for (AdTimeEntry entry : tmpEntries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().restartAd();
                }
            }
        }
    }

    /**
     * Last step of pause(): every attached loader gets refreshAd.
     */
    private void suspendAds() {
        List<AdTimeEntry> tmpEntries = adModel.getCreatives();
        if (tmpEntries != null) {
            for (AdTimeEntry entry : tmpEntries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().refreshAd();
                }
            }
        }
    }

    /**
     * Per-tick work. Elapsed ticks count only while content plays, and paused content returns
     * before any lookup. Playing content pushes the current second to every loader and, once per
     * new second, dispatches the entry findAdAtTime returns.
     */
    private void onContentProgress() {
        if (adModel == null) {
            return;
        }
        long milliCurrentTime = callback.getListener().getContentCurrentPosition();
        // The cast applies to the milliseconds before dividing, so 12345 ms becomes second 12; a
        // position past Integer.MAX_VALUE milliseconds wraps when cast.
        int currentTime = (int) milliCurrentTime / 1000;
        if (callback.getListener().isContentPlaying()) {
            elapsedTicks++;
        }
        if (!callback.getListener().isContentPlaying()) {
            return;
        }
        if (fpsView != null) {
            fpsView.checkValidDots(milliCurrentTime);
        }
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null && entries.size() > 0) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().setProgress(currentTime);
                }
            }
        }
        // Runs on every playing tick, so the tracker sees each second about ten times.
        if (BootConfigManager.getInstance().isRprainChannel()) {
            if (adTimeTracker != null) {
                adTimeTracker.onPlaybackTime(contextRef.get(), currentTime);
            }
        }
        // Second-change guard: a seek or a stall that lands on the same second does not repeat the
        // lookup.
        if (currentTime != lastSecond) {
            lastSecond = currentTime;
            AdTimeEntry entry = findAdAtTime(currentTime);
            if (entry != null) {
                // Types 0, 11, 7 and 4 record the triggering entry in lastAdEntry, which
                // finishMidAds later resets; types 1, 3 and 5 do not.
                if (entry.getType() == 0) {
                    lastAdEntry = entry;
                    requestBackVideoWidget(entry);
                } else if (entry.getType() == 11) {
                    lastAdEntry = entry;
                    requestBackVideo(entry);
                } else if (entry.getType() == 1) {
                    requestVideoWidget(entry, currentTime);
                } else if (entry.getType() == 3) {
                    showProgressWidget(entry);
                } else if (entry.getType() == 7) {
                    lastAdEntry = entry;
                    parseMidAds(entry);
                } else if (entry.getType() == 4) {
                    lastAdEntry = entry;
                    requestFocusWidget(entry);
                } else if (entry.getType() == 5 && SdkInfoJson.isBarrageEnabled()) {
                    showBarrageWidget(entry);
                }
            }
        }
    }

    /**
     * Static bridges that let the listeners and callbacks created in this class reach its private
     * methods. This one handles the paused side of onAVPauseOrPlay.
     */
    public static void handlePlayerPause(OnlineVideoAdManager target) {
        target.onPlayerPause();
    }

    /**
     * Playing side of onAVPauseOrPlay.
     */
    public static void handlePlayerResume(OnlineVideoAdManager target) {
        target.onPlayerResume();
    }

    /**
     * Frame-clock type 1 path: frame time in milliseconds to syncEntryClock.
     */
    public static void onFrameTimeTick(OnlineVideoAdManager target, long tTimeMs) {
        target.syncEntryClock(tTimeMs);
    }

    /**
     * Timestamp path for frame-clock types 2 to 6. Type 5 passes -1 here instead of the packet
     * timestamp.
     */
    public static void onPtsClock(OnlineVideoAdManager target, long tTimeMs) {
        target.updateFpsClock(tTimeMs);
    }

    /**
     * Calls completeAd on every attached loader; used for HIDE_CORNER_AD through onHideRequest and
     * for RESUMEPLAYER.
     */
    private void recycleAds() {
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().completeAd();
                }
            }
        }
    }

    /**
     * Always follows onPtsClock in the frame listener and always gets the real packet timestamp.
     */
    public static void onPtsSync(OnlineVideoAdManager target, long pkt_pts) {
        target.syncPtsToEntries(pkt_pts);
    }

    /**
     * Last step of resume(): every attached loader gets destroyAd, mirroring refreshAd in pause().
     */
    private void resumeAds() {
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().destroyAd();
                }
            }
        }
    }

    /**
     * Used by the mid widget's replay action to end the mid sequence.
     */
    public static void onMidFinished(OnlineVideoAdManager target) {
        target.finishMidAds();
    }

    /**
     * Used by the countdown view when it finishes; false keeps content visible at start.
     */
    public static void startMidAdsFromManager(OnlineVideoAdManager target, boolean ignoreDelay) {
        target.playMidAds(ignoreDelay);
    }

    /**
     * Used by the focus and back-video-widget request callbacks to load a mid model.
     */
    public static void onMidAdLoaded(OnlineVideoAdManager target, AdTimeEntry entry, AdSchedule model) {
        target.parseMidModel(entry, model);
    }

    @Override
    public void onStateChanged(boolean hasAiAd, int state_1, int state_2) {
        // Only a positive result is forwarded; the negative event comes from onRestart, based on
        // the response's own hasAiAd.
        SourceKitLogger.log(TAG, "hasAiAd result = " + hasAiAd);
        if (hasAiAd) {
            notifyHasAiAd();
        }
    }

    public final void initFpsView(Context context) {
        // Needs both a player mutual and a live container reference; otherwise no fps view is
        // built and timestamps reaching updateFpsClock are dropped.
        if (playerContainer.getMutual() != null) {
            if (containerRef != null && containerRef.get() != null) {
                // The PlaybackInfo reads definition, speed, format and playing state from the
                // container's listener on every call, so they follow the player live; scale is
                // fixed at 1.
                fpsView = new AutoFpsView(context, containerRef.get(), host, adModel != null ? adModel.getCreatives() : null, new PlaybackInfo() {
                    @Override
                    public int getCurrentResolution() {
                        return OnlineVideoAdManager.this.playerContainer.getAdsListener().getDefinition();
                    }

                    @Override
                    public float getSpeed() {
                        return OnlineVideoAdManager.this.playerContainer.getAdsListener().getPlaySpeed();
                    }

                    @Override
                    public int getVideoFormat() {
                        return OnlineVideoAdManager.this.playerContainer.getAdsListener().getVideoFormat();
                    }

                    @Override
                    public boolean isPlaying() {
                        return OnlineVideoAdManager.this.playerContainer.getAdsListener().isContentPlaying();
                    }

                    @Override
                    public float getScale() {
                        return 1.0f;
                    }
                }, playerContainer.getMutual(), this);
                // Clears the container so the new fps view is its only child, filling it in both
                // directions.
                containerRef.get().removeAllViews();
                ViewUtils.addViewWithParams(containerRef.get(), fpsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Set before start so the render gate in shouldPlayEntry applies to type 1 entries.
     */
    public void setPlayerMutual(PositiveMutual playerMutual) {
        this.playerMutual = playerMutual;
    }

    @Override
    public void onEntryRemoved(AdTimeEntry entry) {
    }

    /**
     * Finishes and detaches every loader and then empties the response's creative list itself.
     * After this, every timeline loop finds nothing until the model changes. The pause ad is
     * dismissed and dropped. CLEAR_ALL_MIDDER_AD triggers it.
     */
    public final void clearAds() {
        if (adModel != null) {
            List<AdTimeEntry> listEntries = adModel.getCreatives();
            if (listEntries != null) {
                for (AdTimeEntry entry : listEntries) {
                    if (entry != null && entry.getBaseAdsLoader() != null) {
                        entry.getBaseAdsLoader().finish();
                        entry.setBaseAdsLoader(null);
                    }
                }
                listEntries.clear();
            }
        }
        if (pauseWidget != null) {
            pauseWidget.dismiss();
            pauseWidget = null;
        }
    }

    /**
     * Takes effect the next time a pre-roll or mid-roll starts.
     */
    public void setBackVideoEnabled(boolean backVideoEnabled) {
        this.backVideoEnabled = backVideoEnabled;
    }

    @Override
    public void onReactState(ReactEventDispatcher.ReactMessageBean tmpBean) {
        // Adds this manager's current ad visibility to the bean before passing it on.
        tmpBean.preAdPlaying = adVisible;
        ReactItemCache.getInstance().postReactChanged(tmpBean);
    }

    /**
     * Cycle timer callback, every TIMER_INTERVAL_MS once startAdCycle has registered this manager.
     */
    @Override
    public void onTick3() {
        onContentProgress();
    }

    /**
     * Read when a pre-roll or mid-roll starts, so a change affects only later ads.
     */
    public void setFloatAdEnabled(boolean floatAdEnabled) {
        this.floatAdEnabled = floatAdEnabled;
    }

    @Override
    public AdSchedule getResponse() {
        return adModel;
    }

    @Override
    public void onAdDismissed() {
        // Pre-roll takes priority: a dismissal while it shows advances the pre list; otherwise a
        // shown mid widget advances the mid list.
        BaseAdView preWidget = preAdWidget;
        if (preWidget != null && preWidget.getViewShown()) {
            playNextPreAd();
        } else {
            BaseAdView midWidget = midAdWidget;
            if (midWidget != null && midWidget.getViewShown()) {
                playNextMidAdOrFinish();
            }
        }
    }

    /**
     * Returns false for every entry.
     */
    public boolean checkEntryBan(AdTimeEntry entry) {
        return false;
    }

    /**
     * Binds midAds[midAdIndex] in the mid widget after clearing the suspended state that
     * pre-presentation playback set. A failed bind moves on through playNextMidAdOrFinish. Needs
     * currentAdWidget, midAdWidget and midAds to be set.
     */
    public final void playNextMidAd() {
        currentAdWidget.setSuspended(false);
        VASTMidAd tmpVastMidAd = midAds.get(midAdIndex);
        // Each mid ad carries the current total so its widget can show the remaining time.
        tmpVastMidAd.setmMIDAdTotalTime(midAdTotalTime);
        if (!midAdWidget.bindAd(tmpVastMidAd)) {
            playNextMidAdOrFinish();
        } else {
            SourceKitLogger.log(TAG, "mid play fail");
        }
    }

    /**
     * Starts the mid sequence directly, with content hidden and no countdown.
     */
    public final void playMidAdsNow() {
        playMidAds(true);
    }

    @Override
    public int getDuration() {
        return 0;
    }

    //播报角标广告
    public void requestVideoWidget(AdTimeEntry entry, int playOffset) {
        // Gives the entry one corner loader, created on first use and stored on the entry so later
        // seconds reuse it. A request is skipped while that loader is loading or showing.
        if (contextRef.get() == null) {
            return;
        }
        CornerAdLoader adCorner = entry.getBaseAdsLoader();
        if (adCorner == null) {
            adCorner = new CornerAdLoader(contextRef.get(), cycleTimer, playerContainer, this);
            entry.setBaseAdsLoader(adCorner);
        } else if (adCorner.isLoading() || adCorner.isAdActive()) {
            return;
        }
        adCorner.requestAds(new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET").setAdRequest(entry), entry, playerContainer, this, host, cycleTimer);
    }

    /**
     * Starts the mid sequence from index 0. It first sets skip and visibility on the container,
     * then, only if midAds is non-empty, pauses timeline loaders, builds the mid widget if needed
     * and plays either the pre-presentation list or the first mid ad. A call while the mid widget
     * is already showing returns before any events are sent.
     */
    public final void playMidAds(boolean ignoreDelay) {
        midAdIndex = 0;
        if (playerContainer != null) {
            // Mid rolls are skippable when there are seconds to count before skipping, and back
            // videos always are.
            if (midAdRemainTime > 0) {
                playerContainer.setSkippable(true);
            } else if (isBackVideo) {
                playerContainer.setSkippable(true);
            } else {
                playerContainer.setSkippable(false);
            }
        }
        // True means a direct start (focus head or playMidAdsNow): content is hidden. False is the
        // countdown path: content stays visible until ad_timer or the back-video rule hides it.
        if (ignoreDelay) {
            playerContainer.setMidAdActive(true);
            playerContainer.setContentVisible(false);
        } else {//倒计时结束开始播放到这里
            playerContainer.setMidAdActive(false);
            playerContainer.setContentVisible(true);
        }
        if (isBackVideo) {
            playerContainer.setContentVisible(false);
        }
        // Feed playback without skipping turns floating off for this sequence whatever
        // floatAdEnabled says.
        if (host != null && host.getPlayType().equals("feed") && !host.getSkippable()) {
            this.playerContainer.containerFloatEnabled = false;
        } else {
            this.playerContainer.containerFloatEnabled = floatAdEnabled;
        }
        this.playerContainer.containerBackEnabled = backVideoEnabled;
        if (midAds != null && midAds.size() > 0) {
            SourceKitLogger.log(TAG, "Admanager start play mid ad");
            //停止角标的播报
            List<AdTimeEntry> entries = adModel.getCreatives();
            if (entries != null && entries.size() > 0) {
                for (AdTimeEntry entry : entries) {
                    if (entry != null && entry.getBaseAdsLoader() != null) {
                        entry.getBaseAdsLoader().pause();//标示为暂停
                        entry.getBaseAdsLoader().pauseAd();
                    }
                }
            }
            if (pauseWidget != null) {
                pauseWidget.dismiss();
            }
            if (midAdWidget == null) {
                midAdWidget = new VideoAdView(contextRef.get(), playerContainer, this, cycleTimer, "MID_VIDEO");
                midAdWidget.setListener(callback.getListener());
                midAdWidget.setAdPlayer(this);
                midAdWidget.replayAction = new VideoAdView.ReplayAction() {
                    @Override
                    public void onReplay() {
                        try {
                            OnlineVideoAdManager.onMidFinished(OnlineVideoAdManager.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Set only when the widget is first built; the widget is reused, so later changes
                // to isBackVideo do not reach it.
                midAdWidget.pendingReplay = isBackVideo;
            }
            // A sequence already on screen is left alone, which also stops a second countdown from
            // restarting it.
            if (midAdWidget.getViewShown()) {
                return;
            }
            // The pause-ad gate is closed only until this setup finishes, at the end of the
            // method.
            canShowPause = false;
            callback.getListener().onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
            AdWidgetInfo tmp = new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID");
            callback.getListener().onAdListener(AdsListener.AdsEventType.START_PLAY_AD, tmp);
            if (playerContainer != null) {
                // Counters go to the container before the first ad binds, so the countdown starts
                // from the batch total.
                playerContainer.setLastCount(midAdTotalTime);
                playerContainer.skipAfterSeconds = midAdRemainTime;
            }
            currentAdWidget = midAdWidget;
            VASTMidAd tmpVastMidAd = midAds.get(midAdIndex);
            // ad_timer 2 hides content in every case except a direct start of a back video, where
            // content is already hidden above.
            if ((!ignoreDelay || !isBackVideo) && tmpVastMidAd != null && tmpVastMidAd.getAd_timer() == 2) {
                playerContainer.setContentVisible(false);
            }
            if (tmpVastMidAd.getVastAdPres() != null) {
                // Pre-presentations play in a separate cover container. When playFromList starts,
                // the widget is marked suspended and the first mid ad binds later, from
                // playNextMidAdOrFinish. When it does not start, the first mid ad binds right
                // away.
                CoverAdContainer coverAdContainer = new CoverAdContainer(contextRef.get(), callback, playerContainer.getParams(), playerContainer.getAdsListener(), playerContainer.getContainer());
                currentAdWidget.setAdContainer(coverAdContainer);
                currentAdWidget.setCurrentAd(tmpVastMidAd);
                collectBackVideoRelatedIds();
                if (currentAdWidget.playFromList(tmpVastMidAd.getVastAdPres())) {
                    //不显示adwidget信息
                    currentAdWidget.setSuspended(true);
                } else {
                    playNextMidAd();
                }
            } else {
                // Ordinary mid rolls publish every positive related id of the batch before the
                // first ad binds, and play in the player container itself.
                collectMidRelatedIds();
                currentAdWidget.setAdContainer(playerContainer);
                playNextMidAd();
            }
            canShowPause = true;
        }
    }

    public final void requestFocusWidget(final AdTimeEntry entry) {
        // One-off loader per request. A non-null response becomes the mid model unless a mid
        // sequence is already showing; failures are ignored.
        AdView mRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET_FOCUS").setAdRequest(entry);
        new BaseAdsLoader(contextRef.get()).startRequest(mRequest, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule tmpModel) {
                if (tmpModel != null) {
                    SourceKitLogger.log(TAG, "mid load ready model=" + tmpModel.toString());
                    BaseAdView widget = OnlineVideoAdManager.this.midAdWidget;
                    if (widget != null && widget.getViewShown()) {
                        SourceKitLogger.log(TAG, "it is bad vast data so skip");
                    } else {
                        OnlineVideoAdManager.onMidAdLoaded(OnlineVideoAdManager.this, entry, tmpModel);
                    }
                }
            }

            @Override
            public void onFail() {
            }
        }, "mid");
    }

    /**
     * Builds a new countdown each call, replacing the field, and pauses all timeline loaders and
     * the pause ad first. A positive time runs the countdown, whose end calls playMidAds(false);
     * zero or less skips the view timer and starts the mid roll straight away.
     */
    public final void startCountdown(int challageTime) {
        countDownView = new CountDownView(contextRef.get(), playerContainer.getContainer(), "ADS_VIDEO_WIDGET") {
            @Override
            public void onCountdownFinished() {
                OnlineVideoAdManager.startMidAdsFromManager(OnlineVideoAdManager.this, false);
            }
        };
        if (playerContainer.getAdsListener() != null) {
            countDownView.setAdListener(playerContainer.getAdsListener());
        }
        List<AdTimeEntry> listEntries = adModel.getCreatives();
        if (listEntries != null && listEntries.size() > 0) {
            for (AdTimeEntry entry : listEntries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().pause();//标示为暂停
                    entry.getBaseAdsLoader().pauseAd();
                }
            }
        }
        if (pauseWidget != null) {
            pauseWidget.dismiss();
        }
        // The countdown is hidden when the first mid ad has pre-presentations, since those play
        // before the mid ads.
        if (midAds != null && midAds.size() > 0 && midAds.get(0) != null && midAds.get(0).getVastAdPres() != null) {
            countDownView.setVisible(false);
        } else {
            countDownView.setVisible(true);
        }
        if (challageTime > 0) {
            countDownView.start(challageTime);
        } else {
            playMidAds(false);
        }
    }

    @Override
    public void onTimeRange(long pValue, long total) {
        // Passes the time range to the player mutual as the next frame-clock notification point,
        // if a mutual exists.
        PositiveMutual mMgPlayer = playerContainer.getMutual();
        if (mMgPlayer != null) {
            mMgPlayer.setVideoFrameClockNotifyPts(pValue, total);
        }
    }

    public final void requestBackVideoWidget(final AdTimeEntry entry) {
        // Same flow as requestFocusWidget, with the plain widget tag, for type 0 entries.
        AdView mRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET").setAdRequest(entry);
        new BaseAdsLoader(contextRef.get()).startRequest(mRequest, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule tmpModel) {
                if (tmpModel != null) {
                    SourceKitLogger.log(TAG, "mid load ready model=" + tmpModel.toString());
                    BaseAdView widget = OnlineVideoAdManager.this.midAdWidget;
                    if (widget != null && widget.getViewShown()) {
                        SourceKitLogger.log(TAG, "it is bad vast data so skip");
                    } else {
                        OnlineVideoAdManager.onMidAdLoaded(OnlineVideoAdManager.this, entry, tmpModel);
                    }
                }
            }

            @Override
            public void onFail() {
            }
        }, "mid");
    }

    /**
     * Loads a deferred batch as the current mid list. Its delay is the total and its count is the
     * seconds before skipping, which is how parseMidModel stored them. startCountdown(0) then
     * starts it at once through playMidAds(false).
     */
    public final void playPendingMidGroup(MidAdBatch tmpMidBatch) {
        pendingMidGroup = tmpMidBatch;
        this.midAds = tmpMidBatch.getAds();
        this.midAdTotalTime = tmpMidBatch.getDelay();
        midAdIndex = 0;
        this.midAdRemainTime = tmpMidBatch.getCount();
        if (playerContainer != null) {
            if (midAdRemainTime > 0) {
                playerContainer.setSkippable(true);
            } else {
                playerContainer.setSkippable(false);
            }
        }
        startCountdown(0);
    }

    @Override
    public AdTimeEntry resolveEntry(AdTimeEntry entry) {
        return null;
    }

    /**
     * Looks up a pause ad for a type 2 entry through one shared loader. A request is dropped while
     * the loader is busy, and a response goes to parsePauseAd.
     */
    public void requestPauseWidget(AdTimeEntry entry) {
        SourceKitLogger.log(TAG, "gePausetAd");
        if (contextRef.get() == null) {
            return;
        }
        AdView tmpRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET").setAdRequest(entry);
        if (pauseWidgetLoader == null) {
            pauseWidgetLoader = new BaseAdsLoader(this.contextRef.get());
        }
        if (pauseWidgetLoader.isLoading()) {
            return;
        }
        pauseWidgetLoader.startRequest(tmpRequest, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule tmpModel) {
                OnlineVideoAdManager.this.parsePauseAd(tmpModel);
            }

            @Override
            public void onFail() {
            }
        }, "pause");
    }

    @Override
    public void onError(int progress, VASTFloatAd floatAd) {
    }

    /**
     * Rebinds the shared progress loader with a request tagged for progress widgets and carrying
     * the callback listener.
     */
    public final void showProgressWidget(AdTimeEntry entry) {
        if (contextRef.get() == null) {
            return;
        }
        if (progressWidget == null) {
            progressWidget = new ProgressAdsLoader(contextRef.get());
        }
        AdView mRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET_PROGRESS").setAdRequest(entry).setAdsListener(callback.getListener());
        progressWidget.bindAd(mRequest);
    }

    @Override
    public void onAdResume() {
        // Works as a toggle: when paused it resumes, otherwise it pauses, and either way the
        // listener gets the user-initiated event.
        if (isBlocked()) {
            resume();
            callback.getListener().onAdListener(AdsListener.AdsEventType.ON_RESUME_BYUSER, null);
        } else {
            pause();
            callback.getListener().onAdListener(AdsListener.AdsEventType.ON_PAUSE_BYUSER, null);
        }
    }

    public final void requestBackVideo(AdTimeEntry entry) {
        // Only a response with at least one linear ad is kept as backVideoModel; it then waits for
        // CONTENT_ONEND. Failures and empty responses leave the previous model in place.
        AdView mRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET").setAdRequest(entry);
        new BaseAdsLoader(contextRef.get()).startRequest(mRequest, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule tmpModel) {
                if (tmpModel != null && tmpModel.getLinearAds() != null && tmpModel.getLinearAds().size() > 0) {
                    OnlineVideoAdManager manager = OnlineVideoAdManager.this;
                    manager.backVideoModel = tmpModel;
                    AdsListener adsListener = manager.callback.getListener();
                    if (OnlineVideoAdManager.this.backVideoModel != null && adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, new AdWidgetInfo("ADS_TYPE_BACK_VIDEO"));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        }, "mid");
    }

    /**
     * Finishes any previous barrage and builds a fresh loader whose banner container is the
     * player's view group.
     */
    public final void showBarrageWidget(AdTimeEntry entry) {
        if (contextRef.get() == null) {
            return;
        }
        if (barrageWidget != null) {
            barrageWidget.finish();
        }
        barrageWidget = new BarrageAdsLoader2(contextRef.get());
        AdView adRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_TYPE_BARRAGE").setAdRequest(entry).setAdsListener(callback.getListener());
        adRequest.setBannerContainer(playerContainer.getContainer());
        barrageWidget.bindAd(adRequest);
    }

    /**
     * Wires player callbacks to the manager. Pause and play go to onPlayerPause and
     * onPlayerResume. Frame clocks are split by clock_type: type 1 sends frame time to
     * syncEntryClock; types 2, 3, 4 and 6 send the packet timestamp to both the fps view and the
     * loaders; type 5 gives the fps view -1 but the loaders the real timestamp. Any other type is
     * ignored.
     */
    public final void registerPlayerListeners() {
        PositiveMutual tmpMutual = playerContainer.getMutual();
        if (tmpMutual != null) {
            tmpMutual.setAVPlayListener(new IVideoView.OnAVPlayListener() {
                @Override
                public void onAVPauseOrPlay(boolean isPause) {
                    if (isPause) {
                        OnlineVideoAdManager.handlePlayerPause(OnlineVideoAdManager.this);
                    } else {
                        OnlineVideoAdManager.handlePlayerResume(OnlineVideoAdManager.this);
                    }
                }
            });
            tmpMutual.setFrameListener(new IVideoView.OnFrameListener() {
                @Override
                public void onVFrameClockCome(MgtvPlayerListener.FrameClock clock) {
                    if (clock != null && clock.clock_type == 1) {
                        OnlineVideoAdManager.onFrameTimeTick(OnlineVideoAdManager.this, clock.tTimeMs);
                    } else if (clock != null && clock.clock_type == 2) {
                        OnlineVideoAdManager.onPtsClock(OnlineVideoAdManager.this, clock.pkt_pts);
                        OnlineVideoAdManager.onPtsSync(OnlineVideoAdManager.this, clock.pkt_pts);
                    } else if (clock != null && clock.clock_type == 5) {
                        OnlineVideoAdManager.onPtsClock(OnlineVideoAdManager.this, -1L);
                        OnlineVideoAdManager.onPtsSync(OnlineVideoAdManager.this, clock.pkt_pts);
                    } else if (clock != null && clock.clock_type == 3) {
                        OnlineVideoAdManager.onPtsClock(OnlineVideoAdManager.this, clock.pkt_pts);
                        OnlineVideoAdManager.onPtsSync(OnlineVideoAdManager.this, clock.pkt_pts);
                    } else if (clock != null && clock.clock_type == 6) {
                        OnlineVideoAdManager.onPtsClock(OnlineVideoAdManager.this, clock.pkt_pts);
                        OnlineVideoAdManager.onPtsSync(OnlineVideoAdManager.this, clock.pkt_pts);
                    } else if (clock != null && clock.clock_type == 4) {
                        OnlineVideoAdManager.onPtsClock(OnlineVideoAdManager.this, clock.pkt_pts);
                        OnlineVideoAdManager.onPtsSync(OnlineVideoAdManager.this, clock.pkt_pts);
                    }
                }
            });
        }
    }

    @Override
    public boolean isLoaded() {
        // True after the first tick during which content was playing.
        return elapsedTicks > 0;
    }

    /**
     * SCREEN finishes all loaders but leaves them attached to their entries and dismisses the
     * pause ad. VIDEO_BAR does nothing, PAUSE_AD only dismisses the pause ad, and CORNER_AD calls
     * restartAd on all loaders through stopCornerAds.
     */
    @Override
    public void onHidden(HideAdReason reason) {
        // A null reason would throw on the first equals call.
        SourceKitLogger.log(TAG, "hideAdCustomer reason=" + reason);
        if (reason.equals(HideAdReason.HIDE_AD_REASON_SCREEN)) {
            List<AdTimeEntry> tmpEntries = this.adModel.getCreatives();
            if (tmpEntries != null && tmpEntries.size() > 0) {
                for (AdTimeEntry localEntry : tmpEntries) {
                    if (localEntry != null && localEntry.getBaseAdsLoader() != null) {
                        localEntry.getBaseAdsLoader().finish();
                    }
                }
            }
            if (pauseWidget != null) {
                pauseWidget.dismiss();
            }
        } else if (!reason.equals(HideAdReason.HIDE_AD_REASON_VIDEO_BAR)) {
            if (reason.equals(HideAdReason.HIDE_PAUSE_AD)) {
                if (pauseWidget != null) {
                    pauseWidget.dismiss();
                }
            } else if (reason.equals(HideAdReason.HIDE_CORNER_AD)) {
                stopCornerAds();
            }
        }
    }

    // play time in seconds is compared against the model's ad count
    public final boolean isAdBudgetAvailable() {
        // The cycle interval is 100 ms, so 1200 ticks is 120 seconds. With getAdCount of 180 the
        // budget is still available; from tick 1800 on it is not.
        int playTimeSec = elapsedTicks * TIMER_INTERVAL_MS / 1000;
        return adModel != null && playTimeSec < adModel.getAdCount();
    }

    /**
     * Dismisses the pause ad but keeps it, so a later parsePauseAd replaces the field.
     */
    public void clearPauseWidget() {
        if (pauseWidget != null) {
            pauseWidget.dismiss();
        }
    }

    /**
     * True at the last index and also one past it. For three mid ads, indexes 2 and 3 both count
     * as last.
     */
    public boolean isLastMidAd() {
        return midAdIndex == midAds.size() || midAdIndex == midAds.size() - 1;
    }

    /**
     * Checks if the mid countdown for a type 0 entry should start now. The lead time is cut to the
     * seconds remaining: entry 100, second 97 and lead 5 give lead 3 and the window [97, 98). A
     * lead of 2 or less uses [time, time + 2). The answer is also false unless mids are loaded, no
     * countdown is running, no ad widget is showing, and the first mid's vast aid equals the
     * entry's ad id.
     */
    public final boolean isOnTimeForEntry(long currentTime, AdTimeEntry entry, int midChanllengeTime) {
        float entryTime = entry.getTime();
        float current = currentTime;
        float firstStart = entryTime - current;
        if (midChanllengeTime > 0 && firstStart >= 0.0F && firstStart < midChanllengeTime) {
            // At second 99 with lead 5 the lead becomes 1, so the second window applies and
            // nothing starts before 100.
            midChanllengeTime = (int) firstStart;
        }
        boolean onTime;
        if (midChanllengeTime > 2) {
            onTime = current >= entry.getTime() - midChanllengeTime && current < entry.getTime() - 2.0F;
            SourceKitLogger.log("AdManager", "111isOnTime = " + onTime);
        } else {
            onTime = current >= entry.getTime() && current < entry.getTime() + 2.0F;
            SourceKitLogger.log("AdManager", "222isOnTime = " + onTime);
        }
        SourceKitLogger.log("AdManager", "isOnTime = " + onTime);
        if (onTime) {
            if (this.midAds != null && this.midAds.size() > 0) {
                if (countDownView != null && countDownView.isReady()) {
                    return false;
                }
                if (currentAdWidget != null && currentAdWidget.getViewShown()) {
                    return false;
                }
                return this.midAds.get(0).getVastAid() == entry.getAdid();
            }
        }
        return false;
    }

    @Override
    public boolean canPlay() {
        return status == ManagerStatus.Running || status == ManagerStatus.Paused;
    }

    public final boolean isEntryValid(AdTimeEntry entry) {
        // True for a non-null entry that has not fired yet.
        return entry != null && !entry.isUsed();
    }

    @Override
    public boolean isBlocked() {
        return status == ManagerStatus.Paused;
    }

    /**
     * Publishes the related id of the ad currently in the mid widget. Only a positive id replaces
     * relatedIds and is sent to the react cache; otherwise the previous list stays.
     */
    public final void collectBackVideoRelatedIds() {
        if (midAdWidget != null && midAdWidget.getCurrentAd() != null) {
            int related = midAdWidget.getCurrentAd().getRelatedId();
            if (related > 0) {
                relatedIds.clear();
                relatedIds.add("" + related);
                ReactEventDispatcher.ReactMessageBean msgBean = new ReactEventDispatcher.ReactMessageBean();
                msgBean.addRelatedId("" + related);
                ReactItemCache.getInstance().postClearReact(msgBean);
            }
        }
    }

    /**
     * Rebuilds relatedIds from every mid ad's positive related id, and posts them only when there
     * is at least one; midAds must be non-null.
     */
    public final void collectMidRelatedIds() {
        int size = midAds.size();
        relatedIds.clear();
        for (int index = 0; index < size; index++) {
            int related = midAds.get(index).getRelatedId();
            if (related > 0) {
                relatedIds.add("" + related);
            }
        }
        if (relatedIds.size() > 0) {
            ReactEventDispatcher.ReactMessageBean msgBean = new ReactEventDispatcher.ReactMessageBean();
            msgBean.setRelatedIds(this.relatedIds);
            ReactItemCache.getInstance().postClearReact(msgBean);
        }
    }

    @Override
    public void onError(int kind, String errorCode) {
        // After the base handling, the current widget also reports the error as a play event.
        super.onError(kind, errorCode);
        if (currentAdWidget != null) {
            currentAdWidget.reportPlayEvent(kind, errorCode);
        }
    }

    /**
     * Tells the container's listener, if any, that a focus countdown has begun; findAdAtTime calls
     * it once per entry.
     */
    public final void notifyFocusCountdown() {
        if (playerContainer.getAdsListener() != null) {
            AdsListener.AdsEventType event_type = AdsListener.AdsEventType.AD_COUNTDOWN_NOTIFY;
            playerContainer.getAdsListener().onAdListener(event_type, new AdWidgetInfo("ADS_VIDEO_WIDGET_FOCUS"));
        }
    }

    /**
     * Fired from onStateChanged when the AI state reports an AI ad.
     */
    public final void notifyHasAiAd() {
        SourceKitLogger.log(TAG, "hasAiAd result11 = ");
        AdsListener adsListener = callback.getListener();
        if (adsListener != null) {
            SourceKitLogger.log(TAG, "hasAiAd result2 = ");
            adsListener.onAdListener(AdsListener.AdsEventType.AD_HAS_AIAD, null);
        }
    }

    /**
     * Fired from onRestart when the response reports no AI ad.
     */
    public final void notifyNotHasAiAd() {
        SourceKitLogger.log(TAG, "notifyNotHasAiAd result11 = ");
        AdsListener adsListener = callback.getListener();
        if (adsListener != null) {
            SourceKitLogger.log(TAG, "notifyNotHasAiAd result2 = ");
            adsListener.onAdListener(AdsListener.AdsEventType.AD_NO_AIAD, null);
        }
    }

    /**
     * The react cache is a shared singleton, so clearListeners() empties it for every listener
     * before this one unregisters. Loaders are finished but stay attached, and adModel must be
     * non-null here.
     */
    @Override
    public void unbind() {
        // Base teardown runs first, then the shared react cache is cleared and this listener
        // removed before timers and views are released.
        super.unbind();
        ReactItemCache.getInstance().clearListeners();
        ReactItemCache.getInstance().removeStateListener(this);
        SourceKitLogger.log(TAG, "mgmi admanager destory");
        if (cycleTimer != null) {
            // Releasing the cycle timer first stops ticks from reaching timeline code while
            // widgets are being released.
            cycleTimer.release();
        }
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
        List<AdTimeEntry> listEntries = adModel.getCreatives();
        if (listEntries != null && listEntries.size() > 0) {
            for (AdTimeEntry entry : listEntries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().finish();
                }
            }
        }
        if (pauseWidgetLoader != null) {
            pauseWidgetLoader.finish();
        }
        if (pauseWidget != null) {
            pauseWidget.release();
        }
        if (progressWidget != null) {
            progressWidget.finish();
        }
        // Dropping the mutual also removes the render gate from shouldPlayEntry.
        playerMutual = null;
        if (fpsView != null) {
            fpsView.release();
            fpsView = null;
        }
    }

    @Override
    public void onAdPrepare() {
        SourceKitLogger.log(TAG, "onInteractOver");
    }

    /**
     * Sync frame timing with active ad entries
     */
    public final void syncPtsToEntries(long pkt_pts) {
        // Unlike syncEntryClock, seeks every loader that holds a valid ad to the packet timestamp,
        // whatever its frame value.
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null && entries.size() > 0) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null && entry.getBaseAdsLoader().hasValidAd()) {
                    entry.getBaseAdsLoader().seekAd(pkt_pts);
                }
            }
        }
    }

    @Override
    public void onPrepared() {
        SourceKitLogger.log(TAG, "onInteractStart");
    }

    /**
     * Passes the timestamp to a loaded fps view; -1, sent for clock type 5, goes through unchanged
     * as its own case.
     */
    public final void updateFpsClock(long iframePts) {
        SourceKitLogger.log("adtrace", "onAvPlayerClockFrameComePts time=" + iframePts);
        if (iframePts == -1L) {
            if (fpsView != null && fpsView.isLoaded()) {
                fpsView.dispatchTime(-1L);
            }
        } else {
            if (fpsView != null && fpsView.isLoaded()) {
                fpsView.dispatchTime(iframePts);
            }
        }
    }

    @Override
    public void onFullScreen() {
        // Pauses the cycle and countdown like pause(), but only the pre-roll widget is paused and
        // loaders are not refreshed.
        super.onFullScreen();
        if (status == ManagerStatus.Running) {
            cycleTimer.pause();
            if (countDownView != null && countDownView.isReady()) {
                countDownView.cancelTimer();
            }
            status = ManagerStatus.Paused;
        }
        if (preAdWidget != null && preAdWidget.getViewShown()) {
            preAdWidget.pauseAd();
        }
    }

    @Override
    public void onAdUpdate(VASTFloatAd tmpFloatAd) {
    }

    @Override
    public void onWidgetVisibility(boolean visible, VASTFloatAd position) {
    }

    @Override
    public void onAdded(ViewGroup parent, int resActionType) {
        // The progress widget renders into the parent the container attaches; render errors are
        // only printed.
        try {
            if (progressWidget != null) {
                progressWidget.onRenderView(parent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves on after the current mid ad ends or fails. An interactive ad ends the whole sequence.
     * A suspended widget, meaning pre-presentations have just played, now binds the ad at the same
     * index without advancing. Otherwise the index advances, the counters drop by the finished
     * duration and the next ad binds, recursing past ad that fail to bind. For three ads, total 45
     * and a 15 second first ad, the index becomes 1 and the total 30.
     */
    public final void playNextMidAdOrFinish() {
        VASTMidAd midAdpre = midAds.get(midAdIndex);
        if (midAdpre.isInteractAd()) {
            currentAdWidget.release();
            finishMidAds();
            return;
        }
        if (midAdWidget.isSuspended()) {
            midAdWidget.setSuspended(false);
            if (!midAdWidget.bindAd(midAdpre)) {
                playNextMidAdOrFinish();
            }
            return;
        }
        midAdIndex++;
        SourceKitLogger.log("AdManager", "currentMidAd=" + midAdIndex + "size=" + midAds.size());
        // Reaching the list size ends the sequence; there is no wrap-around.
        if (midAdIndex == midAds.size()) {
            SourceKitLogger.log(TAG, "onMidAdNext to play");
            finishMidAds();
            return;
        }
        VASTAd nextItem = midAds.get(midAdIndex);
        if (nextItem != null) {
            SourceKitLogger.log(TAG, "onMidAdNext one");
            midAdTotalTime -= midAdpre.getDuration();
            midAdRemainTime -= midAdpre.getDuration();
            if (playerContainer != null) {
                playerContainer.setLastCount(midAdTotalTime);
                playerContainer.skipAfterSeconds = midAdRemainTime;
            }
            if (!midAdWidget.bindAd(nextItem)) {
                playNextMidAdOrFinish();
            }
        } else {
            SourceKitLogger.log(TAG, "onMidAdNext to notice play");
            finishMidAds();
        }
    }

    @Override
    public int getPlayPosition() {
        // The report methods treat 0, 2 and 3 as three play types; without a proxy the value is
        // always 0.
        if (mediaProxy != null) {
            return mediaProxy.getState();
        }
        return 0;
    }

    @Override
    public void onAttachView(ViewGroup parent) {
        // Pause-ad gating. Nothing is requested while a mid countdown runs, while mid setup has
        // closed the gate, when there are no creatives, or while a pre or mid ad shows. Otherwise
        // the first type 2 entry in list order is used.
        if (countDownView != null && countDownView.isReady()) {
            SourceKitLogger.log(TAG, "requestPauseAd and mVideoCountDownView run");
            return;
        }
        if (!canShowPause) {
            SourceKitLogger.log(TAG, "canShowPause forbidden");
            return;
        }
        if (adModel.getCreatives().size() <= 0) {
            SourceKitLogger.log(TAG, "requestPauseAd but no entry");
            return;
        }
        if ((preAdWidget != null && preAdWidget.getViewShown()) || (midAdWidget != null && midAdWidget.getViewShown())) {
            SourceKitLogger.log(TAG, "requestPauseAd pre and mid is showing");
            return;
        }
        AdTimeEntry tmpEntry = null;
        for (AdTimeEntry simpleEntry : adModel.getCreatives()) {
            if (simpleEntry.getType() == 2) {
                tmpEntry = simpleEntry;
                break;
            }
        }
        if (tmpEntry != null) {
            requestPauseWidget(tmpEntry);
        }
    }

    public final void finishMidAds() {
        // Requires midAdWidget and lastAdEntry to be set, since both are used without null checks.
        midAdWidget.releaseAd();
        midAdWidget.dismiss();
        // Batches that started with pre-presentations mark their batch time.
        if (midAds != null && midAds.size() > 0 && midAds.get(0) != null && midAds.get(0).getVastAdPres() != null) {
            releaseMidGroup();
        }
        AdsListener tmpListener = callback.getListener();
        // A type 7 entry at time 0 is the focus head started by startFocusHead, which reports its
        // own completion event instead of asking content to resume.
        if (lastAdEntry != null && lastAdEntry.getType() == 7 && lastAdEntry.getTime() == 0.0F) {
            if (tmpListener != null) {
                tmpListener.onAdListener(AdsListener.AdsEventType.ON_FOCUSHEAD_COMPLETE, null);
            }
        } else if (tmpListener != null) {
            AdsListener.AdsEventType event_type = AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED;
            // Back video also hides the ad layer and sends the resume event twice, once tagged
            // back video and once as mid end.
            if (isBackVideo) {
                midAdWidget.hideAdLayer();
                tmpListener.onAdListener(event_type, new AdWidgetInfo("ADS_TYPE_BACK_VIDEO"));
                tmpListener.onAdListener(event_type, new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID_END"));
            } else {
                tmpListener.onAdListener(event_type, new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID_END"));
            }
        }
        List<AdTimeEntry> listEntries = adModel.getCreatives();
        if (listEntries != null && listEntries.size() > 0) {
            for (AdTimeEntry entry : listEntries) {
                if (entry != null && entry.getBaseAdsLoader() != null) {
                    entry.getBaseAdsLoader().completeAd();
                }
            }
        }
        // Clears mid and back-video state so a later entry starts from a clean model; resetting
        // lastAdEntry lets it trigger again.
        backVideoModel = null;
        this.midAds = null;
        midAdTotalTime = 0;
        midAdRemainTime = 0;
        this.lastAdEntry.reset();
        setAdVisible(false);
    }

    @Override
    public void onCornerHide() {
        // Scans creatives and returns quietly as soon as one has a loader whose ad has not ended
        // and can still play. Only when none is left does the listener get
        // ALL_FLOAT_DESPEAR_NOTIFY. An empty list sends nothing.
        List<AdTimeEntry> tmpEntries = this.adModel.getCreatives();
        if (tmpEntries != null && tmpEntries.size() > 0) {
            Iterator<AdTimeEntry> iterator = tmpEntries.iterator();
            AdTimeEntry localEntry;
            do {
                if (!iterator.hasNext()) {
                    AdsListener tmpAdListener = callback.getListener();
                    if (tmpAdListener != null) {
                        tmpAdListener.onAdListener(AdsListener.AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
                    }
                    return;
                }
                localEntry = iterator.next();
            } while (localEntry == null || localEntry.getBaseAdsLoader() == null || localEntry.getBaseAdsLoader().isAdEnded()
                    || !localEntry.getBaseAdsLoader().isAdPlayable());
        }
    }

    @Override
    public void onHideRequest(HideAdReason reason) {
        // In effect, only HIDE_CORNER_AD does anything here: it calls completeAd on all loaders.
        if (!reason.equals(HideAdReason.HIDE_AD_REASON_VIDEO_BAR) && reason.equals(HideAdReason.HIDE_CORNER_AD)) {
            recycleAds();
        }
    }

    @Override
    public void onEntryState(boolean visible, AdTimeEntry entry) {
    }

    @Override
    public void onReset() {
        // Restarts the cycle and countdown like resume(), but only the pre-roll widget restarts
        // playback, and it does so whenever it exists.
        super.onReset();
        if (status == ManagerStatus.Paused) {
            cycleTimer.resume();
            if (countDownView != null && countDownView.isReady()) {
                countDownView.startTimer();
            }
            status = ManagerStatus.Running;
        }
        if (preAdWidget != null) {
            preAdWidget.startPlayback();
        }
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onCornerShow() {
    }

    /**
     * Loads the response's own linear ads as the mid list and resets the counters and index, even
     * when the list is empty. It returns true and marks data as present on lastAdEntry only when
     * there is at least one ad.
     */
    public final boolean parseMidAds(AdTimeEntry entry) {
        this.midAds = adModel.getLinearAds();
        midAdTotalTime = adModel.getLinearTotalDuration();
        midAdRemainTime = adModel.getLinearAdLength();
        midAdIndex = 0;
        if (midAds != null && midAds.size() > 0) {
            if (lastAdEntry != null) {
                lastAdEntry.markGetData();
            }
            return true;
        }
        SourceKitLogger.log("AdManager", "parseMid mMIDAdTotalTime=" + midAdTotalTime);
        return false;
    }

    @Override
    public void onEntryUpdate(AdTimeEntry resource) {
    }

    /**
     * Loads a fetched model as the mid list. It preloads media, and then either defers the batch
     * or prepares an interactive first ad. A batch whose first ad has pre-presentations becomes a
     * pending MidAdBatch and midAds is set to null, so it plays only through findAdAtTime's
     * deferred path.
     */
    public final void parseMidModel(AdTimeEntry entry, AdSchedule model) {
        this.midAds = model.getLinearAds();
        midAdTotalTime = model.getLinearTotalDuration();
        midAdRemainTime = model.getLinearAdLength();
        midAdIndex = 0;
        if (midAds != null && midAds.size() > 0) {
            if (lastAdEntry != null) {
                lastAdEntry.markGetData();
            }
            // isPreAdLoaded itself preloads when the first ad has a pre-presentation with an ad
            // id, so this branch preloads only the mid media in the other cases.
            if (!isPreAdLoaded() && BootConfigManager.getInstance().isPreloadEnabled()) {
                List<String> uris = adModel.collectMidMediaUrls(this.midAds);
                if (mediaProxy != null) {
                    mediaProxy.preload(uris, new Player.PreloadCallback() {
                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
            if (midAds != null && midAds.size() > 0 && midAds.get(0) != null && midAds.get(0).getVastAdPres() != null) {
                addPendingMidGroup(pendingMidGroup = new MidAdBatch(this.midAds).setCount(midAdRemainTime).setDelay(midAdTotalTime).setConfig(entry));
                this.midAds = null;
            }
            // Reached only when the batch was not deferred, because deferring sets midAds to null.
            if (midAds != null && midAds.size() > 0 && midAds.get(0) != null && midAds.get(0).isInteractAd()) {
                midAds.get(0).updateInteractResource();
            }
        }
        SourceKitLogger.log("AdManager", "parseMid mMIDAdTotalTime=" + midAdTotalTime);
    }

    @Override
    public void onLoadFrame(Context container, AdContainer floatContainer, VASTFloatAd tmpFloatAd) {
    }

    @Override
    public void onDestroy() {
        // Tears down whichever ad shows. The pre path repeats finishPreAd without the completion
        // callback or onFrontAdOver and still starts the cycle through hasEnded. The mid path
        // repeats finishMidAds but leaves lastAdEntry and backVideoModel as they are.
        if (preAdWidget != null && preAdWidget.getViewShown()) {
            preAdWidget.hide();
            preAdWidget.releaseAd();
            preAdWidget.release();
            AdsListener.AdsEventType event_type = AdsListener.AdsEventType.START_POSITIVE_REQUESTED;
            AdWidgetInfo tmp = new AdWidgetInfo("PRE_VIDEO_END");
            callback.getListener().onAdListener(event_type, tmp);
            List<AdTimeEntry> listEntries = adModel.getCreatives();
            if (listEntries != null && listEntries.size() > 0) {
                for (AdTimeEntry entry : listEntries) {
                    if (entry != null && entry.getBaseAdsLoader() != null) {
                        entry.getBaseAdsLoader().resume();
                    }
                }
            }
            preAdTime = 0;
            preAdRemainTime = 0;
            setAdVisible(false);
            hasEnded();
        } else if (midAdWidget != null && midAdWidget.getViewShown()) {
            midAdWidget.hide();
            midAdWidget.releaseAd();
            midAdWidget.dismiss();
            AdsListener.AdsEventType event_type = AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED;
            callback.getListener().onAdListener(event_type, new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID_END"));
            List<AdTimeEntry> listEntries = adModel.getCreatives();
            if (listEntries != null && listEntries.size() > 0) {
                for (AdTimeEntry entry : listEntries) {
                    if (entry != null && entry.getBaseAdsLoader() != null) {
                        entry.getBaseAdsLoader().completeAd();
                    }
                }
            }
            midAds = null;
            midAdTotalTime = 0;
            midAdRemainTime = 0;
            setAdVisible(false);
            // For back video the resume events go out again tagged back video and mid end, after
            // the plain mid-end event above.
            if (isBackVideo) {
                callback.getListener().onAdListener(event_type, new AdWidgetInfo("ADS_TYPE_BACK_VIDEO"));
                AdWidgetInfo tmp = new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID_END");
                callback.getListener().onAdListener(event_type, tmp);
            }
        }
    }

    public void parsePauseAd(AdSchedule model) {
        // A pause ad is built only while content is paused and no mid roll shows. Ad styles 3 and
        // 22 get the larger widget, and every other style gets the standard one. The first main ad
        // picks the style, and the whole list goes to the widget.
        List<VASTAd> mainAds = model.getMainAds();
        SourceKitLogger.log(TAG, "parsePauseAd");
        if (mainAds != null && mainAds.size() > 0 && !callback.getListener().isContentPlaying()) {
            if (midAdWidget == null || !midAdWidget.getViewShown()) {
                AdViewController baseAdsContainer = new AdViewController<>(contextRef.get(), playerContainer.getContainer(), playerContainer.getAdsListener());
                (pauseWidget = new NativeListAdView(contextRef.get(), baseAdsContainer)).setListener(playerContainer.getAdsListener());
                VASTAd tmpAd = mainAds.get(0);
                if (tmpAd.getAdStyle() != 3 && tmpAd.getAdStyle() != 22) {
                    baseAdsContainer.setWidget(new PauseWidgetView(contextRef.get(), tmpAd, mainAds, pauseWidget, playerContainer.getAdsListener(), false).initContentView());
                } else {
                    baseAdsContainer.setWidget(new SuperPauseWidgetView(contextRef.get(), tmpAd, mainAds, pauseWidget, playerContainer.getAdsListener(), false).initContentView());
                }
                baseAdsContainer.setParams(playerContainer.getParams());
                pauseWidget.setAdList(mainAds);
                AdsListener tmpListener = callback.getListener();
                if (tmpListener != null) {
                    tmpListener.onAdListener(AdsListener.AdsEventType.AD_PAUSED_SUCCESS, new AdWidgetInfo("ADS_TYPE_PAUSED"));
                }
            }
        }
    }

    @Override
    public void onAdComplete(VASTFloatAd floatAd) {
    }

    /**
     * try to start the ad engine
     */
    @Override
    public boolean hasEnded() {
        // Without a container nothing starts and false is returned, so a later call can still
        // start the cycle.
        if (playerContainer == null) {
            return false;
        }
        // Later calls only log; this is why finishPreAd and onDestroy can both call it safely.
        if (started) {
            SourceKitLogger.log(TAG, "admanager is run");
            return true;
        }
        started = true;
        status = ManagerStatus.Running;
        startAdCycle();
        // The tracker is created after the tick listener is registered; onContentProgress checks
        // for null in case a tick comes first.
        adTimeTracker = new AdTimeTracker(adModel, playerContainer.getAdsListener(), host);
        return true;
    }

    @Override
    public void onAdStart(AdTimeEntry entry, VASTFloatAd position) {
    }

    @Override
    public void onRestart() {
        // Pre-roll entry point, reached from start(). Without a container, a model or a container
        // view nothing happens. When there is no current pre-roll item, the timeline cycle starts
        // at once.
        if (playerContainer != null && adModel != null && playerContainer.getContainer() != null) {
            if (!adModel.hasAiAd()) {
                notifyNotHasAiAd();
            }
            if (adModel.getCurrentAd() == null) {
                hasEnded();
                return;
            }
            VASTAd tmpAd = adModel.getCurrentAd();
            if (preAdWidget == null) {
                preAdWidget = new VideoAdView(contextRef.get(), playerContainer, this, cycleTimer, "PRE_VIDEO");
                preAdWidget.setListener(this.callback.getListener());
            }
            // Counters come from the whole main-ad list: the total for the countdown and the
            // length before skipping, so a positive length makes the pre-roll skippable.
            preAdTime = adModel.getMainAdDuration();
            playerContainer.setLastCount(preAdTime);
            preAdRemainTime = adModel.getMainAdLength();
            playerContainer.skipAfterSeconds = preAdRemainTime;
            if (preAdRemainTime > 0) {
                playerContainer.setSkippable(true);
            } else {
                playerContainer.setSkippable(false);
            }
            playerContainer.containerFloatEnabled = floatAdEnabled;
            playerContainer.containerBackEnabled = backVideoEnabled;
            setAdVisible(true);
            currentAdWidget = preAdWidget;
            if (callback != null) {
                callback.startInteract(tmpAd, playerContainer.getContainer(), playerContainer);
            }
            // A failed bind advances through playNextPreAd, which ends the pre-roll when every
            // item fails.
            if (preAdWidget.bindAd(tmpAd)) {
                AdsListener tmpListener = this.callback.getListener();
                if (tmpListener != null) {
                    tmpListener.onAdListener(AdsListener.AdsEventType.START_PLAY_AD, new AdWidgetInfo("PRE_VIDEO_START"));
                }
            } else {
                playNextPreAd();
            }
        }
    }

    @Override
    public int getBanType() {
        return 0;
    }

    //支持焦点图的支持
    public boolean startFocusHead() {
        // Plays the first type 7 entry at time 0 that has linear ads, at once and with content
        // hidden, and returns true. When no entry qualifies it returns false.
        if (adModel != null && adModel.getCreatives() != null && this.adModel.getCreatives().size() > 0) {
            for (AdTimeEntry entry : this.adModel.getCreatives()) {
                if (entry != null && entry.getType() == 7 && entry.getTime() == 0.0F) {
                    lastAdEntry = entry;
                    if (parseMidAds(entry)) {
                        playMidAdsNow();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String buildPlayUrl(String playUrl) {
        // Rewrites the content URL through the proxy only when preload is enabled in config and
        // proxying is on; otherwise the URL is returned unchanged.
        if (BootConfigManager.getInstance().isPreloadEnabled()) {
            if (mediaProxy != null && proxyEnabled) {
                playUrl = mediaProxy.getPlayUrl(playUrl, true);
            }
        }
        return playUrl;
    }

    public final void postPreAdRelatedIds() {
        // Replaces relatedIds with the response's tracking list and looks up the current pre-roll
        // item's related id in it. The react cache is told only when that id is found. adModel
        // must have a current ad.
        relatedIds.clear();
        relatedIds.addAll(adModel.getTrackingUrls());
        String index = String.valueOf(adModel.getCurrentAd().getRelatedId());
        int rIndex = relatedIds.indexOf(index);
        if (relatedIds != null && relatedIds.size() > 0 && rIndex > -1) {
            ReactEventDispatcher.ReactMessageBean msgBean = new ReactEventDispatcher.ReactMessageBean();
            msgBean.setRelatedIds(relatedIds);
            msgBean.from = "from_all";
            msgBean.index = rIndex;
            postReactDone(msgBean);
        }
    }

    @Override
    public void onCornerReady() {
    }

    @Override
    public void onProgress5(int progress) {
        // Title mode updates go to the pre widget when shown, otherwise to the mid widget when
        // shown.
        super.onProgress5(progress);
        if (preAdWidget != null && preAdWidget.getViewShown()) {
            preAdWidget.updateTitleForMode(progress);
        } else if (midAdWidget != null && midAdWidget.getViewShown()) {
            midAdWidget.updateTitleForMode(progress);
        }
    }

    // preloads the scheme video of the first mid ad together with the mid media
    public final boolean isPreAdLoaded() {
        // Returns true as soon as a pre-presentation detail with a non-empty ad id is found,
        // whether or not a proxy was there to preload. That detail's id is appended to the
        // collected mid media list before preloading.
        if (midAds != null && midAds.size() > 0 && midAds.get(0) != null) {
            VASTMidAd tmpAd = midAds.get(0);
            if (tmpAd.getVastAdPres() != null) {
                for (AdDetail detail : tmpAd.getVastAdPres()) {
                    if (detail != null && detail.getAdId() != null && !TextUtils.isEmpty(detail.getAdId())) {
                        List<String> uris = adModel.collectMidMediaUrls(this.midAds);
                        if (mediaProxy != null && uris != null) {
                            SourceKitLogger.log("adtrace", "preDownloadSchemeVideo");
                            uris.add(detail.getAdId());
                            mediaProxy.preload(uris, new Player.PreloadCallback() {
                                @Override
                                public void onComplete() {
                                }
                            });
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void pause() {
        SourceKitLogger.log(TAG, "mgmi admanager pause");
        // Pauses the cycle and countdown only from Running, so calling it twice is harmless. The
        // shown ad, the pause ad and the loaders are paused every time.
        if (status == ManagerStatus.Running) {
            cycleTimer.pause();
            if (countDownView != null && countDownView.isReady()) {
                countDownView.cancelTimer();
            }
            status = ManagerStatus.Paused;
        }
        if (preAdWidget != null && preAdWidget.getViewShown()) {
            preAdWidget.pauseAd();
        } else if (midAdWidget != null && midAdWidget.getViewShown()) {
            midAdWidget.pauseAd();
        }
        if (pauseWidget != null && pauseWidget.getViewShown()) {
            pauseWidget.pauseAd();
        }
        suspendAds();
    }

    @Override
    public void onAdEnd5() {
        finishPreAd();
    }

    @Override
    public void onRollStart(AdTimeEntry entry, VASTFloatAd position) {
    }

    public void reportAdErrors(VASTAd currentAd, String code, String url, String reason) {
        // Fills each error URL template of the ad and sends the list in one report. [ERRORCODE]
        // gets the code, [ERRORMSG] the URL-encoded reason, and [ERRORURL] the URL-encoded url; a
        // null value becomes the text null. With code 302000 a template ending in c=[ERRORCODE]
        // ends in c=302000.
        if (currentAd != null && contextRef.get() != null && currentAd.getErrors() != null && currentAd.getErrors().size() > 0) {
            List<String> errorUrls = currentAd.getErrors();
            List<String> copied = new ArrayList<>();
            for (String communicationUrl : errorUrls) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + communicationUrl);
                String encodedUrl = "null";
                String res = communicationUrl.replace("[ERRORCODE]", code == null ? "null" : code)
                        .replace("[ERRORMSG]", reason == null ? "null" : StringUtils.urlEncode(reason));
                if (url != null) {
                    encodedUrl = StringUtils.urlEncode(url);
                }
                copied.add(res.replace("[ERRORURL]", encodedUrl));
            }
            NetworkClientHolder.getInstance().getService().reportList(copied);
        }
    }

    @Override
    public void resume() {
        SourceKitLogger.log(TAG, "mgmi admanager resume");
        if (status == ManagerStatus.Paused) {
            cycleTimer.resume();
            if (countDownView != null && countDownView.isReady()) {
                countDownView.startTimer();
            }
            status = ManagerStatus.Running;
        }
        if (preAdWidget != null && preAdWidget.getViewShown()) {
            preAdWidget.startPlayback();
        } else if (midAdWidget != null && midAdWidget.getViewShown()) {
            midAdWidget.startPlayback();
        }
        if (pauseWidget != null && pauseWidget.getViewShown()) {
            pauseWidget.startPlayback();
        }
        resumeAds();
    }

    @Override
    public void onRelease() {
    }

    public final void reportAdFailure(VASTAd ad, String playUrl, int type, String errorCode) {
        // Builds one statistics URL from the info base, query parameters for the play type and
        // fixed suffixes, and sends it with the error-template reports. For any play type other
        // than 0, 2 or 3, the base URL gets only the suffixes and no template report is sent. The
        // ad must be non-null for getResInfo.
        if (contextRef.get() != null && playUrl != null) {
            int playType = getPlayPosition();
            Context targetContext = contextRef.get().getApplicationContext();
            StringBuilder statUrl = new StringBuilder();
            statUrl.append(BootConfigManager.getInfoUrl());
            if (playType == 0) {//在线播放
                AdParamBuilder.appendQueryParams(statUrl, 300000, -1, playUrl, 3, type, errorCode, targetContext);
                reportAdErrors(ad, "302000", playUrl, errorCode);
            } else if (playType == 2) {
                AdParamBuilder.appendQueryParams(statUrl, 300000, -1, "127.0.0.1", 3, type, errorCode, targetContext);
                reportAdErrors(ad, "302000", "127.0.0.1", errorCode);
            } else if (playType == 3) {
                AdParamBuilder.appendQueryParams(statUrl, 300000, -1, "local_file", 3, type, errorCode, targetContext);
                reportAdErrors(ad, "302000", "local_file", errorCode);
            }
            String reportUrl = statUrl.append("&suuid=").append(DeviceInfo.getDeviceId()).append("&z=").append("1").append("&from=")
                    .append(LandingPageHandler.getInstance().getScene()).append("&vid=").append(DeviceInfo.getSessionKey()).append("&adinfo=").append(ad.getResInfo())
                    .toString();
            List<String> trackingUrls = new ArrayList<>();
            trackingUrls.add(reportUrl);
            NetworkClientHolder.getInstance().getService().reportList(trackingUrls);
        }
    }

    /**
     * try to start the ad engine
     */
    @Override
    public boolean start() {
        super.start();
        // A cleared context skips all setup but still returns true.
        Context jobContext = contextRef.get();
        if (jobContext != null) {
            // Order matters: the fps view must exist before player listeners deliver timestamps,
            // and the timer resumes before onRestart so a pre-roll can use it.
            status = ManagerStatus.Running;
            initFpsView(jobContext);
            registerPlayerListeners();
            cycleTimer.resume();
            onRestart();
        }
        return true;
    }

    @Override
    public String buildInteractUrl(String playUrl) {
        // Same rewrite as buildPlayUrl, but not gated on the preload config.
        return mediaProxy != null && proxyEnabled ? mediaProxy.getPlayUrl(playUrl, true) : playUrl;
    }

    public final void reportAdImpression(VASTAd ad, String playUrl, int type) {
        // Same URL building as reportAdFailure with success values and no error templates; used
        // for the first frame of a suspended mid widget.
        if (contextRef.get() != null && playUrl != null) {
            int playType = getPlayPosition();
            Context targetContext = contextRef.get().getApplicationContext();
            StringBuilder statUrl = new StringBuilder();
            statUrl.append(BootConfigManager.getInfoUrl());
            if (playType == 0) {//在线播放
                AdParamBuilder.appendQueryParams(statUrl, 0, 0, playUrl, 3, type, null, targetContext);
            } else if (playType == 2) {
                AdParamBuilder.appendQueryParams(statUrl, 0, 0, "127.0.0.1", 3, type, null, targetContext);
            } else if (playType == 3) {
                AdParamBuilder.appendQueryParams(statUrl, 0, 0, "local_file", 3, type, null, targetContext);
            }
            String reportUrl = statUrl.append("&suuid=").append(DeviceInfo.getDeviceId()).append("&z=").append("1").append("&from=")
                    .append(LandingPageHandler.getInstance().getScene()).append("&vid=").append(DeviceInfo.getSessionKey()).toString();
            List<String> trackingUrls = new ArrayList<>();
            trackingUrls.add(reportUrl);
            NetworkClientHolder.getInstance().getService().reportList(trackingUrls);
        }
    }

    @Override
    public void onCornerClosed(AdTimeEntry closed) {
        // Closes every other entry with the same ad id that is not already closed and not flagged
        // by isMclsReq, and finishes its loader. shouldPlayEntry then never fires those entries
        // again.
        List<AdTimeEntry> listEntries = adModel.getCreatives();
        if (listEntries != null && listEntries.size() > 0) {
            for (AdTimeEntry entry : listEntries) {
                if (entry != null && !entry.isMclsReq() && !entry.isClosed() && entry.getAdid() == closed.getAdid()) {
                    entry.setClosed(true);
                    if (entry.getBaseAdsLoader() != null) {
                        entry.getBaseAdsLoader().finish();
                    }
                }
            }
        }
    }

    @Override
    public void onNotice(NoticeControlEvent event, String extra) {
        // Main event router. Most events go to the pre widget when it shows, otherwise to the mid
        // widget; screen-mode events also reach the timeline loaders, the barrage, the pause ad
        // and the fps view.
        SourceKitLogger.log("AdManager", "OnlineVideoAdManager noticeMireVel type" + event + "extra=" + extra);
        if (event.equals(NoticeControlEvent.AD_PLAY_END)) {
            if (preAdWidget != null && preAdWidget.getViewShown()) {
                SourceKitLogger.log(TAG, "callback play end pread");
                preAdWidget.onPlayerStop();
                playNextPreAd();
            } else if (midAdWidget != null && midAdWidget.getViewShown()) {
                SourceKitLogger.log(TAG, "callback play end mid");
                midAdWidget.onPlayerStop();
                playNextMidAdOrFinish();
            }
        } else if (event.equals(NoticeControlEvent.PAUSEPLAYER)) {
            // The pause ad is requested before pause() runs, while the pre and mid visibility
            // checks in onAttachView still see the current state.
            onAttachView(this.playerContainer.getContainer());
            stopCornerAds();
            pause();
        } else if (event.equals(NoticeControlEvent.CLEAR_ALL_MIDDER_AD)) {
            clearAds();
        } else if (event.equals(NoticeControlEvent.RESUMEPLAYER)) {
            // Resuming the player removes the pause ad and completes the timeline loaders before
            // resuming.
            clearPauseWidget();
            recycleAds();
            resume();
        } else if (event.equals(NoticeControlEvent.PAUSE)) {
            pause();
        } else if (event.equals(NoticeControlEvent.RESUME)) {
            resume();
        } else if (event.equals(NoticeControlEvent.CONTENT_FIRST_FRAME)) {
            AdsListener tmpAdListener = callback.getListener();
            if (debugReporter != null && tmpAdListener != null) {
                debugReporter.updateLayoutDefault(tmpAdListener, "NoticeControlEvent.CONTENT_FIRST_FRAME");
            }
            onPlayerResume();
        } else if (event.equals(NoticeControlEvent.SET_DISPLAY_SIZE)) {
            AdsListener tmpAdListener = callback.getListener();
            if (debugReporter != null && tmpAdListener != null) {
                debugReporter.updateLayoutDefault(tmpAdListener, "NoticeControlEvent.SET_DISPLAY_SIZE");
            }
        } else if (event.equals(NoticeControlEvent.AD_PREPARED)) {
            if (preAdWidget != null && preAdWidget.getViewShown()) {
                preAdWidget.getAdWidget().onAdPrepared();
            } else if (midAdWidget != null && midAdWidget.getViewShown()) {
                midAdWidget.getAdWidget().onAdPrepared();
            }
        } else if (event.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME)) {
            if (preAdWidget != null && preAdWidget.getViewShown()) {
                postPreAdRelatedIds();
                // The first-frame code depends on the player info: 8 when its position equals
                // 4590, 4 with the flag set when only its source type does, and 4 without the flag
                // otherwise.
                if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                    preAdWidget.onFirstFrame(8, true);
                } else if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getSourceType() == 4590) {
                    preAdWidget.onFirstFrame(4, true);
                } else {
                    preAdWidget.onFirstFrame(4, false);
                }
            } else if (midAdWidget != null && midAdWidget.getViewShown()) {
                // A suspended mid widget is playing pre-presentations, so its first frame is
                // reported as an impression by URL and the widget is only started.
                if (midAdWidget.isSuspended()) {
                    if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                        reportAdImpression(midAdWidget.getCurrentAd(), midAdWidget.getInteractUrl(), 8);
                    } else {
                        reportAdImpression(midAdWidget.getCurrentAd(), midAdWidget.getInteractUrl(), 4);
                    }
                    midAdWidget.getAdWidget().onStart();
                } else if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                    midAdWidget.onFirstFrame(8, true);
                } else if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getSourceType() == 4590) {
                    midAdWidget.onFirstFrame(4, true);
                } else {
                    midAdWidget.onFirstFrame(4, false);
                }
                // When the ad's related id is in the published list, its index is sent so the
                // related item can follow the playing ad.
                if (relatedIds != null && relatedIds.size() > 0) {
                    //回播也可以支持相关跳转逻辑
                    String index = String.valueOf(midAdWidget.getCurrentAd().getRelatedId());
                    int rIndex = relatedIds.indexOf(index);
                    if (rIndex > -1) {
                        ReactEventDispatcher.ReactMessageBean msgBean = new ReactEventDispatcher.ReactMessageBean();
                        msgBean.setRelatedIds(relatedIds);
                        msgBean.from = "from_all";
                        msgBean.index = rIndex;
                        postReactDone(msgBean);
                    }
                }
                setAdVisible(true);
            }
        } else if (event.equals(NoticeControlEvent.AD_ONPAUSE) || event.equals(NoticeControlEvent.AD_ONRESUME)) {
            if (preAdWidget != null && preAdWidget.getViewShown()) {
                preAdWidget.sendNotice(event, extra);
            } else if (midAdWidget != null && midAdWidget.getViewShown()) {
                midAdWidget.sendNotice(event, extra);
            }
        } else if (event.equals(NoticeControlEvent.CONTENT_ONEND)) {
            // At content end all loaders finish. A stored back video then plays as a mid sequence
            // that is always skippable. Otherwise the listener is told directly to resume with
            // back-video and mid-end tags.
            List<AdTimeEntry> listEntries = adModel.getCreatives();
            if (listEntries != null && listEntries.size() > 0) {
                for (AdTimeEntry entry : listEntries) {
                    if (entry != null && entry.getBaseAdsLoader() != null) {
                        entry.getBaseAdsLoader().finish();
                    }
                }
            }
            isBackVideo = false;
            if (backVideoModel != null) {
                midAds = backVideoModel.getLinearAds();
                isBackVideo = true;
                midAdTotalTime = backVideoModel.getStaticLinearDuration();
                if (playerContainer != null) {
                    playerContainer.setSkippable(true);
                }
                playMidAds(false);
            } else {
                AdsListener tmpListener = callback.getListener();
                if (tmpListener != null) {
                    AdsListener.AdsEventType event_type = AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED;
                    tmpListener.onAdListener(event_type, new AdWidgetInfo("ADS_TYPE_BACK_VIDEO"));
                    tmpListener.onAdListener(event_type, new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID_END"));
                }
            }
        } else if (event.equals(NoticeControlEvent.HARLFSCREEN)) {
            AdsListener tmpAdListener = callback.getListener();
            if (debugReporter != null && tmpAdListener != null) {
                debugReporter.updateLayoutDefault(tmpAdListener, "NoticeControlEvent.HARLFSCREEN");
            }
            // Half screen stops playback on every loader and moves every shown ad widget to
            // half-screen layout. The mode change notification is wrapped because its failure is
            // only printed.
            List<AdTimeEntry> tmpEntries = adModel.getCreatives();
            if (tmpEntries != null && tmpEntries.size() > 0) {
                for (AdTimeEntry localEntry : tmpEntries) {
                    if (localEntry != null && localEntry.getBaseAdsLoader() != null) {
                        localEntry.getBaseAdsLoader().stopPlayback();
                    }
                }
            }
            if (barrageWidget != null && !barrageWidget.isLoading()) {
                barrageWidget.onNoticeControl(event, extra);
            }
            if (pauseWidget != null && pauseWidget.getViewShown()) {
                pauseWidget.enterHalfscreen();
            }
            if (preAdWidget != null && preAdWidget.getViewShown()) {
                preAdWidget.enterHalfscreen();
            }
            if (midAdWidget != null && midAdWidget.getViewShown()) {
                midAdWidget.enterHalfscreen();
            }
            if (fpsView != null) {
                fpsView.postInvalidate();
            }
            try {
                ScreenModeManager.getInstance().notifyModeChanged(ScreenModeManager.HALF_SCREEN_MODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.equals(NoticeControlEvent.FULLSCREEN)) {
            AdsListener tmpAdListener = callback.getListener();
            if (debugReporter != null && tmpAdListener != null) {
                debugReporter.updateLayoutDefault(tmpAdListener, "NoticeControlEvent.FULLSCREEN");
            }
            // Full screen restarts loader playback and moves the shown widgets to full-screen
            // layout.
            List<AdTimeEntry> tmpEntries = adModel.getCreatives();
            if (tmpEntries != null && tmpEntries.size() > 0) {
                for (AdTimeEntry localEntry : tmpEntries) {
                    if (localEntry != null && localEntry.getBaseAdsLoader() != null) {
                        localEntry.getBaseAdsLoader().startPlayback();
                    }
                }
            }
            if (barrageWidget != null && !barrageWidget.isLoading()) {
                barrageWidget.onNoticeControl(event, extra);
            }
            if (pauseWidget != null && pauseWidget.getViewShown()) {
                pauseWidget.enterFullscreen();
            }
            if (preAdWidget != null && preAdWidget.getViewShown()) {
                preAdWidget.enterFullscreen();
            }
            if (midAdWidget != null && midAdWidget.getViewShown()) {
                midAdWidget.enterFullscreen();
            }
            if (fpsView != null) {
                fpsView.postInvalidate();
            }
        } else if (event.equals(NoticeControlEvent.DISPLAY_TYPE_FULL_VIDEO) || event.equals(NoticeControlEvent.DISPLAY_TYPE_FULL_SCREEN)) {
            AdsListener tmpAdListener = callback.getListener();
            if (debugReporter != null && tmpAdListener != null) {
                debugReporter.updateLayoutDefault(tmpAdListener, "NoticeControlEvent.DISPLAY_TYPE_FULL_VIDEO||NoticeControlEvent.DISPLAY_TYPE_FULL_SCREEN");
            }
            // These display types pause and complete every timeline loader instead of resizing
            // them.
            List<AdTimeEntry> tmpEntries = adModel.getCreatives();
            if (tmpEntries != null && tmpEntries.size() > 0) {
                for (AdTimeEntry localEntry : tmpEntries) {
                    if (localEntry != null && localEntry.getBaseAdsLoader() != null) {
                        localEntry.getBaseAdsLoader().pauseAd();
                        localEntry.getBaseAdsLoader().completeAd();
                    }
                }
            }
            if (fpsView != null) {
                fpsView.postInvalidate();
            }
        } else if (event.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
            // The flag stays set for this manager, so a later finishPreAd skips onPreAdComplete.
            playError = true;
            if (preAdWidget != null && preAdWidget.getViewShown()) {
                SourceKitLogger.log(TAG, "ad play error and notiey start");
                if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                    preAdWidget.onAdError(extra, 8);
                } else {
                    preAdWidget.onAdError(extra, 4);
                }
                // On the last pre-roll item, play event 6 is also reported before moving on.
                if (adModel.isLastAd()) {
                    preAdWidget.reportPlayEvent(6, "");
                }
                playNextPreAd();
            } else if (midAdWidget != null && midAdWidget.getViewShown()) {
                SourceKitLogger.log(TAG, "ad play error and notiey resume");
                if (isLastMidAd()) {
                    midAdWidget.reportPlayEvent(6, "");
                }
                // A pre-presentation failure is reported by URL and ends the whole mid sequence; a
                // normal mid ad's error moves on to the next ad.
                if (midAdWidget.isSuspended()) {
                    midAdWidget.setSuspended(false);
                    if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                        reportAdFailure(midAdWidget.getCurrentAd(), midAdWidget.getInteractUrl(), 8, extra);
                    } else if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getSourceType() == 4590) {
                        reportAdFailure(midAdWidget.getCurrentAd(), midAdWidget.getInteractUrl(), 8, extra);
                    } else {
                        reportAdFailure(midAdWidget.getCurrentAd(), midAdWidget.getInteractUrl(), 4, extra);
                    }
                    finishMidAds();
                } else {
                    if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getPosition() == 4590) {
                        midAdWidget.onAdError(extra, 8);
                    } else if (adModel.getPlayerInfo() != null && adModel.getPlayerInfo().getSourceType() == 4590) {
                        midAdWidget.onAdError(extra, 8);
                    } else {
                        midAdWidget.onAdError(extra, 4);
                    }
                    playNextMidAdOrFinish();
                }
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // True while either the pre or the mid widget is showing.
        if ((preAdWidget == null || !preAdWidget.getViewShown())
                && (midAdWidget == null || !midAdWidget.getViewShown())) {
            return false;
        }
        return true;
    }

    /**
     * Sends the bean through the shared react cache singleton.
     */
    public final void postReactDone(ReactEventDispatcher.ReactMessageBean tmp) {
        ReactItemCache.getInstance().postReactDone(tmp);
    }

    @Override
    public void onReactMessage(ReactEventDispatcher.ReactMessageBean msgBean) {
        // When no related ids have been collected yet, the reply is filled from the main ads'
        // positive related ids, and the list is kept for later replies.
        if (adModel != null) {
            if (relatedIds.size() == 0) {
                List<VASTAd> mainAds = adModel.getMainAds();
                int size = mainAds.size();
                for (int index = 0; index < size; index++) {
                    int related = mainAds.get(index).getRelatedId();
                    if (related > 0) {
                        relatedIds.add("" + related);
                    }
                }
                msgBean.setRelatedIds(relatedIds);
            } else {
                msgBean.setRelatedIds(relatedIds);
            }
            ReactItemCache.getInstance().postReactDone(msgBean);
        }
    }

    /**
     * Must be set before start for initFpsView to build the fps view.
     */
    public void setContainerRef(WeakReference<ViewGroup> containerRef) {
        this.containerRef = containerRef;
    }

    @Override
    public void onEntryDone(AdTimeEntry entry) {
    }

    /**
     * Marks the time on the last pending batch, if one exists.
     */
    public final void releaseMidGroup() {
        if (pendingMidGroup != null) {
            pendingMidGroup.markTime();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Not ready while an ad widget shows or while any timeline loader reports an ad ready.
        if (currentAdWidget != null && currentAdWidget.getViewShown()) {
            return false;
        }
        List<AdTimeEntry> entries = adModel.getCreatives();
        if (entries != null && entries.size() > 0) {
            for (AdTimeEntry entry : entries) {
                if (entry != null && entry.getBaseAdsLoader() != null && entry.getBaseAdsLoader().isAdReady()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Creates the list on first use. Batches are only added here; findAdAtTime looks through all
     * of them each time.
     */
    public final void addPendingMidGroup(MidAdBatch tmpMidAds) {
        if (pendingMidGroups == null) {
            pendingMidGroups = new ArrayList<>();
        }
        pendingMidGroups.add(tmpMidAds);
    }

    /**
     * Synchronized write of the visibility read by onReactState.
     */
    public final synchronized void setAdVisible(boolean visible) {
        adVisible = visible;
    }

    /**
     * Lifecycle of the manager: Idle until started, then Running or Paused as pause and resume
     * switch it.
     */
    public enum ManagerStatus {
        Running,
        Paused,
        Idle
    }
}
