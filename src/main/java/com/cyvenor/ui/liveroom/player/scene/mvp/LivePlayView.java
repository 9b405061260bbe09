/*
 * Hosts a live stream inside a rotatable container. The constructor builds the player, the barrage
 * overlay and the overlay layouts; onFinishInflate then wires the inflated controls and stacks the
 * ad layer and display container, so both steps must finish before any source callback arrives.
 * When the presenter delivers a source through callbackLiveSource, the view picks the end screen,
 * a VIP try-look gate, an error screen, a one-time ad or direct playback. Playback runs through
 * startLivePlay, which on Wi-Fi opens the stream URL and otherwise asks the free-traffic layout
 * for a URL that later comes back through callFreeVideo or freeViewState into startPlayUrl. Player
 * callbacks swap overlays and feed the report helper and timing stats, and ad-layer messages
 * arrive through handleMsg; sourceEntity, adRequested, freeUrl and the millisecond timers are the
 * state these paths share.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.feed.FeedHelperHandle;
import com.rallerel.imgo.feed.FeedHelperRegistry;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ImageUtil;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.data.SessionManager;
import com.rallerel.mpdt.statistics.ErrorReporter;
import com.rallerel.player.bean.ShareParams;
import com.rallerel.player.center.MsgCenter;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.interfaces.ILayer;
import com.rallerel.player.interfaces.PlayCenter;
import com.rallerel.player.interfaces.PlayerEventHelper;
import com.rallerel.player.interfaces.ShareManager;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.player.view.FreeView;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.PlayerUtils;
import com.rallerel.player.utils.stats.ConsumeStats;
import com.rallerel.player.widget.ImgoPlayer;
import com.rallerel.player.widget.ScreenOrientationContainer;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.listener.ImageLoadListener;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.AdClickInfo;
import com.cyvenor.ui.ad.AdHelper;
import com.cyvenor.ui.liveroom.barrage.LiveBarragePresenter;
import com.cyvenor.ui.liveroom.barrage.LiveBarrageView;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveView;
import com.cyvenor.ui.liveroom.player.LivePlayer;
import com.cyvenor.ui.liveroom.player.ad.LiveAdLayer;
import com.cyvenor.ui.liveroom.player.layout.LiveBarrageLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveCameraLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveDefinitionLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveDisplayLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveDisplayLayoutCreator;
import com.cyvenor.ui.liveroom.player.layout.LiveEndLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveErrorLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveFreeLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveLoadingLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveShareLayout;
import com.cyvenor.ui.liveroom.player.layout.LiveTryLookLayout;
import com.cyvenor.ui.liveroom.report.LiveReportHelper;
import com.cyvenor.ui.liveroom.report.LiveVideoReportHelper;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.ui.player.layout.callback.OrientationListener;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.UUID;

/**
 * 直播播放器
 */

