/*
 * Hosts a video player inside a FrameLayout supplied by the caller and stacks full-size overlays
 * (speed, loading, error, replay, free-data, VIP) on an ImgoPlayerView, with at most one overlay
 * held in currentView at a time. attach builds the player view, control panel, PlayerData, handler
 * and broadcast receiver in a fixed order, and releasePlayerLayer tears them down. String-typed
 * messages arrive in handleMsg and are routed mostly into PlayerData tasks or the player view,
 * while sendMsg pushes messages back out through the IPlayCenter. DLNA casting and a Googlecast
 * panel are wired in through listeners that toggle the controls, mute state and PlayerData flags
 * such as isResumed.
 */
package com.rallerel.player.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.h5.callback.H5CallH5Param;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.h5.callback.H5LifeCycleCallback;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.MpdtState;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.StarPointEntity;
import com.rallerel.player.center.BasePlayerCenter;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.dlna.googlecast.GooglecastPanel;
import com.rallerel.player.interfaces.IPlayCenter;
import com.rallerel.player.interfaces.IPlayerLayer;
import com.rallerel.player.interfaces.PlayerEventHelper;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.msg.StateManager;
import com.rallerel.player.player.view.ErrorView;
import com.rallerel.player.player.view.FreeServiceDialog;
import com.rallerel.player.player.view.FreeView;
import com.rallerel.player.player.view.ImgoPlayerView;
import com.rallerel.player.player.view.LoadingView;
import com.rallerel.player.player.view.ReplayView;
import com.rallerel.player.player.view.SpeedView;
import com.rallerel.player.player.view.TouPingView;
import com.rallerel.player.player.view.VipView;
import com.rallerel.player.report.proxy.RecommendReporter;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.touping.dataview.DLNALayer;
import com.rallerel.player.touping.entity.DLNARendererSource;
import com.rallerel.player.touping.listener.DlnaEventListener;
import com.rallerel.player.touping.listener.DlnaSessionListener;
import com.rallerel.player.touping.listener.DlnaStateListener;
import com.rallerel.player.touping.util.DlnaSourceUtil;
import com.rallerel.player.utils.DecodeUtil;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.PlayerUtils;
import com.rallerel.player.utils.TimeUtil2;
import com.rallerel.player.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskCallback;
import com.cyvenor.task.http.HttpParams;

import java.lang.ref.WeakReference;

/**
 * Acts as the layer between an IPlayCenter and the player view, and also attaches itself to
 * StateManager as a host so a per-layer PlayerEventListener can be stored through setLayerState.
 */
public class PlayerLayer implements IPlayerLayer, StateManager.StateHost {
    private static final String TAG = "PlayerLayer";
    /**
     * Taken from playCenter.provideContext() in attach and null before that; every view built here
     * uses it, so nothing may be constructed before attach runs.
     */
    public Context context;
    /**
     * Set in attach and used to reach the hosting activity, to dispatch messages and to register
     * centerListener for lifecycle callbacks.
     */
    public IPlayCenter playCenter;
    //由playerLayer managed
    public ImgoPlayerView playerView;
    public PlayerControlPanel playerControls;
    /**
     * Assigned after initPlayerConfig returns, so it is still null while the player view, DLNA
     * layer and Googlecast panel are built; the listeners created there read it only later, when
     * their events fire.
     */
    public PlayerData playerData;

    /**
     * Casting state machine; initDlnaLayer creates it and pairs it with touPingView, which is
     * shown over the player while casting.
     */
    public DLNALayer dlnaLayer;
    public TouPingView touPingView;
    public GooglecastPanel googlecastPanel;

    /**
     * Drives the speed-tips ticker of the loading view; created in attach, and pending messages
     * are removed in hideLoadingView and releasePlayerLayer.
     */
    private InnerHandler handler;

    /**
     * Carried as msg.obj of a "start" message; handleMsg passes its fields unchanged, in this
     * order, to sourceTask.startPlay.
     */
    public static class StartPlayParams {
        public String url;
        public String videoId;
        public String sourceId;
        public int flags;
        public int startPosition;
        public int channel;
    }

    /**
     * The container given to attach; it gets a black background and is also the parent handed to
     * the free-service dialog.
     */
    FrameLayout rootLayout;
    /**
     * An empty FrameLayout that is never added to playerView; restoreDefaultView points
     * currentView at it so the instanceof checks in every hide method fail until a new overlay is
     * shown.
     */
    private FrameLayout defaultView;
    /**
     * The overlay now attached to playerView; each show method removes it first and then replaces
     * it, which keeps at most one overlay on screen.
     */
    private FrameLayout currentView;
    /**
     * speedView, loadingView and errorView are built once and reused, whereas freeView and VIP
     * views are built anew on every show.
     */
    private SpeedView speedView;
    private LoadingView loadingView;
    /**
     * Found in the inflated buffering layout in initPlayerConfig; setBufferingText writes to it
     * and does nothing before then.
     */
    private TextView bufferingText;
    /**
     * Fetched from loadingView when that view is first created; while it is non-null the handler
     * keeps re-posting the speed update.
     */
    private TextView speedTips;
    private ErrorView errorView;
    private FreeView freeView;

    /**
     * Created lazily by showFreeServiceDialog and set back to null when the dialog's onDestroy
     * runs, so each later dialog gets a fresh callback.
     */
    H5Callback h5Callback;
    FreeServiceDialog freeServiceDialog;
    /**
     * Message code for the speed-tips ticker; static so the nested InnerHandler can compare
     * against it.
     */
    private static int timeUpdateWhat = 0x1;
    /**
     * Listener stored for StateManager through setLayerState and returned unchanged by
     * getLayerState.
     */
    private StateManager.PlayerEventListener layerState;

    /**
     * Holds the layer only through a WeakReference, so a delayed message waiting in the queue does
     * not keep the layer reachable; once the layer has been collected, messages are dropped.
     */
    static class InnerHandler extends Handler {
        private WeakReference<PlayerLayer> layerRef;

        public InnerHandler(PlayerLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            if(layerRef == null || layerRef.get() == null) {
                return;
            }

            PlayerLayer layer = layerRef.get();

            // Each tick rewrites the speed text and posts the next tick 800 ms later, so the loop
            // runs until hideLoadingView or releasePlayerLayer removes the pending message, or
            // until speedTips is null.
            if (msg.what == timeUpdateWhat) {
                if (layer.speedTips != null) {
                    layer.speedTips.setText(TimeUtil2.getCurrentSpeedText());
                    sendEmptyMessageDelayed(timeUpdateWhat, 800);
                }
            }
        }
    }

    /**
     * Registered in attach; forwards start, resume, pause and stop to playerData, and on resume
     * and pause also resumes or pauses the error view countdown, so it does not advance while the
     * activity is paused.
     */
    private BasePlayerCenter centerListener = new BasePlayerCenter() {

        @Override
        public void onStart() {
            super.onStart();
            playerData.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            playerData.onResume();
            resumeErrorCounter();
        }

        @Override
        public void onPause() {
            super.onPause();
            playerData.onPause();
            pauseErrorCounter();
        }

        @Override
        public void onStop() {
            super.onStop();
            playerData.onStop();
        }

        // Adds nothing to the base behaviour; all teardown happens in releasePlayerLayer, which
        // the owner has to call itself.
        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    };

