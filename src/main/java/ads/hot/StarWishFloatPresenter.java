/*
 * Drives a hot-spot float overlay and a barrage layer on top of a video ad, and decides from the
 * content playback second when the float is shown, shrunk, paused or requested again. Float data
 * arrives two ways: as StarWishAdView loads through onLoaded, or as pushed messages through
 * handleWishMessage. Both paths end in showFloat, which merges the data into the single held
 * HotShowBean. Each playback tick goes to onPlaybackProgress, which recomputes showState with
 * computeShowState and then either asks for a new float or refreshes visibility. The AdTimeEntry
 * player is shared mutable state: between calls its retry count, ratio and request count hold the
 * current window's start, anchor and length. bindAdsHolder must run before positions can be read,
 * because getPlaybackSeconds returns -1 while no ads holder is bound.
 */
package ads.hot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.ConnerAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.manager.online.PatchOnlineVideoAdManager;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.StarWishHotSpotView;
import com.teltenix.model.HideTime;
import com.teltenix.model.StarWishMqtMsg;
import com.teltenix.model.State;
import com.teltenix.model.creative.InputState;
import com.teltenix.takeposition.model.BaseInfoBean;
import com.teltenix.takeposition.model.BaseViewItem;
import com.teltenix.takeposition.model.DiscussInfo;
import com.teltenix.takeposition.model.EventBean;
import com.teltenix.takeposition.model.FloatInfo;
import com.teltenix.takeposition.model.HotShowBean;
import com.teltenix.takeposition.model.NotifyBarrage;
import com.teltenix.takeposition.model.NotifyBarrageInfo;
import com.teltenix.takeposition.model.ParamsInfo;

import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import ads.loader.AdView;
import ads.loader.StarWishAdView;
import app.hidetime.HideTimeChecker;
import app.util6.TickScheduler;
import app.util6.ViewUtils3;
import barrageevents.BarrageListener;
import barrage2.BarrageManager;
import jsbridge.JsCallback;
import json.JsonUtils;
import tracking.BarrageTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Acts both as the listener handed to StarWishHotSpotView and as the HotAdController for
 * HotShowBean data, so view callbacks (clicks, close, web messages) and host lifecycle calls all
 * arrive here.
 */
public class StarWishFloatPresenter extends StarWishHotSpotView.ViewEventListener implements HotAdController<HotShowBean> {
    /**
     * The three event names are only compared in reportEvent, which uses them to pick the matching
     * tracking URL from the float's EventBean.
     */
    public static final String EVENT_IMPL = "impl";
    public static final String EVENT_CLK = "Clk";
    public static final String EVENT_COT = "Cot";
    public static final String TAG = "StarWishPresenter";
    /**
     * Code for delayed float-request messages; destroy and handleWishMessage remove pending ones
     * by this code.
     */
    private static final int MSG_REQUEST_FLOAT = 0x6f;
    /**
     * Held weakly; contextRef.get() is read only when showFloat first builds the hot-spot view,
     * and it may return null once the context is gone.
     */
    public WeakReference<Context> contextRef;
    public BarrageManager barrageManager;
    /**
     * Created lazily by the first showFloat that carries full float data; most methods cast it to
     * StarWishHotSpotView, and destroy sets it to null.
     */
    public AdController hotSpotView;
    public AdView adsHolder;
    public FrameLayout container;
    public AdContainer containerListener;
    public ConnerAdView.CornerListener cornerListener;
    /**
     * Key from the last shown float's base info, sent back as prevKey in the request params.
     */
    public String prevKey;
    /**
     * Accumulated float data; mergeBean copies only the non-null parts of each update onto it.
     */
    public HotShowBean hotShowBean;
    /**
     * Last result of computeShowState: 1 inside a float window, 2 outside one, 0 when data is
     * incomplete.
     */
    public int showState = 0;
    /**
     * Timing entry shared with StarWishAdView; its retry count holds the current window start
     * second, -999 while playback is paused and -1 once cleared.
     */
    public AdTimeEntry player;
    // 标记是否已经发送过 impl 事件，避免多次触发同一浮层的展示上报
    public boolean impressionSent = false;
    public boolean floatReady = true;
    public String pendingTag;
    /**
     * Set when an existing view receives new data; the next showFloatView consumes it to send one
     * impression.
     */
    public boolean pendingShow = false;
    public HideTimeChecker progressTracker;
    public StarWishAdView requestManager;
    /**
     * True after onPlaybackProgress has asked for a new float; the following showFloat then skips
     * refreshPlaybackState, so the anchor set by seekFloat is not reset to the current second.
     */
    public boolean waitingRequest = false;

    /**
     * Runs on the main looper, so delayed requests from initRequest and handleWishMessage reach
     * requestFloat on the UI thread; msg.obj carries the pushed key, or null for the initRequest
     * message. Once destroy has nulled requestManager, it does nothing.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getRequestHelper(StarWishFloatPresenter.this) != null && msg != null) {
                Object data = msg.obj;
                setWaitingRequest(StarWishFloatPresenter.this, false);
                requestFloatWithKey(StarWishFloatPresenter.this, data);
                refreshPlayState(StarWishFloatPresenter.this);
            }
        }
    };

    /**
     * Set by PAUSEPLAYER and cleared by RESUMEPLAYER; while it is true, refreshPlaybackState marks
     * the player with -999, and RESUME, FULLSCREEN and PIP_QUIT skip the visibility refresh.
     */
    public boolean playerPaused = false;

