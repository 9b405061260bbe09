/*
 * Hosts the audio live-room player and overlays it with loading, free-traffic, camera, try-look,
 * error, signal and state layouts, plus barrage, online count and the operation bar. A presenter
 * feeds it live source, config, star and camera data through the callback methods, and
 * callbackLiveSource decides which overlay to show or whether to start playback. Playback goes
 * through LiveAudioPlayer with a URL picked by LiveSourceSelector; off Wi-Fi a carrier-free URL is
 * requested first and startPlayUrl plays it once it arrives. Player events update the overlays and
 * report timing stats from the shared start-time fields. setPlay must run before any playback
 * method can act, because player, playerController and sourceSelector stay null until then.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.log.MLog;
import com.rallerel.media.report.ReportParams;
import com.rallerel.player.bean.ShareParams;
import com.rallerel.player.player.view.FreeView;
import com.rallerel.player.widget.ScreenOrientationContainer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageLoadListener;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.AdClickInfo;
import com.cyvenor.ui.audioroom.barrage.AudioLiveBarrageInputLayout;
import com.cyvenor.ui.audioroom.barrage.AudioLiveBarrageView;
import com.cyvenor.ui.audioroom.barrage.LiveBarragePresenter;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveBarrageLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveCameraLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveErrorLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveFreeLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveLayoutController;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveLayoutManager;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveLoadingLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLivePlayLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveSignalLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveStateLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveTryLookLayout;
import com.cyvenor.ui.audioroom.service.AudioLiveServiceManager;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.player.layout.LiveDefinitionLayout;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.feed.FeedHelperHandle;
import com.rallerel.imgo.feed.FeedHelperRegistry;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.data.ReportSession;
import com.rallerel.mpdt.stat.ErrorReporter;
import com.rallerel.player.interfaces.ILayer;
import com.rallerel.player.interfaces.IPlayerBufferListener;
import com.rallerel.player.interfaces.PlayCenter;
import com.rallerel.player.interfaces.PlayerEventHelper;
import com.rallerel.player.interfaces.ShareHandler;
import com.rallerel.player.center.LifecycleListener;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.utils.PlayerUtils;
import com.rallerel.player.utils.stats.ConsumeStats;
import route.Router.RouterBuilder;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.report.AudioLiveClickReporter;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.audioroom.report.LiveStats;
import com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomView;
import com.cyvenor.ui.player.layout.callback.OrientationListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * One object serves as the view, the player's listener for seven kinds of event, the callback for
 * several child layouts and the message target for player layers, so most public methods here are
 * entry points called from outside rather than from each other.
 */