    /**
     * Order matters: context must exist before any view, playerControls exists before the player
     * view is built, playerData and handler are assigned afterwards, and the lifecycle listener
     * and broadcast receiver are registered last, because both call into playerData.
     */
    @WithTryCatchRuntime
    @Override
    public void attach(IPlayCenter player, FrameLayout container) {
        this.playCenter = player;
        this.rootLayout = container;
        this.context = player.provideContext();
        // Makes system UI visible and paints the container black, so the area around the video
        // stays black while the player view is letterboxed or empty.
        this.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        this.rootLayout.setBackgroundColor(this.context.getResources().getColor(android.R.color.black));

        defaultView = new FrameLayout(this.context);

        // Registers this layer as a StateManager host; setLayerState and getLayerState are the
        // host side of that link.
        StateManager.getInstance().attach(this);

        playerControls = new PlayerControlPanel(playCenter, this);

        initPlayerConfig(container);

        playerData = new PlayerData(playCenter.provideContext(), this);
        handler = new InnerHandler(this);

        // centerListener dereferences playerData on every callback, so it is registered only after
        // playerData has been assigned.
        playCenter.addLifecycleListener(centerListener);

        // The receiver is registered on the LocalBroadcastManager of the application context and
        // is unregistered in releasePlayerLayer; each ACTION_SHOW_FREE_DIALOG broadcast goes to
        // showFreeServiceDialog.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_SHOW_FREE_DIALOG);
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(freeServiceReceiver, filter);
    }

    /**
     * Builds playerView with a decode choice, sets its hardware mode from the network type, fills
     * in default timeouts, installs the buffering view and the casting panels, and finally adds
     * the view full-size to the container.
     */
    @WithTryCatchRuntime
    private void initPlayerConfig(FrameLayout container) {
        boolean bCanUseHardDecode;
        // AppConfig.instance 0 asks DecodeUtil, 1 forces true and any other value gives false; the
        // result only goes to the constructor, because the hardware mode is set separately just
        // below.
        switch (AppConfig.instance) {
            case 0:
                bCanUseHardDecode = DecodeUtil.isHardwareDecodeSupported();
                break;
            case 1:
                bCanUseHardDecode = true;
                break;
            default:
                bCanUseHardDecode = false;
                break;
        }
        playerView = new ImgoPlayerView(context, this, bCanUseHardDecode);

        // Uses the global NetPlayConfig when one exists and otherwise a new default instance; the
        // timeout defaults below are then applied to whichever object was chosen.
        NetPlayConfig netPlayConfig;
        if (null != NetPlayConfig.getsGlobalNetPlayConfig()) {
            netPlayConfig = NetPlayConfig.getsGlobalNetPlayConfig();
        } else {
            netPlayConfig = new NetPlayConfig();
        }
        // Only when DeviceInfo.getNetworkType() returns 0 is AppConfig.context consulted: SOFTWARE
        // turns hardware mode off and any other value turns it on; every other network type turns
        // it off.
        if (0 == DeviceInfo.getNetworkType()){
            //网络情况下，是否启用硬解
            if (AppConfig.context == AppConfig.HardwareMode.SOFTWARE) {
                playerView.setPlayerHardwareMode(false);
            } else {
                playerView.setPlayerHardwareMode(true);
            }
        } else {
            playerView.setPlayerHardwareMode(false);
        }

        // Any non-positive timeout is replaced and positive ones are kept, e.g. open_timeout 0
        // becomes 10, rw_timeout -1 becomes 10, buffer_timeout 0 becomes 180, and an open_timeout
        // of 15 stays 15.
        if (netPlayConfig.getOpen_timeout() <= 0) {
            netPlayConfig.setOpen_timeout(10);
        }
        if (netPlayConfig.getRw_timeout() <= 0) {
            netPlayConfig.setRw_timeout(10);
        }
        if (netPlayConfig.getBuffer_timeout() <= 0) {
            netPlayConfig.setBuffer_timeout(180);
        }
        playerView.setNetPlayConfig(netPlayConfig);
        // Custom buffer bounds from PlayerUtil are applied only when DeviceUtil enables them;
        // otherwise the player keeps its own buffer settings.
        if (DeviceUtil.isCustomBufferEnabled()) {
            playerView.setBufferConfig(PlayerUtil.getBufferMin(), PlayerUtil.getBufferMax(), true);
        }

        // Inflated with no parent and handed to the player view, which shows it while buffering;
        // bufferingText is kept so setBufferingText can update the label later.
        View v = View.inflate(context, R.layout.layout_player_bufferring_view, null);
        bufferingText = (TextView) v.findViewById(R.id.tvBufferringText);
        playerView.setBufferingView(v);
        playerView.setImgoPlayerDebug(false);
        //touping
        initDlnaLayer();

        //googlecast
        initGooglecastPanel();
        // dlnaPanelListener is set up by a field initializer, so it already exists here even
        // though attach is still running.
        playerView.setOnDLNAListener(dlnaPanelListener);

        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(playerView, playerParams);
    }

    /**
     * Ignored when the proxy is null or attach has not yet created playerData; otherwise the
     * player view is attached as both player and video view, the proxy is initialised and
     * reporting is switched on.
     */
    public void setVodReportProxy(VodReportProxy vodReportProxy) {
        if (vodReportProxy == null || playerData == null) {
            return;
        }
        playerData.reportProxy = vodReportProxy;
        playerData.reportProxy.attachPlayerView(playerView);
        playerData.reportProxy.attachVideoView(playerView);
        playerData.reportProxy.init();
        playerData.reportProxy.setReportEnabled(true);
        playerData.reportProxy.setReportEnabled(true);
    }

    /**
     * Same wiring as setVodReportProxy but for the recommend reporter, which is not explicitly
     * enabled afterwards.
     */
    public void setReportProxy(RecommendReporter reportProxy) {
        if (reportProxy == null || playerData == null) {
            return;
        }
        playerData.pvReporter = reportProxy;
        playerData.pvReporter.attachPlayerView(playerView);
        playerData.pvReporter.attachVideoView(playerView);
        playerData.pvReporter.init();
    }

    /**
     * Detaches the current overlay and clears all five PlayerData overlay flags together, so
     * hiding any overlay also clears flags set by another one; the show methods never clear flags,
     * so showVipView followed by showErrorView leaves isVip true.
     */
    void restoreDefaultView() {
        ViewUtils.removeView(playerView, currentView);
        currentView = defaultView;
        playerData.isVip = false;
        playerData.isCellular = false;
        playerData.isDrm = false;
        playerData.isMuted = false;
        playerData.isTrailer = false;
    }

    /**
     * Shown during a long press; the speed view is created once, reattached on each call, and its
     * animation starts after it is attached.
     */
    @WithTryCatchRuntime
    void showPlaySpeedView() {
        ViewUtils.removeView(playerView, currentView);

        if (null == speedView) {
            speedView = new SpeedView(context, this);
        }
        currentView = speedView;
        ViewUtils.addFullView(playerView, currentView);

        speedView.startAnimation();
        playerData.playSpeedStart();
    }