    /**
     * Builds the overlay FrameLayout, attaches it to the host container and binds the barrage
     * manager to it; the StarWishAdView listener passes loaded data to showFloat and reports
     * playback and float state back for each request.
     */
    public StarWishFloatPresenter(Context context, AdContainer listener, 
            ConnerAdView.CornerListener cornerHolder) {
        contextRef = new WeakReference<>(context);
        container = new FrameLayout(context);
        progressTracker = new HideTimeChecker();
        requestManager = new StarWishAdView(context,
            new StarWishAdView.StarWishListener() {
                @Override
                public void onFail(int adType, String adId) {
                    Log.d(TAG, "onFail "+adType+" "+adId);
                }

                @Override
                public boolean isInHideTime() {
                    // True when the current playback second falls inside a configured hide range;
                    // with no ads holder the second is -1.
                    return isInShowRange(getTriggerTime(StarWishFloatPresenter.this));
                }

                @Override
                public void onLoaded(HotShowBean data) {
                    // Loaded data is shown with fromBar false, so the stateOpen, close-by-user and
                    // user-action values from the load replace the held ones.
                    if (data != null && getContainerListener(StarWishFloatPresenter.this) != null) {
                        showFloat(getContainerListener(StarWishFloatPresenter.this).getContainerView(), data, false);
                    }
                }

                @Override
                public Map<String, String> getRequestParams() {
                    // Each key is added only when it has a value, and triggerTime is left out
                    // while the position is unknown (-1); an exception part-way leaves a partial
                    // map that is still returned.
                    Map map = new HashMap();
                    try {
                        if (getPlayer(StarWishFloatPresenter.this) != null && !TextUtils.isEmpty(getPlayer(StarWishFloatPresenter.this)
                            .getExtraData())) {

                            map.put("floatTag", getPlayer(StarWishFloatPresenter.this)
                                .getExtraData());
                        }

                        if (!TextUtils.isEmpty(getPrevKey(StarWishFloatPresenter.this))) {
                            map.put("prevKey", getPrevKey(StarWishFloatPresenter.this));
                        }

                        long triggerTime = getTriggerTime(StarWishFloatPresenter.this);
                        if (triggerTime != -1) {
                            map.put("triggerTime", triggerTime + "");
                        }
                    } catch (Throwable throwable) {

                    }
                    return map;
                }

                @Override
                public String getFloatState() {
                    String str = "";
                    // Empty string while no StarWishHotSpotView exists yet.
                    if (getHotSpotView(StarWishFloatPresenter.this) instanceof StarWishHotSpotView)
                        str = ((StarWishHotSpotView) getHotSpotView(StarWishFloatPresenter.this)).getFloatState();

                    return str;
                }

                @Override
                public boolean isShowing() {
                    if (getHotSpotView(StarWishFloatPresenter.this) instanceof StarWishHotSpotView) {
                        return ((StarWishHotSpotView) getHotSpotView(StarWishFloatPresenter.this)).isShowing();
                    }
                    return false;
                }
            });
        containerListener = listener;
        cornerListener = cornerHolder;
        barrageManager = new BarrageManager(
                new BarrageListener<NotifyBarrage>() {
                    @Override
                    public void onClick(NotifyBarrage item) {
                        // Barrage clicks take the same click path as the float itself, with -999
                        // passed for every ClickEvent coordinate.
                        onItemClick(getBean(StarWishFloatPresenter.this), new ClickEvent(-999.0F,
                                -999.0F,
                                -999.0F,
                                -999.0F,
                                -999.0F,
                                -999.0F));
                    }

                    @Override
                    public boolean isAdPlaying() {
                        return checkAdPlaying(StarWishFloatPresenter.this);
                    }

                    @Override
                    public int getOverlapState(float ratio, float reqSec) {
                        // Returns 0 when no tracker exists.
                        if (getProgressTracker(StarWishFloatPresenter.this) != null) {
                            return getProgressTracker(StarWishFloatPresenter.this).getOverlapState(ratio, reqSec);
                        }
                        return 0;
                    }

                    @Override
                    public boolean isInHideTime() {
                        return isInShowRange(getCurrentPosition());
                    }

                    @Override
                    public long getCurrentPosition() {
                        return getTriggerTime(StarWishFloatPresenter.this);
                    }

                    @Override
                    public boolean isAdFinished() {
                        return StarWishFloatPresenter.this.isAdFinished();
                    }
                });
        // The overlay is attached to this container view, and destroy removes it from the same
        // view.
        if (containerListener != null) {
            ViewUtils3.addViewSafely(containerListener.getContainerView(), container);
        }

        barrageManager.bind(false, container, null);
    }

    /**
     * These static accessors let the anonymous listeners and the handler read the enclosing
     * presenter's fields and call its methods; each one only forwards.
     */
    public static boolean checkAdPlaying(StarWishFloatPresenter f) {
        return f.isAdPlaying();
    }

    public static String getPrevKey(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.prevKey;
    }

    /**
     * Returns the current content position in whole seconds, not the player entry's trigger time.
     */
    public static long getTriggerTime(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.getPlaybackSeconds();
    }

    public static AdController getHotSpotView(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.hotSpotView;
    }

    public static HotShowBean getBean(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.hotShowBean;
    }

    public static AdContainer getContainerListener(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.containerListener;
    }

    public static AdTimeEntry getPlayer(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.player;
    }

    public static StarWishAdView getRequestHelper(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.requestManager;
    }

    public static HideTimeChecker getProgressTracker(StarWishFloatPresenter starWishPresenter) {
        return starWishPresenter.progressTracker;
    }

    public static void requestFloatWithKey(StarWishFloatPresenter s, Object o) {
        s.requestFloat(o);
    }

    /**
     * Returns the value it set.
     */
    public static boolean setWaitingRequest(StarWishFloatPresenter s, boolean v) {
        s.waitingRequest = v;
        return v;
    }

    public static void refreshPlayState(StarWishFloatPresenter s) {
        s.refreshPlaybackState();
    }

    /**
     * Guards the impression so each show round reports impl at most once; showFloat resets the
     * flag when full float data arrives.
     */
    private void sendImpressionOnce() {
        if (!impressionSent) {
            impressionSent = true;
            reportEvent(hotShowBean, EVENT_IMPL);
        }
    }

    /**
     * Paused playback is recorded as -999 on the player so that resume knows to re-anchor;
     * otherwise the window is re-anchored at the current second.
     */
    public final void refreshPlaybackState() {
        if (playerPaused) {
            updatePlayerPosition(-999);
        } else {
            updatePlayerPosition(0);
        }
    }

    /**
     * -999 only marks the player. Any other value re-anchors at the current second: for example,
     * at 42800 ms, 42800 / 1000 = 42, so the retry count, the ratio (through seekFloat) and
     * showState are all set for second 42. Nothing happens without an ads holder.
     */
    public final void updatePlayerPosition(int playerState) {
        if (playerState == -999) {
            if (player != null) {
                player.setRetryCount(-999);
            }
        } else {
            if (adsHolder != null) {
                long ss = getPlaybackSeconds();
                int pos = (int) ss;
                if (player != null) {
                    player.setRetryCount(pos);
                }
                seekFloat(pos);
                updateState(pos);
            }
        }
    }

