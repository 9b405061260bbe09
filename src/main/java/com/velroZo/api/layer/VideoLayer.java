/*
 * Drives one player for an interactive, branching video: it wraps a PositiveMutual player, turns
 * the player's callbacks into events sent through the host LayerCallback, and reacts to events the
 * host routes back through onEvent. Playback can start only after four inputs have arrived, in any
 * order: interactive data, authentication, the history record and a ready AuthEvents. Several of
 * these arrivals call checkStartPlay, which then requests the play URL of the remembered branch or
 * the first branch. Returned URLs go to onUrlSuccess, which makes the first one current and plays
 * it once ads are done, and only preloads later ones. Branch switches, completion handling,
 * buffering timeouts on a main-thread handler and HTTP factor reporting all share the mutable
 * source, interactData, playHistory and pendingMode fields.
 */
package com.velroZo.api.layer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import bk.PlayerTick;

import bo.DeviceUtil;

import ck.LayerListener;
import ck.ResultCallback;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.widget.IVideoView;
import com.velroZo.api.view.FreeView;
import com.velroZo.api.view.InteractVipView;
import com.velroZo.bean.Branch;
import com.velroZo.bean.Factor;
import com.velroZo.bean.GetSourceData;
import com.velroZo.bean.GlobalFactor;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.InteractAuthEntry;
import com.velroZo.bean.InterativeVideoData;
import com.velroZo.bean.JsLocalPlayHistory;
import com.velroZo.bean.JsRecipeData;
import com.velroZo.bean.LocalPlayHistory;
import com.velroZo.bean.Overlay;
import com.velroZo.bean.RecipeData;
import com.velroZo.bean.Record;
import com.velroZo.bean.SourceEntry;
import com.velroZo.bean.StoryReportData;
import com.velroZo.bean.Timertrigger;
import com.velroZo.bean.Viewport;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.PositiveMutual;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import ek.MediaHelper;

import fn.PubFileResolver;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import km.R;

import json.JsonUtils;

import mn.AdTrackerHub;
import mn.NetworkUtils;

import ny.EventBus;
import ny.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import pm.AppContext;

import q3.ToastUtil;

import rl.InteractEvent;

import tl.TaskPollingManager;
import tl.ViewUtils2;

import ws.RequestExecutor;
import ws.HttpClient;

import yj.CacheManager;
import yj.FreeState;

import zj.AuthErrorEvent;
import zj.AuthEventData;
import zj.AuthEvents;
import zj.DefinitionData;
import zj.InteractExtras;

/**
 * 播放器层
 *
 */