public class LivePlayView extends ScreenOrientationContainer implements View.OnClickListener, PlayCenter,
        PlayerEventHelper.OnBufferListener, PlayerEventHelper.OnCompletionListener, PlayerEventHelper.OnErrorListener,
        PlayerEventHelper.OnInfoListener, PlayerEventHelper.OnPauseListener, PlayerEventHelper.OnPreparedListener,
        PlayerEventHelper.OnStartListener, PlayerEventHelper.OnTickListener,
        SceneLiveView, LiveDefinitionLayout.DefinitionListener, LiveErrorLayout.ReloadListener, LiveFreeLayout.FreeVideoCallback,
        LiveTryLookLayout.LookCompleteListener, LiveOperationView.LiveOperationCallback, LivePlayHost, OrientationListener {

    private static final String TAG = "LivePlayView";

    /**
     * Static, so it is shared by every instance. onInfo reads it on first frame: while it is true,
     * the Live-Consume stat is reported once and the flag is then cleared. This class never sets
     * it to true itself.
     */
    public static boolean firstFrameWaiting;

    /**
     * Static base timestamp in milliseconds. Live-Consume in onInfo is measured from it; this
     * class only reads it.
     */
    public static long adStartTime;

    /**
     * Set by updateLiveConfig. hideOnline reads its hiddenIcons list each time the orientation or
     * the config changes.
     */
    @Nullable
    private LiveConfigEntity configEntity;

    /**
     * Hidden in landscape by onConfigurationChanged, and hidden in any orientation when the config
     * lists "online". setOnlineNum writes its text.
     */
    private TextView onlineNumView;

    private LiveBarrageView barrageView;

    /**
     * Taken from the inflated barrageView in onFinishInflate. Chat entries and barrage on/off go
     * through it.
     */
    @Nullable
    private LiveBarragePresenter barragePresenter;

    /**
     * Full-size overlay created in initContent. New words, big-gift animations and the barrage
     * switch go through it, and it is told about configuration changes.
     */
    @Nullable
    private LiveBarrageLayout barrageLayout;

    /**
     * This field and the layouts below are created in initDisplayViews during construction.
     * onFinishInflate then registers them, in a fixed order, into displayLayout, which shows and
     * hides them.
     */
    private LiveLoadingLayout loadingLayout;

    private LiveCameraLayout cameraLayout;

    private LiveDisplayLayout displayLayout;

    private LiveErrorLayout errorLayout;

    /**
     * End-of-live layout, shown when the source's end time has passed or playback completes after
     * it.
     */
    private LiveEndLayout sceneLayout;

    /**
     * Share panel, toggled by onShareContainerVisibleChanged and hidden on share or when rotating
     * to portrait.
     */
    private LiveShareLayout extraLayout;

    /**
     * Free-traffic layout. It requests carrier-free URLs and reports back through callFreeVideo,
     * freeViewState and showFreeIcon.
     */
    LiveFreeLayout freeLayout;

    /**
     * Reset on every source callback. It drives the VIP gate and the preview tip and notifies
     * doLookComplete when the preview ends.
     */
    @Nullable
    LiveTryLookLayout tryLookLayout;

    /**
     * Holds the current definition. Every item-source lookup, reload event and error report reads
     * it.
     */
    LiveDefinitionLayout definitionLayout;

    LiveOperationView operationView;

    /**
     * Last star list from callbackStarList. onFinishInflate passes whatever it holds at that
     * moment to the operation bar.
     */
    @Nullable
    private StarListEntity starList;

    private View playBackView;

    /**
     * Created in onFinishInflate. It plays the pre-roll ad and talks back to this view through
     * handleMsg.
     */
    private LiveAdLayer adLayer;

    /**
     * Set from the "ad_play" message. While it is true, viewState keeps the back button visible
     * even in full screen.
     */
    private boolean adPlaying = false;

    Context context;

    LiveSourceEntity sourceEntity;

    /**
     * Built lazily by generateShareParams. pressShare does nothing while it is still null.
     */
    ShareParams shareParams;

    //免流地址
    String freeUrl;

    @Nullable
    private LiveVideoReportHelper reportHelper;

    /**
     * One instance is handed to the player in initContent. mapPlayReportParams refills it before
     * each open, so the player always reports the latest session, definition, camera and host.
     */
    private final ReportParams reportParams = new ReportParams();

    /**
     * Maps a live source plus the current definition to the concrete item source, which carries
     * the URL, name, sid and format. A null result from it leads to a reload in startLivePlay.
     */
    @Nullable
    LiveItemSourceResolver sourceResolver;

    @Nullable
    LivePlayer player;

    @Nullable
    CommonDialog dialog;

    /**
     * Ensures the ad is requested once per camera and activity. callbackLiveSource resets it when
     * either id changes; continueVideo sets it when it starts the ad itself.
     */
    private boolean adRequested = false;

    /**
     * Receives the delayed network check scheduled by eventListener on every feed event.
     */
    DelayedCheckHandler handler = new DelayedCheckHandler(this);

    /**
     * Millisecond timers; 0 means not running. prepareStartTime runs from open to onPrepared, and
     * renderStartTime from onPrepared to info 900. freeRequestTime runs from the free-URL request
     * to reportFreeConsume, and freeViewStartTime from showing the free view to reportFreeConsume.
     * freeViewDuration and adPlayDuration are subtracted from Live-Consume and zeroed after the
     * first frame.
     */
    private long prepareStartTime;
    private long renderStartTime;
    private long freeViewDuration;
    private long freeRequestTime;
    private long freeViewStartTime;
    private long adPlayDuration;

    /**
     * Its tag holds the icon URL set by setFreeIcon. A click while the tag is null is ignored.
     */
    private ImageView freeIcon;

    /**
     * initContent runs here, before the XML children are inflated, so the player, barrage layout
     * and overlay layouts already exist when onFinishInflate builds the display container from
     * them.
     */
    public LivePlayView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initContent();
    }

    /**
     * Binds the inflated controls. It then inserts the ad layer and afterwards the display
     * container, each at getChildCount()-1, which places a view just beneath the current last
     * child. The display container therefore sits above the ad layer, and both sit below the last
     * inflated child. The loading view is shown at once, so nothing blank is visible before a
     * source arrives.
     */
    @Override
    @WithTryCatchRuntime
    protected void onFinishInflate() {
        super.onFinishInflate();
        operationView = findViewById(R.id.navOperation);
        playBackView = findViewById(R.id.playBack);
        freeIcon = (ImageView) findViewById(R.id.freeicon);
        onlineNumView = findViewById(R.id.onlineNum);
        playBackView.setOnClickListener(this);
        freeIcon.setOnClickListener(this);
        operationView.showInputView(false);
        operationView.setLivePlayView(this);
        operationView.setLiveOperationCallback(this);
        barrageView = findViewById(R.id.barrageView);
        barragePresenter = barrageView.getPresenter();
        initLiveAdLayer();
        initDisplayLayout();
        displayLayout.showLoadingView();
        operationView.setStarInfo(SceneLiveUtils.getActStar(starList));
    }

    /**
     * 延迟检查网络，断网时停止播放并显示错误页
     */
    static class DelayedCheckHandler extends Handler {

        private final static int MSG_CHECK = 0x01;

        /**
         * A weak reference lets a pending delayed message outlive the view without keeping it in
         * memory. A cleared reference makes handleMessage return silently.
         */
        private final WeakReference<LivePlayView> viewRef;

        DelayedCheckHandler(LivePlayView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LivePlayView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (msg.what == MSG_CHECK) {
                // handleNetworkError acts only when no network is available; with a network
                // present the check has no effect.
                view.handleNetworkError();
            }
        }

        /**
         * Any pending check is removed before a new one is scheduled. A burst of events therefore
         * collapses into one check 5000 ms after the last event.
         */
        final void postCheckDelayed() {
            removeMessages(MSG_CHECK);
            sendEmptyMessageDelayed(MSG_CHECK, 5000);
        }

    }

    /**
     * Entry point for each new or refreshed source from the presenter. A null source shows the
     * plain error view and keeps the previous sourceEntity. A source whose end time has passed
     * shows the end layout. Otherwise the view gates on VIP, checks validity, then either plays
     * directly or starts the ad. sourceEntity is assigned only at the end, because the ad-reset
     * test compares against the previous source.
     */
    @Override
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable final LiveSourceEntity liveSource) {
        // Try-look state is cleared on every callback, including a null source, so a finished
        // preview of the old source cannot block the new one.
        if (tryLookLayout != null) {
            tryLookLayout.reset();
        }
        if (liveSource == null) {
            errorLayout.clearText();
            displayLayout.showErrorView();
            return;
        }

        if (tryLookLayout != null) {
            tryLookLayout.setSource(liveSource.cameraId);
        }
        if (reportHelper != null) {
            reportHelper.setLiveSourceEntity(liveSource);
        }
        operationView.callbackLiveSource(liveSource);
        if (freeLayout != null) {
            freeLayout.setVideoUrl(liveSource.cameraId);
        }
        // A free URL fetched for the previous source must not be reused. startPlayUrl falls back
        // to the item URL while this is null.
        freeUrl = null;
        definitionLayout.attachDefinition(liveSource);
        // Example: with endTime one minute in the past, DateUtil.toMillis(endTime) is below now,
        // so only the end layout shows and nothing is opened or requested.
        if (!TextUtils.isEmpty(liveSource.endTime) && (DateUtil.toMillis(liveSource.endTime) < System.currentTimeMillis())) {
            displayLayout.showLiveEndLayout();
        } else {
            // The ad size is passed as the player's height, then its width; it is 0,0 when there
            // is no player.
            if (adLayer != null) {
                adLayer.setPlaying(false);
                if (player != null) {
                    adLayer.setAdSize(player.getHeight(), player.getWidth());
                } else {
                    adLayer.setAdSize(0, 0);
                }
            }
            displayLayout.showLoadingView();
            hideFreeIcon();
            adLayer.destory();
            // A VIP-only source (vip 1) without preview (preview 0) shown to a non-VIP user gets
            // the VIP try-look view instead of playback. adRequested is left untouched in this
            // case.
            if (liveSource.vip == 1 && liveSource.preview == 0 && !UserManager.isVip()) {
                tryLookLayout.showLookVipView(liveSource);
                displayLayout.showLiveTryLookLayout();
                MLog.d("170", TAG, " play : live source is vip ");
            } else if (SceneLiveUtils.isVaildLiveSource(liveSource)) {
                // A first source, or a change of camera or activity id, clears adRequested so the
                // new stream gets its own ad. A refresh of the same camera and activity keeps it
                // and plays directly.
                if (sourceEntity == null || !TextUtils.equals(sourceEntity.cameraId, liveSource.cameraId)
                        || !TextUtils.equals(sourceEntity.activityId, liveSource.activityId)) {
                    adRequested = false;
                }
                if (adRequested) {
                    startLivePlay(liveSource);
                } else {
                    // The ad is requested only on a non-mobile network or under free traffic.
                    // Example: on plain mobile data without free traffic, the stream starts
                    // immediately with no ad and adRequested stays false.
                    if (!NetworkUtil.isMobileNetwork() || BroadcastActions.isFreeTraffic()) {
                        MLog.d("170", TAG, " play : request ad ");
                        adRequested = true;
                        adLayer.destory();
                        adLayer.startPlayAd(liveSource);
                        // Off Wi-Fi (mobile with free traffic), the free URL is requested ahead
                        // with the true flag while the ad plays. freeRequestTime is stamped so
                        // reportFreeConsume can time the request.
                        if (!NetworkUtil.isWifi()) {
                            LiveItemSourceEntity source = null;
                            if (sourceResolver != null) {
                                source = sourceResolver.getItemSource(liveSource, definitionLayout.getCurrentDefinition());
                            }
                            if (source != null) {
                                MLog.d("170", TAG, " play : request free  url ahead");
                                freeRequestTime = System.currentTimeMillis();
                                freeLayout.requestFreeUrl(source.url, true);
                            }
                        }
                    } else {
                        startLivePlay(liveSource);
                    }
                }
            } else {
                // 这些错误码显示服务端返回的提示文案
                if (liveSource.code == 2040202 || liveSource.code == 2040331 || liveSource.code == 2040332
                        || liveSource.code == 2040353) {
                    // For these server codes the returned message text is shown. Any other invalid
                    // source shows the error view with its text cleared.
                    errorLayout.showText(liveSource.msg);
                } else {
                    errorLayout.clearText();
                }
                displayLayout.showErrorView();
            }
        }
        sourceEntity = liveSource;

    }

    /**
     * Forwards the switch to both the barrage view's presenter and the overlay layout, so the two
     * never disagree; either may be absent.
     */
    @Override
    @WithTryCatchRuntime
    public void changeBarrage(boolean openBarrage) {
        if (this.barragePresenter != null) {
            barragePresenter.show(openBarrage);
        }
        if (this.barrageLayout != null) {
            barrageLayout.changeBarrage(openBarrage);
        }
    }

    /**
     * 显示礼物礼炮功能
     */
    @WithTryCatchRuntime
    public void showBigGiftView(boolean show) {
        if (this.barrageLayout != null) {
            barrageLayout.showBigGiftView(show);
        }
    }

    /**
     * 显示主播切换摄像头
     */
    @WithTryCatchRuntime
    public void showCamera() {
        if (this.cameraLayout != null) {
            cameraLayout.show();
        }
    }

    /**
     * 更新直播config接口配置
     */
    @Override
    @WithTryCatchRuntime
    public void updateLiveConfig(@Nullable LiveConfigEntity data) {
        this.configEntity = data;
        operationView.setLiveConfig(data);
        if (configEntity != null && configEntity.share != null) {
            generateShareParams(data);
            this.hideOnline();
        }
    }

    /**
     * 更新明星信息数据
     */
    @Override
    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        this.starList = starListEntity;
        if (sourceResolver != null) {
            operationView.setStarInfo(sourceResolver.getActStar(starListEntity));
        }
    }

    /**
     * 更新摄像头列表信息
     */
    @Override
    @WithTryCatchRuntime
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity) {
        if (cameraLayout != null) {
            cameraLayout.setLiveCameraList(cameraListEntity);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        if (reportHelper != null) {
            reportHelper.setLiveInfoEntity(liveInfoEntity);
        }
    }

    /**
     * 聊天添加
     */
    @WithTryCatchRuntime
    public void addBarrage(@Nullable LiveChatDataEntity entity) {
        if (this.barragePresenter != null) {
            barragePresenter.add(entity);
        }
    }

    /**
     * 添加新弹幕
     */
    @WithTryCatchRuntime
    public void addNewWord(@Nullable LiveChatDataEntity wordNews) {
        if (this.barrageLayout != null) {
            barrageLayout.addNewWord(wordNews);
        }
    }

    /**
     * 礼物动画控制
     *
     * @param bigGift        礼物数据
     * @param starEntity     对应明星信息
     * @param giftEntity     对应礼物信息
     * @param onlyOneStar    是否只有一个明星
     */
    @WithTryCatchRuntime
    public void addBigGift(@Nullable LiveChatDataEntity bigGift, @Nullable StarListEntity.StarEntity starEntity,
                                   @Nullable LiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (this.barrageLayout != null) {
            barrageLayout.addBigGift(bigGift, starEntity, giftEntity, onlyOneStar);
        }
    }

    /**
     * Resumes after the user agrees to continue. If no ad has run for this source yet it starts
     * the ad now, using the stored sourceEntity. Otherwise it opens the stream through
     * startPlayUrl, which prefers any free URL already received.
     */
    @Override
    @WithTryCatchRuntime
    public void continueVideo() {
        displayLayout.showLoadingView();
        if (!adRequested) {
            adRequested = true;
            adLayer.startPlayAd(sourceEntity);
        } else {
            startPlayUrl();
        }
    }

    /**
     * Opens the stream for a source once the ad is done or skipped. Without an item source for the
     * current definition it posts a reload instead. On Wi-Fi it opens the item URL directly;
     * otherwise it only requests a free URL, and playback resumes later through callFreeVideo or
     * freeViewState.
     */
    @WithTryCatchRuntime
    final void startLivePlay(@Nullable LiveSourceEntity entity) {
        MLog.d("170", TAG, " play : startLivePlay ");
        if (entity == null || player == null) {
            return;
        }
        if (isFinishing()) {
            MLog.d("170", TAG, " play : activity is finish ");
            return;
        }

        LiveItemSourceEntity liveVideoSource = sourceResolver == null ? null : sourceResolver.getItemSource(entity, definitionLayout.getCurrentDefinition());
        if (liveVideoSource == null) {
            MLog.d("170", TAG, " play : no definition play url ");
            reload();
            return;
        }
        // Any previous stream is stopped and released before opening, so two streams never overlap
        // in the one player.
        releaeVideo();
        displayLayout.showLoadingView();

        if (NetworkUtil.isWifi()) {
            mapPlayReportParams(liveVideoSource.definition, entity.cameraId, liveVideoSource.url);
            // The prepare timer is set only when idle, so repeated opens before onPrepared still
            // measure from the first attempt.
            if (prepareStartTime == 0) {
                prepareStartTime = System.currentTimeMillis();
            }
            // Forced decode mode is set on every open from the item's videoFormat, so a value left
            // from the previous source never carries over.
            if ("".toLowerCase().equalsIgnoreCase(liveVideoSource.videoFormat)) {
                player.setForceDecodeMode(true);
            } else {
                player.setForceDecodeMode(false);
            }
            player.openVideo(liveVideoSource.name, liveVideoSource.url, liveVideoSource.url, liveVideoSource.sid);
            operationView.setTvDefinition(liveVideoSource.name);
            definitionLayout.setCurrentDefinition(liveVideoSource.definition);
            if (reportHelper != null) {
                reportHelper.setLiveItemSource(liveVideoSource);
            }
        } else {
            MLog.d("170", TAG, " play : request free  url ");
            freeRequestTime = System.currentTimeMillis();
            // The false flag marks a request made at play time, unlike the early request during
            // the ad in callbackLiveSource.
            freeLayout.requestFreeUrl(liveVideoSource.url, false);
        }
    }

    /**
     * Opens the current sourceEntity at the current definition. It is reached from continueVideo,
     * freeViewState and callFreeVideo. reportFreeConsume runs first to close the free-traffic
     * timers before the new open is timed.
     */
    @WithTryCatchRuntime
    private void startPlayUrl() {
        if (isFinishing()) {
            MLog.d("170", TAG, " startPlayUrl : activity is finish ");
            return;
        }
        releaeVideo();
        displayLayout.showLoadingView();

        reportFreeConsume();

        LiveItemSourceEntity liveVideoSource = sourceResolver == null ? null : sourceResolver.getItemSource(sourceEntity, definitionLayout.getCurrentDefinition());
        if (liveVideoSource == null || player == null) {
            return;
        }

        // Example: freeUrl is null after a source change, so the item URL is used. After
        // callFreeVideo("x") the free URL "x" is opened and reported as the host instead.
        String url = TextUtils.isEmpty(freeUrl) ? liveVideoSource.url : freeUrl;

        mapPlayReportParams(liveVideoSource.definition, sourceEntity.cameraId, url);
        if (prepareStartTime == 0) {
            prepareStartTime = System.currentTimeMillis();
        }
        if ("".toLowerCase().equalsIgnoreCase(liveVideoSource.videoFormat)) {
            player.setForceDecodeMode(true);
        } else {
            player.setForceDecodeMode(false);
        }
        player.openVideo(liveVideoSource.name, url, url, liveVideoSource.sid);
        operationView.setTvDefinition(liveVideoSource.name);
        definitionLayout.setCurrentDefinition(liveVideoSource.definition);
        if (reportHelper != null) {
            reportHelper.setLiveItemSource(liveVideoSource);
        }

    }

    /**
     * Stops only a prepared player; an unprepared one is left alone.
     */
    @Override
    @WithTryCatchRuntime
    public void stopPlay() {
        if (player != null && player.isPrepared()) {
            player.stop();
        }
    }

    /**
     * The free view is shown only when requested, the user has not already chosen to continue on
     * mobile data, and the device supports free traffic; showing it starts the free-view timer. If
     * the user continued on mobile or the device lacks support, the stream opens at once;
     * otherwise playback waits for callFreeVideo.
     */
    @Override
    @WithTryCatchRuntime
    public void freeViewState(boolean show) {
        if (show && !freeLayout.isMobileContinued() && DeviceInfo.supportsFreeTraffic()) {
            displayLayout.showFreeView();
            freeLayout.reportShowPv();
            freeViewStartTime = System.currentTimeMillis();
        } else {
            displayLayout.hideFreeView();
        }

        if (freeLayout.isMobileContinued() || !DeviceInfo.supportsFreeTraffic()) {
            startPlayUrl();
        }
    }

    /**
     * Closes both free-traffic timers. Example: freeRequestTime 1000 and now 1850 report 850 ms to
     * Api-CarrierFree-Consume. A negative gap is clamped to 0, and 0 is not reported.
     * freeViewDuration is kept so onInfo can subtract it from Live-Consume.
     */
    private void reportFreeConsume() {
        if (freeRequestTime > 0) {
            long consume = System.currentTimeMillis() - freeRequestTime;
            if (consume < 0) {
                consume = 0;
            }

            if (consume > 0) {
                ConsumeStats.report("Api-CarrierFree-Consume", (int)consume);
            }
            freeRequestTime = 0;
        }
        if (freeViewStartTime > 0) {
            freeViewDuration = System.currentTimeMillis() - freeViewStartTime;
            if (freeViewDuration < 0) {
                freeViewDuration = 0;
            }
            freeViewStartTime = 0;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callFreeVideo(@NonNull String free) {
        // Stored before startPlayUrl so that call picks the free URL over the item URL.
        freeUrl = free;

        if (reportHelper != null) {
            reportHelper.setFreeUrl(freeUrl);
        }

        startPlayUrl();
        ToastUtils.show(com.teltenix.R.string.traffic_free_play);
    }

    @Override
    @WithTryCatchRuntime
    public void showFreeIcon(@NonNull String icon, @NonNull String iconUrl) {
        // The carrier name picks the icon resource; the URL becomes the icon's tag for the click
        // handler.
        setFreeIcon(FreeView.getCarrierIcon(icon), iconUrl);
    }

    @WithTryCatchRuntime
    public void switchFullScreen() {
        changeFullScreenState();
    }

    /**
     * Big gifts are cleared before the barrage layout sees the new configuration, so no animation
     * runs across a rotation. hideOnline runs last so a config-level hide overrides the portrait
     * VISIBLE set above.
     */
    @Override
    @WithTryCatchRuntime
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (reportHelper != null) {
            reportHelper.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        onlineNumView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        if (barrageLayout != null) {
            barrageLayout.cleanBigGift();
            barrageLayout.onConfigurationChanged(newConfig);
        }

        // The share, definition and camera panels exist only in landscape, so leaving landscape
        // closes them.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            displayLayout.hideLiveShareLayout();
            displayLayout.hideLiveDefinitionLayout();
            displayLayout.hideLiveCameraLayout();
        }
        this.hideOnline();
    }

    /**
     * Can only hide the online count; it never restores it. A later portrait rotation shows it
     * again unless the config still lists "online".
     */
    @WithTryCatchRuntime
    private void hideOnline() {
        if (configEntity != null && configEntity.hiddenIcons != null && !configEntity.hiddenIcons.isEmpty()) {
            for (String str : configEntity.hiddenIcons) {
                if (TextUtils.equals(str, "online")) {
                    onlineNumView.setVisibility(GONE);
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void chatReplay(@NonNull LiveChatDataEntity entity) {
        operationView.chatReplay(entity);
    }

    /**
     * Full teardown: the player is stopped without keeping its last frame and released, then
     * overlays, operation bar and barrage are cleared, and the ad layer is destroyed and detached.
     */
    @WithTryCatchRuntime
    public void cleanView() {
        MLog.d("170", TAG, " cleanView ");
        if (player != null) {
            player.stop();
            player.setKeepLastFrame(false);
            player.release();
        }
        displayLayout.cleanDisplayLayout();
        operationView.cleanView();
        barrageView.release();
        adLayer.destory();
        adLayer.detach();
    }

    /**
     * Mutes both the stream and any ad so neither keeps sound.
     */
    @WithTryCatchRuntime
    public void turnOffVolume() {
        if (player != null) {
            player.setVolume(0.0f);
        }
        if (adLayer != null) {
            adLayer.turnOffVolume();
        }
    }

    @WithTryCatchRuntime
    public void turnOnVolume() {
        if (player != null) {
            player.setVolume(1.0f);
        }
        if (adLayer != null) {
            adLayer.turnOnVolume();
        }
    }

    /**
     * Asks for a fresh source by posting LiveEvent 19 with the current definition. The loading
     * view stays until callbackLiveSource delivers the answer.
     */
    @Override
    @WithTryCatchRuntime
    public void reload() {
        LiveEvent event = new LiveEvent(19);
        event.data = definitionLayout.getCurrentDefinition();
        EventBus.post(event);
        displayLayout.showLoadingView();
    }

    /**
     * The switch is reported only while the stream is actually playing. The stream is released and
     * the loading view waits for the new camera's source.
     */
    @WithTryCatchRuntime
    public void switchCamera() {
        if (player != null && player.isPrepared() && player.isPlaying() && reportHelper != null) {
            reportHelper.onSwitchCamera();
        }
        releaeVideo();
        displayLayout.showLoadingView();
    }

    /**
     * The playing state is captured before stop(), because stopping changes it. Completion is
     * reported only for a stream that was really playing.
     */
    @Override
    @WithTryCatchRuntime
    public void doLookComplete() {
        boolean isPlaying = (player != null && player.isPrepared() && player.isPlaying());
        if (player != null) {
            player.stop();
            player.setKeepLastFrame(false);
            player.release();
        }
        if (isPlaying && reportHelper != null) {
            reportHelper.onPlayCompletion();
        }
    }

    /**
     * Sets the back button's visibility. visible is true when controls are shown, the view is not
     * full screen, or an ad plays. Example: full screen, show false, no ad gives visible false,
     * and a normal source hides the back button. For a VIP-only source without preview and a
     * non-VIP user, no branch changes backVisible, so the button stays visible.
     */
    @Override
    @WithTryCatchRuntime
    public void viewState(boolean show) {
        boolean visible = show || !isFullScreen() || adPlaying;
        boolean backVisible = true;

        if (show && tryLookLayout != null && !tryLookLayout.isLookCompleted()) {
            displayLayout.hideLiveTryLookLayout();
            backVisible = visible;
        } else if (!UserManager.isVip() && sourceEntity != null && sourceEntity.preview_range > 0
                && TextUtils.equals("exp_1_1", sourceEntity.exp_v) && 1 == sourceEntity.preview
                && player != null && player.isPlaying()) {
            // Non-VIP viewer of the "exp_1_1" preview variant while the stream plays: the try-look
            // layout is shown and the back button stays visible.
            displayLayout.showLiveTryLookLayout();
        } else if (sourceEntity == null || sourceEntity.vip != 1 || sourceEntity.preview != 0 || UserManager.isVip()) {
            backVisible = visible;
        }

        playBackView.setVisibility(backVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The player resumes, then checkAndPlay starts it if it is prepared but idle. The feed
     * listener is unregistered before registering so repeated resumes never register it twice. The
     * ad resumes only when one exists.
     */
    @Override
    @WithTryCatchRuntime
    public void resume() {
        super.resume();
        if (player != null) {
            player.resume();
        }
        checkAndPlay();
        if (reportHelper != null) {
            reportHelper.onResume();
        }
        FeedHelperRegistry.getInstance().unregister(eventListener);
        FeedHelperRegistry.getInstance().register(eventListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_STATE_CHANGED);
        if (adLayer != null && adLayer.isExistAd()) {
            adLayer.resume();
        }
    }

    /**
     * Only a playing stream is paused. Removing the feed listener stops network checks while
     * paused.
     */
    @Override
    @WithTryCatchRuntime
    public void pause() {
        super.pause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        FeedHelperRegistry.getInstance().unregister(eventListener);
        if (adLayer != null) {
            adLayer.pause();
        }
    }

    /**
     * The layer and destination are ignored; every message goes to handleMsg.
     */
    @Override
    @WithTryCatchRuntime
    public void dispatchMsg(@NonNull ILayer layer, @NonNull MsgEntity msgEntity, @NonNull String dest,
                            @NonNull MsgResponseCallback callback) {
        handleMsg(msgEntity, callback);
    }

    /**
     * Dispatches ad-layer messages by their what string; unknown or control-layer messages fall
     * through and do nothing.
     */
    @Override
    @WithTryCatchRuntime
    public void handleMsg(@NonNull MsgEntity msgEntity, @NonNull MsgResponseCallback callback) {
        switch (msgEntity.what) {
            case "ad_play":
                // An ad starting releases the stream and clears overlays. The report helper is
                // marked as having an ad whether the flag is true or false.
                adPlaying = msgEntity.boolArg;
                if (adPlaying) {
                    releaeVideo();
                    displayLayout.cleanDisplayLayout();
                }
                if (reportHelper != null) {
                    reportHelper.setAd(true);
                }
                break;

            case "msg_start_real_url":
                // The ad's play time is kept so onInfo can subtract it from Live-Consume.
                adPlayDuration = msgEntity.longArg;
                startLivePlay(sourceEntity);
                break;

            case "pause":
                if (player != null) {
                    player.pause();
                }
                break;

            case "play":
                MLog.d("170", TAG, " play : ad finish and play url << " + (player == null ? "" : player.getVideoPath()));
                if (player != null) {
                    player.start();
                }
                break;

            case "ad_click":
                // Only an AdClickInfo payload is followed; any other payload is ignored.
                if (msgEntity.obj instanceof AdClickInfo) {
                    AdClickInfo attachment = (AdClickInfo) msgEntity.obj;
                    jumpByUrl(attachment.url, attachment.adUUID, attachment.awayAppType);
                }
                break;

            case "show_notify_skip_ad":
                ToastUtils.show(com.rallerel.player.R.string.notice_skipad_str);
                break;

            // Same action as tapping the free icon, except that the event data comes from the
            // message instead of the icon's tag.
            case "click_freeicon": {
                LiveEvent event = new LiveEvent(24);
                event.data = msgEntity.data;
                EventBus.post(event);
                String cameraId = sourceEntity != null ? sourceEntity.cameraId : "";
                String viewsessionId = SessionManager.getViewSessionId();
                freeLayout.getReporter().reportClick(cameraId, 4, viewsessionId, "app_touchpv_watch_explain_tv");
                break;
            }

            case "hide_control_layer":
            case "show_control_layer":
            case "hide_control":
            default:
                break;
        }
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public Activity provideContext() {
        return SceneLiveUtils.getActivity(this);
    }

    @Override
    @WithTryCatchRuntime
    public void changeFullScreen() {
        switchFullScreen();
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        return SceneLiveUtils.getActivity(this);
    }

    /**
     * The definition list is refreshed before its layout is shown, so it reflects the current
     * source.
     */
    @WithTryCatchRuntime
    public void showDefinition(boolean show) {
        if (show) {
            definitionLayout.showDefinition();
            displayLayout.showLiveDefinitionLayout();
        } else {
            displayLayout.hideLiveDefinitionLayout();
        }
    }

    /**
     * Picking a definition ends the current report session and starts a new video session id. It
     * then posts LiveEvent 21 with the chosen definition, and the new source returns through
     * callbackLiveSource. A null entity only closes the panel.
     */
    @Override
    @WithTryCatchRuntime
    public void clickDefinition(@Nullable LiveItemSourceEntity entity) {
        displayLayout.hideLiveDefinitionLayout();
        if (reportHelper != null) {
            reportHelper.onPlayCompletion();
        }
        if (entity != null) {
            releaeVideo();
            displayLayout.showLoadingView();
            GlobalConfig3.getInstance().videoSession = UUID.randomUUID().toString();
            LiveEvent event = new LiveEvent(21);
            event.data = entity.definition;
            EventBus.post(event);
        }

    }

    @Nullable
    @Override
    public String getCameraId() {
        return sourceEntity != null ? sourceEntity.cameraId : null;
    }

    /**
     * Stop, then drop the last frame, then release; the same order is used by cleanView and
     * doLookComplete.
     */
    @WithTryCatchRuntime
    private void releaeVideo() {
        if (player != null) {
            player.stop();
            player.setKeepLastFrame(false);
            player.release();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        if (reportHelper != null) {
            reportHelper.onPause();
        }
    }

    /**
     * Called every 1000 ms, the interval set in initContent; only position and tick count reach
     * the report helper.
     */
    @Override
    @WithTryCatchRuntime
    public void onTick(int position, int tickcount, int tickdelay) {
        if (reportHelper != null) {
            reportHelper.onPlayTick(position, tickcount);
        }
    }

    /**
     * Each buffer start is also sent to ErrorReporter with the buffer type as its code.
     */
    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        if (reportHelper != null) {
            reportHelper.onPlayStartBuffer(type);
        }
        ErrorReporter.report("" + type, "", ErrorReporter.getDetail(String.valueOf(type)));
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {
        if (reportHelper != null) {
            reportHelper.onPlayEndBuffer(type);
        }
    }

    /**
     * For the listed completion codes, when the current item's videoFormat matches the format
     * check used at open time, the view reloads through reloadForDecodeError and stops here.
     * Otherwise an end time still in the future shows the error view. No end time, or one already
     * passed, reports completion and shows the end layout.
     */
    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        // 解码相关的错误，换解码方式重新加载
        if (what == 30030
                || what == 30011
                || what == 30031
                || what == 30032) {
            LiveItemSourceEntity source = getCurrentLiveItemSourcePlay();
            if (source != null && "".equalsIgnoreCase(source.videoFormat)) {
                reloadForDecodeError();
                return;
            }
        }
        if (sourceEntity != null && !TextUtils.isEmpty(sourceEntity.endTime)
                && DateUtil.toMillis(sourceEntity.endTime) > System.currentTimeMillis()) {
            errorLayout.clearText();
            displayLayout.showErrorView();
        } else {
            if (reportHelper != null) {
                reportHelper.onPlayCompletion();
            }
            displayLayout.showLiveEndLayout();
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        // Only info code 900 is handled: it reports play start, closes the render timer and the
        // Live-Consume measure, and notifies the ad layer. Example: now 20000, adStartTime 5000,
        // freeViewDuration 2000 and adPlayDuration 6000 give 7000 ms. Anything above 12000 is
        // capped, and 0 or less is not reported.
        if (what == 900) {
            if (reportHelper != null) {
                reportHelper.onPlayStart();
            }

            MLog.d("170", TAG, " play :onInfo  play  url success ");

            if (renderStartTime > 0) {
                long consume = System.currentTimeMillis() - renderStartTime;
                if (consume > 0) {
                    ConsumeStats.report("Live-Render-Consume", (int) consume);
                }
                renderStartTime = 0;
            }
            if (firstFrameWaiting) {
                long duration = System.currentTimeMillis() - adStartTime - freeViewDuration - adPlayDuration;
                MLog.d("170", TAG, " freeViewShowDuration=" + freeViewDuration + ",adPlayDuration=" + adPlayDuration);
                if (duration > 12000) {
                    duration = 12000;
                }
                if (duration > 0) {
                    ConsumeStats.report("Live-Consume", (int) duration);
                }
                firstFrameWaiting = false;
                adPlayDuration = 0;
                freeViewDuration = 0;
            }
            if (adLayer != null) {
                adLayer.notifyMireVelFirstFrame();
            }
        }
        return false;
    }

    /**
     * The error report carries the current definition and whether a free URL was used. The user
     * then sees the error view with its text cleared. Returning false leaves the event to the
     * player's own handling.
     */
    @Override
    @WithTryCatchRuntime
    public boolean onError(int what, int extra) {
        if (player != null) {
            LiveReportHelper.reportError(definitionLayout.getCurrentDefinition(), !TextUtils.isEmpty(freeUrl), what, extra, player);
        }

        MLog.d("170", TAG, " play :onError  play  url fail   what " + what + " << extra " + extra);
        errorLayout.clearText();
        displayLayout.showErrorView();
        if (reportHelper != null) {
            reportHelper.onPlayError(what, extra, "");
        }
        return false;
    }

    @WithTryCatchRuntime
    public void setYellingChecked(boolean check) {
        operationView.setYellingChecked(check);
    }

    @WithTryCatchRuntime
    public void setInputText(@Nullable String text) {
        operationView.setInputText(text);
    }

    /**
     * Recomputed on each call from sourceEntity and the current definition; it is null without a
     * resolver.
     */
    @Nullable
    @WithTryCatchRuntime
    public LiveItemSourceEntity getCurrentLiveItemSourcePlay() {
        return sourceResolver == null ? null : sourceResolver.getItemSource(sourceEntity, definitionLayout.getCurrentDefinition());
    }

    @WithTryCatchRuntime
    public void setCpn(@NonNull String cpn) {
        if (reportHelper != null) {
            reportHelper.setCpn(cpn);
        }
    }

    @WithTryCatchRuntime
    public void setCdnT(int cdnT) {
        if (reportHelper != null) {
            reportHelper.setCdnT(cdnT);
        }
    }

    @WithTryCatchRuntime
    public void setPt(int pt) {
        if (reportHelper != null) {
            reportHelper.setPt(pt);
        }
    }

    /**
     * The back button first leaves full screen; outside full screen it finishes the host activity
     * if one is found. An untagged free icon click is ignored.
     */
    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playBack) {
            if (isFullScreen()) {
                switchFullScreen();
            } else {
                Activity activity = SceneLiveUtils.getActivity(this);
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (id == R.id.freeicon) {
            if (v.getTag() == null) {
                return;
            }
            LiveEvent event = new LiveEvent(24);
            event.data = v.getTag();
            EventBus.post(event);
            freeLayout.getReporter().reportClick(sourceEntity != null ? sourceEntity.cameraId : "", 4,
                    SessionManager.getViewSessionId(), "app_touchpv_watch_explain_tv");
        }
    }

    /**
     * Builds the player with the app's decode mode, subscribes this view to every player callback,
     * and adds the player and the barrage overlay as full-size children. The touch listener on the
     * player lets a long press show the controls. The overlay layouts are created last so
     * initDisplayLayout can collect them later.
     */
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    private void initContent() {
        setOrientationChangeListener(new LiveScreenOrientationChangeLister(this));
        player = new LivePlayer(getContext(), PlayerUtil.getPlayerType(), PlayerUtil.getRenderType());
        if (AppConfig.decodeMode == AppConfig.HardwareMode.SOFTWARE) {
            player.setPlayerHardwareMode(false);
        } else {
            player.setPlayerHardwareMode(true);
        }

        player.setOnPreparedListener(this);
        player.setOnStartListener(this);
        player.setOnCompletionListener(this);
        player.setOnPauseListener(this);
        player.setOnTickListener(this, 1000);
        player.setOnBufferListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);

        player.setTimeout(PlayerUtil.getConnectTimeout(), PlayerUtil.getReadTimeout());
        addBufferingView(player);
        player.setOnTouchListener(touchListener);

        reportParams.setVideoType(ReportParams.VideoType.LIVE);
        player.setReportParams(reportParams);
        reportHelper = new LiveVideoReportHelper(player);

        isChildAttached(player);
        sourceResolver = new LiveItemSourceResolver(this);
        initBarrageLayout();
        initDisplayViews();
        initPlayerConfig();
    }

    /**
     * On low-performance devices a lighter render config is applied; the display mode is set on
     * every device.
     */
    @WithTryCatchRuntime
    private void initPlayerConfig() {
        if (DeviceUtil.isLowPerformanceDevice()) {
            player.setRenderConfig(0, 0, true);
        }
        player.setDisplayMode(0, true);
    }

    /**
     * Removing first lets a view already attached here be re-added at the end, full size, instead
     * of failing because it already has a parent.
     */
    public void isChildAttached(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        removeView(view);
        addView(view, lp);
    }

    /**
     * Same as isChildAttached but inserts at the given index, which controls stacking order among
     * the children.
     */
    public void addFullScreenViewAt(View fullScreenView, int index) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        removeView(fullScreenView);
        addView(fullScreenView, index, lp);
    }

    /**
     * Example: prepareStartTime 1000 and now 1400 report 400 ms as Live-Prepare-Consume. The
     * render timer starts only if idle. checkAndPlay then starts playback unless auto-play is
     * blocked globally.
     */
    @Override
    @WithTryCatchRuntime
    public void onPrepared() {
        if (prepareStartTime > 0) {
            long consumeTime = System.currentTimeMillis() - prepareStartTime;
            if (consumeTime > 0) {
                ConsumeStats.report("Live-Prepare-Consume", (int)consumeTime);
            }
            prepareStartTime = 0;
        }
        if (renderStartTime == 0) {
            renderStartTime = System.currentTimeMillis();
        }
        checkAndPlay();
        LiveReportHelper.reportPrepared(definitionLayout.getCurrentDefinition(), !TextUtils.isEmpty(freeUrl), player);
        operationView.showOperation(true);
        if (reportHelper != null) {
            reportHelper.onPlayPrepared();
        }
    }

    /**
     * Overlays are cleared once playback starts. A non-VIP viewer of the "exp_1_1" preview variant
     * gets the try-look tip and the operation bar hidden.
     */
    @Override
    @WithTryCatchRuntime
    public void onStart() {
        displayLayout.cleanDisplayLayout();
        if (!UserManager.isVip()) {
            if (sourceEntity != null && sourceEntity.preview_range > 0 && TextUtils.equals("exp_1_1", sourceEntity.exp_v) && 1 == sourceEntity.preview) {
                operationView.showOperation(false);
                if (tryLookLayout != null) {
                    tryLookLayout.sendShowTipMessage(sourceEntity);
                }
                displayLayout.showLiveTryLookLayout();
            }
        }
        if (reportHelper != null) {
            reportHelper.onPlayStart();
        }
    }

    /**
     * Starts only a prepared, idle player while auto-play is not blocked globally; returns whether
     * start was called.
     */
    @WithTryCatchRuntime
    final boolean checkAndPlay() {
        if (player != null && player.isPrepared() && !player.isPlaying() && !GlobalConstants.blockAutoPlay) {
            MLog.d("170", TAG, " play :checkAndPlay  play url << " + player.getVideoPath());
            player.start();
            return true;
        }

        return false;
    }

    /**
     * The builder's add order fixes the order of the layouts in the container. The camera layout
     * gets a reference so it can show and hide itself through the container.
     */
    @WithTryCatchRuntime
    private void initDisplayLayout() {
        displayLayout = new LiveDisplayLayoutCreator.Builder(getContext())
                .add(loadingLayout)
                .add(freeLayout)
                .add(tryLookLayout)
                .add(cameraLayout)
                .add(definitionLayout)
                .add(errorLayout)
                .add(extraLayout)
                .add(sceneLayout)
                .build();
        displayLayout.initContainer();
        addFullScreenViewAt(displayLayout.getContainer(), getChildCount() - 1);
        if (cameraLayout != null) {
            cameraLayout.setDisplayLayout(displayLayout);
        }
    }

    @WithTryCatchRuntime
    private void initDisplayViews() {
        loadingLayout = new LiveLoadingLayout(getContext());
        loadingLayout.updateLoadingText(getResources().getString(R.string.live_loading));
        freeLayout = new LiveFreeLayout(getContext(), this);
        tryLookLayout = new LiveTryLookLayout(getContext(), this);
        cameraLayout = new LiveCameraLayout(getContext());
        definitionLayout = new LiveDefinitionLayout(getContext(), this);
        errorLayout = new LiveErrorLayout(getContext(), this);
        extraLayout = new LiveShareLayout(getContext(), this);
        sceneLayout = new LiveEndLayout(getContext());
        // The try-look view shares the player's touch listener so a long press still reveals the
        // controls while it covers the player.
        tryLookLayout.getView().setOnTouchListener(touchListener);
    }

    @WithTryCatchRuntime
    private void initBarrageLayout() {
        barrageLayout = new LiveBarrageLayout(getContext(), true);
        isChildAttached(barrageLayout.getView());
    }

    /**
     * The inflated buffering view's text shows the percent only inside 0 to 99. Example: 42 shows
     * "42%", while -1 or 100 hide the text.
     */
    @WithTryCatchRuntime
    private void addBufferingView(@Nullable ImgoPlayer player) {
        if (player == null) {
            return;
        }
        final TextView mBufferringText;
        View bufferringView = View.inflate(getContext(), R.layout.layout_player_bufferring_view, null);
        mBufferringText = bufferringView.findViewById(R.id.tvBufferringText);
        player.setBufferingView(bufferringView, new ImgoPlayer.BufferLisitener() {
            @Override
            public void onBuffering(int percent) {
                if (percent < 0 || percent >= 100) {
                    mBufferringText.setVisibility(View.GONE);
                } else {
                    mBufferringText.setVisibility(View.VISIBLE);
                    mBufferringText.setText("" + percent + '%');
                }
            }
        });
    }

    /**
     * The operation bar is hidden while the share panel is open and shown again when it closes.
     */
    @Override
    @WithTryCatchRuntime
    public void onShareContainerVisibleChanged(boolean isVisible) {
        if (isVisible) {
            displayLayout.showLiveShareLayout();
            operationView.showOperation(false);
        } else {
            displayLayout.hideLiveShareLayout();
            operationView.showOperation(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void pressShare(int type) {
        if (shareParams == null) {
            return;
        }
        pressCommonShareItem(type, shareParams);
        displayLayout.hideLiveShareLayout();
    }

    /**
     * Does nothing when no share manager is available; the share runs against the host activity.
     */
    @WithTryCatchRuntime
    protected void pressCommonShareItem(final int type, @NonNull final ShareParams shareParams) {
        ShareManager manager = PlayerUtils.getShareManager();
        if (IntentUtils.isNull(manager)) {
            return;
        }

        Activity activity = SceneLiveUtils.getActivity(this);
        manager.share(activity, type, shareParams);
    }

    @WithTryCatchRuntime
    private void initLiveAdLayer() {
        adLayer = new LiveAdLayer(getContext(), this, this);
        addFullScreenViewAt(adLayer.getView(), getChildCount() - 1);
    }

    /**
     * The video session comes from the global config, and the definition is parsed as the case
     * type. A parse failure is caught so the camera id and URL host are still set.
     */
    @WithTryCatchRuntime
    private void mapPlayReportParams(@Nullable String definition, @Nullable String cameraId, @Nullable String url) {
        reportParams.setVideoSession(GlobalConfig3.getInstance().videoSession);
        try {
            if (definition != null) {
                reportParams.setCaseType(NumberUtil.parseInt(definition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportParams.setVid(cameraId);
        reportParams.setCdnip(StringUtil2.getHost(url));
    }

    /**
     * The same ShareParams instance is reused and refilled. The thumbnail is filled in only when
     * the image finishes loading, so a share made before then has no thumbnail.
     */
    @WithTryCatchRuntime
    private void generateShareParams(@Nullable LiveConfigEntity data) {
        if (data == null || data.share == null) {
            return;
        }

        if (shareParams == null) {
            shareParams = new ShareParams();
        }
        shareParams.setDesc(data.share.desc);
        shareParams.setImageUrl(data.share.img);
        shareParams.setName(data.share.title);
        shareParams.setUrl(data.share.url);
        shareParams.setShareType(2);
        ImageLoader.load(AppContext.getContext(), (Object) data.share.img, new ImageLoadListener() {
            @Override
            public void onLoadingComplete(Object imageUri, Drawable loadedImage) {
                shareParams.setThumb(ImageUtil.toByteArray(ImageUtil.toBitmap(loadedImage)));
            }

            @Override
            public void onLoadingFailed(Object imageUri, Exception e) {

            }

            @Override
            public void onLoadingCancel(Object imageUri) {

            }
        });
    }

    /**
     * English shows counts in thousands, other locales in ten-thousands. Example: 1500 in English
     * gives 1.5, at least 1, so the float string is shown; elsewhere 1500 gives 0.15, below 1, so
     * the raw "1500" is shown. 123456 elsewhere gives 12.3456, rounded half up to 12.35.
     */
    @WithTryCatchRuntime
    public void setOnlineNum(long onlineNum) {
        // 英文环境按千显示，其余按万显示
        int units = AbroadConfig.getInstance().getLocale() == Locale.ENGLISH ? 1000 : 10000;
        float onlineNumFloat = new BigDecimal(onlineNum * 1.0f / units).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (onlineNumFloat < 1.0f) {
            onlineNumView.setText(AppContext.getContext().getResources()
                    .getString(R.string.live_online_user, String.valueOf(onlineNum)));
        } else {
            onlineNumView.setText(AppContext.getContext().getResources()
                    .getString(R.string.live_online_user_float, String.valueOf(onlineNumFloat)));
        }
    }

    /**
     * Makes the icon visible and stores the URL as its tag, which the click handler later sends in
     * LiveEvent 24.
     */
    @WithTryCatchRuntime
    private void setFreeIcon(int freeIcon, @NonNull String iconUrl) {
        if (this.freeIcon != null) {
            this.freeIcon.setVisibility(VISIBLE);
            this.freeIcon.setImageResource(freeIcon);
            this.freeIcon.setTag(iconUrl);
        }
    }

    @WithTryCatchRuntime
    private void hideFreeIcon() {
        freeIcon.setVisibility(GONE);
    }

    /**
     * A missing activity counts as finishing, so no playback starts without a host.
     */
    @WithTryCatchRuntime
    private boolean isFinishing() {
        Activity activity = SceneLiveUtils.getActivity(this);
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
    
    @WithTryCatchRuntime
    public void updateRemote(String reqRand) {
        if (adLayer != null) {
            adLayer.updateRemote(reqRand);
        }
    }

    /// ad
    @WithTryCatchRuntime
    private void jumpByUrl(@Nullable final String url, @Nullable String adUUID, int awayAppType) {
        if (StringUtil2.isEmpty((CharSequence) url)) {
            return;
        }

        if (StringUtil2.isImgoScheme(url)) {
            new RouterBuilder().withPath("/mgtv/ImgoOpenActivity").with("schema_url", url).build().navigateFrom(getContext());
            return;
        }

        final Activity activity = provideContext();
        if (StringUtil2.isAppScheme(url)) {
            if (IntentUtils.parseIntent(url) != null) {
                if (awayAppType == 1) {
                    IntentUtils.startActivity(activity, url);
                } else {
                    try {
                        CommonDialog dialog = new CommonDialog(context);
                        dialog.setContent((CharSequence) context.getString(com.teltenix.R.string.confim_leave_mgtv))
                                .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                                .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                                .setCancelOutside(true)
                                .setCallback(new CommonDialog.CommonDialogClickListener() {
                                    @Override
                                    public void onClickListener(@Nullable CommonDialog dialog, boolean confirm) {
                                        try {
                                            if (confirm) {
                                                IntentUtils.startActivity(activity, url);
                                            }
                                        } finally {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        }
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
                new RouterBuilder().withPath("/mgtv/WebActivity").with("url", url)
                        .with("adUUID", adUUID)
                        .with("away_app_type", awayAppType)
                        .with("isad", true)
                        .build().navigateFrom(context);
            }
        }
    }

    /*增加下载弹框，询问用户是否下载*/
    @WithTryCatchRuntime
    private void showDownloadDialog(@Nullable final String url, @Nullable final String adUUID) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new CommonDialog(context);
            dialog.setContent((CharSequence) ImgoApplication.getContext().getString(com.teltenix.R.string.confirm_download))
                    .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                    .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                    .setCancelOutside(true)
                    .setCallback(new CommonDialog.CommonDialogClickListener() {
                        @Override
                        public void onClickListener(@Nullable CommonDialog dialog, boolean confirm) {
                            try {
                                if (confirm) {
                                    AdHelper.startDownload(context, url, adUUID);
                                }
                            } finally {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetLayer() {

    }

    @Override
    public void setLayerVisible(boolean visible) {

    }

    @Override
    public void onBufferUpdate(@NonNull String threePart) {

    }

    @Override
    public void setMsgCenter(@NonNull MsgCenter center) {

    }

    @Override
    public void setLayerTouchListener(@NonNull View.OnTouchListener touchListener) {

    }

    /*******************************************************    touch    *******************************************************/

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Holding a touch for 1200 ms shows the controls through viewState(true). Lifting earlier
        // cancels the pending call. Returning false lets the player and overlays still receive
        // every event.
        private static final int RECOGNIZE_DELAY = 1200;
        private boolean touchDown = false;
        private final Runnable mRunnableTouch = new Runnable() {
            @Override
            public void run() {
                viewState(true);
            }
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                postDelayed(mRunnableTouch, RECOGNIZE_DELAY);
                touchDown = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (touchDown) {
                    removeCallbacks(mRunnableTouch);
                    touchDown = false;
                }
            }

            return false;
        }

    };

    /**
     * Any feed event schedules a network check in 5 seconds; events arriving sooner push the check
     * back.
     */
    private FeedHelperHandle eventListener = new FeedHelperHandle() {
        @Override
        protected void onEvent(@NonNull String observerName, final int event, @Nullable Object extObj) {
            handler.postCheckDelayed();
        }
    };

    /**
     * Holds the view weakly so the orientation callback does not keep it alive, and forwards the
     * angle to the ad layer.
     */
    static class LiveScreenOrientationChangeLister implements ScreenOrientationContainer.OrientationChangeListener {

        private WeakReference<LivePlayView> viewRef;

        LiveScreenOrientationChangeLister(@NonNull LivePlayView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        @WithTryCatchRuntime
        public void onScreenOrientationChange(int angle) {
            LivePlayView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (view.adLayer != null) {
                view.adLayer.onOrientationChange(angle);
            }
        }

    }

    /**
     * Stops playback and shows the plain error view only when no network is available at check
     * time.
     */
    private void handleNetworkError() {
        if (!NetworkUtil.isNetworkAvailable()) {
            stopPlay();
            errorLayout.clearText();
            displayLayout.showErrorView();
        }
    }

    /**
     * Reports the render view size; both getters return 0 while there is no player.
     */
    @WithTryCatchRuntime
    public int getVideoWidth() {
        return player == null ? 0 : player.getRenderViewWidth();
    }

    @WithTryCatchRuntime
    public int getVideoHeight() {
        return player == null ? 0 : player.getRenderViewHeight();
    }

    /**
     * Posts LiveEvent 33 and shows the loading view; the new source returns through
     * callbackLiveSource.
     */
    public void reloadForDecodeError() {
        LiveEvent event = new LiveEvent(33);
        event.data = "".toLowerCase();
        EventBus.post(event);
        displayLayout.showLoadingView();
    }
}
