/*
 * Drives one corner float ad tied to a single AdTimeEntry. It decides from ban time ranges and a
 * conflicting entry whether the ad may be visible, tracks the lifecycle in currentStatus, and
 * attaches, hides or closes the widget through the CornerAdController. Player-position calls
 * (checkPosition, onPositionChanged) and ticks (onTick3, onTick, advanceTimer) move the state. A
 * rolling ad cycles showing → Dead → Idle and, each round, either reuses a waiting ad or requests
 * a new schedule through loadNextAd and showCornerFromSchedule. updateStatus reads the banned and
 * pendingEntry fields that loadAdEntries sets, so the show paths call loadAdEntries first. Host
 * callbacks go through cornerListener, which is null-checked where it is called.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.CornerType;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.CornerWidgetView;
import com.teltenix.ads.api.render.LiveCornerWidgetView;
import com.teltenix.ads.api.render.SchemeContentWidgetView;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.FloatPoint;
import com.teltenix.model.MqtData;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.VASTStaticResource;

import app.config6.BootConfigManager;
import ads.floatad.AdViewController;
import ads.floatad.CornerAdController;
import ad2.AdTimeEntry;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;
import app.ads2.AdHelper;
import app.ads2.FloatAdPlayer;
import app.ads2.FloatAdUtils;
import ads.report.ReportParams2;
import ad.vast.AdRequest2;
import app.util6.TickScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：角标view控制类</p>
 */
public class ConnerAdView extends BaseAdView<VASTFloatAd, CornerAdController> implements TickScheduler.TickListener {

    public static final String TAG = "ConnerAdView";
    /**
     * Delegates to the listener's ban type and falls back to TYPE_STATIC when no listener is set,
     * so the result is one of the TYPE_ constants only if the listener returns one.
     */
    @Override
    public int getAdType(){
        if (cornerListener != null){
            return cornerListener.getBanType();
        }
        return TYPE_STATIC;
    }
    /**
     * Compared with cornerListener.getBanType(). TYPE_DYNAMIC gates reportFullscreenError.
     * TYPE_LIVE gates the error reports in onPositionChanged and onMqtUpdate, and the gone-view
     * choice in hideCorner.
     */
    public static final int TYPE_STATIC = 0;
    public static final int TYPE_DYNAMIC = 1;
    //直播
    public static final int TYPE_LIVE = 2;

    /**
     * Message code that bind and destroyOnTimeout remove from messageHandler, so queued messages
     * with this code do not run after the corner is closed.
     */
    private static final int msgWhat = 45825;
    /**
     * Lifecycle state, using Idle, showing, hided, Dead and Closed. Closed is set only by bind and
     * destroyOnTimeout, and most show paths refuse to leave Closed or Dead.
     */
    public CornerStatus currentStatus;
    /**
     * Ban visibility state, separate from currentStatus, using Idle, showing, showing_wait and
     * showing_banned. It is written by updateStatus and onTimeUpdate, and Idle means no ban check
     * applies.
     */
    public CornerStatus displayStatus;
    /**
     * bind, destroyOnTimeout, checkPosition and destroyAd dereference entry without a null check,
     * so it must be set before any of them run.
     */
    public AdTimeEntry entry;
    /**
     * Conflicting entry returned by cornerListener.resolveEntry. Its window [ratio, ratio +
     * reqCount] feeds getBanState and isEntryInRange.
     */
    public AdTimeEntry pendingEntry;
    /**
     * Counted up by advanceTimer and converted with integer division as ticks * 100 / 1000, so 25
     * ticks give 2 seconds. It is reset to 0 at every Dead or Idle transition of a rolling ad.
     */
    public int elapsedTicks = 0; // in 100 milliseconds
    /**
     * Request configuration passed to AdsRequest2 in loadNextAd; its play type "feed" is also
     * checked by isFeedPlayerUse.
     */
    public AdRequest2 channel;
    /**
     * startTick registers this view here only for live-type entries; pauseTick and stopTick
     * unregister it.
     */
    public TickScheduler scheduler;
    /**
     * Handed to cornerListener.onLoadFrame in showCornerFromSchedule; bind sets it back to null.
     */
    public AdContainer container;
    /**
     * Incremented once per loadNextAd call and reported as the track number in buildReportInfo.
     */
    public int requestCount = 0;
    /**
     * Set true by addViewTo; only the constructor sets it false.
     */
    public boolean playing; //广告是否在播放
    /**
     * When true, showCornerFrame and showCornerFrameDelayed call release right after requestShow.
     */
    public boolean pinned = false;
    /**
     * Result of the last loadTimeRanges call; isBanEnabled reads it.
     */
    public boolean hasTimeRanges;
    /**
     * Ban windows as FloatPoint pairs, with x as start and y as end in seconds. It stays null
     * until loadTimeRanges runs, and isBanEnabled uses that null to trigger a lazy load.
     */
    public List<FloatPoint> timeRanges;

    /**
     * Set by checkLoopRange when a rolling ad enters a new slot. checkPosition consumes it once to
     * fire onRollStart, and loadNextAd clears it.
     */
    public boolean needsRefresh = false;
    /**
     * Filled from cornerListener.checkEntryBan in loadAdEntries. When true, updateStatus forces
     * showing_banned with the widget transparent. bind clears it.
     */
    public boolean banned;

    /**
     * Idle, showing, hided, Dead and Closed are used for currentStatus; showing_wait and
     * showing_banned appear only in displayStatus. Dead marks a rolling ad between rounds, and
     * hided a hidden ad that resumeTick may show again.
     */
    public enum CornerStatus {
        Idle,
        showing,
        Closed,
        Dead, hided, showing_banned,showing_wait;
    }

    // 角标监听
    public CornerListener cornerListener;

    public interface CornerListener {

        void onAdComplete(VASTFloatAd ad);

        void onAdStart(AdTimeEntry entry, VASTFloatAd ad);

        void onAdUpdate(VASTFloatAd ad);

        void onCornerReady();

        void onError(int code, VASTFloatAd ad);

        /**
         * Checked by onTick, resumeTick and refreshStatus before the widget is attached; a missing
         * listener counts as ready only in onTick.
         */
        boolean isReadyToShow();

        void onWidgetVisibility(boolean goneView, VASTFloatAd ad);

        void onTimeRange(long startTime, long endTime);

        void onCornerClosed(AdTimeEntry entry);

        /**
         * Source of the ban windows: loadTimeRanges copies the schedule's extensions into
         * timeRanges.
         */
        AdSchedule getResponse();

        boolean checkEntryBan(AdTimeEntry entry);

        void onEntryState(boolean state, AdTimeEntry entry);

        void onEntryDone(AdTimeEntry entry);

        void onEntryUpdate(AdTimeEntry entry);

        void onEntryRemoved(AdTimeEntry entry);

        /**
         * Result is stored as pendingEntry, the entry whose window can overlap this corner.
         */
        AdTimeEntry resolveEntry(AdTimeEntry entry);

        void onCornerShow();

        void onCornerHide();

        /**
         * Returns one of the TYPE_ constants, which choose the error reports and hiding style.
         */
        int getBanType();

        void onLoadFrame(Context context, AdContainer container, VASTFloatAd ad);

        void onRollStart(AdTimeEntry entry, VASTFloatAd ad);
    }

    /**
     * Feed entries use their trigger, which checkPosition compares with wall-clock epoch seconds;
     * other entries use getStartTime.
     */
    public final long getCurrentPosition() {
        if (isFeedType() && entry != null) {
            return entry.getTrigger();
        }else{
            return getStartTime();
        }
    }

    /**
     * Feed mode is whatever FloatAdPlayer.isValidEntry accepts for the current entry; it switches
     * time sources to the wall clock throughout the class.
     */
    public final boolean isFeedType() {
        return FloatAdPlayer.isValidEntry(entry);
    }