    /**
     * Acts only when the speed overlay is on top: it stops the animation, restores the default
     * view and reports the end of the touch speed-up, so a call after another overlay replaced it
     * does nothing.
     */
    @WithTryCatchRuntime
    void hidePlaySpeedView() {
        if (currentView instanceof SpeedView) {
            if (null != speedView) speedView.stopAnimation();
            restoreDefaultView();
            playerData.playSpeedEndForTouch();
        }
    }

    /**
     * Builds a new ReplayView on every call, hides the control panel and sets isTrailer, which
     * restoreDefaultView clears again.
     */
    @WithTryCatchRuntime
    public void showReplayView() {
        ViewUtils.removeView(playerView, currentView);

        currentView = new ReplayView(context, this);
        ViewUtils.addFullView(playerView, currentView);
        playerControls.hideControlPanel();
        playerData.isTrailer = true;
    }

    @WithTryCatchRuntime
    void hideReplayView() {
        if (currentView instanceof ReplayView) {
            restoreDefaultView();
        }
    }

    /**
     * Reuses a single LoadingView; any type other than 1 hides a loading ad that is showing, while
     * type 1 leaves the ad in place.
     */
    @WithTryCatchRuntime
    public void showLoadingView(String text, int type) {
        ViewUtils.removeView(playerView, currentView);

        if (null == loadingView) {
            loadingView = new LoadingView(context);
            speedTips = loadingView.getSpeedTips();
        }
        if (type != 1){
            if (loadingView.adShowing){
                loadingView.hideAd();
            }
        }
        // Null or empty text is normalised before setLoadingText, so the view never receives null.
        if(TextUtils.isEmpty(text)) {
            text = "";
        }
        loadingView.setLoadingText(text);
        currentView = loadingView;

        ViewUtils.addFullView(playerView, currentView);
        // The player view's isSpeedVisible flag stays true until hideLoadingView clears it while
        // removing this overlay.
        playerView.isSpeedVisible = true;
        // Controls are hidden and disabled while loading; hideLoadingView re-enables them only
        // when playerData.isResumed is false.
        playerControls.hideControlPanel();
        playerControls.disableControls();

        // The speed ticker starts only with a connection and an existing speedTips; the first
        // update comes 800 ms after the initial text is set.
        if (null != speedTips && NetworkUtil.isConnected()) {
            speedTips.setText(TimeUtil2.getInitialSpeedText());
            handler.sendEmptyMessageDelayed(timeUpdateWhat, 800);
        }
    }

    /**
     * Can create loadingView without attaching it; the ad is loaded for the current clipId and
     * videoId, and a later showLoadingView reuses this same view with the ad already loaded.
     */
    @WithTryCatchRuntime
    public void refreshLoadingAd() {
        if (null == loadingView) {
            loadingView = new LoadingView(context);
            speedTips = loadingView.getSpeedTips();
        }
        loadingView.loadAd(playerData.clipId, playerData.videoId);
    }

    /**
     * Removes the loading overlay only when it is on top, clearing isSpeedVisible and stopping the
     * ticker.
     */
    @WithTryCatchRuntime
    public void hideLoadingView() {
        if (currentView instanceof LoadingView) {
            restoreDefaultView();
            playerView.isSpeedVisible = false;

            if (null != speedTips) {
                speedTips.setText("");
                handler.removeMessages(timeUpdateWhat);
            }
        }
        // Runs even when the loading view was not on top; during casting notifyDLNAStart sets
        // isResumed to true, so controls stay disabled here until casting ends.
        if (!playerData.isResumed) {
            playerControls.enableControls();
        }
    }

    /**
     * The message shown and reported is the player_vod string followed by errorCode; a tag of 11
     * also sets isDrm, and every call sends an ErrorReporter entry.
     */
    @WithTryCatchRuntime
    public void showErrorView(int tag, String sTip, String errorCode) {
        ViewUtils.removeView(playerView, currentView);

        if (errorView == null) {
            errorView = new ErrorView(context, this);
        }
        String errorMessage = AppContext.getContext().getString(R.string.player_vod) + errorCode;
        errorView.showError(tag, sTip, errorMessage);
        currentView = errorView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.hideControlPanel();

        if (tag == 11) {
            playerData.isDrm = true;
        }
        //error report
        ErrorReporter.report(errorMessage, "" + errorCode, ErrorReporter.getErrorType(errorCode));
    }

    /**
     * Shows a plain message, always sets isDrm and sends no error report.
     */
    @WithTryCatchRuntime
    public void showErrorView(String msg) {
        ViewUtils.removeView(playerView, currentView);

        if (errorView == null) {
            errorView = new ErrorView(context, this);
        }
        errorView.showMessage(msg);
        currentView = errorView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.hideControlPanel();
        playerData.isDrm = true;
    }

    /**
     * Only sets the tag on the reused error view; it changes no PlayerData flags and sends no
     * report.
     */
    @WithTryCatchRuntime
    public void showErrorView(int tag) {
        ViewUtils.removeView(playerView, currentView);

        if (errorView == null) {
            errorView = new ErrorView(context, this);
        }
        errorView.setTag(tag);
        currentView = errorView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.hideControlPanel();
    }

    /**
     * Restores the default view only when the error overlay is on top; the error countdown is left
     * to the counter helpers below and to releasePlayerLayer.
     */
    @WithTryCatchRuntime
    public void hideErrorView() {
        if (currentView instanceof ErrorView) {
            restoreDefaultView();
        }
    }

    /**
     * The three free-view variants each build a new FreeView, mark the controls as having a free
     * view showing and set isCellular; hideFreeView reverses both and re-enables the controls.
     */
    @WithTryCatchRuntime
    public void showSyncFailedFreeView(Activity activity, FreeInfoEntity entity, int time) {
        ViewUtils.removeView(playerView, currentView);
        freeView = new FreeView(context, this);
        freeView.showFreeInfo(activity, entity, time);
        currentView = freeView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.setFreeViewShowing(true);
        playerData.isCellular = true;
    }

    @WithTryCatchRuntime
    public void showGetFreeUrlFailedFreeView() {
        ViewUtils.removeView(playerView, currentView);
        freeView = new FreeView(context, this);
        freeView.showSyncFailed();
        currentView = freeView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.setFreeViewShowing(true);
        playerData.isCellular = true;
    }

    @WithTryCatchRuntime
    public void showDefinitionFreeView(boolean isAsyncFreeView, int syncDefinition,int changeDefinition) {
        ViewUtils.removeView(playerView, currentView);
        freeView = new FreeView(context, this);
        freeView.showChangshiInfo(isAsyncFreeView, syncDefinition,changeDefinition);
        currentView = freeView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.setFreeViewShowing(true);
        playerData.isCellular = true;
    }

    /**
     * Acts only when a FreeView is on top, so a call after another overlay replaced it leaves
     * setFreeViewShowing true.
     */
    @WithTryCatchRuntime
    public void hideFreeView() {
        if (currentView instanceof FreeView) {
            restoreDefaultView();
            playerControls.setFreeViewShowing(false);
            playerControls.enableControls();
        }
    }