public class AudioLivePlayView extends ScreenOrientationContainer implements View.OnClickListener, PlayCenter,
        PlayerEventHelper.PlayerBufferListener, PlayerEventHelper.PlayerCompletionListener, PlayerEventHelper.PlayerErrorListener,
        PlayerEventHelper.PlayerInfoListener, PlayerEventHelper.PlayerPauseListener, PlayerEventHelper.PlayerPreparedListener, PlayerEventHelper.PlayerStartListener,
        AudioSceneLiveRoomView, AudioLiveErrorLayout.ReloadListener, AudioLiveFreeLayout.FreeVideoCallback,
        AudioLivePlayLayout.PlayControlListener, AudioLiveTryLookLayout.LookCompleteListener, AudioLiveOperationView.LiveOperationCallback,
        AudioLivePlayContract, LiveDefinitionLayout.DefinitionListener, OrientationListener {

    private static final String TAG3 = "AudioLivePlayView";

    /**
     * Read in onInfo on the first render event: elapsed time since this value, minus free-layout
     * and ad time, is reported as the total load time. Being static, it is shared by every
     * instance.
     */
    public static long liveStartTime;
    /**
     * onInfo reports the total load time only while this is true and then clears it, so the total
     * is reported once per set.
     */
    public static boolean waitingFirstRender;

    /**
     * Set from the boolean of an "ad_play" message; when it becomes true the current video is
     * released and all overlays are hidden.
     */
    private boolean adPlaying = false;
    /**
     * Ad play time taken from the "msg_start_real_url" message; onInfo subtracts it from the total
     * load time and then resets it to 0.
     */
    private long adPlayDuration;
    /**
     * Set when the player is started, and only if it is 0, so a restart before onPrepared keeps
     * the earliest start; onPrepared reports the prepare time and resets it.
     */
    private long livePrepareStart;
    /**
     * Set in onPrepared if 0 and cleared when onInfo reports the render time, so each
     * prepare-to-render interval is measured once.
     */
    private long renderStart;
    /**
     * Set when a carrier-free URL is requested in startLivePlay; recordFreeConsume reports the
     * request time and clears it.
     */
    private long freeRequestStart;
    /**
     * Set when the free layout is shown in freeViewState; recordFreeConsume turns it into
     * freeViewShowDuration and clears it.
     */
    private long freeViewShowStart;
    /**
     * Time the free layout was on screen; kept until onInfo subtracts it from the total load time,
     * so time spent waiting on the user is not counted as loading.
     */
    private long freeViewShowDuration;

    /**
     * Kept from the constructor and used for dialogs, string lookups and service notifications.
     */
    Context context;

    @Nullable
    LiveAudioPlayer player;

    @Nullable
    LiveStats playerController;

    @Nullable
    LiveSourceSelector sourceSelector;

    @Nullable
    private LiveBarragePresenter barragePresenter;

    @Nullable
    private AudioLiveTryLookLayout tryLookLayout;

    /**
     * One instance for the view's whole life; setPlay hands it to the player and
     * mapPlayReportParams rewrites its fields before each start.
     */
    private final ReportParams reportParams = new ReportParams();

    // layouts
    private AudioLiveLoadingLayout loadingLayout;

    private AudioLivePlayLayout playLayout;

    AudioLiveFreeLayout freeLayout;
    /**
     * Carrier-free URL from callFreeVideo. startPlayUrl plays it instead of the selected URL while
     * it is non-empty; callbackLiveSource clears it so a new source never reuses the old one.
     */
    String freeUrl;
    private AudioLiveCameraLayout cameraLayout;
    private AudioLiveErrorLayout errorLayout;
    private AudioLiveSignalLayout signalLayout;
    private AudioLiveStateLayout stateLayout;
    @Nullable
    private AudioLiveBarrageLayout barrageLayout;
    /**
     * Built in initDisplayLayout during onFinishInflate, so it exists only after inflation; it
     * switches which overlay layout is visible.
     */
    private AudioLiveLayoutController layoutController;
    @Nullable
    private LiveConfigEntity liveConfig;
    @Nullable
    private StarListEntity starList;
    /**
     * Assigned only at the end of callbackLiveSource when the source is non-null and not already
     * ended; startPlayUrl, reload and onError read it.
     */
    LiveSourceEntity liveSource;
    private AudioLiveBarrageView barrageView;
    private AudioLiveOperationView operationView;

    private ImageView freeIconView;
    private TextView onlineNumView;
    private View playBackView;

    /**
     * At most one download dialog is kept; showDownloadDialog dismisses a showing one before
     * creating the next.
     */
    @Nullable
    CommonDialog downloadDialog;
    /**
     * Built lazily by generateShareParams from the live config; pressShare returns without sharing
     * while it is null.
     */
    ShareParams shareParams;

    /**
     * Posts the delayed network check; it holds the view only weakly.
     */
    WeakHandler messageHandler = new WeakHandler(this);

    /**
     * Only the hidden event acts, telling the play layout that the soft keyboard is gone.
     */
    AudioLiveBarrageInputLayout.SoftInputListener softInputListener = new AudioLiveBarrageInputLayout.SoftInputListener() {
        @Override
        public void onSoftInputVisible() {

        }

        @Override
        public void onSoftInputGone() {
            playLayout.onSoftInputHidden();
        }
    };

    // schedules a delayed network check on each notification
    private FeedHelperHandle liveMsgListener = new FeedHelperHandle() {
        @Override
        public void onChanged() {
            messageHandler.scheduleNetworkCheck();
        }
    };

    /**
     * Runs before the XML children are attached: the barrage layout is added right away and the
     * overlay layouts are created, while onFinishInflate attaches them once the child views exist.
     */
    public AudioLivePlayView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initContent();
    }

    /**
     * Wires the inflated child views and builds the play layout and overlay container. Order
     * matters, because layoutController is created here and the loading overlay is shown only
     * after that.
     */
    @Override
    @WithTryCatchRuntime
    protected void onFinishInflate() {
        super.onFinishInflate();
        operationView = (AudioLiveOperationView) findViewById(R.id.navOperation);
        playBackView = findViewById(R.id.playBack);
        freeIconView = (ImageView) findViewById(R.id.freeicon);
        onlineNumView = (TextView) findViewById(R.id.onlineNum);

        // Hidden until a configuration change shows it in portrait; hideOnline may hide it again.
        onlineNumView.setVisibility(GONE);

        playBackView.setOnClickListener(this);
        freeIconView.setOnClickListener(this);
        // The operation bar starts without its input view and gets this view as both its play view
        // and its callback.
        operationView.showInputView(false);
        operationView.setLivePlayView(this);
        operationView.setLiveOperationCallback(this);

        barrageView = (AudioLiveBarrageView) findViewById(R.id.barrageView);
        // The presenter comes from the barrage view and is used by addBarrage and changeBarrage.
        barragePresenter = barrageView.getPresenter();

        // The play layout is inserted at index 0 first so it sits beneath everything. The overlay
        // container is then inserted at getChildCount() - 1, just below the last child; with 5
        // children it goes in at index 4.
        initPlayLayout();
        initDisplayLayout();

        layoutController.showLoading();
        // starList is still null unless callbackStarList ran before inflation, so the star info is
        // built from whatever list is held now.
        operationView.setStarInfo(AudioSceneLiveUtils.getActStar(starList));
        lockScreen();
        //监听输入法状态
        operationView.setSoftInputVisibilityChangedListener(softInputListener);
    }

    @Override
    public void onLayerReset() {

    }

    @Override
    public void onBufferUpdate(@NonNull String arg1) {
    }

    /**
     * Decides what to show for a new live source. Null shows the default error; a passed end time
     * shows live end; a VIP-only source without preview for a non-VIP user shows the VIP tip; a
     * not-yet-started source shows the not-started layout; a valid source starts playback;
     * anything else shows an error, with the server message for four codes and the default text
     * otherwise.
     */
    @Override
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        // The try-look layout is reset before any branch so that state from the previous source is
        // cleared even when the new one is null.
        if (tryLookLayout != null) {
            tryLookLayout.reset();
        }
        // With no source the stored liveSource is left unchanged and only the error overlay is
        // shown.
        if (liveSource == null) {
            errorLayout.showDefaultText();
            layoutController.showError();
            return;
        }
        if (tryLookLayout != null) {
            tryLookLayout.setSource(liveSource.cameraId);
        }
        if (playerController != null) {
            playerController.setLiveSource(liveSource);
        }
        operationView.callbackLiveSource(liveSource);
        if (freeLayout != null) {
            freeLayout.setVideoUrl(liveSource.cameraId);
        }
        // Cleared here so that a free URL obtained for the previous source is never played for
        // this one.
        freeUrl = null;
        // For example, an endTime that parses to a moment already past means the live has ended;
        // the method returns before storing the source.
        if (!TextUtils.isEmpty(liveSource.endTime) && DateUtil.parseTime(liveSource.endTime) < System.currentTimeMillis()) {
            layoutController.showLiveEnd();
            return;
        } else {
            layoutController.showLoading();
            // The free icon is hidden for each usable source and can be shown again through
            // showFreeIcon.
            hideFreeIcon();
            if (liveSource.vip == 1 && liveSource.preview == 0 && !UserManager.isVip()) {
                tryLookLayout.showVipTip(liveSource);
                layoutController.showTryLook();
                MLog.d("170", TAG3, " play : live source is vip ");
            } else if (AudioSceneLiveUtils.isLiveNotStart(liveSource)) {
                layoutController.showNotStart();
            } else if (AudioSceneLiveUtils.isVaildLiveSource(liveSource)) {
                // startLivePlay gets the entity directly, because this.liveSource is assigned only
                // after this branch.
                startLivePlay(liveSource);
            } else {
                if (liveSource.code == 2040202 || liveSource.code == 2040331 || liveSource.code == 2040332 || liveSource.code == 2040353) {
                    errorLayout.showText(liveSource.msg);
                } else {
                    errorLayout.showDefaultText();
                }
                layoutController.showError();
            }
        }
        // Stored after the branch runs, so code inside the branch that reads the field still sees
        // the previous source.
        this.liveSource = liveSource;
    }

    @Override
    @WithTryCatchRuntime
    public void changeBarrage(final boolean openBarrage) {
        if (barragePresenter != null) {
            barragePresenter.show(openBarrage);
        }
        if (barrageLayout != null) {
            barrageLayout.changeBarrage(openBarrage);
        }
    }

    @WithTryCatchRuntime
    public void showBigGiftView(boolean show) {
        if (barrageLayout != null) {
            barrageLayout.showBigGiftView(show);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void updateLiveConfig(@Nullable LiveConfigEntity data) {
        liveConfig = data;
        operationView.setLiveConfig(data);
        if (liveConfig != null && liveConfig.share != null) {
            generateShareParams(data);
            hideOnline();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    private void initContent() {
        initBarrageLayout();
        initDisplayViews();
    }

    /**
     * Attaches the player. A null player is ignored. Otherwise this view is registered for all
     * seven player events, the buffering view is added and the report type is set to audio. The
     * stats object and selector are then created, and the cpn, cdn and pt values are set last,
     * because those setters do nothing until playerController exists.
     */
    public void setPlay(LiveAudioPlayer play) {
        if (play == null) {
            return;
        }
        this.player = play;
        player.setPreparedListener(this);
        player.setStartListener(this);
        player.setCompletionListener(this);
        player.setPauseListener(this);
        player.setBufferListener(this);
        player.setInfoListener(this);
        player.setErrorListener(this);
        addBufferingView(player);
        reportParams.setVideoType(ReportParams.VideoType.AUDIO);
        player.setReportParams(reportParams);
        playerController = play.getLiveStats();
        sourceSelector = new LiveSourceSelector(this);
        setCpn("17");
        setCdnT(7);
        setPt(7);
    }

    /**
     * Reports the prepare time once per start, starts the render timer, plays if possible and
     * reports success with the current definition, or "1" when none is selected. Finally it shows
     * the operation controls.
     */
    @Override
    @WithTryCatchRuntime
    public void onPrepared() {
        if (livePrepareStart > 0) {
            long prepareConsume = System.currentTimeMillis() - livePrepareStart;
            if (prepareConsume > 0) {
                // For example, livePrepareStart at 10000 and now at 10450 report 450 ms; a zero or
                // negative difference is not reported.
                ConsumeStats.report("Live-Prepare-Consume", (int) prepareConsume);
            }
            livePrepareStart = 0;
        }
        if (renderStart == 0) {
            renderStart = System.currentTimeMillis();
        }
        checkAndPlay();
        LiveItemSourceEntity sourceEntity = sourceSelector == null ? null : sourceSelector.selectItemSource(liveSource);
        String currentDefinition = sourceEntity == null ? "1" : sourceEntity.definition;
        AudioLiveReporter.reportPlaySuccess(currentDefinition, !TextUtils.isEmpty(freeUrl), player);
        operationView.setControlsVisible(true);
    }

    @WithTryCatchRuntime
    final boolean checkAndPlay() {
        if (player != null && player.isPrepared() && !player.isPlaying() && !GlobalConstants.blockPlay) {
            MLog.d("170", TAG3, " play :checkAndPlay  play url << " + player.getCurrentPath());
            player.play();
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void initDisplayLayout() {
        // The seven overlay layouts are added to one controller, which owns their content view;
        // that view is then placed just below the last child of this container.
        layoutController = new AudioLiveLayoutManager.Builder(getContext()).with(loadingLayout).with(freeLayout)
                .with(cameraLayout).with(tryLookLayout).with(errorLayout).with(signalLayout).with(stateLayout).build();
        layoutController.init();
        addFullView(layoutController.getContentView(), getChildCount() - 1);
        if (cameraLayout != null) {
            // The camera layout gets the controller so that it can switch overlays itself.
            cameraLayout.setLayoutController(layoutController);
        }
    }

    @WithTryCatchRuntime
    private void addFullView(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        removeView(view);
        addView(view, params);
    }

    @WithTryCatchRuntime
    private void addFullView(View view, int index) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        removeView(view);
        addView(view, index, params);
    }

    @WithTryCatchRuntime
    private void initDisplayViews() {
        loadingLayout = new AudioLiveLoadingLayout(getContext());
        loadingLayout.setLoadingText(getResources().getString(R.string.live_loading));
        freeLayout = new AudioLiveFreeLayout(getContext(), this);
        cameraLayout = new AudioLiveCameraLayout(getContext());
        tryLookLayout = new AudioLiveTryLookLayout(getContext(), this);
        errorLayout = new AudioLiveErrorLayout(getContext(), this);
        signalLayout = new AudioLiveSignalLayout(getContext(), this);
        stateLayout = new AudioLiveStateLayout(getContext());
    }

    @WithTryCatchRuntime
    private void initBarrageLayout() {
        barrageLayout = new AudioLiveBarrageLayout(getContext(), true);
        addFullView(barrageLayout.getContentView());
    }

    /**
     * Called when the player starts. It hides all overlays, and for a non-VIP user on a "exp_1_1"
     * preview source with a positive preview range it hides the controls and shows the try-look
     * layer. It then marks the play state and notifies the service.
     */
    @Override
    @WithTryCatchRuntime
    public void onStart() {
        layoutController.hideAll();
        if (!UserManager.isVip() && liveSource != null && liveSource.preview_range > 0
                && TextUtils.equals("exp_1_1", liveSource.exp_v) && 1 == liveSource.preview) {
            operationView.setControlsVisible(false);
            if (tryLookLayout != null) {
                tryLookLayout.showTryLook(liveSource);
            }
            layoutController.showTryLook();
        }
        playLayout.updatePlayState(true);
        AudioLiveServiceManager.notifyPlay(context);
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        if (playerController != null) {
            playerController.setLiveInfo(liveInfoEntity);
        }
        playLayout.setLiveInfoEntity(liveInfoEntity);
    }

    @Override
    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        // The list is always stored, but the star shown in the operation bar is chosen only once
        // setPlay has created the selector.
        this.starList = starListEntity;
        if (sourceSelector != null) {
            StarListEntity.StarEntity star = sourceSelector.selectStar(starListEntity);
            operationView.setStarInfo(star);
        }
    }

    private void initPlayLayout() {
        // The play layout is added at index 0, the lowest position, below the overlays.
        playLayout = new AudioLivePlayLayout(getContext(), this);
        addView(playLayout.getContentView(), 0);
    }

    @WithTryCatchRuntime
    public void addBarrage(@Nullable LiveChatDataEntity entity) {
        if (barragePresenter != null) {
            barragePresenter.add(entity);
        }
    }

    @WithTryCatchRuntime
    public void addNewWord(@Nullable LiveChatDataEntity wordNews) {
        if (barrageLayout != null) {
            barrageLayout.addNewWord(wordNews);
        }
    }

    @WithTryCatchRuntime
    public void addBigGift(@Nullable LiveChatDataEntity bigGift, @Nullable StarListEntity.StarEntity starEntity, @Nullable LiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (barrageLayout != null) {
            barrageLayout.addBigGift(bigGift, starEntity, giftEntity, onlyOneStar);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void continueVideo() {
        layoutController.showLoading();
        startPlayUrl();
    }

    /**
     * Starts playback for the entity. It returns when the player is missing or the activity is
     * finishing, reloads when no definition can be selected, and otherwise releases the old video
     * and shows loading. On Wi-Fi it starts the player directly; on other networks it requests a
     * carrier-free URL and does not start the player itself.
     */
    @WithTryCatchRuntime
    final void startLivePlay(@Nullable LiveSourceEntity entity) {
        MLog.d("170", TAG3, " play : startLivePlay ");
        if (entity == null || player == null) {
            return;
        }
        if (isFinishing()) {
            MLog.d("170", TAG3, " play : activity is finish ");
            return;
        }
        LiveItemSourceEntity definitionEntity = sourceSelector == null ? null : sourceSelector.selectItemSource(entity);
        if (definitionEntity == null) {
            MLog.d("170", TAG3, " play : no definition play url ");
            // With no playable definition, reload posts an event asking for new source data
            // instead of trying to play.
            reload();
            return;
        }
        // The current video is released before the new start so that two streams never run
        // together.
        releaeVideo();
        layoutController.showLoading();
        if (NetworkUtil.isWifi()) {
            // Report params are set before startPlayer so that the new session is reported with
            // the right definition, camera id and host.
            mapPlayReportParams(definitionEntity.definition, entity.cameraId, definitionEntity.url);
            if (livePrepareStart == 0) {
                livePrepareStart = System.currentTimeMillis();
            }
            player.startPlayer(definitionEntity.url, definitionEntity.url, definitionEntity.sid, true);
            if (playerController != null) {
                playerController.setItemSource(definitionEntity);
            }
        } else {
            MLog.d("170", TAG3, " play : request free  url ");
            // This start time is closed by recordFreeConsume when startPlayUrl later runs.
            freeRequestStart = System.currentTimeMillis();
            freeLayout.requestFreeUrl(definitionEntity.url, false);
        }
    }

    /**
     * Replays the stored liveSource rather than a parameter, preferring freeUrl over the selected
     * URL. It also closes the free-request and free-layout timers before starting, and does
     * nothing to the player when no item source or player exists.
     */
    @WithTryCatchRuntime
    private void startPlayUrl() {
        if (isFinishing()) {
            MLog.d("170", TAG3, " startPlayUrl : activity is finish ");
            return;
        }
        releaeVideo();
        layoutController.showLoading();
        recordFreeConsume();
        LiveItemSourceEntity sourceEntity = sourceSelector == null ? null : sourceSelector.selectItemSource(liveSource);
        if (sourceEntity != null && player != null) {
            // For example, with freeUrl set the free URL is used for both URL arguments and for
            // the reported host; with it empty the selected definition's URL is used.
            String url = TextUtils.isEmpty(freeUrl) ? sourceEntity.url : freeUrl;
            mapPlayReportParams(sourceEntity.definition, liveSource.cameraId, url);
            if (livePrepareStart == 0) {
                livePrepareStart = System.currentTimeMillis();
            }
            player.startPlayer(url, url, sourceEntity.sid, true);
            if (playerController != null) {
                playerController.setItemSource(sourceEntity);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void stopPlay() {
        // Cleaning is skipped unless the player is prepared.
        if (player != null && player.isPrepared()) {
            player.cleanVideo();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void stop() {
        // Only the stats object is told about the pause; the player itself is not touched.
        if (playerController != null) {
            playerController.onPause();
        }
    }

    /**
     * On a mobile network with the free choice not yet confirmed, the free layout is shown when
     * requested and playback waits. When the choice is confirmed, or the network is not mobile,
     * the layout is hidden and playback starts at once through startPlayUrl.
     */
    @Override
    @WithTryCatchRuntime
    public void freeViewState(boolean show) {
        if (show && !freeLayout.isConfirmed() && DeviceInfo.isMobileNetwork()) {
            layoutController.showFreeLayout();
            freeLayout.reportShowPv();
            freeViewShowStart = System.currentTimeMillis();
        } else {
            layoutController.hideFreeLayout();
        }
        if (freeLayout.isConfirmed() || !DeviceInfo.isMobileNetwork()) {
            startPlayUrl();
        }
    }

    // reports the carrier-free request time and records how long the free layout was shown
    private void recordFreeConsume() {
        if (freeRequestStart > 0) {
            long requestConsume = System.currentTimeMillis() - freeRequestStart;
            // A negative difference, possible if the wall clock moves backwards, is clamped so
            // that nothing negative is reported.
            if (requestConsume < 0) {
                requestConsume = 0;
            }
            if (requestConsume > 0) {
                ConsumeStats.report("Api-CarrierFree-Consume", (int) requestConsume);
            }
            freeRequestStart = 0;
        }
        if (freeViewShowStart > 0) {
            // Only stored here; onInfo subtracts it from the total load time.
            freeViewShowDuration = System.currentTimeMillis() - freeViewShowStart;
            if (freeViewShowDuration < 0) {
                freeViewShowDuration = 0;
            }
            freeViewShowStart = 0;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callFreeVideo(@NonNull String freeUrl) {
        this.freeUrl = freeUrl;
        if (playerController != null) {
            playerController.setFreeUrl(this.freeUrl);
        }
        startPlayUrl();
        ToastUtils.show(com.teltenix.R.string.traffic_free_play);
    }

    @Override
    @WithTryCatchRuntime
    public void showFreeIcon(@NonNull String icon, @NonNull String iconUrl) {
        setFreeIcon(FreeView.getCarrierIcon(icon), iconUrl);
    }

    @WithTryCatchRuntime
    public void switchFullScreen() {
        changeFullScreenState();
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        ErrorReporter.report("" + type, "", ErrorReporter.getDesc(String.valueOf(type)));
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {

    }

    /**
     * Only what == 900 is acted on. It reports the render time since onPrepared, then, once per
     * waitingFirstRender, the total load time less free-layout and ad time, capped at 12000 ms. It
     * always returns false.
     */
    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        if (what == 900) {
            MLog.d("170", TAG3, " play :onInfo  play  url success ");
            if (renderStart > 0) {
                long renderConsume = System.currentTimeMillis() - renderStart;
                if (renderConsume > 0) {
                    ConsumeStats.report("Live-Render-Consume", (int) renderConsume);
                }
                renderStart = 0;
            }
            if (waitingFirstRender) {
                // Worked example: liveStartTime 1000, now 15000, free layout 500 and ad 0 give
                // 13500, which the cap lowers to 12000; a result of 0 or less is not reported.
                long loadConsume = System.currentTimeMillis() - liveStartTime - freeViewShowDuration - adPlayDuration;
                MLog.d("170", TAG3, " freeViewShowDuration=" + freeViewShowDuration + ",adPlayDuration=" + adPlayDuration);
                if (loadConsume > 12000) {
                    loadConsume = 12000;
                }
                if (loadConsume > 0) {
                    ConsumeStats.report("Live-Consume", (int) loadConsume);
                }
                waitingFirstRender = false;
                // The ad and free-layout durations are reset so that they are not subtracted again
                // from a later measurement.
                adPlayDuration = 0;
                freeViewShowDuration = 0;
            }
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerController != null) {
            playerController.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        onlineNumView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        if (barrageLayout != null) {
            // Any big-gift animation is cleared before the barrage layout adapts to the new
            // orientation.
            barrageLayout.cleanBigGift();
            barrageLayout.onConfigurationChanged(newConfig);
        }
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            layoutController.restoreFromShare();
            layoutController.resetForPortrait();
        }
        hideOnline();
    }

    @WithTryCatchRuntime
    private void hideOnline() {
        // This only ever hides the count, never shows it, and acts only when the config lists
        // "online" among the hidden icons.
        if (liveConfig != null && liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            for (String icon : liveConfig.hiddenIcons) {
                if (TextUtils.equals(icon, "online")) {
                    onlineNumView.setVisibility(GONE);
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void chatReplay(@NonNull LiveChatDataEntity chatData) {
        operationView.chatReplay(chatData);
    }

    @WithTryCatchRuntime
    public void cleanView() {
        // Stops the video and clears overlays, the operation bar and the barrage view.
        MLog.d("170", TAG3, " cleanView ");
        if (player != null) {
            player.cleanVideo();
        }
        layoutController.hideAll();
        operationView.cleanView();
        barrageView.release();
    }

    @WithTryCatchRuntime
    public void turnOffVolume() {
        if (player != null) {
            // A volume of 0f mutes the player and 1f in turnOnVolume restores full volume; both
            // are skipped while no player is set.
            player.setVolume(0f);
        }
    }

    @WithTryCatchRuntime
    public void turnOnVolume() {
        if (player != null) {
            player.setVolume(1f);
        }
    }

    /**
     * A camera switch is reported only when the player is actually playing. The video is then
     * released and loading shown; the new stream is not started here.
     */
    @WithTryCatchRuntime
    public void switchCamera() {
        if (player != null && player.isPrepared() && player.isPlaying() && playerController != null) {
            playerController.onCameraSwitch();
        }
        releaeVideo();
        layoutController.showLoading();
    }

    @Override
    @WithTryCatchRuntime
    public void doLookComplete() {
        // The playing state is read before cleanVideo, since cleaning stops playback, and
        // completion is reported only if it was playing.
        boolean isNeedNotify = player != null && player.isPrepared() && player.isPlaying();
        if (player != null) {
            player.cleanVideo();
        }
        if (isNeedNotify && playerController != null) {
            playerController.onPlayCompletion();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void viewState(boolean show) {
        // While the try-look is unfinished the tip is shown. Otherwise, for the same non-VIP
        // preview condition as onStart, the try-look layer is shown only if the player is playing.
        // The back button is made visible in every case.
        if (show && tryLookLayout != null && !tryLookLayout.isFinished()) {
            layoutController.showTryLookTip();
        } else if (!UserManager.isVip() && liveSource != null && liveSource.preview_range > 0 && TextUtils.equals("exp_1_1", liveSource.exp_v) &&
                1 == liveSource.preview) {
            if (player != null && player.isPlaying()) {
                layoutController.showTryLook();
            }
        }
        DialogUtils.setViewVisibility(playBackView, VISIBLE);
    }

    @Override
    @WithTryCatchRuntime
    public void resume() {
        // Unregistering before registering keeps the listener from being registered twice across
        // repeated resumes.
        super.resume();
        if (playerController != null) {
            playerController.onResume();
        }
        FeedHelperRegistry.getInstance().unregister(this.liveMsgListener);
        FeedHelperRegistry.getInstance().register(this.liveMsgListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_DOWNLOAD_STATE);
        this.playLayout.startCoverAnimation();
    }

    @Override
    @WithTryCatchRuntime
    public void pause() {
        super.pause();
        // Unregistering stops new network checks from being scheduled while paused.
        FeedHelperRegistry.getInstance().unregister(this.liveMsgListener);
        this.playLayout.pauseCoverAnimation();
    }

    @Override
    @WithTryCatchRuntime
    public void dispatchMsg(@NonNull ILayer innerLayer, @NonNull MsgEntity msgEntity, @NonNull String dest, @NonNull MsgResponseCallback callback) {
        handleMsg(msgEntity, callback);
    }

    /**
     * Acts on player-layer messages by their action string. Ad start releases the video and hides
     * overlays; the real-URL message stores the ad time and starts the stored source; pause and
     * play go straight to the player; a free-icon click posts the same event and report as
     * onClick. The three control-layer actions and unknown actions do nothing.
     */
    @Override
    @WithTryCatchRuntime
    public void handleMsg(@NonNull MsgEntity msgEntity, @NonNull MsgResponseCallback callback) {
        String action = msgEntity.action;
        switch (action) {
            case "ad_play":
                adPlaying = msgEntity.boolValue;
                if (adPlaying) {
                    releaeVideo();
                    layoutController.hideAll();
                }
                if (playerController != null) {
                    // The stats object is marked with setAd(true) whatever the boolean is.
                    playerController.setAd(true);
                }
                break;
            case "show_notify_skip_ad":
                ToastUtils.show(com.rallerel.player.R.string.notice_skipad_str);
                break;
            case "ad_click":
                if (msgEntity.obj instanceof AdClickInfo) {
                    AdClickInfo adInfo = (AdClickInfo) msgEntity.obj;
                    jumpByUrl(adInfo.url, adInfo.adUuid, adInfo.awayAppType);
                }
                break;
            case "msg_start_real_url":
                // Stored before startLivePlay so that onInfo can subtract the ad time from the
                // total load time.
                adPlayDuration = msgEntity.longValue;
                startLivePlay(liveSource);
                break;

            case "show_control_layer":
                break;
            case "hide_control_layer":
                break;
            case "hide_control":

                break;
            case "pause":
                if (player != null) {
                    player.pause();
                }
                break;
            case "play":
                MLog.d("170", TAG3, " play : ad finish and play url << " + (player == null ? "" : player.getCurrentPath()));
                if (player != null) {
                    player.play();
                }
                break;
            case "click_freeicon":
                AudioRoomEvent event = new AudioRoomEvent(24);
                // The message's extra replaces the icon tag that onClick would send.
                event.data = msgEntity.extra;
                EventBus.post(event);
                freeLayout.getReporter().reportClick(liveSource != null ? liveSource.cameraId : "", 4, ReportSession.getSessionId(),
                        "app_touchpv_watch_explain_tv");
                break;
            default:
        }
    }

    @Override
    public void addTouchListener(@NonNull View.OnTouchListener listener) {

    }

    @Override
    public void setLifecycleListener(@NonNull LifecycleListener lifecycleListener) {
    }

    @Override
    public void onAdStateChanged(boolean isAdStart) {
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public Activity provideContext() {
        // Resolves the hosting activity from this view; it may be null.
        return AudioSceneLiveUtils.getActivity(this);
    }

    @Override
    @WithTryCatchRuntime
    public void changeFullScreen() {
        switchFullScreen();
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        return AudioSceneLiveUtils.getActivity(this);
    }

    @Override
    @WithTryCatchRuntime
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity) {
        if (cameraLayout != null) {
            cameraLayout.setLiveCameraList(cameraListEntity);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clickDefinition(@Nullable LiveItemSourceEntity entity) {
        if (playerController != null) {
            playerController.onPlayCompletion();
        }
        if (entity != null) {
            releaeVideo();
            layoutController.showLoading();
            GlobalConfig3.getInstance().videoSession = UUID.randomUUID().toString();
            AudioRoomEvent event = new AudioRoomEvent(21);
            event.data = entity.definition;
            EventBus.post(event);
        }
    }

    @Nullable
    @Override
    public String getCameraId() {
        // Null when no live source has been stored yet.
        return liveSource != null ? liveSource.cameraId : null;
    }

    @WithTryCatchRuntime
    private void releaeVideo() {
        if (player != null) {
            player.cleanVideo();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        playLayout.updatePlayState(false);
        AudioLiveServiceManager.notifyPause(context);
    }

    /**
     * For four completion codes, with a current source whose videoFormat matches the checked
     * value, a format switch is requested instead. Otherwise an end time still in the future shows
     * an error, since the stream stopped early, and a past or empty end time shows live end.
     */
    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        if ((what == 30030 || what == 30011 || what == 30031 || what == 30032)) {
            LiveItemSourceEntity sourceEntity = getCurrentLiveItemSourcePlay();
            if (sourceEntity != null && "".equalsIgnoreCase(sourceEntity.videoFormat)) {
                requestFormatSwitch();
                return;
            }
        }
        if (liveSource != null && !TextUtils.isEmpty(liveSource.endTime) && DateUtil.parseTime(liveSource.endTime) > System.currentTimeMillis()) {
            errorLayout.showDefaultText();
            layoutController.showError();
        } else {
            layoutController.showLiveEnd();
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean onError(int what, int extra) {
        if (player != null) {
            LiveItemSourceEntity sourceEntity = sourceSelector == null ? null : sourceSelector.selectItemSource(liveSource);
            AudioLiveReporter.reportPlayError(sourceEntity == null ? "1" : sourceEntity.definition, !TextUtils.isEmpty(freeUrl), what, extra, player);
        }
        MLog.d("170", TAG3, " play :onError  play  url fail   what " + what + " << extra " + extra);
        errorLayout.showDefaultText();
        layoutController.showError();
        return false;
    }

    @WithTryCatchRuntime
    public void setYellingChecked(boolean check) {
        operationView.setYellingChecked(check);
    }

    @WithTryCatchRuntime
    public void setInputText(@Nullable String value) {
        operationView.setInputText(value);
    }

    @Nullable
    @WithTryCatchRuntime
    public LiveItemSourceEntity getCurrentLiveItemSourcePlay() {
        // Recomputed from the stored liveSource on each call; null before setPlay.
        return sourceSelector == null ? null : sourceSelector.selectItemSource(liveSource);
    }

    @WithTryCatchRuntime
    public void setCpn(@NonNull String cpnType) {
        // These setters do nothing until setPlay has created playerController, which is why
        // setPlay calls them last.
        if (playerController != null) {
            playerController.setCpn(cpnType);
        }
    }

    @WithTryCatchRuntime
    public void setCdnT(int cdnTypes) {
        if (playerController != null) {
            playerController.setCdnType(cdnTypes);
        }
    }

    @WithTryCatchRuntime
    public void setPt(int pt) {
        if (playerController != null) {
            playerController.setPt(pt);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        // The back view leaves full screen in landscape and finishes the activity in portrait. The
        // free icon only posts and reports when setFreeIcon has stored a tag on it.
        int id = view.getId();
        if (id == R.id.playBack) {
            if (isLandscape()) {
                switchFullScreen();
            } else {
                Activity activity = AudioSceneLiveUtils.getActivity(this);
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (id == R.id.freeicon) {
            if (view.getTag() == null) {
                return;
            }
            AudioRoomEvent event = new AudioRoomEvent(24);
            event.data = view.getTag();
            EventBus.post(event);
            freeLayout.getReporter().reportClick(liveSource != null ? liveSource.cameraId : "", 4, ReportSession.getSessionId(),
                    "app_touchpv_watch_explain_tv");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void reload() {
        LiveItemSourceEntity sourceEntity = sourceSelector == null ? null : sourceSelector.selectItemSource(liveSource);
        AudioRoomEvent event = new AudioRoomEvent(19);
        event.data = sourceEntity == null ? "1" : sourceEntity.definition;
        EventBus.post(event);
        layoutController.showLoading();
    }

    public void requestFormatSwitch() {
        // Posts a format-switch event and shows loading; playback is not restarted here.
        AudioRoomEvent event = new AudioRoomEvent(33);
        event.data = "".toLowerCase();
        EventBus.post(event);
        layoutController.showLoading();
    }

    /**
     * Opens an ad URL. Empty URLs are ignored; scheme URLs go through the router. Parseable app
     * URLs open directly when awayAppType is 1 and after a confirmation dialog otherwise. Download
     * URLs show the download dialog, and any other URL opens the web page with the ad extras.
     */
    @WithTryCatchRuntime
    private void jumpByUrl(@Nullable String url, @Nullable String adUUID, int awayAppType) {
        Activity activity;
        if (StringUtil2.isEmpty((CharSequence) url)) {
            return;
        }
        if (StringUtil2.isSchemeUrl(url)) {
            new RouterBuilder().withPath("/mgtv/ImgoOpenActivity").putExtra("schema_url", url).build().navigateFrom(getContext());
        } else {
            activity = provideContext();
            if (StringUtil2.isAppUrl(url)) {
                if (IntentUtils.parseUri(url) != null) {
                    boolean isCountNeeded = awayAppType == 1;
                    if (isCountNeeded) {
                        IntentUtils.openUri(activity, url);
                    } else {
                        try {
                            final CommonDialog dialog = new CommonDialog(context);
                            dialog.setContentText((CharSequence) context.getString(com.teltenix.R.string.confim_leave_mgtv))
                                    .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                                    .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                                    .setOutsideCancelable(true)
                                    .setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {

                                        @Override
                                        public void onLeftButtonClick() {
                                        }

                                        @Override
                                        public void onRightButtonClick() {
                                            IntentUtils.openUri(activity, url);
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.showDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (StringUtil2.isDownloadUrl(url)) {
                    showDownloadDialog(url, adUUID);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/WebActivity")
                            .putExtra("url", url)
                            .putExtra("adUUID", adUUID)
                            .putExtra("away_app_type", awayAppType)
                            .putExtra("isad", true)
                            .build().navigateFrom(context);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(@Nullable final String finalDownloadUrl, @Nullable final String adUUID) {
        try {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = new CommonDialog(context);
            downloadDialog.setContentText((CharSequence) ImgoApplication.getContext().getString(com.teltenix.R.string.confirm_download))
                    .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                    .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                    .setOutsideCancelable(true)
                    .setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onRightButtonClick() {
                            downloadDialog.dismiss();
                        }

                        @Override
                        public void onLeftButtonClick() {
                            downloadDialog.dismiss();
                        }
                    });
            downloadDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void addBufferingView(@Nullable LiveAudioPlayer player) {
        if (player == null) {
            return;
        }
        final View bufferView = View.inflate(getContext(), R.layout.layout_player_bufferring_view, null);
        final TextView text = (TextView) bufferView.findViewById(R.id.tvBufferringText);
        player.addBufferingView(bufferView, new IPlayerBufferListener() {
            @Override
            public void update(String type, int percent) {
                if (text == null || TextUtils.isEmpty(type)) {
                    return;
                }
                text.setText(context.getString(R.string.player_buffering_tips_v2, percent));
            }
        }, this);
    }

    @Override
    @WithTryCatchRuntime
    public void onShareContainerVisibleChanged(boolean visible) {
        // While the share panel is visible the overlays and controls are hidden; they are restored
        // when it closes.
        if (visible) {
            layoutController.hideForShare();
            operationView.setControlsVisible(false);
        } else {
            layoutController.restoreFromShare();
            operationView.setControlsVisible(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void pressShare(int shareType) {
        // Nothing happens until generateShareParams has built shareParams from a config with share
        // data.
        if (shareParams == null) {
            return;
        }
        pressCommonShareItem(shareType, shareParams);
        layoutController.restoreFromShare();
    }

    @WithTryCatchRuntime
    protected void pressCommonShareItem(int shareType, @NonNull ShareParams shareParams) {
        // Returns quietly when no share handler is available.
        ShareHandler share = PlayerUtils.getShareHandler();
        if (IntentUtils.isNull(share)) {
            return;
        }
        share.share(AudioSceneLiveUtils.getActivity(this), shareType, shareParams);
    }

    @WithTryCatchRuntime
    private void mapPlayReportParams(@Nullable String definition, @Nullable String cameraId, @Nullable String playUrl) {
        reportParams.setVideoSession(GlobalConfig3.getInstance().videoSession);
        try {
            if (definition != null) {
                reportParams.setCaseType(NumberUtil.parseInt(definition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportParams.setVid(cameraId);
        reportParams.setCdnip(StringUtil2.getHost(playUrl));

    }

    /**
     * Reuses one ShareParams object, copying the config's share fields and type 2. The image
     * bitmap is set later, when the asynchronous load succeeds, so a share made before then has no
     * bitmap.
     */
    @WithTryCatchRuntime
    private void generateShareParams(@Nullable LiveConfigEntity liveConfigEntity) {
        if (liveConfigEntity == null || liveConfigEntity.share == null) {
            return;
        }
        if (shareParams == null) {
            shareParams = new ShareParams();
        }
        shareParams.setDesc(liveConfigEntity.share.desc);
        shareParams.setImageUrl(liveConfigEntity.share.img);
        shareParams.setName(liveConfigEntity.share.title);
        shareParams.setUrl(liveConfigEntity.share.url);
        shareParams.setShareType(2);
        ImageLoader.load(AppContext.get(), (Object) liveConfigEntity.share.img, new ImageLoadListener() {
            @Override
            public boolean onFailCallBack(@Nullable GlideException e, Object object, Target target, boolean b) {
                return false;
            }

            @Override
            public boolean onSuccessCallBack(@Nullable Bitmap bitmap, Object o, Target target, DataSource dataSource, boolean b) {
                shareParams.setBitmap(bitmap);
                return false;
            }
        });
    }

    @WithTryCatchRuntime
    public void setOnlineNum(long onlineNum) {
        playLayout.setOnlineNum(onlineNum);
    }

    @WithTryCatchRuntime
    private void setFreeIcon(int freeIcon, @NonNull String iconUrl) {
        // The icon is shown with the carrier drawable, and the tag carries the URL that the click
        // event sends.
        if (freeIconView != null) {
            freeIconView.setVisibility(VISIBLE);
            freeIconView.setImageResource(freeIcon);
            freeIconView.setTag(iconUrl);
        }
    }

    @WithTryCatchRuntime
    private void hideFreeIcon() {
        freeIconView.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    private boolean isFinishing() {
        Activity activity = AudioSceneLiveUtils.getActivity(this);
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    // stops playback and shows the error layout when there is no network
    private void checkNetwork() {
        if (!NetworkUtil.isConnected()) {
            stopPlay();
            errorLayout.showDefaultText();
            layoutController.showError();
        }
    }

    @WithTryCatchRuntime
    public void showCamera() {
        if (cameraLayout != null) {
            cameraLayout.show();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClickLivePlay() {
        if (player != null) {
            player.play();
        }
        // A play or pause click is reported only when a live source is stored; the player call
        // happens first in both cases.
        if (liveSource != null) {
            AudioLiveClickReporter.reportPlayPauseClick(liveSource.cameraId, liveSource.activityId, true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClickLivePause() {
        if (player != null) {
            player.pause();
        }
        if (liveSource != null) {
            AudioLiveClickReporter.reportPlayPauseClick(liveSource.cameraId, liveSource.activityId, false);
        }
    }

    /**
     * Holds the view through a weak reference so that queued messages do not keep it alive; a
     * message that arrives after the view is collected is dropped.
     */
    static class WeakHandler extends Handler {
        private static final int MSG_CHECK_NETWORK = 1;
        private final WeakReference<AudioLivePlayView> viewRef;

        WeakHandler(AudioLivePlayView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            AudioLivePlayView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Only the network-check message is handled; any other message is ignored.
            if (message.what == MSG_CHECK_NETWORK) {
                view.checkNetwork();
            }
        }

        // restarts the 5 s delay before the network check
        final void scheduleNetworkCheck() {
            removeMessages(MSG_CHECK_NETWORK);
            sendEmptyMessageDelayed(MSG_CHECK_NETWORK, 5000L);
        }
    }

}