    public void setPlayer(AdTimeEntry player2) {
        player = player2;
    }

    /**
     * Returns false only when all of these hold: the current second is inside a float window, no
     * hide range is active, stateOpen is not 1, and either there is no corner ad entry or the user
     * has acted on the float. The call runs computeShowState, which can clear the player's retry
     * count or move its ratio.
     */
    public final boolean shouldShowFloat() {
        HotShowBean hotShowBean2 = hotShowBean;
        int stateOpen = hotShowBean2 != null ? hotShowBean2.getStateOpen() : 0;
        boolean isFloatUserActioned = !hasCornerAd() || isFloatUserActioned();
        boolean canResume = this.computeShowState(getPlaybackSeconds()) != 1;
        boolean isHideTimeActive = isHideTimeActive();
        boolean z4 = stateOpen == 1;

        if (!isFloatUserActioned || canResume || isHideTimeActive || z4) {
            return true;
        }
        return false;
    }

    /**
     * Merges data into the held bean and recomputes its lessen or normal state. For open
     * full-float data it starts a new show round: it resets the impression, reopens the player,
     * creates or updates the view, re-anchors, loads the hide times and refreshes visibility.
     * Barrages are added in a separate try, so a failure in the float part does not lose them.
     */
    public void showFloat(ViewGroup dest, HotShowBean data, boolean fromBar) {
        if (dest == null || data == null) {
            return;
        }

        try {
            // After the merge, hotShowBean is non-null; the checks below read data, the incoming
            // update, rather than the merged bean.
            mergeBean(data, fromBar);
            if (hotShowBean != null) {
                String state = computeFloatState(hotShowBean);
                hotShowBean.setState(state);
            }
            if (!data.isFloatClose()) {
                BaseInfoBean base = data.getBase();
                if (base != null) {
                    prevKey = base.getKey();
                    FloatInfo full = data.getFloatFull();
                    if (full != null) {
                        // 重置上报状态，标识新一轮展示
                        impressionSent = false;

                        if (player != null) {
                            player.setClosed(false);
                        }
                        floatReady = true;

                        // An existing view only gets the new data, and pendingShow defers its
                        // impression until showFloatView shows it; a new view is added to dest at
                        // once and leaves pendingShow false.
                        if (hotSpotView != null) {
                            ((StarWishHotSpotView) hotSpotView).updateBean(data);
                            pendingShow = true;
                        } else {
                            StarWishHotSpotView view = new StarWishHotSpotView(contextRef.get(),
                                    data,
                                    this);
                            hotSpotView = view;
                            view.setViewEventListener(this);

                            // Set only when an ads holder is already bound; a view created before
                            // bindAdsHolder gets no ads listener here.
                            if (adsHolder != null) {
                                ((StarWishHotSpotView) hotSpotView).setAdsListener(adsHolder.getAdsListener());
                            }
                            hotSpotView.addTo(dest);
                            pendingShow = false;
                        }

                        if (!waitingRequest) {
                            refreshPlaybackState();
                        }
                        // Reads the merged bean, so an update with a null hide-time list keeps the
                        // earlier ranges.
                        progressTracker.setHideTimes(hotShowBean.getHideTime());
                        int state = 0;
                        // An overlap state of 2 is reported as status 500016 through
                        // reportFloatEvent, which sends code 4.
                        if (isHideTimeEnabled()) {
                            state = computeOverlapState();
                        }
                        // Visibility is refreshed even when waitingRequest skipped the
                        // re-anchoring.
                        refreshFloatVisibility(getPlaybackSeconds());

                        if (state == 2) {
                            reportFloatEvent("", 500016);
                        }
                    }
                } else if (hotSpotView != null) {
                    ((StarWishHotSpotView) hotSpotView).updateBean(data);
                }
            }
        } catch (Throwable t) {

        }

        try {
            // Barrages from every update are appended, including updates whose float is closed;
            // the current ad-playing flag is passed along with them.
            NotifyBarrageInfo bc = data.getBarrage();
            if (bc != null) {
                List<NotifyBarrage> list = bc.getItems();
                if (list != null && list.size() > 0) {
                    if (barrageManager != null) {
                        barrageManager.addBarrages(list, isAdPlaying());
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Delays while the ad has not finished (this includes the case where no listener is bound) or
     * while a PatchOnlineVideoAdManager corner listener reports that it cannot resume.
     */
    public final boolean shouldDelayShow() {

        if (!isAdFinished()
                || isPatchAdBlocked()) {
            return true;
        }

        return false;
    }

    /**
     * Content position in whole seconds by integer division, so 9999 ms gives 9; returns -1 with
     * no ads holder or listener, and isHideTimeActive and the request params treat -1 as unknown.
     */
    private long getPlaybackSeconds() {
        long targetTime = -1;
        if (adsHolder != null) {
            AdsListener listener = adsHolder.getAdsListener();
            if (listener != null) {
                targetTime = listener.getContentCurrentPosition() / 1000;
            }
        }
        return targetTime;
    }

    /**
     * Through computeShowState this can also update the player's retry count or ratio.
     */
    public final void updateState(long playerPosition) {
        showState = computeShowState(playerPosition);
    }

    public final boolean isAdPlaying() {
        return adsHolder != null && adsHolder.getAdsListener() != null &&
                adsHolder.getAdsListener().isAdPlaying();
    }

    /**
     * Recorded on the held bean; after this, refreshFloatVisibility no longer calls hideFloatView.
     */
    public final void markCloseByUser() {
        if (hotShowBean != null) {
            hotShowBean.setCloseByUser(true);
        }
    }

    /**
     * The first bean is adopted as the same object. Later ones copy only their non-null sections
     * and a non-empty bean string onto it. With preset true, as for pushed data, the held
     * stateOpen, close-by-user and user-action values are kept; otherwise they are overwritten
     * from the update.
     */
    public final void mergeBean(HotShowBean data, boolean preset) {
        if (data == null) {
            return;
        }

        if (hotShowBean == null) {
            hotShowBean = data;
            return;
        }

        BaseInfoBean base = data.getBase();
        if (base != null) {
            hotShowBean.setBase(base);
        }

        FloatInfo full = data.getFloatFull();
        if (full != null) {
            hotShowBean.setFloatFull(full);
        }

        FloatInfo half = data.getFloatHalf();
        if (half != null) {
            hotShowBean.setFloatHalf(half);
        }

        NotifyBarrageInfo barrage = data.getBarrage();
        if (barrage != null) {
            hotShowBean.setBarrage(barrage);
        }

        DiscussInfo discuss = data.getDiscussList();
        if (discuss != null) {
            hotShowBean.setDiscussList(discuss);
        }

        String str = data.getBeanStr();
        if (!TextUtils.isEmpty(str)) {
            hotShowBean.setBeanStr(str);
        }

        List<HideTime> hideTimes = data.getHideTime();
        if (hideTimes != null) {
            hotShowBean.setHideTime(hideTimes);
        }

        if (!preset) {
            hotShowBean.setStateOpen(data.getStateOpen());
            hotShowBean.setCloseByUser(data.isCloseByUser());
            hotShowBean.setFloatUserAction(data.getFloatUserAction());
        }
    }

    /**
     * Runs two independent steps. First, when shouldShowFloat holds, setFloatVisible gets true
     * unless showState is 1; when it does not hold, the view drops to normal state unless the user
     * closed it. Second, the view is shown or paused depending on shouldDelayShow.
     */
    public final void refreshFloatVisibility(long playerPosition) {
        if (shouldShowFloat()) {
            boolean floatVisible = (showState != 1);
            setFloatVisible(floatVisible);
        } else if (!isCloseByUser()) {
            hideFloatView();
        }

        boolean delayShow = shouldDelayShow();
        if (!delayShow) {
            showFloatView();
        } else {
            pauseFloat();
        }
    }

    /**
     * Delegates to the hide-time tracker, so true means the second lies in a hide range; returns
     * false without a tracker.
     */
    public boolean isInShowRange(float seconds) {
        if (progressTracker != null) {
            return progressTracker.isHidden(seconds);
        }

        return false;
    }

    /**
     * Type 9 entries use their live time as the trigger second, and other types use getTime
     * truncated to long; a null entry gives 0, so every second counts as past the trigger.
     */
    public final long getPlayerTriggerTime(AdTimeEntry entryStatus) {
        if (entryStatus != null) {
            if (entryStatus.getType() == 9) {
                return entryStatus.getLiveTime();
            } else {
                return (long) entryStatus.getTime();
            }
        }
        return 0L;
    }

    @Override
    public void releaseView(ViewGroup group) {

    }

    /**
     * Checks the window from start to start + full-float duration against the hide ranges, where
     * start is the player ratio, or player.time when the ratio is -1; for example, ratio 30 and
     * duration 15 checks 30 to 45. Called from showFloat after mergeBean, so hotShowBean is set
     * here.
     */
    public final int computeOverlapState() {
        if (progressTracker != null && player != null) {
            BaseViewItem fullInfo = hotShowBean.getFloatFull();
            if (fullInfo != null) {
                float st = player.getRatio();
                if (st == -1.0f) {
                    st = player.time;
                }
                float en = fullInfo.getDuration() + st;
                return progressTracker.getOverlapState(st, en);
            }
        }
        return 0;
    }

    /**
     * Maps the three known status codes to fixed messages; any other code gives an empty message.
     */
    public final String getStatusMessage(int error) {
        String translatedMessage = "";
        if (error == 500014) {
            translatedMessage = "竖屏不展示";
        } else if (error == 500015) {
            translatedMessage = "被点位互斥";
        } else if (error == 500016) {
            translatedMessage = "在点位黑名单中";
        }
        return translatedMessage;
    }

    /**
     * Gives the code sent with that message: 500014 gives 1, 500015 gives 2, 500016 gives 4, and
     * anything else gives 3.
     */
    public final String getStatusCode(int error) {
        String id = "3";
        if (error == 500014) {
            id = "1";
        } else if (error == 500015) {
            id = "2";
        } else if (error == 500016) {
            id = "4";
        }
        return id;
    }

    /**
     * Only a PatchOnlineVideoAdManager corner listener can block resuming; any other listener, or
     * null, allows it.
     */
    @Override
    public boolean canResume() {

        if (cornerListener instanceof PatchOnlineVideoAdManager) {
            return ((PatchOnlineVideoAdManager) cornerListener).isResumable();
        }
        return true;
    }

    public StarWishAdView getRequestManager() {
        return requestManager;
    }

    /**
     * Extra time of the ads holder's request entry, or -1 with no holder or entry;
     * checkTriggerTime compares it with a timeout.
     */
    public final int getPlayerPosition() {
        AdTimeEntry ap = getAdPlayer2();
        if (ap != null) {
            return ap.getExtraTime();
        }
        return -1;
    }

    /**
     * Prefers the local zip URL and falls back to the online one; empty when there is no base
     * info.
     */
    public final String getZipUrl2() {
        String path = "";
        if (hotShowBean != null && hotShowBean.getBase() != null) {
            path = hotShowBean.getBase().getZipUrl();
            if (TextUtils.isEmpty(path)) {
                path = hotShowBean.getBase().getZipOnlineUrl();
            }
        }
        return path;
    }

    public AdTimeEntry getCurrentPlayer() {
        return player;
    }

    /**
     * Returns lessen when the float is closed, a hide range is active or stateOpen is 1, and
     * normal when stateOpen is 2; otherwise it defers to shouldShowFloat. For example, stateOpen 0
     * inside an unhidden window with no corner ad gives normal.
     */
    public final String computeFloatState(HotShowBean b) {
        int stateOpen = b != null ? b.getStateOpen() : 0;
        boolean isNotNormal = ((b != null && b.isFloatClose()) || isHideTimeActive());
        boolean z3 = stateOpen == 1;
        if (isNotNormal || z3) {
            return "lessen";
        } else if (stateOpen == 2) {
            return "normal";
        } else {
            if (shouldShowFloat()) {
                return "lessen";
            } else {
                return "normal";
            }
        }
    }

    @Override
    public void setPausedState(int state) {

    }

    /**
     * The bound holder's request entry; bindAdsHolder stores it as player.
     */
    public final AdTimeEntry getAdPlayer2() {
        if (adsHolder != null) {
            return adsHolder.getAdRequest();
        }
        return null;
    }

    /**
     * True when the corner listener resolves an entry for the current player.
     */
    public final boolean hasCornerAd() {
        return cornerListener != null && cornerListener.resolveEntry(player) != null;
    }

    public final void pauseFloat() {
        if (hotSpotView != null) {
            hotSpotView.pause();
        }
    }

    @Override
    public void refresh() {

    }

    public final void pauseBarrage() {
        if (barrageManager != null) {
            barrageManager.pause();
        }
    }

    /**
     * RESUME, FULLSCREEN and PIP_QUIT respect playerPaused, so they do not restart the float while
     * the player itself is paused; RESUMEPLAYER clears that flag first. Half screen pauses only
     * the view and hides the barrages without pausing the barrage manager.
     */
    @Override
    public void onNotice(NoticeControlEvent event) {
        if (event == null) {
            return;
        }

        if (NoticeControlEvent.RESUME.equals(event)) {
            if (!playerPaused) {
                resume();
                refreshFloatVisibility(getPlaybackSeconds());
            }
        } else if (NoticeControlEvent.PAUSE.equals(event)) {
            pause();
        } else if (NoticeControlEvent.RESUMEPLAYER.equals(event)) {
            playerPaused = false;
            resume();
            refreshFloatVisibility(getPlaybackSeconds());
        } else if (NoticeControlEvent.PAUSEPLAYER.equals(event)) {
            playerPaused = true;
            pause();
        } else if (event.equals(NoticeControlEvent.HARLFSCREEN)) {

            if (hotSpotView != null) {
                hotSpotView.pause();
            }

            if (barrageManager != null) {
                barrageManager.updateVisibility(false);
            }
        } else if (event.equals(NoticeControlEvent.FULLSCREEN)) {
            if (hotSpotView != null) {
                hotSpotView.onNotice(event);
            }

            if (!playerPaused) {
                refreshFloatVisibility(getPlaybackSeconds());
            }


            if (barrageManager != null) {
                barrageManager.updateVisibility(true);
            }
        } else if (NoticeControlEvent.PIP_ENTER.equals(event)) {
            pause();
        } else if (NoticeControlEvent.PIP_QUIT.equals(event)) {
            if (!playerPaused) {
                resume();
                refreshFloatVisibility(getPlaybackSeconds());
            }

        } else if (NoticeControlEvent.MEDIA_NORMAL_SIZE.equals(event)
                || NoticeControlEvent.MEDIA_SMALL_SIZE.equals(event)) {
            // Size changes reach the view only after the ad has finished.
            boolean finished = isAdFinished();
            if (finished) {
                if (hotSpotView != null) {
                    hotSpotView.onNotice(event);
                }
            }
        }
    }

    // 返回 1：处于浮层展示时间内；2：不在展示时间内；0：数据不全
    public final int computeShowState(long seconds) {
        // Checks run in this order: a holding player forces 1; a live window anchored at the retry
        // count comes next; otherwise the fixed schedule from the trigger second applies,
        // repeating every rollTime + duration seconds when rollTime is positive.
        int playerState = 0;
        if (player == null) {
            return playerState;
        }

        if (hotShowBean == null) {
            return playerState;
        }

        FloatInfo fl = hotShowBean.getFloatFull();
        if (fl == null) {
            return playerState;
        }

        // isPlaying is set from the web input state in reportDownload and cleared by
        // setFloatVisible and finish; while it is set, the float counts as in window at any
        // position.
        boolean isShowing = player.isPlaying();
        if (isShowing) {
            System.out.println("inRollShowTime isHoldUP ");
            return 1;
        }

        long duration = fl.getDuration();

        long retryCount = player.getRetryCount();
        // The anchored window is [retry - 10, retry + duration). For example, with retry 42 and
        // duration 15, seconds 32 to 56 give 1, while second 58 or 31 clears the retry count to
        // -1. Second 57 falls in neither case.
        long holdStart = retryCount - 10L;
        boolean shouldHide = seconds < holdStart;

        if (retryCount >= 0 && !shouldHide && seconds < retryCount + duration) {
            return 1;
        }

        // A -999 retry count is left in place, so the pause mark survives until resume.
        if (retryCount != -999 && (seconds > retryCount + duration || shouldHide)) {
            if (player != null) {
                player.setRetryCount(-1);
            }
        }

        // Before the trigger second, the float is out of window.
        long sTime = getPlayerTriggerTime(player);
        if (seconds < sTime) {
            return 2;
        }

        long rr = fl.getRollTime();
        if (rr <= 0) {
            long start = getPlayerTriggerTime(player);
            if (seconds < start) {
                return 2;
            } else if (seconds >= (start + duration)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            // Each cycle is rollTime + duration long and starts at sTime + k * cycle. For example,
            // with trigger 100, duration 15 and rollTime 45, second 170 gives (70 / 60) * 60 = 60,
            // so the cycle starts at 160 and 160 to 175 inclusive is in window. Unlike the branch
            // above, the end here is inclusive.
            long modulus = (rr + duration);
            if (modulus == 0)
                return 2;
            long time = sTime + (seconds - sTime) / modulus * modulus;

            boolean bContains = seconds <= (duration + time) && seconds >= time;
            if (bContains) {
                // The cycle start is stored as the player ratio, which onPlaybackProgress compares
                // across ticks.
                if (player != null) {
                    player.setRatio(time);
                }
            }

            if (!bContains) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    public boolean isCloseByUser() {
        return hotShowBean != null && hotShowBean.isCloseByUser();
    }

    /**
     * Hide ranges count only when the full float enables them; returns false without full float
     * data.
     */
    public final boolean isHideTimeEnabled() {
        if (hotShowBean != null) {
            FloatInfo ss = hotShowBean.getFloatFull();
            if (ss != null) {
                return ss.isHideTimeEnable();
            }
        }
        return false;
    }

    @Override
    public void onAdError(String adType, int adId) {
        // View errors become status reports through reportFloatEvent.
        reportFloatEvent(adType, adId);
    }

    public final boolean isPlayerHolding() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void onAdLoaded(String adType) {
        // A view load reports impl at most once per show round.
        sendImpressionOnce();
    }

    /**
     * Requires a known position, hide ranges enabled on the full float, and the second inside a
     * hide range.
     */
    public final boolean isHideTimeActive() {
        long playbackSeconds = getPlaybackSeconds();
        return playbackSeconds != -1 && isHideTimeEnabled() && isInShowRange(playbackSeconds);
    }

    @Override
    public AdView getAdsHolder() {
        return adsHolder;
    }

    public boolean isFloatUserActioned() {
        return hotShowBean != null && hotShowBean.getFloatUserAction() == 1;
    }

    @Override
    public void destroy() {
        cornerListener = null;
        if (requestManager != null) {
            this.requestManager.cancel();
            this.requestManager = null;
        }

        if (player != null) {
            player.setVisible(false);
        }
        requestManager = null;
        adsHolder = null;
        if (hotSpotView != null) {
            hotSpotView.destroy();
            hotSpotView = null;
        }

        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_REQUEST_FLOAT);
        }

        if (barrageManager != null) {
            barrageManager.finish();
        }

        if (containerListener != null) {
            ViewUtils3.removeChildView(containerListener.getContainerView(), container);
        }
        containerListener = null;
    }

    public boolean isHotSpotShowing() {
        if (hotSpotView instanceof StarWishHotSpotView) {
            // Reflects the view's own playing flag; false before the view exists.
            return ((StarWishHotSpotView) hotSpotView).isPlaying();
        }
        return false;
    }

    public final boolean isPatchAdBlocked() {
        // The opposite of canResume for a patch-ad corner listener; a null or other listener never
        // blocks.
        return cornerListener instanceof PatchOnlineVideoAdManager && !((PatchOnlineVideoAdManager) cornerListener).isResumable();
    }

    @Override
    public void finish() {
        // Resets showState to the incomplete-data value and clears the player's visible and
        // holding flags.
        showState = 0;
        if (hotSpotView != null) {
            hotSpotView.finish();
        }

        if (player != null) {
            player.setVisible(false);
        }
        if (player != null) {
            player.setPlaying(false);
        }
    }

    @Override
    public int getVideoSize(int playerState) {
        return 0;
    }

    /**
     * Passes the flag to the view's onEnterBackground; making the float visible also clears the
     * player's holding flag, so computeShowState no longer forces 1.
     */
    public void setFloatVisible(boolean visible) {
        if (visible) {
            if (hotSpotView instanceof StarWishHotSpotView) {
                ((StarWishHotSpotView) hotSpotView).onEnterBackground(visible);
            }
            if (player != null) {
                player.setPlaying(false);
            }
        } else {
            if (hotSpotView instanceof StarWishHotSpotView) {
                ((StarWishHotSpotView) hotSpotView).onEnterBackground(visible);
            }
        }
    }

    @Override
    public void onAdClose() {
        // The player stays closed until showFloat reopens it with the next full float.
        if (player != null) {
            player.setClosed(true);
        }
    }

    public void hideFloatView() {
        if (hotSpotView instanceof StarWishHotSpotView) {
            ((StarWishHotSpotView) hotSpotView).setNormalState();
        }
    }

    /**
     * 广告是否播完
     *
     * @return
     */
    @Override
    public boolean isAdFinished() {
        // False while no ads holder or listener is bound, so shouldDelayShow keeps delaying until
        // one is.
        if (adsHolder != null) {
            AdsListener listener = adsHolder.getAdsListener();
            if (listener != null) {
                return listener.isAdFinished();
            }
        }
        return false;
    }

    /**
     * Announces a corner widget to the ads listener with the float duration and the request
     * entry's trigger time, then tells the corner listener the entry is active. Errors are
     * swallowed, so a failing listener does not break handling of the AD_HAS_ADS event.
     */
    public void showCornerAd(FloatInfo floatInfo) {

        if (floatInfo != null) {
            try {
                AdTimeEntry player2 = getAdPlayer2();
                if (adsHolder != null) {
                    AdsListener listener = adsHolder.getAdsListener();
                    if (listener != null) {
                        AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER");
                        adWidgetInfo.setDuration(floatInfo.getDuration());
                        if (player2 != null) {
                            adWidgetInfo.setTriggeringTime(player2.getTime());
                        }
                        listener.onAdListener(AdsListener.AdsEventType.AD_HAS_ADS, adWidgetInfo);
                    }
                }

                if (cornerListener != null) {
                    cornerListener.onEntryState(true, player2);
                }
            } catch (Throwable t) {

            }
        }
    }

    /**
     * Handles two web-to-native keys. inputState sets the player's holding flag, where type 1
     * holds. floatStateChangedWebToNative syncs the view state: expanding to normal with action 1
     * re-anchors at the current second, requests a type-1 float and raises the view, while
     * shrinking to lessen with action 2 cancels loads, reports Cot and marks the float closed by
     * user.
     */
    @Override
    public void reportDownload(String key, String value, JsCallback callback) {
        if ("inputState".equalsIgnoreCase(key)) {
            if (player != null) {
                InputState state = JsonUtils.fromJson(value, InputState.class);
                if (state != null) {
                    // Unparsable input releases the hold.
                    player.setPlaying(1 == state.type ? true : false);
                } else {
                    player.setPlaying(false);
                }
            }
        } else if ("floatStateChangedWebToNative".equalsIgnoreCase(key)) {
            try {
                if (!TextUtils.isEmpty(value)) {
                    State state = JSON.parseObject(value, State.class);
                    if (state != null) {
                        if (hotSpotView instanceof StarWishHotSpotView) {
                            ((StarWishHotSpotView) hotSpotView).setFloatState(state.getState());
                            ((StarWishHotSpotView) hotSpotView).onStateChanged(state);
                        }
                        if (state.getAction() == 1 && "normal".equals(state.getState())) {
                            if (player != null) {
                                player.setVisible(true);
                            }
                            updatePlayerPosition(0);
                            requestFloatWithType(null, 1);
                            if (hotSpotView instanceof StarWishHotSpotView) {
                                ((StarWishHotSpotView) hotSpotView).bringToFront();
                            }
                        } else if (state.getAction() == 2 && "lessen".equals(state.getState())) {
                            if (requestManager != null) {
                                requestManager.cancel();
                            }
                            reportEvent(hotShowBean, EVENT_COT);
                            markCloseByUser();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // For the float-state key, the callback gets null in every case, even when parsing
                // fails.
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        }

    }

    /**
     * Opens the landing page through the ads listener, with a fresh UUID and no away-app type,
     * only when a listener and a landing page exist. Clk is reported regardless, and reportEvent
     * does nothing for null data.
     */
    @Override
    public void onItemClick(HotShowBean data, ClickEvent clickEvent) {
        if (data != null && adsHolder != null) {
            BaseInfoBean info = data.getBase();
            AdsListener adsListener = adsHolder.getAdsListener();
            if (adsListener != null && info != null && !TextUtils.isEmpty(info.getLandpage())) {
                String interactionLogId = StringUtils.generateUuid();
                AwayAppType closeAwayAppType = AwayAppType.AWAY_APP_TYPE_NO;
                AdWidgetInfo widgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET")
                        .setClickUrl(info.getLandpage())
                        .setUuid(interactionLogId);
                widgetInfo.setAwayAppType(closeAwayAppType);
                adsListener.onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, widgetInfo);
            }
        }
        reportEvent(data, EVENT_CLK);
    }

    /**
     * Compares the player ratio before and after recomputing showState. A moved anchor (both
     * values positive and different), or a change from out of window (2) to in window (1), asks
     * for a new float. A moved anchor does not ask when classifyRange over the old and new windows
     * returns non-zero.
     */
    public void onPlaybackProgress(long ss) {
        float ratioB = player != null ? player.getRatio() : 0.0f;
        float timeoutB = player != null ? player.getReqCount() : 0.0f;
        int prev = showState;
        updateState(ss);
        float ratioE = player != null ? player.getRatio() : 0.0f;
        boolean pVisible = player != null && player.isVisible();
        // For example, ratio 100 before and 160 after with reqCount 15 compares [100, 115] with
        // [160, 175].
        boolean areaChanged = ratioB > 0.0f && ratioE > 0.0f && ratioE != ratioB;
        boolean stateToggled = prev == 2 && showState == 1;
        boolean specialRequest = areaChanged && (timeoutB > 0.0f && HideTimeChecker.classifyRange(ratioB,
            ratioB + timeoutB,
            ratioE,
            ratioE + timeoutB) != 0);
        if (areaChanged && !specialRequest || stateToggled) {

            // A visible player flag is consumed once: it is cleared, and this tick does nothing
            // more.
            if (pVisible) {
                if (player != null) {
                    player.setVisible(false);
                }
                return;
            }
            if (requestManager != null) {
                // waitingRequest makes the coming showFloat keep this anchor instead of
                // re-anchoring at the current second.
                this.waitingRequest = true;
                if (player != null) {
                    seekFloat(player.getRatio());
                }

                requestFloat(null);
            }
            return;
        }

        if (pVisible) {
            if (player != null) {
                player.setVisible(false);
            }
        }
        // Otherwise the ordinary tick refreshes visibility and advances the barrages to the whole
        // second.
        refreshFloatVisibility(ss);
        if (barrageManager != null) {
            barrageManager.onProgress((int) ss);
        }
    }

    @Override
    public void onAdClick(int type, ClickEvent clickEvent) {
        onItemClick(hotShowBean, clickEvent);
    }

    /**
     * Once playing, when the entry's extra time reaches the timeout, the float is sent to
     * background unless the user has acted on it; with no entry the time is -1, so a timeout of -1
     * or less already matches.
     */
    public void checkTriggerTime(boolean isPlaying, int timeout) {
        int time = getPlayerPosition();
        if (isPlaying && time >= timeout) {
            if (!isFloatUserActioned()) {
                setFloatVisible(false);
            }
        }

    }

    /**
     * Shows the view and, if it received new data since it was last shown, sends the deferred
     * impression.
     */
    public final void showFloatView() {
        if (hotSpotView instanceof StarWishHotSpotView) {
            ((StarWishHotSpotView) hotSpotView).show();
            if (pendingShow) {
                pendingShow = false;
                sendImpressionOnce();
            }
        }
    }

    /**
     * Sends an error to the full float's trace, with the code and message from getStatusCode and
     * getStatusMessage; nothing is sent without full float event data, and errors are swallowed.
     */
    public void reportFloatEvent(String adType, int adId) {

        try {
            if (hotShowBean != null
                    && hotShowBean.getFloatFull() != null
                    && hotShowBean.getFloatFull().getEvent() != null) {

                BarrageTracker.reportError(hotShowBean.getFloatFull().getEvent().getTrace(), getStatusCode(adId),
                        getStatusMessage(adId), adId);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Picks the imp, clk or cot URL by event name; unknown names send nothing.
     */
    public final void reportEvent(HotShowBean data, String type) {

        try {
            if (data != null && data.getFloatFull() != null) {
                EventBean event = data.getFloatFull().getEvent();
                if (event != null) {
                    if (EVENT_IMPL.equals(type)) {
                        BarrageTracker.report(event.getImp());
                    } else if (EVENT_CLK.equals(type)) {
                        BarrageTracker.report(event.getClk());
                    } else if (EVENT_COT.equals(type)) {
                        BarrageTracker.report(event.getCot());
                    }
                }
            }

        } catch (Throwable ignore) {
        }
    }

    /**
     * Pauses both the view and the barrages; resume restarts only the barrages and re-anchors, and
     * leaves the view to refreshFloatVisibility.
     */
    @Override
    public void pause() {
        pauseFloat();
        pauseBarrage();
    }

    /**
     * Schedules the first float request one second later through the handler with no key, and only
     * when a request manager exists.
     */
    public void initRequest(AdView holder, AdTimeEntry player2, AdContainer c, ConnerAdView.CornerListener cl,
        AdRequest2 request, TickScheduler s) {
        if (requestManager != null) {
            this.waitingRequest = false;
            if (messageHandler != null) {
                // obtainMessage reuses a pooled message; the fallback builds one by hand with the
                // same code.
                Message message = messageHandler.obtainMessage(MSG_REQUEST_FLOAT);
                if (message == null) {
                    message = new Message();
                    message.what = MSG_REQUEST_FLOAT;
                }
                messageHandler.sendMessageDelayed(message, 1000L);
            }
        }
    }

    @Override
    public void resume() {

        // -999 means refreshPlaybackState marked the player as paused; resuming re-anchors at the
        // current second.
        if (player != null && player.getRetryCount() == -999) {
            updatePlayerPosition(0);
        }
        resumeBarrage();
    }

    /**
     * Type 0 is the plain request; requestFloatWithType passes other types, such as 1 after the
     * user expands the float.
     */
    public final void requestFloat(Object key) {
        if (this.requestManager != null) {
            this.requestManager.loadAd(adsHolder, player, key, 0);
        }
    }

    public final void requestFloatWithType(Object key, int type) {
        if (this.requestManager != null) {
            this.requestManager.loadAd(adsHolder, player, key, type);
        }
    }

    @Override
    public void onPlayerStateChanged(int state) {

    }

    @Override
    public void addTo(ViewGroup p) {
    }

    public final void resumeFloat() {
        // Drops the view to its normal state before resuming it.
        hideFloatView();
        if (hotSpotView != null) {
            hotSpotView.resume();
        }
    }

    public final void resumeBarrage() {
        if (barrageManager != null) {
            barrageManager.resume();
        }
    }

    public void bindAdsHolder(AdView adsHolder) {
        // Also takes the holder's request entry as the shared player, replacing any entry given to
        // setPlayer.
        this.adsHolder = adsHolder;
        player = getAdPlayer2();
    }

    @Override
    public void setAdTitle(String message) {
    }

    @Override
    public void onAdEvent(AdsListener.AdsEventType adEventType, @Nullable AdWidgetInfoImp adWidgetInfo) {
        // AD_HAS_ADS triggers the corner ad from the full float; every other event is forwarded to
        // the ads listener unchanged.
        if (adEventType == AdsListener.AdsEventType.AD_HAS_ADS) {
            if (hotShowBean != null) {
                this.showCornerAd(hotShowBean.getFloatFull());
            }
        } else if (adsHolder != null) {

            AdsListener adsListener = adsHolder.getAdsListener();
            if (adsListener != null) {
                adsListener.onAdListener(adEventType, adWidgetInfo);
            }
        }
    }

    /**
     * Anchors the player at second v and stores the full-float duration as reqCount, the window
     * length onPlaybackProgress compares; nothing happens without full float data.
     */
    public void seekFloat(float v) {
        if (hotShowBean != null && hotShowBean.getFloatFull() != null) {
            if (player != null) {
                player.setRatio(v);
                if (hotShowBean != null && hotShowBean.getFloatFull() != null) {
                    player.setReqCount(hotShowBean.getFloatFull().getDuration());
                }
            }
        }
    }

    /**
     * Reads the wish_hot object of a pushed JSON message and drops the message when this device
     * key or UUID is muted, or when the current video's hid is known but not targeted. If req is
     * 1, it asks for a float, at once or after a random delay; otherwise the inline data is shown
     * as preset. Any parse error ends handling silently.
     */
    public void handleWishMessage(String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        try {
            JSONObject mqt = new JSONObject(message).optJSONObject("wish_hot");
            if (mqt == null) {
                return;
            }

            StarWishMqtMsg msgInfo = JsonUtils.fromJson(mqt.toString(), StarWishMqtMsg.class);
            if (msgInfo == null) {
                return;
            }

            String muteDeviceIds[] = msgInfo.ignore_did;
            if (muteDeviceIds != null) {
                int count = muteDeviceIds.length;
                boolean muted = false;
                String did = DeviceInfo.getDeviceKey(AdContext.getContext());
                // Matching stops at the first equal id; with no device key, nothing is muted.
                if (!TextUtils.isEmpty(did)) {
                    for (int i = 0; i < count; i++) {
                        if (did.equals(muteDeviceIds[i])) {
                            muted = true;
                            break;
                        }
                    }
                }

                if (muted) {
                    return;
                }
            }

            String muteUuids[] = msgInfo.ignore_uuid;
            if (muteUuids != null) {
                int count = muteUuids.length;
                boolean muted = false;
                String uuid = DeviceInfo.getUuid();
                if (!TextUtils.isEmpty(uuid)) {
                    for (int i = 0; i < count; i++) {
                        if (uuid.equals(muteUuids[i])) {
                            muted = true;
                            break;
                        }
                    }
                }

                if (muted) {
                    return;
                }
            }

            int[] hids = msgInfo.hid;
            if (hids != null) {
                int count = hids.length;
                if (count > 0) {
                    int hid = 0;
                    if (adsHolder != null) {
                        AdRequest2 request = adsHolder.getAdConfig();

                        if (request != null) {
                            String requestUrl = request.getRequestUrl();
                            if (!TextUtils.isEmpty(requestUrl)) {
                                // The current hid comes from parsing the request URL string as
                                // JSON; if it stays 0 because it is unknown, the message is let
                                // through.
                                ParamsInfo params = JsonUtils.fromJson(requestUrl, ParamsInfo.class);
                                if (params != null && params.v != null) {

                                    hid = params.v.hid;
                                }
                            }
                        }
                    }

                    // 当前视频不在目标列表中时忽略消息
                    if (hid != 0) {
                        boolean matched = false;
                        for (int i = 0; i < count; i++) {
                            if (hid == hids[i]) {
                                matched = true;
                                break;
                            }
                        }

                        if (!matched) {
                            return;
                        }
                    }
                }
            }

            if (msgInfo.req == 1) {
                if (msgInfo.req_rand > 0) {
                    // Spreads requests randomly over [0, req_rand) milliseconds, so req_rand 3000
                    // waits 0 to 2999 ms; earlier pending requests are removed first, so only the
                    // latest one fires.
                    int delayTime = new Random().nextInt((int) msgInfo.req_rand);
                    if (messageHandler != null) {
                        messageHandler.removeMessages(MSG_REQUEST_FLOAT);
                        Message msg = messageHandler.obtainMessage(MSG_REQUEST_FLOAT);
                        if (msg == null) {
                            msg = new Message();
                            msg.what = MSG_REQUEST_FLOAT;
                        }

                        msg.obj = msgInfo.key;

                        messageHandler.sendMessageDelayed(msg, delayTime);
                    }
                } else {

                    // An immediate request clears waitingRequest and re-anchors at the current
                    // second.
                    waitingRequest = false;
                    requestFloat(msgInfo.key);
                    refreshPlaybackState();
                }
            } else {
                HotShowBean data = msgInfo.data;
                if (data != null) {
                    waitingRequest = false;
                    if (data != null) {
                        try {
                            // The raw data object is kept as the bean string so that mergeBean
                            // carries it onto the held bean.
                            JSONObject o = mqt.optJSONObject("data");
                            if (o != null) {
                                data.setBeanStr(o.toString());
                            }
                        } catch (Throwable t) {

                        }

                        if (containerListener != null) {
                            // fromBar true keeps the held bean's state and user flags.
                            showFloat(containerListener.getContainerView(), data, true);
                        }
                    }
                }
            }

        } catch (Throwable t) {
        }
    }
}