    /**
     * Both VIP variants build a new VipView each time; isVip stays true until restoreDefaultView,
     * and while it is true changeScreen calls showVipView again after every screen-mode change.
     */
    @WithTryCatchRuntime
    public void showVipView() {
        ViewUtils.removeView(playerView, currentView);
        VipView vipView = new VipView(context, this);
        vipView.showVipView();
        currentView = vipView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.onVipViewShown();
        playerData.isVip = true;
    }

    @WithTryCatchRuntime
    public void showVipRetryView() {
        ViewUtils.removeView(playerView, currentView);
        VipView vipView = new VipView(context, this);
        vipView.showVipRetryView();
        currentView = vipView;
        ViewUtils.addFullView(playerView, currentView);
        playerControls.onVipViewShown();
        playerData.isVip = true;
    }

    @WithTryCatchRuntime
    public void hideVipView() {
        if (currentView instanceof VipView) {
            restoreDefaultView();
        }
    }

    /**
     * Guards, in order: a finishing activity, a missing URL with no channelId fallback, and a
     * dialog that is already showing; a callback that is not a WebView stops it after the dialog
     * object has been built but before it is created.
     */
    @WithTryCatchRuntime
    private void showFreeServiceDialog(String descUrl) {
        if (playCenter.provideContext().isFinishing()){
            return;
        }
        // The report is sent before the URL and dialog checks, so it is recorded even when no
        // dialog ends up being shown.
        playerData.freeTask.report("app_touchpv_watch_explain");
        // Only a null URL falls back to playerData.channelId; a non-null URL passes through as
        // given, e.g. from a broadcast extra.
        if (descUrl == null) {
            if (TextUtils.isEmpty(playerData.channelId)) {
                return;
            } else {
                descUrl = playerData.channelId;
            }
        }
        // Prevents stacking: while a dialog is showing, further requests return here without
        // touching it.
        if (freeServiceDialog != null && freeServiceDialog.isShowing()) {
            return;
        }
        // A new dialog object is built for each request that passes the guards and replaces the
        // previous reference.
        freeServiceDialog = new FreeServiceDialog(playCenter.provideContext(), R.style.FreeDialog, R.layout.layout_player_free_dialog);
        if (h5Callback == null) {
            h5Callback = PlayerUtils.createH5Callback(playCenter.provideContext());
        }
        // The dialog body is the callback's own WebView, so a callback of any other type cannot be
        // shown and the method stops here.
        if (!(h5Callback instanceof WebView)) {
            return;
        }
        h5Callback.setCloseActivity(false);
        // A request from the page to open another H5 page re-enters this method with that URL; the
        // other lifecycle events are ignored.
        h5Callback.setH5LifeCycleCallback(new H5LifeCycleCallback() {
            @Override
            public void onCallH5(H5CallH5Param h5Param, String url) {
                showFreeServiceDialog(url);
            }

            @Override
            public void onPageStart() {

            }

            @Override
            public void onPageFinish() {

            }

            @Override
            public void onPageError() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onBack() {

            }
        });
        // The page starts loading before the dialog exists, so it can already be loading when
        // createContentView adds the WebView.
        h5Callback.loadUrl(descUrl);
        // createContentView wraps the WebView in a LinearLayout that fills it; onDestroy destroys
        // the callback and nulls it, so the next request builds a new one.
        freeServiceDialog.setLayoutCallback(new FreeServiceDialog.LayoutCallback() {
            @Override
            public LinearLayout createContentView() {
                if (h5Callback != null && h5Callback instanceof WebView) {
                    WebView webView = (WebView)h5Callback;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    LinearLayout layout = new LinearLayout(context);
                    layout.addView(webView, params);
                    return layout;
                }
                return null;
            }

            @Override
            public void onDestroy() {
                if (h5Callback != null) {
                    h5Callback.destroy();
                    h5Callback = null;
                }
            }
        });
        // The dialog is created for the current fullScreen value, and changeScreen dismisses it
        // instead of re-laying it out after a rotation.
        freeServiceDialog.createDialog(
                playerData.fullScreen,
                rootLayout,
                PlayerLayer.this);
    }

    /**
     * Only a showing dialog is dismissed and forgotten; a reference to a dialog that is not
     * showing is left as it is.
     */
    private void dismissFreeServiceDialog(){
        if (freeServiceDialog != null && freeServiceDialog.isShowing()) {
            freeServiceDialog.dismiss();
            freeServiceDialog = null;
        }
    }

    /**
     * pauseTimers and resumeTimers only forward to playerData.freeTask, so they must not be called
     * before attach.
     */
    void pauseTimers() {
        playerData.freeTask.pause();
    }

    void resumeTimers() {
        playerData.freeTask.resume();
    }