public class VideoLayer
        implements LayerListener, TaskPollingManager.Callback, PositiveMutual.PlayerStateListener {

    public static final String TAG = "videolayer";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Message code posted to handler 30 seconds after buffering starts. When delivered it runs
     * checkAuthError2. onBufferingEnd, playUrl and detach each remove any queued copies.
     */
    public static final int MSG_AUTH_TIMEOUT = 100;

    /**
     * Set by attach. sendEvent checks it for null, but many other methods call it directly, so
     * they need attach to have run first.
     */
    public LayerCallback host;
    /**
     * UI区域
     */

    public FrameLayout container;

    /**
     * interactive video data
     */
    public InterativeVideoData interactData;
    /**
     * 视频播放地址，鉴权地址
     */
    public DefinitionData source;
    /**
     * 播放器
     */
    public PositiveMutual player;
    /**
     * Inflated by addBufferingView during attach and toggled only through ViewUtils2. It stays
     * GONE until onBufferingStart, or tryPlayInternal while authPending is set, shows it.
     */
    public View bufferingView;
    /**
     * 0 none, 1 report branch switch, 2 update factors
     */
    public int pendingMode;
    /**
     * start data
     */
    public String lastBranchId;
    /**
     * Written together with lastBranchId by switchBranchInternal and read by onFirstFrame. In
     * pendingMode 1 both ids go to reportRecord; in pendingMode 2 only this one is used, to fetch
     * factors.
     */
    public String targetBranchId;
    /**
     * task polling manager
     */
    public TaskPollingManager tickTimer;
    /**
     * first play flag
     */

    public boolean firstPlay;
    /**
     * free preview flag, false not use free
     */

    public boolean previewFlag;

    /**
     * Set by onSourceEntry when the auth result is not a preview, and cleared on detach. Within
     * this class it is only stored and exposed through isAuthFlag.
     */
    public boolean authFlag;
    /**
     * history record
     */
    public Record record;
    /**
     * history record flag
     */

    public boolean recordLoaded;
    /**
     * history local player record
     */
    public LocalPlayHistory playHistory;
    /**
     * buffering started, auth timeout pending
     */
    public boolean authPending;
    /**
     * recipe data
     */
    public RecipeData recipeData;

    /**
     * last reported play position
     */
    public long lastTick = -1L;

    /**
     * Bound to the main looper, so MSG_AUTH_TIMEOUT is handled on the UI thread. It holds this
     * layer only through a weak reference.
     */
    public VideoLayerHandler handler;
    /**
     * VIP event
     */
    public AuthEvents interact;

    /**
     * Sent with cid as request parameters in fetchFactors and reportRecord. Both stay empty
     * strings until setPidAndCid is called.
     */
    public String pid = "";

    public String cid = "";

    /**
     * history factors applied once
     */

    public boolean startRequested;
    /**
     * Becomes true on the authen_success event and is one of the four conditions checked by
     * canStartPlay. detach resets it.
     */
    public boolean authenticated;

    /**
     * Set by the ads_complete event and reset only by detach. While it is false, onResume,
     * onNetworkChanged and the 90/270 branch of onOrientationChanged return at once, and
     * startSourceWithAds2 requests ads instead of starting playback.
     */
    public boolean adsComplete;

    /**
     * Initialises the player and its view and creates the polling timer that calls back onTick. It
     * registers with EventBus before wiring the player listeners, and detach undoes that
     * registration. firstPlay starts true, so the first URL response becomes current instead of
     * only being preloaded.
     */
    public VideoLayer(PositiveMutual mutual) {
        this.player = mutual;

        mutual.init();
        this.player.initView();
        // Built with 50L as its period. onTick drops samples whose position has not changed, so a
        // frequent period does not flood listeners with duplicate ticks.
        tickTimer = new TaskPollingManager(50L);
        tickTimer.setCallback(this);
        adsComplete = false;
        interact = new AuthEvents();
        // Registration lets the Event subscriber receive AuthEvents results on the main thread. It
        // is undone only in detach.
        EventBus.getDefault().register(this);
        firstPlay = true;

        mutual.setOnPauseListener(new IVideoView.OnPauseListener() {
            @Override
            public void onPause() {
                sendEvent(new InteractEvent("on_pause_play"), "controllayer", null);
            }
        });
        mutual.setOnStartListener(new IVideoView.OnStartListener() {
            @Override
            public void onStart() {
                onResumePlay();
            }
        });
        mutual.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                // A what of 0 is handled as normal completion and moves the story on. Any other
                // value is forwarded to the host as a player_error event.
                if (what == 0) {
                    onPlaybackComplete();
                } else {
                    host.dispatchEvent(new InteractEvent("player_error", new AuthErrorEvent(0, 0, "")), null, null);
                }
            }
        });
        mutual.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onPreparedLayout();
            }
        });
        mutual.setOnFrameListener(new IVideoView.OnFrameListener() {
            @Override
            public void onVFrameClockCome(MgtvPlayerListener.FrameClock frameClock) {
                onFrameClock(frameClock);
            }
        });
        mutual.setPlayerStateListener(this);
        // The handler is built on the main looper whatever thread runs the constructor, so the
        // timeout check never runs concurrently with other main-thread callbacks.
        handler = new VideoLayerHandler(Looper.getMainLooper(), this);
    }

    /**
     * Snapshots recipeData and playHistory into a serializable JsBranchInfo. Either may be null,
     * and the snapshot then holds parts built with null lists.
     */
    public JsBranchInfo getJsBranchInfo() {
        return new JsBranchInfo(recipeData, playHistory);
    }

    public final void pauseFromEvent() {
        pausePlayback();
    }

    /**
     * 网络恢复后继续播放
     */
    public void resumeAfterNetwork() {
        host.closePanels();
        // Three exclusive cases. After an error, the current URL is replayed from scratch through
        // playUrlOrFetch. A prepared player is started. A paused player resumes only when no panel
        // is showing. Any other state is left alone.
        if (player.isError()) {
            if (source != null && source.getCurrentExtras() != null
                    && !TextUtils.isEmpty(source.getCurrentExtras().url)) {
                playUrlOrFetch(source.getCurrentExtras().url);
            }
        } else if (player.isPrepared()) {
            player.start(host.getContext(), null);
        } else if (player.isPaused() && !host.isPanelShowing()) {
            player.resume(host.getContext(), null);
        }
    }

    /**
     * Setting firstPlay again makes the URL that comes back through get_url_success become current
     * and play, instead of only being preloaded. It reads source.getCurrentExtras() directly, so a
     * source with current extras is a precondition.
     */
    public final void retryRequestPlayUrl() {
        firstPlay = true;
        host.closePanels();
        host.showLoading();
        player.stop();
        Branch branch = findBranch(source.getCurrentExtras().branchId);
        if (branch != null) {
            List<GetSourceData> medias = new ArrayList<>();
            // Unlike the requests built in switchBranchInternal, this one carries the current
            // definition and file format, so the retried URL keeps them.
            medias.add(new GetSourceData(branch.id, branch.vid, 1, source.getCurrentExtras().definition, source.getCurrentExtras().fileFormat));
            sendEvent(new InteractEvent("retry_request_play_url", new AuthEventData(medias, false)), null, null);
        }
    }

    public void retryPlay() {
        // Until canStartPlay holds, this only shows loading. After that, a prepared or paused
        // player is restarted through tryPlayInternal(false). Otherwise the current extras are
        // played directly through startSource with needDelay false, which skips the ads gate, or
        // loading is shown when there are no current extras. Any exception is logged and
        // swallowed.
        if (canStartPlay()) {
            try {
                // If the host refuses isReadyToPlay(false), the retry ends here and nothing is
                // shown.
                if (!host.isReadyToPlay(false)) return;
                if (player != null && (player.isPrepared() || player.isPaused())) {
                    host.closePanels();
                    tryPlayInternal(false);
                } else {
                    if (source != null && source.getCurrentExtras() != null) {
                        startSource(source.getCurrentExtras(), true, false);
                    } else {
                        host.showLoading();
                    }
                }
            } catch (Exception e) {
                SourceKitLogger.log(TAG, "checkStartPlay error");
            }

        } else {
            host.showLoading();
        }
    }

    /**
     * @param s
     * @param event
     * @param callback
     */
    @Override
    public void onEvent(String s, InteractEvent event, ResultCallback callback) {
        // Dispatches on the action string. The payload casts rely on each sender putting the
        // matching type in event.payload. Unknown actions are ignored.
        switch (event.action) {
            case "msg_switch_definition":
                reloadDefinition();
                break;
            case "first_frame_out":
                onFirstFrame();
                break;
            case "res_download_success":
                checkStartPlay();
                break;
            case "player_record":
                // recordLoaded is set before the payload is examined. A null record therefore
                // still satisfies this part of canStartPlay, and it produces an empty
                // LocalPlayHistory.
                this.recordLoaded = true;
                record = (Record) event.payload;
                if (record != null && record.data != null
                        && record.data.records != null && record.data.records.all != null
                        && record.data.records.recent != null) {
                    // A history is built only when both the recent and all lists exist. Otherwise
                    // an empty history replaces any previous one.
                    playHistory = new LocalPlayHistory(new LocalPlayHistory.SubPlayHistory(record.data.records.recent, record.data.records.all));
                } else {
                    playHistory = new LocalPlayHistory();
                }
                checkStartPlay();
                break;
            case "get_video_size":
                if (player != null) {
                    InteractEvent event2 = new InteractEvent(null);
                    IVideoView.Size size = player.getVideoSize();
                    if (size != null) {
                        // The callback receives a fresh event whose size is {width, height}. If
                        // the player, the size or the callback is null, no result is delivered at
                        // all.
                        event2.size = new int[]{size.width, size.height};
                        if (callback != null) {
                            callback.onResult(event2);
                        }
                    }
                }
                break;
            case "resume_play":
                resumeOrBack();
                break;
            case "pause_play":
                pausePlayback();
                break;
            case "switch_branch":
                if (!TextUtils.isEmpty(event.target)) {
                    // A flag of 1 requests a forced cut. switchBranchInternal records that as
                    // pendingMode 2, and onFirstFrame later turns it into a factor fetch.
                    switchBranchNow(event.target, event.flag == 1);
                }
                break;
            case "get_interative_success":
                interactData = (InterativeVideoData) event.payload;
                if (interactData != null
                        && interactData.branches != null
                        && interactData.medias != null) {
                    recipeData = new RecipeData(new RecipeData.SubData(interactData.branches, interactData.medias));
                } else {
                    recipeData = new RecipeData();
                }
                // When global data exists, starting waits for AuthEvents, initialised with the VIP
                // block and the host's video and category ids. The Event subscriber calls
                // checkStartPlay on its SUCCESS. Without global data, checkStartPlay runs now, and
                // canStartPlay still asks interact.isReady().
                if (interactData != null
                        && interactData.global != null) {
                    if (interact != null) {
                        interact.init(interactData.global.VIP, host.getVideoId(), host.getCategoryId());
                    }
                } else {
                    checkStartPlay();
                }
                break;
            case "msg_speed_play":
                float speed = event.value;
                // Zero or negative speeds are ignored.
                if (speed > 0) {
                    if (player != null) {
                        player.setSpeed(speed);
                    }
                }
                break;
            case "msg_interact_play":
                checkInteractTrigger();
                break;
            case "msg_close_story":
                onCloseStory();
                break;
            case "msg_restart_play":
                restartPlay();
                break;
            case "get_url_success":
                onUrlSuccess((List<InteractExtras>) event.payload);
                break;
            case "authen_success":
                // The layer is marked authenticated even when the payload is null; the existing
                // source is then kept.
                authenticated = true;
                if (event.payload != null) {
                    this.source = (DefinitionData) event.payload;
                }
                checkStartPlay();
                break;
            case "seek_play":
                seekToFraction(event.value);
                break;
            case "ads_complete":
                // adsComplete stays true until detach, so later checkStartPlay and lifecycle calls
                // go ahead without asking for ads again. Playing here uses isSwitch true, which
                // shows loading first.
                adsComplete = true;
                if (source != null && source.getCurrentExtras() != null) {
                    startSourceWithAds(source.getCurrentExtras(), true);
                }
                break;
            default:
                //nothing
                break;
        }
    }

    public final void onUrlSuccess(List<InteractExtras> choices) {
        // A null source, a null or empty list, or a list whose first entry has type 2 is dropped
        // entirely. Otherwise the URLs are merged into source. If firstPlay is set, the first
        // entry becomes current and goes through the ads gate. Every later response only warms the
        // cache.
        if (source == null || choices == null || choices.size() <= 0 || choices.get(0).type == 2)
            return;
        source.addSources(choices);
        if (firstPlay) {
            source.setCurrent(choices.get(0), interactData, findBranch(choices.get(0).branchId));
            firstPlay = false;
            startSourceWithAds2();
        } else {
            preloadUrls(choices);
        }
    }

    public final void preloadUrls(List<InteractExtras> next) {
        // Each entry preloads its altUrl when useAltUrl is set and altUrl exists, and its url
        // otherwise. Null entries are skipped, as are entries with neither URL; the last argument
        // is 0 in both calls.
        for (InteractExtras extras : next) {
            if (extras == null) continue;
            if (extras.useAltUrl && extras.altUrl != null) {
                CacheManager.getInstance().preload(extras.altUrl, extras.videoId, 0);
            } else {
                if (extras.url != null) {
                    CacheManager.getInstance().preload(extras.url, extras.videoId, 0);
                }
            }
        }
    }

    /**
     * Must run before anything that touches host or container. It stores both, adds the player's
     * view to the frame, then adds the buffering view on top of it.
     */
    @Override
    public void attach(LayerCallback layerCallback, FrameLayout frameLayout) {
        this.host = layerCallback;
        this.container = frameLayout;
        ViewUtils2.attach(frameLayout, player.getView());
        addBufferingView();
    }

    /**
     * Only clears firstPlay, so later URL responses are preloaded rather than made current.
     * startSource calls it on every start.
     */
    public void clearLoading() {
        firstPlay = false;
    }

    /**
     * Plays with needDelay true, which routes through playUrlOrFetch, so the start is gated by
     * isReadyToResume.
     */
    public final void startSourceWithAds(InteractExtras source, boolean isSwitch) {
        startSource(source, isSwitch, true);
    }

    /**
     * 广告已播完则检查播放，否则请求广告
     */
    public final void startSourceWithAds2() {
        // Once ads are done, this defers to checkStartPlay. While ads are pending it only shows
        // loading, if the host is resumed, and asks the ad layer to start. The ads_complete event
        // later continues by playing the current extras.
        if (adsComplete) {
            checkStartPlay();
        } else {
            if (host.isResumed()) {
                host.showLoading();
            }
            SourceKitLogger.log("mgmi", "send MSG_REQUEST_ADS");
            sendEvent(new InteractEvent("request_ad_start"), "adlayer", null);
        }
    }

    public final void startSource(InteractExtras source, boolean isSwitch, boolean needDelay) {
        String url = source.url;
        // startTime and firstPlay are updated before the URL is checked, so even an empty URL
        // changes them. needDelay chooses the host check in playUrl: isReadyToResume when true,
        // isReadyToPlay when false.
        host.startTime = source.videoId;
        clearLoading();
        if (isSwitch) {
            host.showLoading();
        }
        if (TextUtils.isEmpty(url)) return;
        if (needDelay) {
            playUrlOrFetch(url);
        } else {
            playUrl(url, false);
        }
    }


    /**
     * Applies the history record's factors only on the first call. startRequested is not reset by
     * detach.
     */
    public final void markStarted() {
        if (startRequested) return;
        startRequested = true;
        applyFactors(record);
    }


    public final void applyFactors(Record record) {
        // Any missing or empty list skips the merge but not the refreshFactors call at the end.
        if (interactData != null && record != null
                && interactData.global != null && interactData.global.factorList != null &&
                interactData.global.factorList.size() > 0 && record.data != null
                && record.data.factors != null && record.data.factors.size() > 0) {
            // For each saved factor, the first global factor with the same name has its init
            // replaced by the saved value, and unmatched names are skipped. Example: saved [a=3]
            // with globals [a=0, b=1] gives globals [a=3, b=1].
            for (Factor factor : record.data.factors) {
                for (GlobalFactor globalFactor : interactData.global.factorList) {
                    if (factor.name.equals(globalFactor.name)) {
                        globalFactor.init = factor.value;
                        break;
                    }
                }
            }
        }
        host.refreshFactors();
    }

    public final void playUrlOrFetch(String url) {
        playUrl(url, true);
    }

    public final void playUrl(String url, boolean isFromGo) {
        // Clearing authPending and dropping queued timeouts here keeps a timeout from the previous
        // URL from firing for the new one.
        authPending = false;
        handler.removeMessages(MSG_AUTH_TIMEOUT);
        // The buffering view is hidden before the new URL starts, so one left over from the
        // previous stream does not stay on screen.
        hideBuffering();
        player.play(url);
        // 设置默认播放速度
        float playSpeed = FreeState.speed;
        if (playSpeed != -1) {
            player.setSpeed(playSpeed);
        }
        if (tickTimer != null) tickTimer.reset();
        if (interactData != null && source != null) {
            // start_branch_player goes out only when both interactive data and a source exist,
            // with the current extras as payload.
            sendEvent(new InteractEvent("start_branch_player", source.getCurrentExtras()), null, null);
        }
        // The host decides whether the loaded URL actually starts: isReadyToResume when isFromGo
        // is true, isReadyToPlay otherwise. If the check fails, the URL stays loaded but not
        // started.
        if (isFromGo) {
            if (host.isReadyToResume(false)) {
                startPlayback();
            }
        } else if (host.isReadyToPlay(false)) {
            startPlayback();
        }
    }

    public void stopInteract() {
        if (interact != null) {
            interact.pause();
        }
    }

    public final void stopPlayer() {
        if (player != null) player.stop();
    }

    /**
     * 查找播放分支记忆
     *
     * @return
     */
    public final Branch findLastRecordedBranch() {
        // In local mode, a user who is not logged in gets no memory: the history is cut back to
        // the first branch, that branch's factors are fetched, and null is returned, so
        // startFirstBranch falls back to branches.get(0). In every other case, the last entry of
        // record.data.records.recent names the branch. Example: recent [b1, b4] returns b4 if a
        // branch with that id exists, otherwise null. A non-empty interactData.branches is
        // required.
        if (host.isLocalMode()) {//local
            if (!DeviceUtil.isLogin()) {
                if (playHistory != null) {
                    playHistory.cutRecord(interactData.branches.get(0).id);
                }
                fetchFactors(interactData.branches.get(0).id);
                return null;
            } else {
                if (record != null && record.data != null
                        && record.data.records != null
                        && record.data.records.recent != null && record.data.records.recent.size() > 0) {
                    List<String> recentlyPlay = record.data.records.recent;
                    String lastBranchId = recentlyPlay.get(recentlyPlay.size() - 1);
                    for (Branch branch : interactData.branches) {
                        if (branch != null && branch.id != null && branch.id.equals(lastBranchId)) {
                            return branch;
                        }
                    }
                }
            }
        } else {// remote history
            if (record != null && record.data != null
                    && record.data.records != null
                    && record.data.records.recent != null && record.data.records.recent.size() > 0) {
                List<String> recentlyPlay = record.data.records.recent;
                String lastBranchId = recentlyPlay.get(recentlyPlay.size() - 1);
                for (Branch branch : interactData.branches) {
                    if (branch != null && branch.id != null && branch.id.equals(lastBranchId)) {
                        return branch;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 切换分支
     */
    public void switchBranch(final String branchId) {
        // Skips the switch only when branchId equals the current branch id. A null branchId or a
        // missing source or current extras still switches, after the host view is reset.
        if (!(branchId != null && source != null && source.getCurrentExtras() != null
                && source.getCurrentExtras().branchId != null
                && source.getCurrentExtras().branchId.equals(branchId))) {
            host.resetView();
            switchBranchInternal(branchId, true, true);
        }
    }

    /**
     * switch branch
     */

    public void switchBranchInternal(String branchId, boolean forceCut, boolean needcheck) {
        // switch_interact_branch is sent before any check, so listeners hear of attempts that are
        // later stopped by the VIP view or that fail.
        sendEvent(new InteractEvent("switch_interact_branch", 0, branchId), null, null);
        // Everything below runs inside a try whose catch discards exceptions without logging.
        try {
            // Any branch other than the first is gated. When the host allows VIP pop-ups and the
            // video has a VIP block, the VIP view is shown with the target id and the switch stops
            // here, with the player untouched.
            if (!TextUtils.isEmpty(branchId) && interactData != null
                    && interactData.branches != null && interactData.branches.get(0) != null &&
                    !branchId.equalsIgnoreCase(interactData.branches.get(0).id)) {
                if (host != null && host.isVipPopEnabled()) {
                    if (interactData != null && interactData.global != null && interactData.global.VIP != null) {
                        host.showVipView(InteractVipView.InteractVipType.Switchbranch, interactData.global.VIP, branchId);
                        return;
                    }
                }
            }

            // The player is paused and reset before the source is looked at. A missing source
            // returns just below with the player left paused.
            if (player != null) {
                player.pause();
                player.resetState();
            }
            if (source == null || source.getCurrentExtras() == null || source.getCurrentExtras().branchId == null ||
                    !source.getCurrentExtras().branchId.equals(branchId)) {
                host.hideVip();
            }
            if (source == null) {
                return;
            } else {
                // A forced cut trims the history back to branchId; a normal switch appends
                // branchId.
                if (forceCut) {
                    if (playHistory != null) {
                        playHistory.cutRecord(branchId);
                    }
                } else {
                    if (playHistory != null) {
                        playHistory.addrecord(branchId);
                    }
                }
            }
            // A URL already fetched for the branch is used at once: it becomes current and, if
            // needcheck is true, plays through startSourceWithAds. pendingMode tells onFirstFrame
            // what to do next: 2 for a forced cut (fetch factors) and 1 otherwise (report the
            // switch). lastBranchId is read before setCurrent replaces the current extras.
            if (source.sources != null && source.sources.size() > 0) {
                for (InteractExtras extras : source.sources) {
                    if (extras != null && extras.branchId != null && extras.branchId.equals(branchId)) {
                        if (forceCut) {
                            pendingMode = 2;
                            lastBranchId = source.getCurrentExtras().branchId;
                            targetBranchId = branchId;
                        } else {
                            pendingMode = 1;
                            lastBranchId = source.getCurrentExtras().branchId;
                            targetBranchId = branchId;
                        }
                        source.setCurrent(extras, interactData, findBranch(extras.branchId));
                        if (needcheck) startSourceWithAds(extras, false);
                        return;
                    }
                }
            }
            // With no cached URL, firstPlay is set so that onUrlSuccess makes the answer to
            // request_play_url current, and the pending mode is recorded the same way. An id
            // matching no branch shows error 5 with the id in its message.
            Branch branch = findBranch(branchId);
            if (branch != null) {
                firstPlay = true;
                if (!host.isLoadingUrl()) host.showLoading();
                List<GetSourceData> medias = new ArrayList<>();
                medias.add(new GetSourceData(branch.id, branch.vid, 1));
                sendEvent(new InteractEvent("request_play_url", new AuthEventData(medias, false)), null, null);
                if (forceCut) {
                    pendingMode = 2;
                    lastBranchId = source.getCurrentExtras().branchId;
                    targetBranchId = branch.id;
                } else {
                    pendingMode = 1;
                    lastBranchId = source.getCurrentExtras().branchId;
                    targetBranchId = branch.id;
                }
            } else {
                host.showError(new AuthErrorEvent(5, 0, "switchPlayBranch error id=" + branchId));
            }
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Starts the story again from the first branch with a forced cut, and plays a cached URL at
     * once; see playFromRecent(true).
     */
    public void restartPlay() {
        playFromRecent(true);
    }

    /**
     * 播放物料缓存地址
     *
     * @param dataEntry
     */

    public void onAuthEntry(InteractAuthEntry dataEntry) {
        // Switches to the entry's URL at the same position. The position is read before playUrl
        // replaces the stream, then sought back to, using the current extras' altUrl when set and
        // url otherwise.
        if (dataEntry == null || player == null || source == null || source.getCurrentExtras() == null) {
            return;
        }
        long now = player.getCurrentPosition();
        playUrl(dataEntry.url, false);
        player.seekTo((int) now, source.getCurrentExtras().altUrl != null ? source.getCurrentExtras().altUrl : source.getCurrentExtras().url);

    }

    /**
     * 播放进度轮询回调
     */
    @Override
    public void onTick() {
        // Emits player_tick with the position and video size, but only while playing and only when
        // the position has moved since the last emitted tick. lastTick is written only here.
        if (player == null || !player.isPlaying()) return;
        long current = player.getCurrentPosition();
        IVideoView.Size size = player.getVideoSize();
        // The initial lastTick of -1 lets the first sample through even at position 0. After that,
        // a paused stream reporting the same position repeatedly produces a single event.
        if (current == lastTick) return;
        lastTick = current;
        if (current == 0) {
            PlayerTick tick = new PlayerTick(current, size.width, size.height);
            sendEvent(new InteractEvent("player_tick", tick), null, null);
        } else {
            PlayerTick tick = new PlayerTick(current, size.width, size.height);
            sendEvent(new InteractEvent("player_tick", tick), null, null);
        }
    }

    @Override
    public void handleTickMessage(Message message) {
        // Message 108 yields a tick at position 0 with the current video size; every other code is
        // ignored.
        if (message.what == 108) {
            sendEvent(new InteractEvent("player_tick", new PlayerTick(0L, player.getVideoSize().width, player.getVideoSize().height)), null, null);
        }
    }


    /**
     * 检查交互
     */
    public final void checkInteractTrigger() {
        // Jumps close to the next interaction point of the current branch. From the time triggers
        // of this branch that lie after the current position and whose skippable is not 1, the
        // earliest one is chosen. Nothing happens without a source or without such a trigger.
        if (source == null) {
            return;
        }
        // The cast applies before the division, so the position becomes whole seconds: 12,700 ms
        // gives 12. A trigger at 12 s then no longer counts, while one at 13 s does.
        int now = (int) player.getCurrentPosition() / 1000;

        Timertrigger nearest = null;
        for (Timertrigger timertrigger : interactData.timetriggers) {
            if (timertrigger.branch.equals(source.getCurrentExtras().branchId)) {
                if (timertrigger.time > now && timertrigger.skippable != 1) {
                    if (nearest == null || (timertrigger.time < nearest.time)) {
                        nearest = timertrigger;
                    }
                }
            }
        }
        if (nearest != null) {
            // Only the first action's target is used to find the overlay that is inspected.
            Overlay overlay = findOverlay(nearest.actions.get(0).data.target);
            boolean needPre4S;//是否需要提前生效
            if (overlay != null && overlay.buttons != null && overlay.buttons.size() > 0) {
                needPre4S = false;
                for (IconButtonViewData buttonData : overlay.buttons) {
                    if (buttonData != null && buttonData.payType == 1 && buttonData.payTarget != null) {
                        //收费按钮提前生效
                        needPre4S = true;
                        break;
                    }
                }
            } else {
                needPre4S = false;
            }
            // An overlay with a paid button (payType 1 and a payTarget) is reached 4 s early,
            // clamped at 0; any other trigger is reached 500 ms early. Example: a trigger at 30 s
            // seeks to 26,000 ms with a paid button and to 29,500 ms without; a paid trigger at 3
            // s seeks to 0. resumeOrBack runs first, so a completed player goes back instead.
            if (needPre4S) {
                resumeOrBack();
                float seekTime;
                if (nearest.time - 4.0f > 0) {
                    seekTime = nearest.time - 4.0f;
                } else {
                    seekTime = 0;
                }
                player.seekTo((int) (seekTime * 1000F), source.getCurrentExtras().altUrl != null ? source.getCurrentExtras().altUrl : source.getCurrentExtras().url);

            } else {
                resumeOrBack();
                player.seekTo((int) (nearest.time * 1000F - 500), source.getCurrentExtras().altUrl != null ? source.getCurrentExtras().altUrl : source.getCurrentExtras().url);
            }

            // The control layer receives the trigger time in seconds, not the seek target.
            sendEvent(new InteractEvent("seek_play", nearest.time), "controllayer", null);
        }
    }

    /**
     * Linear search by id. Returns null for an empty target, missing interactive data or missing
     * overlays.
     */
    public final Overlay findOverlay(String target) {
        if (!TextUtils.isEmpty(target) && interactData != null && interactData.overlays != null) {
            for (Overlay overlay : interactData.overlays) {
                if (target.equals(overlay.id)) {
                    return overlay;
                }
            }

        }
        return null;
    }

    /**
     * 设置播放区域
     */
    public void setViewport(Viewport viewport) {
        if (player != null) {
            player.setViewport(viewport.x1, viewport.y1, viewport.x2, viewport.y2);
        }
    }

    public void setPidAndCid(String pid, String cid) {
        this.pid = pid;
        this.cid = cid;
    }

    /**
     * Returns an empty string until interactive data has arrived. After that, MediaHelper resolves
     * key against the media list.
     */
    public String getMediaUrl(String key) {
        if (interactData == null) {
            return "";
        }
        return MediaHelper.getMediaUrl(key, interactData.medias);
    }

    @Override
    public void onResume() {
        // Nothing happens before ads complete. Afterwards, if the host allows resuming, free tips
        // are dismissed and a prepared or paused player that is not in error is started through
        // startPlayback, which may ask for confirmation through the free page.
        if (!adsComplete) return;
        if (host.isReadyToResume(false)) {
            host.dismissFreeTips();
            if (!player.isError()) {
                if (player.isPrepared()) {
                    startPlayback();
                } else if (player.isPaused()) {
                    startPlayback();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Only a player in playback state is paused; otherwise the buffering view is left as it
        // is.
        if (player.isInPlaybackState()) {
            pausePlayback();
        }
    }

    @Override
    public void detach() {
        // Queued timeouts and the EventBus subscription go first, then state is cleared, the
        // player, AuthEvents and timer stop, and the container is removed from its parent.
        // firstPlay, record, pendingMode and startRequested keep their values.
        handler.removeMessages(MSG_AUTH_TIMEOUT);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearPreviewFlag();
        clearAuthFlag();
        adsComplete = false;
        recordLoaded = false;
        playHistory = null;
        source = null;
        interactData = null;
        authenticated = false;
        recipeData = null;

        if (player != null) {
            player.stop();
        }
        if (interact != null) {
            interact.stop();
        }
        if (tickTimer != null) tickTimer.stop();
        if (container != null) ViewUtils2.removeView((ViewGroup) container.getParent(), container);
    }


    /**
     * Hides buffering in every case, but pauses only a player that is actually playing.
     */
    public void pausePlayback() {
        hideBuffering();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * If the player reports that starting needs confirmation, the free page is shown and its play
     * action calls start again. That second call passes no callback.
     */
    public final void startPlayback() {
        if (player != null) {
            player.start(host.getContext(), new PositiveMutual.StartCallback() {
                @Override
                public void onNeedConfirm() {
                    showFreePage(new FreeView.PlayListener() {
                        @Override
                        public void onPlay() {
                            player.start(host.getContext(), null);
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Orientations 90 and 270 take the same path as onResume, including the ads gate. Any
        // other value pauses a player in playback state even before ads complete.
        if (orientation == 90 || orientation == 270) {
            if (!adsComplete) return;
            if (host.isReadyToResume(false)) {
                host.dismissFreeTips();
                if (!player.isError()) {
                    if (player.isPrepared()) {
                        startPlayback();
                    } else if (player.isPaused()) {
                        startPlayback();
                    }
                }
            }
        } else {

            if (player.isInPlaybackState()) {
                pausePlayback();
            }
        }

    }

    @Override
    public void onNetworkChanged(int type) {
        // Ignored until ads complete. Type 0 pauses and shows the free page when FreeState.allow4G
        // is false, resuming from its play action; otherwise it resumes a player that is not in
        // playback state. Both paths show the same toast. Type 1 closes panels and restarts or
        // resumes a player that is not in error while the host is resumed with no panel showing.
        // Type 2 pauses and shows error 6. Other types do nothing.
        if (!adsComplete) return;
        if (type == 0) {
            if (!FreeState.allow4G) {
                pausePlayback();
                showFreePage(new FreeView.PlayListener() {
                    @Override
                    public void onPlay() {
                        resumeAfterNetwork();
                        ToastUtil.show(R.string.mginteract_local_play_4G);
                    }
                });
            } else {
                if (!player.isInPlaybackState()) {
                    resumeAfterNetwork();
                }
                ToastUtil.show(R.string.mginteract_local_play_4G);
            }
        } else if (type == 1) {
            host.closePanels();
            if (host.isResumed() && !host.isPanelShowing() && !player.isError()) {
                if (player.isPrepared()) {
                    player.start(host.getContext(), null);
                } else if (player.isPaused()) {
                    player.resume(host.getContext(), null);
                }
            }
            ToastUtil.show(R.string.mginteract_local_play_wifi);
        } else if (type == 2) {
            pausePlayback();
            host.showError(new AuthErrorEvent(6, 0, "no net work"));
        }
    }

    public final void onFrameClock(MgtvPlayerListener.FrameClock frameClock) {
        // Only frames with clock_type 1 are forwarded, carrying their tTimeMs, and only to the
        // overlay layer.
        if (frameClock != null && frameClock.clock_type == 1) {
            sendEvent(new InteractEvent("msg_player_listener", frameClock.tTimeMs), "overlaylayer", null);
        }
    }

    public final void onResumePlay() {
        // Run from the player's start listener. The source is told first, then on_resume_play is
        // broadcast.
        if (source != null) {
            source.onPlayStart();
        }
        sendEvent(new InteractEvent("on_resume_play"), null, null);
    }

    public final void onPreparedLayout() {
        // Uses the first viewport of the current branch, or the full 0 to 100 rectangle when there
        // is none, so each prepared stream gets a viewport set and a previous branch's viewport
        // does not carry over.
        if (source != null && source.branch != null && source.branch.viewports != null
                && source.branch.viewports.size() > 0) {
            Viewport viewport = source.branch.viewports.get(0);
            player.setViewport(viewport.x1, viewport.y1, viewport.x2, viewport.y2);
            return;
        }
        player.setViewport(0.0F, 0.0F, 100.0F, 100.0F);
    }

    public final void onPlaybackComplete() {
        // Nothing happens while the host is waiting. Otherwise the end is reported. If the branch
        // has a resolvable defaultOut, the story moves there unless host.isBranchBusy() is true.
        if (host.isWaiting()) return;
        host.reportEvent(3, 0, 107);
        Branch branch = findDefaultOutBranch();
        if (branch != null) {
            if (!host.isBranchBusy()) {
                switchBranchNow(branch.id, false);
            }
        } else {
            // Without a default out, global.onEnd.type decides. Type 1 continues or offers the
            // story line or goes back, depending on host state. Type 2 offers the story line card
            // or goes back. Type 3 asks the overlay layer to open onEnd.target. Type 4 resets
            // history, goes back and sends jump_url with the target. Other types do nothing, and
            // without onEnd the type 2 behaviour applies. Wherever VIP pop-ups are enabled and the
            // video has a VIP block, the matching VIP view replaces the direct action.
            if (source != null) {
                source.onPlayComplete();
            }
            if (interactData != null && interactData.global != null && interactData.global.onEnd != null) {
                int type = interactData.global.onEnd.type;
                switch (type) {
                    case 1:
                        // Type 1 first checks host.hasStoryLine(). If true, history is reset and
                        // either a SwitchVideo VIP view or continue_play follows. If false, it
                        // falls back to the same story line button and back logic as type 2.
                        if (host.hasStoryLine()) {
                            resetHistory();
                            if (host.isVipPopEnabled() && isVip()) {
                                InteractVipView.InteractVipType type2 = InteractVipView.InteractVipType.SwitchVideo;
                                host.showVipView(type2, interactData.global.VIP, null);
                            } else {
                                sendEvent(new InteractEvent("continue_play"), null, null);
                            }
                        } else if (interactData != null && interactData.controlPanel != null &&
                                interactData.controlPanel.storyLineButton != null
                                && interactData.controlPanel.storyLineButton.show == 1) {
                            InteractVipView.InteractVipType type2;
                            if (host.isVipPopEnabled() && isVip()) {
                                type2 = InteractVipView.InteractVipType.PopStoryLine;
                                host.showVipView(type2, interactData.global.VIP, null);
                            } else {
                                host.showStoryLineCard();
                            }
                            resetHistory();
                        } else {
                            if (host.isVipPopEnabled() && isVip()) {
                                InteractVipView.InteractVipType type2 = InteractVipView.InteractVipType.BackButtonClick;
                                host.showVipView(type2, interactData.global.VIP, null);
                            } else {
                                onBackClick();
                            }
                        }
                        break;
                    case 2:
                        if (interactData != null && interactData.controlPanel != null &&
                                interactData.controlPanel.storyLineButton != null
                                && interactData.controlPanel.storyLineButton.show == 1) {
                            InteractVipView.InteractVipType type2;
                            if (host.isVipPopEnabled() && isVip()) {
                                type2 = InteractVipView.InteractVipType.PopStoryLine;
                                host.showVipView(type2, interactData.global.VIP, null);
                            } else {
                                host.showStoryLineCard();
                            }
                            resetHistory();
                        } else {
                            if (host.isVipPopEnabled() && isVip()) {
                                InteractVipView.InteractVipType type2 = InteractVipView.InteractVipType.BackButtonClick;
                                host.showVipView(type2, interactData.global.VIP, null);
                            } else {
                                onBackClick();
                            }
                        }
                        break;
                    case 3:
                        sendEvent(new InteractEvent("msg_open_overlay_on_complte",
                                interactData.global.onEnd.target), "overlaylayer", null);
                        break;
                    case 4:
                        resetHistory();
                        onBackClick();
                        sendEvent(new InteractEvent("jump_url", interactData.global.onEnd.target), null, null);
                        break;
                }
            } else {
                if (interactData != null && interactData.controlPanel != null &&
                        interactData.controlPanel.storyLineButton != null
                        && interactData.controlPanel.storyLineButton.show == 1) {
                    InteractVipView.InteractVipType type2;
                    if (host.isVipPopEnabled() && isVip()) {
                        type2 = InteractVipView.InteractVipType.PopStoryLine;
                        host.showVipView(type2, interactData.global.VIP, null);
                    } else {
                        host.showStoryLineCard();
                    }
                    resetHistory();
                } else {
                    InteractVipView.InteractVipType type2;
                    if (host.isVipPopEnabled() && isVip()) {
                        type2 = InteractVipView.InteractVipType.BackButtonClick;
                        host.showVipView(type2, interactData.global.VIP, null);
                    } else {
                        onBackClick();
                    }
                }
            }
        }
    }


    public void checkStartPlay() {
        // Returns with nothing shown while the host is switching, showing an overlay, loading a
        // URL or in first preview.
        if (host.isSwitching() || host.isShowingOverlay() || host.isLoadingUrl() || host.isFirstPreview()) {
            return;
        }
        SourceKitLogger.log("mgmi", "checkStartPlay");
        // Until all four readiness inputs of canStartPlay are in, only loading is shown.
        if (!canStartPlay()) {
            host.showLoading();
            return;
        }
        try {
            if (!host.isPlayingAd()) {
                // On the first pass, with firstPlay still true, the saved factors are applied once
                // and the start branch's URL is requested. Later passes replay the current extras,
                // and only once ads are complete. While an ad is playing, only the first-pass
                // request can happen.
                if (isStartPending()) {
                    markStarted();
                    startFirstBranch(false);
                    return;
                }
                if (adsComplete) {
                    if (source != null && source.getCurrentExtras() != null) {
                        SourceKitLogger.log("mgmi", "checkStartPlay and startPlay");
                        InteractExtras extras = source.getCurrentExtras();
                        startSourceWithAds(extras, true);
                    }
                }
            } else {
                if (isStartPending()) {
                    markStarted();
                    startFirstBranch(false);
                }
            }
        } catch (Exception e) {
            SourceKitLogger.log(TAG, "checkStartPlay error");
        }


    }

    public void tryPlayInternal(boolean resume) {
        // resume selects isReadyToResume instead of isReadyToPlay. In both cases the buffering
        // view is shown again if a buffering timeout is still pending, before startPlayback.
        if (resume) {
            if (host.isReadyToResume(false)) {
                if (authPending) {
                    showBuffering();
                }
                startPlayback();
            }
        } else if (host.isReadyToPlay(false)) {
            if (authPending) {
                showBuffering();
            }
            startPlayback();
        }
    }

    public boolean isStartPending() {
        return firstPlay;
    }

    /**
     * All four preconditions for playback: interactive data, authen_success, a loaded history
     * record (even an empty one) and AuthEvents readiness. interact is assigned once in the
     * constructor and never set to null.
     */
    public final boolean canStartPlay() {
        return interactData != null
                && authenticated
                && recordLoaded
                && interact.isReady();
    }

    public void startFirstBranch(boolean isSwitch2) {
        SourceKitLogger.log("mgmi", "startBranchByBranchId");
        // Needs at least one branch and a source; otherwise it does nothing.
        if (interactData == null || interactData.branches == null || interactData.branches.size() <= 0 || source == null) {
            return;
        }
        // The remembered branch wins, and the first branch is the fallback. firstPlay is set so
        // that onUrlSuccess makes the returned URL current, and isSwitch2 travels with the
        // request.
        Branch branch = findLastRecordedBranch();
        if (branch == null) {
            branch = interactData.branches.get(0);
        }
        if (branch != null) {
            SourceKitLogger.log("mgmi", "MSG_REQUEST_PLAYURL");
            firstPlay = true;
            List<GetSourceData> medias = new ArrayList<>();
            medias.add(new GetSourceData(branch.id, branch.vid, 1));
            host.showLoading();
            sendEvent(new InteractEvent("request_play_url", new AuthEventData(medias, isSwitch2)), null, null);
        }
    }

    public String getDefinitionName(int i) {
        String s = "";
        // Returns an empty string when there are no definitions or i is at or past the end of the
        // list.
        if (source != null && source.definitions != null && i < source.definitions.size()) {
            s = source.definitions.get(i).name;
        }
        return s;
    }

    /**
     * Resolves the global pubFile through PubFileResolver, and returns an empty string when there
     * is none.
     */
    public String getPubFileUrl() {
        String s = "";
        if (interactData != null && interactData.global != null && !TextUtils.isEmpty(interactData.global.pubFile)) {
            return PubFileResolver.getInstance().resolve(interactData.global.pubFile);
        }
        return s;
    }

    public void switchBranchNow(String branchId, boolean forceCut) {
        switchBranchInternal(branchId, forceCut, true);
    }

    public void onBackClick() {
        // Listeners are told first, then the story rewinds to the first branch with a forced cut
        // and needcheck false. If that branch's URL is already cached, it becomes current without
        // being started here; if not, a URL request is sent.
        sendEvent(new InteractEvent("click_back_button"), null, null);
        playFromRecent(false);
    }

    public void clearSourceList() {
        // source must be non-null. The list is cleared before being replaced, so any other holder
        // of the old list also sees it empty.
        if (source.sources != null) {
            source.sources.clear();
            source.sources = new ArrayList<>();
        }
    }

    @Deprecated
    public void onDefinitionSwitch(int definition) {
        // Loading is shown even when nothing is replayed. The replay uses the current altUrl after
        // the cached sources are dropped.
        host.showLoading();
        if (source != null && !TextUtils.isEmpty(source.getCurrentExtras().altUrl)) {
            clearSourceList();
            playUrlOrFetch(source.getCurrentExtras().altUrl);
        }
    }

    public boolean isAuthFlag() {
        return authFlag;
    }

    public final void setAuthFlag(boolean authFlag) {
        this.authFlag = authFlag;
    }

    /**
     * Flat, serializable view of the recipe and the play history for JSON consumers. Missing
     * inputs become parts built with null lists rather than null fields.
     */
    public static final class JsBranchInfo implements Serializable, JsonInterface {
        public JsRecipeData recipeData;
        public JsLocalPlayHistory playHistory;

        public JsBranchInfo(RecipeData recipeData, LocalPlayHistory playHistory) {
            if (recipeData != null && recipeData.data != null) {
                this.recipeData = new JsRecipeData(recipeData.data.branches, recipeData.data.medias);
            } else {
                this.recipeData = new JsRecipeData(null, null);
            }
            if (playHistory != null && playHistory.data != null) {
                this.playHistory = new JsLocalPlayHistory(playHistory.data.recent, playHistory.data.all);
            } else {
                this.playHistory = new JsLocalPlayHistory(null, null);
            }
        }
    }

    public final void onCloseStory() {
        // Resumes (or, after completion, goes back) only when no panel is open and the player is
        // not in error.
        if (!host.isPanelShowing() && !player.isError()) {
            resumeOrBack();
        }
    }

    public boolean hasNextBranch() {
        return source != null && source.hasNext();
    }

    public void reloadBranch() {
        // Network type 2 shows a toast and returns before any state changes. Otherwise the player
        // stops and the current branch is requested again with its url, definition and format.
        // Without current extras, a bare msg_reload is sent; an unknown branch id sends nothing
        // after the stop.
        if (NetworkUtils.getNetworkType() == 2) {
            ToastUtil.show(R.string.mginteract_local_no_network);
            return;
        }
        firstPlay = true;
        host.closePanels();
        host.showLoading();
        player.stop();
        if (source != null && source.getCurrentExtras() != null) {
            Branch branch = findBranch(source.getCurrentExtras().branchId);
            if (branch != null) {
                List<GetSourceData> medias = new ArrayList<>();
                medias.add(new GetSourceData(branch.id, branch.vid, 1, source.getCurrentExtras().url, source.getCurrentExtras().definition, source.getCurrentExtras().fileFormat));
                sendEvent(new InteractEvent("msg_reload", new AuthEventData(medias, false)), null, null);
            }
        } else {
            sendEvent(new InteractEvent("msg_reload"), null, null);
        }
    }

    /**
     * Linear search by exact id; every branch must have a non-null id. Returns null when the data
     * is missing or nothing matches.
     */
    public final Branch findBranch(String branch) {
        if (interactData == null || interactData.branches == null || interactData.branches.size() <= 0) {
            return null;
        }
        for (Branch branch1 : interactData.branches) {
            if (branch1.id.equals(branch)) {
                return branch1;
            }
        }
        return null;
    }

    @Override
    public void onBufferingStart() {
        // Each buffering start arms a 30,000 ms timeout. Overlapping starts queue several, and
        // onBufferingEnd removes them all at once. If none is removed in time, checkAuthError2
        // stops the player and shows error 6.
        showBuffering();
        authPending = true;
        handler.sendEmptyMessageDelayed(MSG_AUTH_TIMEOUT, 30 * 1000);
    }

    public final void checkAuthError2() {
        // Acts only while authPending is still set. Because it clears the flag first, later
        // timeouts queued for the same buffering do nothing. onBufferingEnd and playUrl also clear
        // the flag and drop queued timeouts.
        if (authPending) {
            authPending = false;
            stopPlayer();
            host.showError(new AuthErrorEvent(6, 0, "auth error"));
        }
    }

    @Override
    public void onBufferingEnd() {
        hideBuffering();
        authPending = false;
        handler.removeMessages(MSG_AUTH_TIMEOUT);
    }

    @Override
    public void onPlayerStop() {
        stopPlayer();
    }

    /**
     * frac is multiplied by 1000 and passed as milliseconds, so 12.5 from a seek_play event seeks
     * to 12,500. altUrl is preferred over url, and source must have current extras.
     */
    public void seekToFraction(float frac) {
        if (source.getCurrentExtras().altUrl != null) {
            if (player != null)
                player.seekTo((int) (frac * 1000), source.getCurrentExtras().altUrl);
        } else {
            if (player != null)
                player.seekTo((int) (frac * 1000), source.getCurrentExtras().url);
        }

    }

    /**
     * Seeks by position alone, without passing a URL as the other seek methods do.
     */
    public void seekToMillis(long time) {
        if (player != null) {
            player.seekToPosition(time);
        }
    }

    public void seekTo(int time) {
        // time goes to the player unchanged, with the current altUrl preferred over url; source
        // must have current extras.
        if (player != null)
            player.seekTo(time, source.getCurrentExtras().altUrl != null ? source.getCurrentExtras().altUrl : source.getCurrentExtras().url);
    }

    public String getCurrentVideoId() {
        String vid = null;
        // Returns null, not an empty string, when no source or current extras exist.
        if (source != null && source.getCurrentExtras() != null) {
            vid = source.getCurrentExtras().videoId;
        }
        return vid;
    }

    /**
     * True only until ads complete.
     */
    public boolean canPlay() {
        return !adsComplete;
    }

    /**
     * 跳转播放
     */
    public void playFromRecent(boolean isSwitch2) {
        // The recent history is reset to the first branch, then the layer switches there with
        // forceCut true. isSwitch2 becomes needcheck, deciding whether a cached URL is also
        // played. interactData must have at least one branch.
        if (playHistory != null)
            playHistory.resetRecent(interactData.branches.get(0).id);
        if (isSwitch2) {
            switchBranchNow(interactData.branches.get(0).id, true);
        } else {
            switchBranchInternal(interactData.branches.get(0).id, true, false);
        }
    }

    /**
     * Returns -1 when there is no player; getCurrentPosition does the same, and getBufferPercent
     * returns 0.
     */
    public long getDuration() {
        return player == null ? -1L : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? -1L : player.getCurrentPosition();
    }

    public int getBufferPercent() {
        return player == null ? 0 : player.getBufferPercentage();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Reads only interactData: true when it carries a global VIP block, with no check of login
     * state.
     */
    public boolean isVip() {
        boolean isvipVideo = false;
        if (interactData != null && interactData.global != null && interactData.global.VIP != null) {
            isvipVideo = true;
        }
        return isvipVideo;
    }

    public final void showFreePage(FreeView.PlayListener listener) {
        host.closePanels();
        host.showFreeView(host.getContext(), listener);
    }

    public boolean isPreview() {
        return previewFlag;
    }

    /**
     * A preview counts as free only while no user is logged in.
     */
    public boolean isPreviewFree() {
        return previewFlag && !DeviceUtil.isLogin();
    }

    public final void setPreviewFlag(boolean previewFlag) {
        this.previewFlag = previewFlag;
    }

    /**
     * Main-thread EventBus subscriber for AuthEvents results. SUCCESS retries checkStartPlay,
     * ERROR shows error 8 with a localized message, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AuthEvents.AuthEventType authEventType) {
        if (authEventType.getType() == AuthEvents.AuthEventType.SUCCESS) {
            checkStartPlay();
        } else if (authEventType.getType() == AuthEvents.AuthEventType.ERROR) {
            host.showError(new AuthErrorEvent(8, 0, "auth error", AppContext.get().getResources().getString(R.string.mgmi_interact_auth_error)));
        }
    }

    /**
     * 鉴权结果
     */
    public void onSourceEntry(SourceEntry entry) {
        // Only code 10022 is accepted; anything else, including a null entry, shows error 1. A
        // preview result sets previewFlag and continues. A full result closes panels and sets
        // authFlag; if the host is in first preview, it shows the preview tip and stops without
        // dispatching authen_success.
        if (entry != null && entry.code == 10022) {
            if (entry.data != null && entry.data.isPreview == 1) {
                setPreviewFlag(true);
            } else {
                host.closePanels();
                setAuthFlag(true);
                if (host.isFirstPreview()) {
                    host.showPreviewTip();
                    return;
                }
            }
            // The dispatched DefinitionData copies the entry, ad params, definitions and video
            // name. With null entry.data it is dispatched empty, and onEvent still marks the layer
            // authenticated.
            DefinitionData definitionData = new DefinitionData();
            if (entry.data != null) {
                definitionData.sourceEntry = entry;
                definitionData.adParams = entry.data.adParams;
                definitionData.definitions = entry.data.definitionList;
                definitionData.videoName = entry.data.videoName;
            }
            host.dispatchEvent(new InteractEvent("authen_success", definitionData), null, null);
        } else {
            host.showError(new AuthErrorEvent(1, 0, "auth error"));
        }
    }

    public void resumeOrBack() {
        // A completed player resets history and goes back to the first branch. Any other state
        // resumes through tryPlayInternal(true).
        if (player != null && player.isCompleted()) {
            resetHistory();
            onBackClick();
        } else {
            tryPlayInternal(true);
        }
    }

    /**
     * 重置播放历史
     */

    public final void resetHistory() {
        // Trims the recent history to the first branch. Then, when the source has a current branch
        // id, it fetches the first branch's factors; that check requires current extras and at
        // least one branch.
        if (playHistory != null && interactData != null && interactData.branches != null && interactData.branches.size() > 0) {
            playHistory.resetRecent(interactData.branches.get(0).id);
        }
        if (source != null && !TextUtils.isEmpty(source.getCurrentExtras().branchId)
                && !TextUtils.isEmpty(interactData.branches.get(0).id)) {
            fetchFactors(interactData.branches.get(0).id);
        }
    }

    /**
     * 更新因子
     */

    public final void fetchFactors(final String bid) {
        // Builds a new HTTP client on the SDK executor for each call, with retries enabled. uuid
        // falls back to the device id when empty. Only a successful response with at least one
        // factor is applied through applyFactors; failures and cached previews are ignored.
        RequestExecutor requestExecutor = new RequestExecutor(ThreadManager.getSdkExecutorService(), false);
        HttpClient httpClient = new HttpClient(AppContext.get(), requestExecutor, null);
        HttpParams httpParams = new HttpParams();
        String uuid = DeviceUtil.getUuid();
        httpParams.put("uuid", TextUtils.isEmpty(uuid) ? DeviceUtil.getDeviceId(AppContext.get()) : uuid);
        httpParams.put("pid", pid);
        httpParams.put("cid", cid);
        httpParams.put("bid", bid);
        httpClient.setRetryEnabled(true).request("http://ivp.api.interactvideo.example/api/ivp/v2/updateFactor", httpParams, new HttpCallBack<Record>() {
            @Override
            public void previewCache(Record entity) {
                //nothing
            }

            @Override
            public void success(Record entity) {
                if (entity != null && entity.data != null && entity.data.factors != null && entity.data.factors.size() > 0) {
                    applyFactors(entity);
                }
            }

            @Override
            public void failed(@Nullable Record entity, int errCode, int slientcode, @Nullable String msg, @Nullable Throwable throwable) {
                //nothing
            }
        });
    }

    /**
     * 上报剧情线
     */
    public void saveStory() {
        // checkHeadNode runs on the current branch before the report is built. A non-empty bgm on
        // the story line button is added to the report. source must have current extras.
        if (playHistory != null && recipeData != null && source != null) {
            playHistory.checkHeadNode(source.getCurrentExtras().branchId);
            if (interactData != null &&
                    interactData.controlPanel != null
                    && interactData.controlPanel.storyLineButton != null && !TextUtils.isEmpty(interactData.controlPanel.storyLineButton.bgm)) {
                StoryReportData storyReportData = new StoryReportData(recipeData, playHistory, interactData.controlPanel.storyLineButton.bgm);
                host.reportRecord(host.getStoryId(), JsonUtils.toJson(storyReportData));
            } else {
                StoryReportData storyReportData = new StoryReportData(recipeData, playHistory);
                host.reportRecord(host.getStoryId(), JsonUtils.toJson(storyReportData));
            }
        }
    }

    public void addBufferingView() {
        // Called from attach after the player view has been added, so this full-size, centred view
        // is drawn above the player. It starts GONE.
        bufferingView = View.inflate(host.getContext(), R.layout.mginteract_layout_player_buffering_view, null);
        bufferingView.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        ViewUtils2.addView(container, bufferingView, lp);
    }

    public final void showBuffering() {
        ViewUtils2.setVisibility(bufferingView, View.VISIBLE);
    }

    public final void hideBuffering() {
        ViewUtils2.setVisibility(bufferingView, View.GONE);
    }

    @Override
    public void sendEvent(InteractEvent event, String dest, ResultCallback callback) {
        // Calls made before attach are dropped because host is still null.
        if (host != null) host.dispatchEvent(event, dest, callback);

    }

    @Override
    public void onEventReceived(InteractEvent event) {

    }

    /**
     * 播放完成后当前branch 是否有默认出点
     */
    public final Branch findDefaultOutBranch() {
        // Follows the current branch's defaultOut id. Returns null when there is none or when it
        // names an unknown branch.
        Branch branch = null;
        if (source != null && source.getCurrentExtras() != null && source.getCurrentExtras().branchId != null && interactData != null && interactData.branches != null && interactData.branches.size() > 0) {
            Branch branch1 = findBranch(source.getCurrentExtras().branchId);
            if (branch1 != null && !TextUtils.isEmpty(branch1.defaultOut)) {
                branch = findBranch(branch1.defaultOut);
            }
        }
        return branch;
    }

    /**
     * true unless the current branch is the first one
     */
    public boolean isFirstBranch() {
        return !(source != null && source.getCurrentExtras() != null &&
                source.getCurrentExtras().branchId != null &&
                interactData != null && interactData.branches != null &&
                source.getCurrentExtras().branchId.equals(interactData.branches.get(0).id));
    }

    public final void clearPreviewFlag() {
        this.previewFlag = false;
    }

    public final void clearAuthFlag() {
        authFlag = false;
    }

    public void sendPlayerEvent(String s) {
        // Forwards an event name to AuthEvents together with the host's video and category ids;
        // sendPlayerEventList does the same for a list.
        interact.sendEvent(s, host.getVideoId(), host.getCategoryId());
    }

    public void sendPlayerEventList(List<String> list) {
        interact.sendEvents(list, host.getVideoId(), host.getCategoryId());
    }

    public void markFirstPlay() {
        this.firstPlay = true;
    }

    @Deprecated
    public final void reloadDefinition() {
        // Stops the player, resets the source and requests the current branch's URL again with
        // firstPlay set, so the answer becomes current. getCurrentExtras is read after
        // source.reset(), so the reset must leave the current extras readable.
        if (source != null) {
            stopPlayer();
            host.showLoading();
            firstPlay = true;
            source.reset();
            Branch branch = findBranch(source.getCurrentExtras().branchId);
            if (branch != null) {
                List<GetSourceData> medias = new ArrayList<>();
                medias.add(new GetSourceData(branch.id, branch.vid, 1));
                firstPlay = true;
                host.showLoading();
                sendEvent(new InteractEvent("request_play_url", new AuthEventData(medias, false)), null, null);
            }
        }
    }

    @Deprecated
    public void openFreePage() {
        sendEvent(new InteractEvent("entry_free_page"), null, null);
    }


    public final void onFirstFrame() {

        // On a branch's first frame, it prefetches every branch the current one can lead to: each
        // out id, the defaultOut id, and the branch's extra videos, which are requested with type
        // 2. Ids that match no branch are skipped, and no request is sent when nothing was
        // collected.
        if (source != null && source.getCurrentExtras() != null && interactData != null && interactData.branches != null) {
            host.closePanels();
            sendPlayerTick();
            List<GetSourceData> mediaItems = new ArrayList<>();
            Branch branch = findBranch(source.getCurrentExtras().branchId);
            if (branch != null) {
                if (branch.out != null && branch.out.size() > 0) {
                    for (String bid : branch.out) {
                        Branch branch2 = findBranch(bid);
                        if (branch2 != null) {
                            mediaItems.add(new GetSourceData(branch2.id, branch2.vid, 1));
                        }
                    }
                }
                if (!TextUtils.isEmpty(branch.defaultOut)) {
                    Branch branch2 = findBranch(branch.defaultOut);
                    if (branch2 != null) {
                        mediaItems.add(new GetSourceData(branch2.id, branch2.vid, 1));
                    }
                }
                if (branch.videos != null && branch.videos.size() > 0) {
                    for (String ids : branch.videos) {
                        if (ids != null) {
                            mediaItems.add(new GetSourceData(ids, 2));
                        }
                    }

                }
                if (mediaItems.size() > 0) {
                    sendEvent(new InteractEvent("request_play_url", new AuthEventData(mediaItems, false)), null, null);
                }
            }
            // pendingMode then settles the switch that led here. Mode 1 reports lastBranchId and
            // targetBranchId, and mode 2 fetches factors for the target. Every path in this block
            // resets it to 0, so a later first frame does nothing extra.
            if (pendingMode == 1) {
                if (!TextUtils.isEmpty(lastBranchId) && !TextUtils.isEmpty(targetBranchId)) {
                    reportRecord(lastBranchId, targetBranchId);
                }
                pendingMode = 0;
            } else if (pendingMode == 2) {
                if (!TextUtils.isEmpty(targetBranchId)) {
                    fetchFactors(targetBranchId);
                }
                pendingMode = 0;
            } else {
                pendingMode = 0;
            }
        }
    }

    public final void sendPlayerTick() {
        if (player == null || !player.isPlaying()) return;
        IVideoView.Size size = player.getVideoSize();
        sendEvent(new InteractEvent("player_tick", new PlayerTick(0L, size.width, size.height)), null, null);
    }


    /**
     * 上报分支切换
     */

    public final void reportRecord(String forBranch, String branchFrom) {
        try {
            // LinkedHashMap keeps the parameters in insertion order. from receives the first
            // argument (lastBranchId when called from onFirstFrame) and self the second
            // (targetBranchId).
            Map<String, String> stringMap = new LinkedHashMap<>();
            String uuid = DeviceUtil.getUuid();
            stringMap.put("uuid", TextUtils.isEmpty(uuid) ? DeviceUtil.getDeviceId(AppContext.get()) : uuid);
            stringMap.put("pid", pid);
            stringMap.put("cid", cid);
            stringMap.put("from", forBranch);
            stringMap.put("self", branchFrom);
            if (interactData != null && interactData.global != null && interactData.global.factorList != null && interactData.global.factorList.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                // Factors with ftype 1 are left out, and the rest are joined as name=init
                // separated by '|'. Example: a=1 (ftype 0), b=2 (ftype 1), c=3 (ftype 0) gives
                // a=1|c=3. Exceptions are logged and dropped.
                for (int i = 0; i < interactData.global.factorList.size(); i++) {
                    if (interactData.global.factorList.get(i).ftype != 1) {
                        if (buffer.length() > 0) {
                            buffer.append("|");
                        }
                        if (i == interactData.global.factorList.size() - 1) {
                            buffer.append(interactData.global.factorList.get(i).name);
                            buffer.append("=");
                            buffer.append(interactData.global.factorList.get(i).init);
                        } else {
                            buffer.append(interactData.global.factorList.get(i).name);
                            buffer.append("=");
                            buffer.append(interactData.global.factorList.get(i).init);
                        }
                    }
                }
                stringMap.put("factor", buffer.toString());
            }
            AdTrackerHub.getInstance().getTracker().report("http://ivp.api.interactvideo.example/api/ivp/v2/reportFactor", stringMap);
        } catch (Exception e) {
            SourceKitLogger.log(TAG, "reportRecord error");
        }
    }


    /**
     * Main-looper handler that holds the layer weakly, so a queued timeout does not keep a
     * discarded layer reachable. A cleared reference makes the message a no-op.
     */
    public static class VideoLayerHandler extends Handler {
        public WeakReference<VideoLayer> layerRef;

        public VideoLayerHandler(Looper looper, VideoLayer layer) {
            super(looper);
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (layerRef == null || layerRef.get() == null) return;
            switch (message.what) {
                // Only MSG_AUTH_TIMEOUT is handled; other codes fall through.
                case MSG_AUTH_TIMEOUT:
                    VideoLayer layer = layerRef.get();
                    if (layer != null) {
                        layer.checkAuthError2();
                    }
                    break;
            }
        }
    }
}