    /**
     * overlap of this corner's play window with the ban time ranges
     *
     * @return 0 none, 1 partial, 2 full
     */
    public int getTotalOffset() {
        // Any missing input yields 0 (no overlap), and ads flagged isIgnore_fbl are never ranked
        // against ban ranges.
        if (timeRanges == null || entry == null || currentAd == null)
            return 0;
        if (currentAd.isIgnore_fbl()) {
            return 0;
        }
        // Rolling ads measure from entry.rollNextTime, the current slot start that checkLoopRange
        // or checkRollTime wrote; other ads measure from their start.
        float pos;
        if (currentAd.getRolltime() > 0) {
            pos = entry.rollNextTime;
        } else {
            pos = getCurrentPosition();
        }
        // check if in time range
        int offset = countOverlaps(pos, pos + currentAd.getDuration());
        return offset;
    }

    /**
     * Returns the strongest overlap over all ranges: 2 if one range fully covers [begin, end], 1
     * if any range only partly overlaps it, otherwise 0. The loop stops as soon as 2 is reached.
     * With begin 100 and end 115, the range [90, 120] gives 2, [110, 200] gives 1, and [115, 130]
     * gives 0. A Throwable ends the scan and returns the result so far.
     */
    public int countOverlaps(float begin, float end) {
        int offset = 0;
        try {
            if (timeRanges != null) {
                int size = timeRanges == null ? 0 : timeRanges.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        if (offset == 2) { // if full
                            break;
                        }
                        FloatPoint range = timeRanges.get(i);
                        if (range == null) {
                            continue;
                        }
                        // check if in range
                        if (end <= range.getX() || begin >= range.getY()) {
                            // no overlap
                            if (offset <= 0) {
                                // The guard keeps an earlier higher result, so a later
                                // non-overlapping range cannot lower it.
                                offset = 0;
                            }
                            continue;
                        }
                        if (begin >= range.getX() && end <= range.getY()) {
                            // completely covered
                            if (offset <= 2)
                                offset = 2;
                            continue;
                        } else {
                            // partially covered
                            if (offset <= 1)
                                offset = 1;
                            continue;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return offset;
    }


    /**
     * Tests this ad's window [pos, pos + duration] against [position, end]. It returns 1 when the
     * ad start lies in [position, end) or the ad end lies in (position, end], 0 otherwise, and -1
     * when there is no entry or no ad. For example, an ad window [100, 115] and [110, 130] give 1
     * because 115 falls inside. Throwables keep the value reached so far.
     */
    public final int checkOverlap(float position, float end) {
        int overlap = -1;
        try {
            if (entry == null || currentAd == null)
                return overlap;
            float pos;
            if (currentAd.getRolltime() > 0) {
                pos = entry.rollNextTime;
            } else {
                pos = getCurrentPosition();
            }
            float adEnd = pos + currentAd.getDuration();
            if ((pos >= position && pos < end) || (adEnd > position && adEnd <= end)) {
                overlap = 1;
            } else {
                overlap = 0;
            }
        } catch (Throwable e) {
        }
        return overlap;
    }


    /**
     * Starts Idle and not playing; timeRanges stays null until loadTimeRanges runs.
     */
    public ConnerAdView(Context context, CornerAdController adWidget, AdTimeEntry entry, AdRequest2 channel, TickScheduler scheduler) {
        super(context, adWidget);
        this.entry = entry;
        this.channel = channel;
        this.scheduler = scheduler;
        currentStatus = CornerStatus.Idle;
        playing = false;
    }

    public void setCornerListener(CornerListener cornerListener) {
        this.cornerListener = cornerListener;
    }

    public CornerType getCornerType() {
        if (currentAd != null)
            return currentAd.getCornerType();
        // With no ad loaded, the corner type defaults to CornerType.COMMON.
        return CornerType.COMMON;
    }

    public void updateView() {
        if (getAdWidget() != null) {
            getAdWidget().restart();
        }
    }

    /**
     * Shows the frame, announces the scheduled ad, then sends the dynamic-ban error. Any Throwable
     * is swallowed, so a failure in one step silently skips the later ones.
     */
    public void safeShow(VASTFloatAd videoInfo) {
        try {

            showCornerFrame(videoInfo);
            reportAdShown(videoInfo);
            reportFullscreenError();

        } catch (Throwable ex) {

        }
    }

    @Override
    public void setMuted(boolean muted) {
        super.setMuted(muted);
    }

    /**
     * @param videoInfo
     * @param playerAlready 内容是否已开始播放
     */
    public void showCornerFrameDelayed(VASTFloatAd videoInfo, boolean playerAlready) {
        SourceKitLogger.info("cornneradsloader", "showConerFrame");
        // first load entries(for ban state)
        loadAdEntries();
        // update ad views
        updateStatus();
        // A rolling live ad must start ticks here; startTick registers with the scheduler only for
        // live entries, and those ticks drive onTick3.
        if(videoInfo.getRolltime()>0){
            //支持动态角标的类型在这个地方需要开始计时否则不会自动轮训角标（live）
            if(isLiveType()){
                resumeTimer();
            }
        }
        // If content is already playing and a non-live ad is outside its current loop slot, the
        // corner goes straight to Dead with waitRollDuration set. checkPosition then calls
        // showWaitingAd at the next roll point instead of loading a new ad.
        if (playerAlready && !isLiveType() && !isRollDue(videoInfo)) {
            this.currentStatus = CornerStatus.Dead;
            if (currentAd != null) {
                currentAd.setWaitRollDuration(true);
            }
        } else {
            // Otherwise it follows the same tail as showCornerFrame, plus the fullscreen error
            // report.
            requestShow();
            if (pinned)
                release();
            reportFullscreenError();
        }

    }


    /**
     * Applies only to non-live entries whose listener reports TYPE_DYNAMIC. entry.isValid serves
     * as a sent marker, so error 500102 goes out at most once per entry until something resets
     * that flag.
     */
    public final void reportFullscreenError() {
        //全局直播不用上报
        if(!isLiveType()){
            if (cornerListener != null && cornerListener.getBanType() == TYPE_DYNAMIC) {
                if (!entry.isValid()) {
                    entry.setValid(true);
                    reportErrors(500102, "角标在缩屏时不展示");

                }
            }
        }
    }

    public void reportAdShown(VASTFloatAd currentAd) {
        // notify the player that a corner ad is scheduled
        try {
            // Fires AD_HAS_ADS only for fixed, non-live entries whose ad the player does not host,
            // carrying the trigger time and duration. Throwables are ignored.
            if (entry != null && entry.isFixed() && currentAd != null
                    && !currentAd.isPlayerUse() && !isLiveType() && getAdWidget() != null && getAdWidget().getAdsListener() != null) {
                // construct info
                AdWidgetInfo info = new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER");
                info.setTriggeringTime(entry.getTime());
                info.setDuration(currentAd.getDuration());
                getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.AD_HAS_ADS, info);
            }
        } catch (Throwable e) {
        }
    }

    public final void reportLoadError() {
        reportErrors(500100, null);
    }

    /**
     * This class never forces showing.
     */
    public boolean isForceShowing() {
        return false;
    }

    /**
     * Only showing counts as shown; hided and Dead report false here even though isShowingState
     * accepts them.
     */
    @Override
    public boolean getViewShown() {
        return currentStatus == CornerStatus.showing;
    }

    /**
     * True for Dead, showing and hided, and false for Idle and Closed.
     */
    public boolean isShowingState() {
        return currentStatus == CornerStatus.Dead || currentStatus == CornerStatus.showing || currentStatus == CornerStatus.hided;
    }

    public final boolean isLiveType() {
        // Entry type 9 is what this class treats as live; getStartTime, getCurrentTime, setBanFlag
        // and isShowingTime branch on the same value.
        if (entry != null && 9 == entry.type)
            return true;
        return false;
    }

    @Override
    public void requestShow() {
        // A local entry shows only when its react proxy exists and is available; otherwise the
        // request is dropped without any callback.
        if (entry != null && entry.isLocalEntry()) {
            if (entry.getReactProxy() != null && entry.getReactProxy().isAvailable()) {
                super.requestShow();
            }
        } else {
            super.requestShow();
        }

    }

    /**
     * True when ban checking is active (ranges or a pending entry exist) and the ad is not fully
     * banned. checkPosition uses it to route positions into onTimeUpdate.
     */
    public boolean canShowNow() {
        return isBanEnabled() && displayStatus != CornerStatus.showing_banned;
    }

    public void showCornerFrame(VASTFloatAd ad) {
        SourceKitLogger.info("cornneradsloader", "showConerFrame");
        // first load entries(for ban state)
        loadAdEntries();
        // update ad views
        updateStatus();
        // Same live-roll timer start as in showCornerFrameDelayed, so the scheduler drives rolling
        // for live entries.
        if(ad.getRolltime()>0){
            //支持动态角标的类型在这个地方需要开始计时否则不会自动轮训角标（live）
            boolean live = isLiveType();
            if(live){
                resumeTimer();
            }
        }
        requestShow();
        // A pinned corner is released right after the show request, through hideAdView(false).
        if (pinned)
            release();

    }

    /**
     * handles the play position, closes or rolls the corner when needed
     *
     * @return true if the position was handled
     */
    public boolean checkPosition(long position) {
        // onProgress fires only when the position is an exact multiple of the configured interval
        // while showing. For example, interval 5 and position 10 call onProgress(10), but position
        // 11 does not.
        int interval = BootConfigManager.getInstance().getProgressInterval();
        if (interval > 0 && position % interval == 0L && getAdWidget() != null && currentStatus == CornerStatus.showing) {
            getAdWidget().onProgress((int) position);
        }
        // Feed entries are checked against wall-clock seconds in [trigger, trigger + duration]. An
        // already rendered corner outside that window is closed. For example, trigger 1000 and
        // duration 30 close at now 1031. The method then returns false whenever it did not close.
        if (isFeedType()) {
            long now = System.currentTimeMillis() / 1000L;
            if (!entry.isClosed() && currentStatus != CornerStatus.Closed
                    && (now < entry.getTrigger() || now > entry.getTrigger() + currentAd.getDuration()) && entry.hasRender()) {
                SourceKitLogger.d("jili_corner", "\u5173\u95ed\u4e0d\u7b26\u5408\u65f6\u95f4\u6761\u4ef6\u7684\u89d2\u6807:"
                        + (entry == null ? "" : entry.toString()));
                destroyOnTimeout();
                if (cornerListener != null) {
                    cornerListener.onCornerClosed(entry);
                }
                return true;
            }
            return false;
        }
        // Fixed entries may show only inside [time, time + duration]. For example, with time 60
        // and duration 10, a rendered corner at position 65 goes to onTimeUpdate when ban checking
        // is active, and at 71 it is closed. An unrendered entry always returns false here and is
        // left for onPositionChanged to render.
        if (entry.isFixed() && !entry.isClosed() && currentStatus != CornerStatus.Closed) {
            float time = position;
            if (!(time < entry.getTime()) && !(time > entry.getTime() + currentAd.getDuration()) || !entry.hasRender()) {
                if (canShowNow() && position >= getStartTime() && position < getStartTime() + currentAd.getDuration() && entry.hasRender()) {
                    onTimeUpdate(position);
                    return true;
                }
                return false;
            }
            destroyOnTimeout();
            if (cornerListener != null) {
                cornerListener.onCornerClosed(entry);
            }
            return true;
        }
        // Loop-style ads that are showing go to Dead when the position leaves their slot. Inside
        // the slot, they update ban visibility or, on a new slot, fire onRollStart for ads with
        // atmosphere interaction. A Dead ad that reaches a roll point returns to Idle and either
        // reuses a waiting ad or loads the next one.
        if (currentAd != null && currentAd.getLoopStyle()) {
            if (currentStatus == CornerStatus.showing && currentAd.getRolltime() > 0) {
                if (!checkLoopRange(currentAd, position)) {
                    if (currentAd.getLoopStyle()) {
                        currentStatus = CornerStatus.Dead;
                        elapsedTicks = 0;
                        sendTick();
                    }
                } else if (canShowNow()) {
                    onTimeUpdate(position);
                } else if (needsRefresh) {
                    needsRefresh = false;
                    if (AdHelper.hasAtmosphereInteract(currentAd)) {
                        if (cornerListener != null) {
                            cornerListener.onRollStart(entry, currentAd);
                        }
                    }
                }
            } else if (currentStatus == CornerStatus.Dead && currentAd.getRolltime() > 0 && checkRollTime(currentAd, position)) {
                displayStatus = currentStatus = CornerStatus.Idle;
                elapsedTicks = 0;
                if (currentAd.isWaitRollDuration()) {
                    showWaitingAd();
                } else {
                    loadNextAd();
                }
            }
            // Any loop-style ad reports the position as handled, even when no state changed.
            return true;
        }
        return false;
    }

    /**
     * shows or closes a fixed corner according to the play position
     */
    public void onPositionChanged(long position) {
        // Past the window of a rendered fixed entry, bind closes it for good. Inside the window of
        // an unrendered one, the first render happens. Under the TYPE_LIVE ban, the entry stays
        // unrendered and only error 500101 is sent, once per entry through the isValid marker.
        if (currentAd != null) {
            if (entry != null && entry.isFixed() && !entry.isClosed() && currentStatus != CornerStatus.Closed) {
                if (position > getStartTime() + currentAd.getDuration() && entry.hasRender()) {
                    bind();
                    return;
                }
                if (position >= getStartTime() && position < getStartTime() + currentAd.getDuration() && !entry.hasRender()) {
                    if (cornerListener != null && cornerListener.getBanType() == TYPE_LIVE) {
                        if (!entry.isValid()) {
                            entry.setValid(true);
                            reportErrors(500101, "角标在直播副机位不展示");
                        }
                    } else {
                        // Marking the entry rendered before showing keeps later position calls
                        // from showing it again.
                        entry.setHasRender(true);
                        showCornerFrame(currentAd);
                    }
                }
            }
        }
    }

    /**
     * Idle display, or no active ban check, leaves the widget opaque, and showing_banned stays
     * hidden. Otherwise the widget toggles between showing_wait and showing from isInTimeRange. It
     * acts only on a change, so onAdEnd, onAdReady and onAdComplete fire once per transition.
     */
    public void onTimeUpdate(long currentLiveLocation) {
        if (displayStatus == CornerStatus.Idle || !isBanEnabled()) {
            setWidgetAlpha(1.0f);
            return;
        } else if (displayStatus == CornerStatus.showing_banned) {
            return;
        }
        if (isInTimeRange(currentLiveLocation)) {
            if (displayStatus != CornerStatus.showing_wait) {
                // hide corner for this ad
                displayStatus = CornerStatus.showing_wait;
                setWidgetAlpha(0.0f);
                if (getAdWidget() != null) {
                    getAdWidget().onAdEnd();
                }
            }
        } else {
            if (displayStatus != CornerStatus.showing) {
                displayStatus = CornerStatus.showing;
                setWidgetAlpha(1.0f);
                // Leaving a ban wait that hid a showing ad reports it ready and tells the
                // listener, once, because the flag is cleared first.
                if (currentStatus == CornerStatus.showing && currentAd != null && currentAd.isWaitBanTimeOver()) {
                    currentAd.setWaitBanTimeOver(false);
                    ReportParams2 event = buildReportInfo(currentAd);
                    if (adReporter != null) {
                        adReporter.onAdReady(currentAd, event);
                    }

                    if (cornerListener != null) {
                        //进行进入可视化的逻辑
                        cornerListener.onAdComplete(currentAd);
                    }

                }
            }
        }
    }


    /**
     * getAdWidget() must be non-null here. Alpha 0 is reported to the listener as the view being
     * gone; the listener is told only when a widget exists.
     */
    public void setWidgetAlpha(float alpha) {
        if (getAdWidget().getWidget() != null) {
            getAdWidget().getWidget().setCornerWidgetAlpha(alpha);
            if (cornerListener != null) {
                cornerListener.onWidgetVisibility(alpha == 0.0f, currentAd);
            }
        }
    }


    /**
     * Resets to Idle so the next tick reattaches the view through onTick.
     */
    @Override
    public void refresh() {
        currentStatus = CornerStatus.Idle;
        sendTick();
    }

    /**
     * Both branches need a ready listener, canShowAd, and a status other than Closed or Dead. A
     * hidden inner widget is made visible again in place, while a normal widget is re-added to its
     * container. getAdsListener() is dereferenced without a null check.
     */
    @Override
    public void resumeTick() {
        if (getAdWidget() != null) {
            CornerWidgetView widget = getAdWidget().getWidget();
            if (widget != null) {
                widget.resetMultiChoose();
            }
            if(isWidgetHidden()){
                if (cornerListener != null && cornerListener.isReadyToShow() && getAdWidget().getAdsListener().canShowAd()) {
                    if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                        super.resumeTick();
                        currentStatus = CornerStatus.showing;
                        if (adWidget != null) {
                            adWidget.setAdViewVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{
                if (cornerListener != null && cornerListener.isReadyToShow() && getAdWidget().getAdsListener().canShowAd()) {
                    if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                        //没有开启全栈直接进行view的重新添加
                        super.resumeTick();
                        currentStatus = CornerStatus.showing;
                        addViewTo(getAdWidget().getContainer());
                    }
                }
            }
        }
    }

    /**
     * Unregistering here stops scheduler-driven onTick3 calls until startTick runs again.
     */
    @Override
    public synchronized void pauseTick() {
        super.pauseTick();
        if (scheduler != null) {
            scheduler.removeListener(this);
        }
    }

    @Override
    public synchronized void stopTick() {
        super.stopTick();
        if (scheduler != null) {
            scheduler.removeListener(this);
        }
    }

    /**
     * Only live entries register with the scheduler.
     */
    @Override
    public synchronized void startTick() {
        super.startTick();
        if (scheduler != null && isLiveType()) {
            scheduler.addListener(this);
        }
    }

    /**
     * Feed and type-9 entries use wall-clock epoch seconds, and others use content position in
     * milliseconds divided by 1000, so 125400 ms gives 125. It returns 0 when no widget or
     * listener exists.
     */
    public long getCurrentTime() {
        //实时角标则返回手机时间
        if (isFeedType()) {
            return System.currentTimeMillis() / 1000;
        } else if (entry != null && entry.getType() == 9) {
            return System.currentTimeMillis() / 1000;
        } else if (getAdWidget() != null) {
            AdsListener adLis = getAdWidget().getAdsListener();
            if (adLis != null) {
                return (adLis.getContentCurrentPosition() / 1000);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * loading time range extensions
     *
     * @return have data
     */
    public final boolean loadTimeRanges() {
        // Ads flagged isIgnore_fbl skip ban ranges entirely, and timeRanges is left as it was.
        if (currentAd != null && currentAd instanceof VASTFloatAd && currentAd.isIgnore_fbl()) {
            hasTimeRanges = false;
            return false;
        }
        // Rebuilt on every call from the schedule's extensions, so earlier ranges are dropped.
        timeRanges = new ArrayList<FloatPoint>();
        // get ban time ranges from the schedule
        if (cornerListener != null) {
            AdSchedule schedule = cornerListener.getResponse();
            if (schedule != null) {
                List<FloatPoint> exts = schedule.getExtensions();
                if (exts != null && exts.size() > 0)
                    timeRanges.addAll(exts);
            }
        }
        hasTimeRanges = (timeRanges != null && timeRanges.size() > 0);
        return hasTimeRanges;
    }

    /**
     * Without a listener or an entry, pendingEntry and banned keep their previous values.
     */
    public final void loadAdEntries() {
        if (cornerListener != null && entry != null) {
            pendingEntry = cornerListener.resolveEntry(entry);
        }
        if (cornerListener != null && entry != null) {
            banned = cornerListener.checkEntryBan(entry);
        }
    }

    /**
     * find current ban state(found conflict rule)
     *
     * @return -1 none, 0 no overlap, 1 overlap
     */
    public final int getBanState() {
        // The pending entry's window is [ratio, ratio + reqCount]. For example, ratio 100 and
        // reqCount 20 test [100, 120] through checkOverlap. A missing or closed pending entry
        // gives -1.
        if (pendingEntry != null && !pendingEntry.isClosed()) {
            int ban = checkOverlap(pendingEntry.getRatio(), pendingEntry.getRatio() + pendingEntry.getReqCount());
            return ban;
        }
        return -1;
    }

    public boolean isPlayerUse() {
        return currentAd != null && currentAd.isPlayerUse();
    }

    /**
     * Calls the widget's reportOnlyClick; nothing else is refreshed here.
     */
    public void refreshWidget() {
        if (adWidget != null) {
            CornerWidgetView widgetView = adWidget.getWidget();
            if (widgetView != null) {
                widgetView.reportOnlyClick();
            }
        }
    }

    public void resetWidgetContent() {
        if (getAdWidget() != null) {
            CornerWidgetView widgetView = getAdWidget().getWidget();
            if (widgetView != null) {
                widgetView.resetAdView();
            }
        }
    }

    /**
     * True only while content is playing; a missing widget or listener, or any Throwable, gives
     * false.
     */
    public boolean isPlayerReady() {
        try {
            if (getAdWidget() != null) {
                AdsListener adlis = getAdWidget().getAdsListener();
                if (adlis != null) {
                    return adlis.isContentPlaying();
                }
            }
            return false;
        } catch (Throwable e) {
        }
        return false;
    }
    /**
     * The pending entry blocks this corner while it is playing, or while time lies in [ratio,
     * ratio + reqCount] inclusive, but only when content is playing.
     */
    public final boolean isEntryInRange(float time) {
        if (isPlayerReady()
                && pendingEntry != null && !pendingEntry.isClosed()) {
            if(pendingEntry.isPlaying() || (pendingEntry.getRatio() <= time && time <= pendingEntry.getRatio() + pendingEntry.getReqCount())){
                return true;
            }
        }
        return false;
    }

    /**
     * Both range ends are inclusive here, unlike countOverlaps, so time 60 is inside [30, 60]. The
     * pending entry's window is OR-ed in, and a Throwable yields false.
     */
    public boolean isInTimeRange(float time) {
        try {
            // detect if in ban time range
            boolean inRange = false;
            if (timeRanges != null) {
                int size = timeRanges == null ? 0 : timeRanges.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        FloatPoint range = timeRanges.get(i);
                        if (range == null) {
                            continue;
                        }
                        // check if in range
                        if (time >= range.getX() && time <= range.getY()) {
                            inRange = true;
                            break;
                        }
                    }
                }
            }
            if (pendingEntry != null) {
                inRange |= isEntryInRange(time);
            }
            return inRange;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Recomputes displayStatus and widget alpha. Live and feed entries skip ban logic, and a
     * banned entry is hidden. Otherwise the stronger of the entry conflict (-1/0/1) and the range
     * overlap (0/1/2) decides: 2 bans fully, 0 shows, and 1 shows or waits by the current time. It
     * reads banned and pendingEntry, so loadAdEntries should run first.
     */
    public final void updateStatus() {
        if (isLiveType() || isFeedType()) {
            displayStatus = CornerStatus.Idle;
            return;
        }
        if (banned) {
            displayStatus = CornerStatus.showing_banned;
            setWidgetAlpha(0.0f);
            return;
        } else {
            setWidgetAlpha(1.0f);
        }
        boolean hasTimeRange = loadTimeRanges();
        // get ban state
        int entryBan = getBanState();

        // No ranges and no pending entry means nothing to check, so the display stays Idle and
        // keeps the alpha set above.
        if (!hasTimeRange && entryBan < 0) {
            displayStatus = CornerStatus.Idle;
            return;
        }
        int rangeBan = getTotalOffset();
        // Takes the larger value. For example, entryBan -1 and rangeBan 2 give 2, which bans and
        // reports error 500100.
        int totalBan = entryBan;
        if (totalBan <= rangeBan) {
            totalBan = rangeBan;
        }
        // state handler
        if (totalBan == 2) {
            displayStatus = CornerStatus.showing_banned;
            if (currentAd != null)
                currentAd.setWaitBanTimeOver(true);
            if (rangeBan != 2) {
                reportErrors(500103, null);
            } else {
                reportLoadError();
            }
        } else if (totalBan == 0) {
            if (currentAd != null)
                currentAd.setWaitBanTimeOver(false);
            displayStatus = CornerStatus.showing;
        } else if (totalBan == 1) {
            // A partial overlap still shows if the ad allows showing during ban time or the
            // overlap came from the pending entry rather than the ranges. The widget then waits
            // only while the current time is both banned and inside the ad's play time.
            if (showWhileBan() || rangeBan != 1) {
                if (getAdWidget() != null) {
                    // check if in play time
                    long currentTime = getCurrentTime();
                    if (isInTimeRange(currentTime) && isShowingTime()) {
                        if (currentAd != null)
                            currentAd.setWaitBanTimeOver(true);
                        displayStatus = CornerStatus.showing_wait;
                    } else {
                        if (currentAd != null)
                            currentAd.setWaitBanTimeOver(false);
                        displayStatus = CornerStatus.showing;
                    }
                } else {
                    displayStatus = CornerStatus.Idle;
                }
            } else {
                displayStatus = CornerStatus.showing_banned;
                if (currentAd != null)
                    currentAd.setWaitBanTimeOver(true);
                reportLoadError();
            }
        }
        // Alpha follows the final displayStatus; both hidden states keep the widget transparent.
        if (displayStatus == CornerStatus.showing_wait || displayStatus == CornerStatus.showing_banned) {
            setWidgetAlpha(0.0f);
        } else {
            setWidgetAlpha(1.0f);
        }
    }

    /**
     * Stores 1 or 0 in the entry's ban-time flag from the current time. Type 9 and feed entries
     * use wall-clock seconds, others the controller's content position, whose listener must be
     * non-null. With no controller it tests -1, which matches only a range containing -1.
     */
    public final void setBanFlag(AdViewController controller, AdTimeEntry timeEntry) {
        if (timeEntry != null) {
            long currentPos = 0;
            if (9 == timeEntry.type) {
                currentPos = System.currentTimeMillis() / 1000;
            } else if (FloatAdPlayer.isValidEntry(timeEntry)) {
                currentPos = System.currentTimeMillis() / 1000;
            } else if (controller != null) {
                currentPos = controller.getAdsListener().getContentCurrentPosition() / 1000;
            } else {
                currentPos = -1;
            }
            boolean isInRange = isInTimeRange(currentPos);
            if (isInRange) {
                timeEntry.setFloatInBanTime(1);
            } else {
                timeEntry.setFloatInBanTime(0);
            }
        }
    }

    /**
     * False when no ad is loaded.
     */
    public boolean showWhileBan() {
        return currentAd != null ? currentAd.showWhileBanTimeOver() : false;
    }

    /**
     * Type-9 entries use wall-clock live time, others the content or feed play time.
     */
    public final boolean isShowingTime() {
        if (entry != null) {
            if (entry.getType() == 9) {
                return isLiveInTime();
            }
            return isInPlayTime();
        } else {
            return false;
        }
    }

    // check ad in play time
    public boolean isInPlayTime() {
        // For a fixed entry with time 60 and duration 10, content seconds 60 through 70 inclusive
        // return true. Non-fixed entries count as in play time everywhere.
        if (getAdWidget() == null || entry == null || currentAd == null) {
            return false;
        }
        if (isFeedType()) {
            long currentTime = System.currentTimeMillis() / 1000;
            return !(currentTime < entry.getTrigger() || currentTime > entry.getTrigger() + currentAd.getDuration());
        }
        int currentTime = getAdWidget().getAdsListener().getContentCurrentPosition() / 1000;
        // check if in play time
        if (entry.isFixed()) {
            return !(currentTime < entry.getTime() || currentTime > entry.getTime() + currentAd.getDuration());
        } else {
            // everywhere
            return true;
        }
    }

    /**
     * 判断当前时间是否在直播角标的展示时间内
     * @return
     */
    public boolean isLiveInTime(){
        // Needs a fixed entry, a positive live time and a status other than Closed. It then checks
        // wall-clock seconds in [liveTime, liveTime + duration].
        if(getAdWidget() != null && entry != null && entry.isFixed()){
            if(entry.getLiveTime() > 0 && currentStatus != CornerStatus.Closed){
                long currentTimeMillis = System.currentTimeMillis();
                long liveTime = currentTimeMillis / 1000;
                return liveTime >= entry.getLiveTime() && currentAd != null && liveTime <= entry.getLiveTime() + currentAd.getDuration();
            }
        }
        return false;
    }

    /**
     * Volume goes to the widget's setVolume3 rather than the base implementation.
     */
    @Override
    public void setVolume(float volume) {
        if(getAdWidget() != null) {
            getAdWidget().setVolume3(volume);
        }
    }

    @Override
    public void enterFullscreen() {
        // The base fullscreen layout applies only to a visible, non-static, non-feed-player ad,
        // but the widget switches to landscape in either case. In the hided state, static corner
        // ads always switch, and others only when their scheme view is visible; that branch
        // dereferences getAdWidget() without a null check.
        if(currentStatus == CornerStatus.showing){
            boolean isWidgetHidden = isWidgetHidden();
            if(!isWidgetHidden && !isCornerAd() && !isFeedPlayerUse()){
                super.enterFullscreen();
            }
            if(getAdWidget() != null){
                getAdWidget().switchToLandscape();
            }
        }else if(currentStatus == CornerStatus.hided){
            SchemeContentWidgetView widget = getAdWidget().getWidget();
            if(currentStatus == CornerStatus.hided && isCornerAd()){
                if(getAdWidget() != null){
                    getAdWidget().switchToLandscape();
                }
            }else if(widget != null){
                if(widget.getSchemeVisible()){
                    getAdWidget().switchToLandscape();
                }
            }
        }
    }

    @Override
    public void enterHalfscreen() {
        // Mirrors enterFullscreen but switches to portrait before the base call, and also covers
        // Closed and Dead so a visible scheme view can return to portrait.
        if(currentStatus == CornerStatus.showing){
            if(getAdWidget() != null){
                getAdWidget().switchToPortrait();
            }
            boolean isWidgetHidden = isWidgetHidden();
            if(!isWidgetHidden && !isCornerAd() && !isFeedPlayerUse()){
                super.enterHalfscreen();
            }
        }else if(currentStatus == CornerStatus.hided || currentStatus == CornerStatus.Closed || currentStatus == CornerStatus.Dead){
            SchemeContentWidgetView widget = getAdWidget().getWidget();
            if(currentStatus == CornerStatus.hided && isCornerAd()){
                if(getAdWidget() != null){
                    getAdWidget().switchToPortrait();
                }
            }else if(widget != null){
                if(widget.getSchemeVisible()){
                    getAdWidget().switchToPortrait();
                }
            }
        }
    }

    /**
     * True only when the channel's play type is "feed", case-insensitively, and the player hosts
     * the ad. Throwables give false.
     */
    public final boolean isFeedPlayerUse() {
        boolean result = false;
        try {
            if (channel != null && "feed".equalsIgnoreCase(channel.getPlayType())) {
                if (currentAd != null && currentAd.isPlayerUse()) {
                    result = true;
                }
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Expands each error URL template of the ad and hands the results to the reporter. For
     * example, a template containing [ERRORCODE] and [ERRORURL], with code 500100 and no static
     * resource, becomes one carrying 500100 and the literal null. [ERRORMSG] stays unreplaced when
     * msg is null. Nothing is sent when the ad has no error URLs.
     */
    public final void reportErrors(int errorType, String msg) {
        if (adReporter != null && currentAd != null && currentAd.getErrors() != null && currentAd.getErrors().size() > 0) {
            List<String> errors = currentAd.getErrors();
            List<String> list = new ArrayList<String>();
            VASTStaticResource staticResource = currentAd.getCurrentStaticResource();
            String msgCode = staticResource == null ? null : staticResource.getUrl();
            for (String url : errors) {
                String res = url.replace("[ERRORCODE]", errorType + "")
                        .replace("[ERRORURL]", msgCode == null ? "null" : StringUtils.urlEncode(msgCode));
                if (msg != null) {
                    res = res.replace("[ERRORMSG]", StringUtils.urlEncode(msg));
                }
                list.add(res);
            }
            if (adReporter != null) {
                adReporter.onUrlsSent(list);
            }
        }
    }

    /**
     * Stops ticks and, if the scheme view is visible, pauses its multi-choose; getAdWidget() must
     * be non-null.
     */
    @Override
    public void onViewPaused() {
        stopTick();
        SchemeContentWidgetView schemeAdView = getAdWidget().getWidget();
        if(schemeAdView != null && schemeAdView.getSchemeVisible()){
            schemeAdView.pauseMultiChoose();
        }
    }

    /**
     * Restarts ticks, which registers with the scheduler only for live entries, then calls
     * stopMultiChoose on a visible scheme view.
     */
    @Override
    public void onViewResumed() {
        startTick();
        SchemeContentWidgetView schemeAdView = getAdWidget().getWidget();
        if(schemeAdView != null && schemeAdView.getSchemeVisible()){
            schemeAdView.stopMultiChoose();
        }
    }

    public void updateWidgetInfo(VASTFloatAd ad) {
        if(getAdWidget() != null && getAdWidget().getWidget() != null){
            CornerWidgetView view = getAdWidget().getWidget();
            view.setAdData(ad);
        }
    }

    /**
     * Adds requestCount as the track number and content position in seconds; getAdWidget() must be
     * non-null.
     */
    @Override
    public ReportParams2 buildReportInfo(VASTFloatAd ad) {
        ReportParams2 params = super.buildReportInfo(ad);
        params.setTrackNum(String.valueOf(requestCount));
        if (getAdWidget().getAdsListener() != null) {
            params.setTime(String.valueOf(getAdWidget().getAdsListener().getContentCurrentPosition() / 1000));
        }
        return params;
    }
    /**
     * The tick scheduler's tick: runs {@link #onTick()}.
     */
    @Override
    public void onTick3() {
        onTick();
    }


    @Override
    public void onTick() {
        super.onTick();
        if (getAdWidget() != null) {
            AdsListener listener = getAdWidget().getAdsListener();
            // This branch runs on every tick while Idle or showing, so addViewTo, onAdStart and
            // onCornerShow repeat each tick as long as the ad may be shown. A missing
            // cornerListener counts as ready, but the AdsListener is dereferenced without a null
            // check.
            if (currentStatus == CornerStatus.Idle || currentStatus == CornerStatus.showing) {
                if (cornerListener == null
                        || cornerListener.isReadyToShow()) {
                    if (listener.canShowAd()) {
                        currentStatus = CornerStatus.showing;
                        addViewTo(getAdWidget().getContainer());
                        if (cornerListener != null) {
                            cornerListener.onCornerShow();
                        }
                    }
                }
            } else if (currentStatus == CornerStatus.hided || currentStatus == CornerStatus.Dead) {
                getAdWidget().showAndStart();
                notifyStateChanged();
                if (cornerListener != null) {
                    cornerListener.onCornerClosed(entry);
                }

            }

        }
    }

    @Override
    public void addViewTo(ViewGroup group) {
        // playing and onAdStart are set even when nothing is attached, for example when group is
        // null.
        playing = true;
        if (cornerListener != null) {
            cornerListener.onAdStart(entry, currentAd);
        }
        // A player-hosted ad is handed to the player through attachCorner; otherwise the widget is
        // attached to the given container.
        if (currentAd != null && currentAd.isPlayerUse()) {
            // the player hosts the corner itself
            if (adWidget != null && adWidget.getAdsListener() != null) {
                adWidget.getAdsListener().attachCorner(this);
            }
        } else {
            if (adWidget != null && group != null) {
                adWidget.setContainer(group);
                adWidget.attachToContainer(group);
            }
        }
    }

    public long getStartTime() {
        // Type-9 entries start at their live time; others truncate their float time, so 12.7
        // becomes 12.
        if (entry != null) {
            if (entry.getType() == 9) {
                return entry.getLiveTime();
            } else {
                return (long) entry.getTime();
            }
        }
        return 0;
    }

    public void setContainer(AdContainer container) {
        this.container = container;
    }

    public boolean isCornerAd() {
        return FloatAdUtils.isStaticFloatStyle(currentAd);
    }

    /**
     * True when the widget reports itself as an inner AI corner view; this switches hiding and
     * resuming to visibility changes instead of detaching.
     */
    public final boolean isWidgetHidden() {
        if (adWidget != null) {
            CornerWidgetView everyView = adWidget.getWidget();
            if (everyView != null) {
                return everyView.isInnerAICornerView();
            }
        }
        return false;
    }

    /**
     * getAdWidget() must be non-null here.
     */
    public boolean isSchemeVisible() {
        SchemeContentWidgetView everyView = getAdWidget().getWidget();
        return everyView != null && everyView.getSchemeVisible();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * release and dismiss differ only in the isClose flag that hideAdView forwards to
     * setH5Interactive.
     */
    @Override
    public void release() {
        hideAdView(false);
    }


    public boolean isClosed() {
        return currentStatus == CornerStatus.Closed;
    }


    @Override
    public void hide() {

        // Unlike hideAdView, this hides without calling onAdEnd or notifyStateChanged, and does
        // nothing once the corner is Closed or Dead.
        if (isCornerAd()) {
            if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                SourceKitLogger.info(TAG, "hideAdView");
                viewShown = false;
                stopTick();
                currentStatus = CornerStatus.hided;
                setWidgetVisible(true, false);
            }
        } else {
            if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                viewShown = false;
                stopTick();
                currentStatus = CornerStatus.hided;
                getAdWidget().onAdStart();
            }
        }
    }

    @Override
    public void dismiss() {
        hideAdView(true);
    }

    public final void hideAdView(boolean isClose) {
        // Static corner ads become invisible in place, while inner AI views get GONE. Other ads
        // are detached through super.release and then ticked, so onTick's hided branch later
        // restarts the widget and reports the corner closed. Every path ends by notifying the
        // listener.
        if (currentAd != null && isCornerAd()) {
            if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                SourceKitLogger.info(TAG, "hideAdView");
                viewShown = false;
                stopTick();
                currentStatus = CornerStatus.hided;
                setWidgetVisible(true, isClose);
            }
            if (getAdWidget() != null) {
                getAdWidget().onAdEnd();
            }
            notifyStateChanged();
        } else {
            if (isWidgetHidden()) {
                if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                    viewShown = false;
                    stopTick();
                    currentStatus = CornerStatus.hided;
                    hideWidget();
                }
                notifyStateChanged();
                return;
            }
            // hide corner view
            if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                super.release();
                currentStatus = CornerStatus.hided;
                sendTick();
            } else {
                if (getAdWidget() != null)
                    getAdWidget().onAdEnd();
            }
            notifyStateChanged();
        }
    }

    /**
     * GONE removes the widget from layout, unlike the INVISIBLE used by setWidgetVisible.
     */
    public void hideWidget() {
        if (adWidget != null) {
            adWidget.setAdViewVisibility(View.GONE);
        }
    }

    //是否显示顶替View,
    public void setWidgetVisible(boolean innerGoneView, boolean hidden_change) {
        // innerGoneView true makes the widget INVISIBLE, keeping its layout space, and
        // hidden_change is passed to setH5Interactive. A null widget fails the instanceof check,
        // so nothing happens.
        if (adWidget != null) {
            CornerWidgetView everyView = adWidget.getWidget();

            if (everyView instanceof CornerWidgetView) {
                everyView.setH5Interactive(hidden_change);
                if (innerGoneView) {
                    adWidget.setAdViewVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public boolean isDead() {
        return currentStatus == CornerStatus.Dead;
    }

    public boolean isIdle() {
        return currentStatus == CornerStatus.Idle;
    }


    /**
     * Both callbacks always fire together, in this order.
     */
    public final void notifyStateChanged() {
        if (cornerListener != null) {
            cornerListener.onCornerHide();
        }
        if (cornerListener != null) {
            cornerListener.onAdUpdate(currentAd);
        }
    }

    /**
     * Closes the corner for good. The entry is marked rendered so onPositionChanged will not show
     * it again, banned is cleared, queued messages are removed, and the container is dropped.
     */
    @Override
    public void bind() {
        SourceKitLogger.info("fz", "destory corner");
        banned = false;
        entry.setHasRender(true);
        currentStatus = CornerStatus.Closed;
        if (messageHandler != null)
            messageHandler.removeMessages(msgWhat);
        if (getAdWidget() != null) {
            getAdWidget().onAdStart();
        }
        container = null;
        notifyStateChanged();
    }

    /**
     * Like bind but keeps banned and the container, and calls onAdShown instead of onAdStart on
     * the widget.
     */
    public void destroyOnTimeout() {
        SourceKitLogger.info("fz", "destroyTimeOutCornerView corner");
        entry.setHasRender(true);
        currentStatus = CornerStatus.Closed;
        if (messageHandler != null)
            messageHandler.removeMessages(msgWhat);
        if (getAdWidget() != null) {
            getAdWidget().onAdShown();
        }
        notifyStateChanged();
    }

    public final boolean isReached(int time) {
        // -1 is treated as "no target" and never reached.
        if (-1 == time) {
            return false;
        }
        if (entry != null && currentAd != null) {
            // Rolling ads compare the current slot start, others their start position.
            float position = currentAd.getRolltime() > 0 ? entry.rollNextTime : getCurrentPosition();
            if (position >= time) {
                return true;
            }
        }
        return false;
    }

    public void onTimerTick() {
        // update time
        advanceTimer();
    }

    /**
     * Assumes one call per 100 ms. For a loop-style ad with duration 15 and rolltime 30, 150 ticks
     * move showing to Dead, and 300 more move Dead to Idle and load the next ad. Non-loop ads only
     * count ticks.
     */
    public void advanceTimer() {
        elapsedTicks++;
        int elapsedSeconds = elapsedTicks * 100 / 1000;
        if(currentAd!= null && currentAd.getLoopStyle()) {
            if (elapsedSeconds >= currentAd.getDuration() && currentStatus == CornerStatus.showing && currentAd.getRolltime() > 0) {
                if(currentAd.getLoopStyle()){
                    currentStatus = CornerStatus.Dead;
                    elapsedTicks = 0;
                    sendTick();
                }

            } else if (currentStatus == CornerStatus.Dead && elapsedSeconds >= currentAd.getRolltime() && currentAd.getRolltime() > 0) {
                currentStatus = CornerStatus.Idle;
                elapsedTicks = 0;
                loadNextAd();
            }
        }
    }

    /**
     * Does nothing without a context. A failed load is ignored, leaving the corner Idle until
     * something else shows it.
     */
    public void loadNextAd() {
        if (getContext() != null) {
            needsRefresh = false;
            setBanFlag(getAdWidget(), entry);
            AdView request = new AdsRequest2().setAdConfig(channel).withTag("ADS_ONLINE_VIDEO").setAdRequest(entry);
            requestCount++;
            BaseAdsLoader adsLoader = new BaseAdsLoader(getContext());
            adsLoader.startRequest(request, new BaseAdsLoader.AdLoadListener() {
                @Override
                public void onSuccess(AdSchedule schedule) {
                    handleLoadedSchedule(ConnerAdView.this, schedule, entry);
                }

                @Override
                public void onFail() {
                }

            }, "ConnerAdView");
        }

    }

    public final void showWaitingAd() {
        // Reuses the ad kept from showCornerFrameDelayed instead of requesting one. Clearing the
        // flag first makes this run once per wait.
        if (currentAd != null && currentAd.isWaitRollDuration()) {
            currentAd.setWaitRollDuration(false);
            super.setCurrentAd(currentAd);
            CornerWidgetView view = new CornerWidgetView(getContext(), currentAd, this,
                    getAdWidget().getMutual(), getAdWidget().getAdsListener(), getAdWidget().getAdData());
            view.initContentView();
            getAdWidget().setWidget(view);
            setListener(getAdWidget().getAdsListener());
            currentStatus = CornerStatus.Idle;
            updateStatus();
            requestShow();
        }
    }

    /**
     * Only the first ad of the schedule is used, and an empty or missing list changes nothing. The
     * new widget is installed before updateStatus because setWidgetAlpha reads it. onLoadFrame
     * needs a container set through setContainer.
     */
    public final void showCornerFromSchedule(AdSchedule schedule, AdTimeEntry entry) {
        List<VASTFloatAd> ads = schedule.getFloatAds();
        if (ads != null && !ads.isEmpty() && getAdWidget() != null && getContext() != null) {
            VASTFloatAd adInfo = ads.get(0); // get first ad
            super.setCurrentAd(adInfo);
            if (adInfo != null) {
                adInfo.setEntry(entry);
            }
            CornerWidgetView view = new CornerWidgetView(getContext(), adInfo, this,
                    getAdWidget().getMutual(), getAdWidget().getAdsListener(), getAdWidget().getAdData());
            view.initContentView();
            getAdWidget().setWidget(view);
            setListener(getAdWidget().getAdsListener());
            currentStatus = CornerStatus.Idle;
            updateStatus();
            if (AdHelper.hasAtmosphereInteract(adInfo)) {
                if (cornerListener != null && container != null) {
                    cornerListener.onLoadFrame(getContext(), container, adInfo);
                }
            }

            requestShow();
        }
    }

    /**
     * Static entry point used by the loader callback in loadNextAd.
     */
    public static void handleLoadedSchedule(ConnerAdView view, AdSchedule schedule, AdTimeEntry entry) {
        view.showCornerFromSchedule(schedule, entry);
    }
    public final boolean isRollDue(VASTFloatAd ad) {
        boolean isDue = false;
        // Accepts a rolltime of 0, unlike the other roll checks, which need it above 0. Content
        // position is taken in seconds.
        if (ad != null && ad.getRolltime() >= 0) {
            if (getAdWidget() != null) {
                AdsListener listener = getAdWidget().getAdsListener();
                if (listener != null) {
                    int currentTime = listener.getContentCurrentPosition() / 1000;
                    if (checkLoopRange(ad, currentTime)) {
                        isDue = true;
                    }
                }

            }
        }
        return isDue;
    }

    public final void resumeTimer(){
        // add tick
        startTick();
    }

    /**
     * Splits time after the start into cycles of duration + rolltime and tests whether the
     * position lies in the ad part of its cycle. For example, with start 100, duration 15 and
     * rolltime 30 (cycle 45), position 150 is in slot 1 starting at 145 and is within 160, so it
     * is true. Position 165 is false. A cycle of 0 or a position before the start returns false.
     */
    public final boolean checkLoopRange(VASTFloatAd adInfo, long position) {
        if (entry != null && adInfo != null) {
            boolean targetRange = false;
            long startTime = this.getStartTime();
            if (position < startTime)
                return false;
            int duration = adInfo.getDuration() + adInfo.getRolltime();
            if (duration == 0)
                return false;
            long timeRange = duration;
            long slot = (position - startTime) / timeRange;
            long slotStartTime = startTime + slot * timeRange;
            if (position <= slotStartTime + adInfo.getDuration() && position >= slotStartTime) {
                targetRange = true;
            }
            if (targetRange) {
                // A changed slot start marks a new roll round for checkPosition.
                if(entry.rollNextTime != (float) slotStartTime){
                    needsRefresh = true;
                }
                entry.rollNextTime = (float) slotStartTime;
            }

            return targetRange;
        } else {
            return false;
        }
    }
    /**
     * Like hideAdView, except static corner ads become invisible only under the TYPE_LIVE ban, and
     * a Closed or Dead static corner still gets onAdEnd.
     */
    public void hideCorner(boolean isClose){
        if (currentAd != null && isCornerAd()) {
            if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                SourceKitLogger.info(TAG, "hideAdView");
                viewShown = false;
                stopTick();
                currentStatus = CornerStatus.hided;
                boolean goneView = false;
                if(cornerListener!=null&&cornerListener.getBanType() == TYPE_LIVE){
                    goneView = true;
                }
                setWidgetVisible(goneView, isClose);
            }else {
                if (getAdWidget() != null)
                    getAdWidget().onAdEnd();
            }
            notifyStateChanged();
        } else {
            if (isWidgetHidden()) {
                if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                    viewShown = false;
                    stopTick();
                    currentStatus = CornerStatus.hided;
                    hideWidget();
                }
                notifyStateChanged();
                return;
            }
            // hide corner view
            if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                super.release();
                currentStatus = CornerStatus.hided;
                sendTick();
            } else {
                if (getAdWidget() != null)
                    getAdWidget().onAdEnd();
            }
            notifyStateChanged();
        }
    }

    public void setPinned(boolean flag) {
        this.pinned = flag;
    }


    public void setBanned(boolean banned) {
        // Repeating the current value is a no-op; a change recomputes visibility at once.
        if(banned == this.banned){
            return;
        }
        this.banned = banned;
        updateStatus();
    }

    /**
     * Loads ranges lazily on first use, then reports whether any ban source exists.
     */
    public  boolean isBanEnabled() {
        if (timeRanges == null)
            loadTimeRanges();
        boolean needCheck = hasTimeRanges || pendingEntry != null;
        return needCheck;
    }

    /**
     * Tests whether the position is close enough after a cycle start to begin the next round. The
     * tolerance is duration / 2, with values of 2 or less raised to 1 and values of 5 or more
     * replaced by duration - 3. With start 100, duration 10 and rolltime 30, the tolerance is 7,
     * and position 142 falls in the slot starting at 140, so rollNextTime becomes 140.
     */
    public final boolean checkRollTime(VASTFloatAd adInfo, long position) {
        if (entry != null && adInfo != null) {
            boolean targetRange = false;
            int duration = adInfo.getDuration(), tmp = duration / 2;
            if (tmp <= 2) {
                tmp = 1;
            }
            if (tmp >= 5) {
                tmp = duration - 3;
            }
            long startTime = this.getStartTime();
            if (position >= startTime && position <= tmp + startTime) {
                return true;
            }
            long timeRange = duration + adInfo.getRolltime();
            if (timeRange == 0)
                return false;
            long slot = (position - startTime) / timeRange;
            long backSlot = (position - startTime) % timeRange;
            long slotStartTime = startTime + slot * timeRange;
            if (position <= slotStartTime + tmp && position >= slotStartTime - 0) {
                targetRange = true;
            }
            if (!targetRange) {
                if (backSlot > duration) {
                    slotStartTime += timeRange;
                    if (position <= slotStartTime + tmp && position >= slotStartTime - 0) {
                        targetRange = true;
                    }
                }
            }
            if (targetRange) {
                entry.rollNextTime = slotStartTime;
            }
            return targetRange;
        } else {
            return false;
        }
    }

    @Override
    public void onAdHidden(VASTFloatAd ad) {
        // Successful exposures are recorded only when the player is a FloatAdPlayer.
        super.onAdHidden(ad);
        if(adPlayer instanceof FloatAdPlayer){
            ((FloatAdPlayer)adPlayer).addExposedData(ad);
            SourceKitLogger.d("jili_corner", "addSuccessCorner："+ (ad != null ? ad.toString() : ""));
        }
    }
    @CallSuper
    @Override
    public void notifyAdReady(VASTFloatAd ad) {
        // After the base handling, the listener learns that this entry is ready.
        super.notifyAdReady(ad);
        if (cornerListener != null) {
            cornerListener.onEntryState(true, entry);
        }

    }

    @Override
    public void destroyAd(VASTFloatAd ad) {
        // bind already notifies the listener, so onAdUpdate fires twice here. onEntryUpdate fires
        // only for fixed entries without isMclsReq.
        bind();
        if (cornerListener != null && entry.isFixed() && !entry.isMclsReq()) {
            cornerListener.onEntryUpdate(entry);
        }
        if (cornerListener != null) {
            cornerListener.onAdUpdate(currentAd);
        }
    }

    public void onMqtUpdate(final MqtData data) {
        // Acts only while the entry's request is active and the corner is not showing. It marks
        // the entry rendered, attaches the new data, and resets the impression flag so impressions
        // can fire again for the re-shown ad.
        if (entry != null && entry.isReqActive() && currentStatus != CornerStatus.showing) {
            entry.setHasRender(true);
            if (currentAd != null) {
                currentAd.setMqtData(data);
                currentAd.setHasFireImpressions(false);
            }
            if (getAdWidget() != null) {
                CornerWidgetView widget = getAdWidget().getWidget();
                if (widget instanceof LiveCornerWidgetView) {
                    ((LiveCornerWidgetView) widget).applyScrollContainerSize();
                }
            }
            entry.setLongLiveTime(System.currentTimeMillis() / 1000);
            showCornerFrame(currentAd);
            // Under the TYPE_LIVE ban, error 500101 is still reported once per entry through the
            // isValid marker.
            if(cornerListener != null && cornerListener.getBanType() == TYPE_LIVE){
                if(!entry.isValid()){
                    entry.setValid(true);
                    reportErrors(500101, "角标在直播副机位不展示");
                }
            }
        }
    }

    /**
     * A static corner ad with a ready H5 view resumes base ticks and releases the H5 view in
     * place. Every other case falls back to resumeTick.
     */
    public void refreshStatus() {
        if(isCornerAd()) {
            if(getAdWidget() != null) {
                CornerWidgetView view = getAdWidget().getWidget();
                if (view != null) {
                    view.resetMultiChoose();
                    if (cornerListener != null && cornerListener.isReadyToShow() && getAdWidget().getAdsListener().canShowAd()) {
                        if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                            currentStatus = CornerStatus.showing;
                            boolean isReady = view.isH5CornerReady();
                            if (isReady) {
                                super.resumeTick();
                                view.releaseH5Corner();
                                getAdWidget().setAdViewVisibility(View.VISIBLE);
                            } else {
                                resumeTick();
                            }
                        }
                    }
                }
            }
        }else {
            resumeTick();
        }
    }
}