    /**
     * When the broadcast has no EXTRA_DESC_URL, getStringExtra yields null and
     * showFreeServiceDialog falls back to channelId.
     */
    private BroadcastReceiver freeServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String descUrl = intent.getStringExtra(BroadcastActions.EXTRA_DESC_URL);
            showFreeServiceDialog(descUrl);
        }
    };

    /**
     * The four counter helpers do nothing until the first error view exists, so lifecycle
     * callbacks may call them at any time.
     */
    @WithTryCatchRuntime
    void showErrorCounter() {
        if (errorView != null) {
            errorView.showCounter();
        }
    }

    @WithTryCatchRuntime
    public void hideErrorCounter() {
        if (errorView != null) {
            errorView.hideCounter();
        }
    }

    @WithTryCatchRuntime
    void resumeErrorCounter() {
        if (errorView != null) {
            errorView.resumeCounter();
        }
    }

    @WithTryCatchRuntime
    private void pauseErrorCounter() {
        if (errorView != null) {
            errorView.pauseCounter();
        }
    }

    /**
     * Turns panel actions into dlnaLayer commands and mirrors them in the controls; onPlay sends
     * the current playerData.definition, while seek and volume leave the controls unchanged.
     */
    PlayerEventHelper.DLNAPanelListener dlnaPanelListener = new PlayerEventHelper.DLNAPanelListener() {
        @Override
        public void onPlay() {
            dlnaLayer.play(playerData.definition);
            playerControls.showPlayingState();
        }

        @Override
        public void onResume() {
            dlnaLayer.resume();
            playerControls.showPlayingState();
        }

        @Override
        public void onPause() {
            dlnaLayer.pause();
            playerControls.showPausedState();
        }

        @Override
        public void onSeek(int position) {
            dlnaLayer.seek(position);
        }

        @Override
        public void onVolumeChange(int volume) {
            dlnaLayer.setVolume(volume);
        }
    };

    /**
     * touPingView becomes the player view's overlay and also the dlnaLayer's panel, so the layer
     * can drive the view that users tap.
     */
    private void initDlnaLayer() {
        touPingView = new TouPingView(context);
        dlnaLayer = new DLNALayer(context, this);
        playerView.setOverlayView(touPingView);
        dlnaLayer.setPanelView(touPingView);
        // Each button forwards to dlnaPanelListener, so touPingView taps and player-view DLNA
        // events follow the same path.
        touPingView.setDlnaPannelListener(new DLNAPannelListener(){
            @Override
            public void onReplay() {
                //重新挑屏
                if (null == dlnaPanelListener) return;
                dlnaPanelListener.onPlay();
            }

            @Override
            public void onPauseClick() {
                //播放暂停
                if (null == dlnaPanelListener) return;
                dlnaPanelListener.onPause();
            }

            @Override
            public void onResumeClick() {
                //播放继续
                if (null == dlnaPanelListener) return;
                dlnaPanelListener.onResume();
            }

            @Override
            public void onSeek(int duration) {
                if (null == dlnaPanelListener) return;
                dlnaPanelListener.onSeek(duration);
            }

            @Override
            public void onVolumeChange(int volume) {
                if (null == dlnaPanelListener) return;
                dlnaPanelListener.onVolumeChange(volume);
            }

            // Switching devices reopens the horizontal panel after the layer has been told the
            // current screen mode.
            @Override
            public void onSwitchDevice() {
                //投屏切换
                if (null == dlnaLayer) return;
                dlnaLayer.onOrientationChange(playerData.fullScreen);
                dlnaLayer.showHorizontalPanel();
            }
        });

        // Casting start and end go to notifyDLNAStart and notifyDLNAEnd, which flip isResumed,
        // mute state and controls.
        dlnaLayer.setDlnaEventListener(new DlnaEventListener() {
            @Override
            public void onDlnaStart() {
                notifyDLNAStart();
            }

            @Override
            public void onDlnaEnd(boolean closed) {
                notifyDLNAEnd(closed);
            }
        });

        dlnaLayer.setDlnaStateListener(dlnaStateListener);
    }

    /**
     * Seeks and volume changes from the Googlecast panel go straight to the player view's
     * Googlecast controller or volume setter and are logged first.
     */
    @WithTryCatchRuntime
    private void initGooglecastPanel() {
        googlecastPanel = new GooglecastPanel(context);
        playerView.setGooglecastPanel(googlecastPanel);
        googlecastPanel.setGooglecastPannelListener(new PlayerEventHelper.GooglecastPanelListener() {
            @Override
            public void onSeek(int currMills) {
                MLog.i("00", TAG, "onGoogleCastPannelSeek: " + currMills);
                playerView.getGooglecastController().seekTo(currMills);
            }

            @Override
            public void onVolumeChange(int percent) {
                MLog.i("00", TAG, "onGoogleCastPannelVolumeChange: " + percent);
                playerView.setGooglecastVolume(percent);
            }
        });
    }

    /**
     * Returns a new stateless listener on each call, and dlnaSessionListener builds one per event;
     * position and duration are captured per onConnected call.
     */
    PlayerEventHelper.DLNAConnectListener createDlnaListener() {
        return new PlayerEventHelper.DLNAConnectListener() {
            @Override
            public void onConnected(String deviceName, int currentPosition, int duration) {
                // The panel is shown and controls are disabled before the device name is checked,
                // so an empty name leaves the panel up and the controls locked with nothing
                // loaded.
                if (googlecastPanel != null) {
                    googlecastPanel.setStateDescription(context.getString(R.string.dlna_renderer));
                    googlecastPanel.show();
                }
                if (playerControls != null) {
                    playerControls.hideAllPopups();
                    playerControls.disableControls();
                }
                if (TextUtils.isEmpty(deviceName)) return;
                PlayerSourceRouterEntity entity = null;
                String contentURL = null;
                // Needs a source with at least one video domain and one shadow source; the first
                // pass may form the first domain plus a shadow url, the last match winning, and
                // otherwise the shadow with the highest definition is used, e.g. definitions 1, 3,
                // 2 give 3.
                if (null != playerData.sourceEntity
                        && !ListUtil.isEmpty(playerData.sourceEntity.videoDomains)
                        && !ListUtil.isEmpty(playerData.sourceEntity.shadowSources)) {
                    for (PlayerSourceRouterEntity shadow : playerData.sourceEntity.shadowSources) {
                        if ("".equalsIgnoreCase(shadow.type)) {
                            contentURL = playerData.sourceEntity.videoDomains.get(0) + shadow.url;
                        }
                    }

                    if (TextUtils.isEmpty(contentURL)) {
                        for (PlayerSourceRouterEntity shadow : playerData.sourceEntity.shadowSources) {
                            if (null == entity || shadow.definition > entity.definition) {
                                entity = shadow;
                            }
                        }
                        if (entity != null) {
                            contentURL = entity.url;
                        }
                    }
                }
                // The cached preview and the fresh response both arrive as DLNARendererSource; the
                // preview does nothing, and only success or failure acts.
                if (!TextUtils.isEmpty(contentURL)) {
                    HttpParams params = new HttpParams();
                    new HttpTask(context).setPreviewCache(true).request(contentURL, params, new ImgoHttpCallBack() {
                        @Override
                        public void previewCache(Object entry) {
                            onDlnaPreview((DLNARendererSource) entry);
                        }

                        @Override
                        public void success(Object json) {
                            onDlnaSuccess((DLNARendererSource) json);
                        }

                        @Override
                        public void failed(@Nullable Object last, int source, int errorCode, @Nullable String errorMsg, @Nullable Throwable t) {
                            onDlnaFailed((DLNARendererSource)last, source, errorCode, errorMsg, t);
                        }

                        public void onDlnaPreview(DLNARendererSource last) {
                        }

                        // An invalid source or empty info is ignored; otherwise the cast
                        // controller loads the URL at the captured position and duration, and
                        // local playback is paused.
                        public void onDlnaSuccess(DLNARendererSource data) {
                            if (DlnaSourceUtil.isInvalid(data)) return;
                            String url = data.getInfo();
                            if (TextUtils.isEmpty(url)) return;
                            playerView.getGooglecastController().load(url, currentPosition, duration);
                            playerView.pauseByUser();
                        }

                        // Runs the base failure handling first and then stops the cast controller.
                        public void onDlnaFailed(@Nullable DLNARendererSource last, int source, int errorCode, @Nullable String errorMsg, @Nullable Throwable t) {
                            super.failed(last, source, errorCode, errorMsg, t);
                            playerView.getGooglecastController().stop();
                        }
                    });
                }
            }

            // Local playback is paused and controls locked only when the Googlecast panel exists;
            // without it, connecting changes nothing here.
            @Override
            public void onConnecting() {
                if (googlecastPanel != null) {
                    googlecastPanel.setStateDescription(context.getString(R.string.dlna_connecting));
                    googlecastPanel.show();
                    if (null != playerView) {
                        playerView.pauseByUser();
                    }
                    if (null != playerControls) {
                        playerControls.hideAllPopups();
                        playerControls.disableControls();
                    }
                }
            }

            // Hides the panel and re-enables controls; both device connection failures and
            // disconnects arrive here.
            @Override
            public void onDisconnected() {
                if (googlecastPanel != null) {
                    googlecastPanel.hide();
                }
                if (null != playerControls) {
                    playerControls.enableControls();
                }
            }
        };
    }

    /**
     * Stops casting with false and closes any open panel; dlnaLayer must already exist, so this is
     * only valid after attach.
     */
    public void stopDlnaSession() {
        dlnaLayer.stopDLNA(false);
        dlnaLayer.closeOpenPanel();
    }

    /**
     * Picks the horizontal panel in full screen and the vertical one otherwise, then sends the
     * casting page report.
     */
    @WithTryCatchRuntime
    final void showDLNADevicePanel() {
        if (playerData.fullScreen){
            dlnaLayer.showHorizontalPanel();
        } else {
            dlnaLayer.showVerticalPanel();
        }
        ReportManager.getInstance().reportCv("c_touping","v_play", null);
    }

    /**
     * Runs when casting starts: the player view switches to DLNA data, the video task restarts and
     * the overlay is shown for the current screen mode.
     */
    @WithTryCatchRuntime
    private void notifyDLNAStart() {
        // With isResumed true, hideLoadingView skips re-enabling the controls, so they stay
        // disabled for the whole cast.
        playerData.isResumed = true;
        playerView.setDlna(true, dlnaLayer.getDLNAData());
        playerControls.onDlnaStarted();
        // The bitrate set is cleared before playVideo, and play() requires it to be empty before
        // it will start the player.
        playerData.bitrateSet.clear();
        MLog.i("00", getClass().getSimpleName(), "playVideo");
        playerData.videoTask.playVideo();
        touPingView.show(playerData.fullScreen);
        // Marks the layer as muted while casting; notifyDLNAEnd and restoreDefaultView clear it
        // again.
        playerData.isMuted = true;
        playerControls.disableControls();
    }

    /**
     * Always leaves DLNA mode, hides the overlay and unmutes; only when isStartPlay is true does
     * local playback resume, through playVideo without an ad or urlTask.handlerUrl with one, and
     * are the controls enabled.
     */
    @WithTryCatchRuntime
    private void notifyDLNAEnd(boolean isStartPlay) {
        playerData.isResumed = false;
        playerView.setDlna(false, dlnaLayer.getDLNAData());
        //切换页面或解除投屏手机开始播放
        if (isStartPlay) {
            if (!playerData.isAdShowing){
                playerData.bitrateSet.clear();
                MLog.i("00", getClass().getSimpleName(), "playVideo");
                playerData.videoTask.playVideo();
            } else {
                playerData.bitrateSet.clear();
                playerData.urlTask.handlerUrl();
            }
            playerControls.enableControls();
        }
        touPingView.hide();
        playerData.isMuted = false;
    }

    /**
     * Maps casting states to control state; touPingView receives every state afterwards, including
     * values that no case handles.
     */
    private DlnaStateListener dlnaStateListener = new DlnaStateListener() {
        @Override
        public void onState(int state, String name) {
            switch (state) {
                case DevicePanelStatus.STATE_STOPPED:
                    if (!dlnaLayer.isDLNAMode()) { //投屏模式下，不能继续播放广告
                        playerControls.enableControls();
                        playerData.urlTask.getUrl();
                    }
                    playerControls.showPlayingState();
                    break;
                case DevicePanelStatus.STATE_PLAYING:
                    playerControls.showPlayingState();
                    break;
                case DevicePanelStatus.STATE_PAUSED:
                    playerControls.showPausedState();
                    break;
                case DevicePanelStatus.STATE_NO_MEDIA:
                    playerControls.showPausedState();
                    break;
                case DlnaEvent.REQUEST_ING:
                    playerControls.hideAllPopups();
                    //loading显示
                    playerControls.disableControls();
                    break;
                case DlnaEvent.REQUEST_STOP:
                    playerControls.enableControls();
                    playerControls.showPlayingState();
                    break;
            }
            touPingView.setCurrentPlayState(state);
        }
    };

    /**
     * Positions are divided with integer division, e.g. 65432 becomes 65; failed connections and
     * disconnects both go to onDisconnected.
     */
    DlnaSessionListener dlnaSessionListener = new DlnaSessionListener() {
        @Override
        public void onDlnaSelectDevice(DevicePanelStatus status) {
        }

        @Override
        public void onDlnaConnected() {
            createDlnaListener().onConnected(dlnaLayer.getDeviceName(), (int)(dlnaLayer.getCurrentPosition()/1000),(int)(dlnaLayer.getDuration()/1000) );
        }

        @Override
        public void onDlnaDeviceConnectFailed() {
            createDlnaListener().onDisconnected();
        }

        @Override
        public void onDlnaDisConnected() {
            createDlnaListener().onDisconnected();
        }
    };

    /**
     * Does nothing until initPlayerConfig has inflated the buffering view.
     */
    public void setBufferingText(String text) {
        if (null != bufferingText) {
            bufferingText.setText(text);
        }
    }

    /**
     * Starts the player only when it is not playing, nothing is downloaded, the state is not
     * fixed, bitrateSet is empty and errorCode equals 3; any other combination leaves it as it is.
     */
    @WithTryCatchRuntime
    public void play() {
        if (playerView != null && !playerView.isPlayingNow() && !playerData.downloaded && !playerData.fixedState){
            if(playerData.bitrateSet.size() == 0 && playerData.errorCode == 3) {
                playerView.play();
            }
        }
    }

    /**
     * Pauses through pauseByUser when the player is playing, and does nothing when it is already
     * paused or playerView is null.
     */
    public void resumePlayback() {
        if (playerView != null && playerView.isPlayingNow()) {
            playerView.pauseByUser();
        }
    }

    /**
     * Dispatches on msg.type and silently ignores unknown types; callback is used only by
     * get_real_size and msg_switch_subtitle, and "play" and "ad_resume_video" return early when
     * play is not allowed while a seek is in progress.
     */
    @WithTryCatchRuntime
    @Override
    public void handleMsg(String sender, MsgEntity msg, MsgResponseCallback callback) {
        switch (msg.type) {
            case "start": {
                // msg.obj must be a StartPlayParams; its fields go unchanged to
                // sourceTask.startPlay.
                StartPlayParams params = (StartPlayParams) msg.obj;
                playerData.sourceTask.startPlay(params.url, params.videoId, params.sourceId,
                        params.flags, params.startPosition, params.channel);
                break;
            }
            case "play":
                if (!PlayerUtil.isPlayAllowed() && playerData.isSeeking) {
                    return;
                }
                playerView.resumePlayback();
                break;
            case "pause":
                logInfo("handleMsg >>> msg: MSG_PAUSE");
                // The boolean of the message is stored as the buffering flag before the player is
                // paused.
                playerData.isBuffering = msg.boolValue;
                playerView.pausePlayback();
                break;
            case "seek_from":
                // seek_from only records the starting point for reporting; seek_to performs the
                // actual seek.
                playerData.setReportPoint(msg.intValue);
                break;
            case "seek_to":
                logInfo("用户 seekTo " + msg.intValue);
                playerView.seekToPosition(msg.intValue);
                break;
            case "click_back":
                // In PlayerCenter states 0 and 2 the back press reaches playerData only when
                // dlnaLayer.exit(false) returns true; in any other state it always does.
                if (PlayerCenter.state == 0 || PlayerCenter.state == 2) {
                    if (dlnaLayer.exit(false)){
                        playerData.pressBackIcon();
                    }
                } else {
                    playerData.pressBackIcon();
                }
                break;
            case "click_play_next":
                // Plays the next item and sends status report 10 only when boolValue is false.
                playerData.sourceTask.playNext(msg.boolValue);
                if(!msg.boolValue) {
                    playerData.reportPfcStatus(10);
                }
                break;
            case "click_selection_item":
                if (msg.obj instanceof PlayerVideoBean) {
                    playerData.sourceTask.doListItemClick((PlayerVideoBean) msg.obj, msg.intValue);
                }
                break;
            case "click_selection":
                playerData.reportPfcStatus(12);
                break;
            case "click_points":
                playerData.reportPfc(msg.intValue, msg.extra);
                break;
            case "selection_loadmore":
                playerData.loadSelectionPage(msg.intValue, msg.boolValue);
                break;
            case "film_loadmore":
                playerData.loadFilmPage(msg.boolValue);
                break;
            case "click_screen_shot":
                logInfo("[截屏] handleMsg >>> msg: MSG_CLICK_SCREEN_SHOT");
                playerData.reportPfcStatus(15);
                playerData.pressScreenShotButton(msg.boolValue);
                break;
            case "click_share":
                playerData.reportPfcStatus(13);
                playerData.reportCommonShareClick();
                break;
            case "click_setting":
                playerData.reportPfcStatus(14);
                break;
            case "double_click":
                playerData.isBuffering = true;
                playerView.onDoubleClick();
                break;
            case "click_dlna":
                dlnaLayer.reportPlaying();
                showDLNADevicePanel();
                break;
            case "change_dlna_volume":
                playerView.setVolume(msg.boolValue, msg.intValue);
                break;
            case "change_google_cast_volume":
                playerView.setGooglecastVolume(msg.intValue);
                break;
            case "float_report":
                playerData.controlFloatReport(msg.boolValue, msg.extra);
                break;
            case "click_definition":
                playerData.reportPfcStatus(11);
                break;
            case "change_definition":
                // With an entity, the async path is used when the view supports changing source,
                // skip-head is off and no definition is pending; otherwise the URL task changes
                // it; with any other msg.obj the change goes by intValue.
                if (msg.obj instanceof PlayerSourceRouterEntity) {
                    PlayerSourceRouterEntity definition = (PlayerSourceRouterEntity) msg.obj;
                    if (playerView.isChangeSourceSupported() && !playerData.isSkipHead
                            && playerData.pendingDefinition == null) {
                        playerView.openImgoSourceModule(true);

                        playerData.asyncTask.asyncChangeDefinition(definition);

                    } else {
                        playerView.openImgoSourceModule(false);

                        playerData.urlTask.changeDefinition(definition);
                    }
                } else {
                    playerData.urlTask.changeDefinition(msg.intValue, true);
                }
                break;
            case "click_justlook": {
                // The action is null unless msg.obj has the exact Action type; null still reaches
                // handleVipAction.
                PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action action = null;
                if (msg.obj instanceof PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action) {
                    action = (PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action) msg.obj;
                }
                playerData.handleVipAction(action, null, true);
                break;
            }
            case "click_chatroom_entry": {
                if (null != playerData.reportProxy){
                    playerData.reportProxy.reportChatRoomClick("", "3", playerData.fullScreen ? "1" : "2");
                }
                // dataType falls back to 1 without a chat data provider; the activity is found by
                // class name, and only ClassNotFoundException is caught, while Integer.parseInt
                // throws NumberFormatException for a non-numeric videoId.
                int dataType = (playerData.chatDataProvider != null) ? playerData.chatDataProvider.getDataType() : 1;
                if (playCenter.provideContext() != null) {
                    Intent i;
                    try {
                        i = new Intent(playCenter.provideContext(), Class.forName("com.cyvenor.ui.player.chatroom.ChatRoomActivity"));
                        i.putExtra("jump_type", 1);
                        i.putExtra("", Integer.parseInt(playerData.videoId));
                        i.putExtra("clipId", playerData.clipId);
                        i.putExtra("", playerData.plId);
                        i.putExtra("dataType", dataType);
                        i.putExtra("video_name", playerData.emptyText);
                        playCenter.provideContext().startActivity(i);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case "click_screen_record":
                playerData.recordScreen();
                break;
            case "start_screen_record":
                playerData.startRecord();
                break;
            case "restart_screen_record":
                playerData.restartRecord();
                playerData.reportPfcStatus(31);
                break;
            case "cancel_screen_record":
                playerData.cancelRecord();
                break;
            case "finish_screen_record":
                playerData.endRecord(false);
                break;
            case "hide_screen_record_share":
                playerData.reportPfcStatus(32);
                break;
            case "share_item_click":
                // Needs exactly two booleans: the first picks the screen-record share over the
                // normal share, and the second is passed to pressShare.
                if (msg.boolArray==null || msg.boolArray.length!=2){
                    break;
                }
                if (msg.boolArray[0]) {
                    playerData.screenRecordShareItemClick(msg.intValue);
                } else {
                    playerData.pressShare(msg.intValue, false, msg.boolArray[1]);
                }
                break;
            case "long_press":
                // A long press lets playerData refresh the speed overlay, and its end removes it
                // through hidePlaySpeedView.
                playerData.refreshPlaySpeedView();
                break;
            case "long_press_end":
                hidePlaySpeedView();
                break;
            case "show_freedialog":
                showFreeServiceDialog(null);
                break;
            case "speed_start_report":
                if (null!=playerData.reportProxy){
                    playerData.reportProxy.reportSpeedStart();
                }
                break;
            case "speed_end_report":
                if (null!=playerData.reportProxy){
                    playerData.reportProxy.reportSpeedEnd(msg.floatValue);
                }
                break;
            case "change_player_speed":
                playerView.setPlayBackSpeed(msg.floatValue);
                break;
            case "change_p2p_speed":
                playerData.setPlaySpeed(msg.floatValue);
                break;
            case "settings_videosize":
                logInfo("handleMsg: call onVideoScreenSize");
                playerData.onVideoScreenSize(msg.intValue);
                break;
            case "auto_stop_report":
                // Needs exactly two strings, which become the fields of the click event after the
                // empty first argument.
                if(msg.stringArray == null || msg.stringArray.length != 2) {
                    break;
                }
                BigDataReporter2.getInstance(AppContext.getContext())
                        .sendClickEvent(new EventClickData("", msg.stringArray[0], msg.stringArray[1]));
                break;
            case "current_speed":
                playerData.playbackSpeed = msg.floatValue;
                break;
            case "auto_stop_type":
                playerData.scaleMode = msg.intValue;
                break;
            case "is_screen_shot_show":
                playerData.isAdFinished = msg.boolValue;
                break;
            case "show_dlna_panel":
                dlnaLayer.reportPlaying();
                dlnaLayer.showHorizontalPanel();
                break;
            case "report_free_extend_pv":
                playerData.pauseLayer();
                break;
            case "report_free_extend_click":
                playerData.resumeLayer();
                break;
            case "ad_first_frame_render":
                // The first ad frame marks downloaded, which blocks play(); at an end-point ad on
                // a pack device the next-video notice is shown.
                playerData.downloaded = true;
                if (playerData.adShowing && DeviceInfo.isPack()){
                    playerData.showNextVideoNotifyViewOnEndPointAd();
                }
                break;
            case "ad_start_play":
                if (playerData.avAdFirstFrameShowing){
                    playerData.downloaded = true;
                }
                break;
            case "get_source":
                playerData.isAbleToShowNextVideo = false;
                playerData.sourceTask.getSource();
                break;
            case "hide_free_view":
                hideFreeView();
                break;
            case "show_no_order_free_view":
                // Only a FreeInfoEntity payload shows the view, and msg.intValue is passed on as
                // the time.
                if (msg.obj instanceof FreeInfoEntity) {
                    showSyncFailedFreeView(playCenter.provideContext(), (FreeInfoEntity) msg.obj, msg.intValue);
                }
                break;
            case "to_fullscreen":
                // Outside auto-play is disabled first; in state 2 the controls request full
                // screen, otherwise the orientation is unlocked and the screen changed unless
                // fixedState is set.
                playCenter.dispatchMsg(this, new MsgEntity("msg_enable_outside_auto_play", false),
                        "main", null);

                if (PlayerCenter.state == 2) {
                    playerControls.requestFullScreen(true);
                } else {
                    if (!playerData.fixedState) {
                        playCenter.handleMsg(new MsgEntity("orientation_unlock"), null);
                        playCenter.changeFullScreen();
                        playerData.reportPfcStatus(9);
                    }
                }
                break;
            case "get_real_size": {
                // Answers with the render view size, e.g. 1920 by 1080 gives intArray {1920,
                // 1080}; without a render view or callback nothing is sent.
                View view = playerView.getVideoView().getRenderView();
                if (view == null) {
                    break;
                }
                MsgEntity outMsg = new MsgEntity(null);
                outMsg.intArray = new int[]{view.getWidth(), view.getHeight()};
                if (callback != null) {
                    callback.onResponse(outMsg);
                }
                break;
            }
            case "vip_recommend_done":
                playerData.handleTaskChain(playerData.STATE_STARTED);
                break;
            case "hide_replay_view":
                hideReplayView();
                break;
            case "click_comment_bubble":
                playerData.reportPfcStatus(48);
                break;
            case "click_barrage_bubble":
                playerData.reportPfcStatus(49);
                break;
            case "ad_done_start_video":
                // After an ad or an ad skip, downloaded is cleared and the task chain restarts in
                // the current playMode.
                playerData.downloaded = false;
                playerData.handleTaskChain(playerData.playMode);
                break;
            case "ad_resume_video":
                if (!PlayerUtil.isPlayAllowed() && playerData.isSeeking) {
                    return;
                }
                // Without an end-point ad the video resumes and downloaded is cleared; with one,
                // playback moves to the next item.
                if (!playerData.adShowing){
                    playerView.resumePlayback();
                    playerData.downloaded = false;
                } else {
                    playerData.playNextAfterEndPointAd();
                }
                break;
            case "vip_skip_ad":
                playerData.isDanmakuOn = true;
                playerData.downloaded = false;
                playerData.handleTaskChain(playerData.playMode);
                break;
            case "msg_switch_subtitle":
                // msg.obj must be a TitleBean; a language of -9999 disables subtitles, and any
                // other value switches through bfTask with the callback.
                playerData.subtitleTitle = (PlayerSubtitleEntity.TitleBean) msg.obj;
                if (playerData.subtitleTitle.language == -9999){
                    playerView.disableSubtitle();
                } else {
                    playerData.bfTask.switchSubtitle(playerData.subtitleTitle, callback);
                }
                break;
            case "msg_request_subtitle":
                playerData.bfTask.requestSubtitle();
                break;
            case "no_pre_ad":
                playerData.isDanmakuOn = true;
                break;
            case "end_point_ad":
                playerData.adShowing = true;
                break;
            case "request_video_info":
                playerData.handleVideoInfo();
                break;
            case "star_point_selected":
                if (msg.obj instanceof StarPointEntity.Data) {
                    playerData.starPointData = (StarPointEntity.Data) msg.obj;
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void releasePlayerLayer() {
        if (playerData.reportProxy != null) {
            playerData.reportProxy.onPause();
        }
        if(playerView != null) {
            // The local record is saved only when playback has not completed, the remote record
            // always; both run before cleanUp.
            if(!this.playerView.videoView.isCompletion()) {
                this.playerData.sourceTask.saveLocalPlayRecord();
            }
            this.playerData.sourceTask.saveRemotePlayRecord();
            playerView.cleanUp();
        }
        playerData.onDestroy();
        // Clearing both task callbacks stops late task results from reaching this layer after
        // teardown.
        playerData.taskHandle.setCallback((TaskCallback) null);
        playerData.authTask.setCallback((TaskCallback) null);
        if (errorView != null) {
            errorView.stopCounter();
        }
        if (h5Callback != null) {
            h5Callback.destroy();
        }
        if (dlnaLayer != null) {
            dlnaLayer.destroy();
        }
        MpdtState.playerState = 0;
        // Unregisters the receiver registered in attach, so no more free-dialog broadcasts arrive.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(freeServiceReceiver);
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onOrientationChange(int rotation) {
        // Rotations of 90 and 270 count as full screen; 0, 180 and any other value count as
        // portrait.
        boolean isFullScreen = (rotation == 90 || rotation == 270);
        changeScreen(isFullScreen);
        playerControls.onOrientationChanged();
    }

    @WithTryCatchRuntime
    public void changeScreen(boolean fullScreen) {
        playerData.fullScreen = fullScreen;
        if (playerData.fullScreen){
            playerData.onLandScape();
            touPingView.applyLandscapeLayout();
            playerControls.onScreenModeChanged();

            if (loadingView != null) {
                loadingView.setFullScreen(true);
                loadingView.showGestureGuide();
            }
            if (null != touPingView) {
                touPingView.applyLandscapeLayout();
            }
        } else {
            playerData.onPortrait();
            touPingView.applyPortraitLayout();
            //取消录屏
            playerData.cancelRecord();
            playerControls.onScreenModeChanged();
            if (loadingView != null) {
                loadingView.setFullScreen(false);
                loadingView.hideGestureGuide();
            }
            if (null != touPingView) {
                touPingView.applyPortraitLayout();
            }

            if (playerData.isAdShowing2) {
                if (playerData.reportProxy != null){
                    playerData.reportProxy.reportScreenChange(playerData.defaultQuality);
                }
            }
        }
        // A VIP overlay is rebuilt after every mode change, so it matches the new layout.
        if (playerData.isVip) {
            showVipView();
        }
        if (null != dlnaLayer){
            dlnaLayer.onOrientationChange(playerData.fullScreen);
        }
        // The free dialog was created for the previous fullScreen value, so it is closed rather
        // than kept.
        dismissFreeServiceDialog();
        playerControls.refreshTopPanel();
        playerControls.refreshBottomPanel();
        playerControls.refreshSidePanel();
    }

    /**
     * Does nothing; teardown lives in releasePlayerLayer.
     */
    @Override
    public void detach() {

    }

    @Override
    public void setLayerState(StateManager.PlayerEventListener listener) {
        layerState = listener;
    }

    @Override
    public StateManager.PlayerEventListener getLayerState() {
        return layerState;
    }

    private void logInfo(String msg) {
        MLog.i("00", TAG, msg);
    }

    //供layer向center发消息
    @Override
    public void sendMsg(MsgEntity msg, String target){
        // Dispatches through playCenter with this layer as sender and no callback, so no reply is
        // expected.
        playCenter.dispatchMsg(this,msg,target,null);
    }
}
