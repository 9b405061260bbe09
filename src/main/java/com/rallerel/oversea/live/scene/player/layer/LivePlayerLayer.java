/*
 * Runs the live room's video player: it builds one MGCommonPlayer with its listeners, watches the
 * stored live source and live info, and turns each new source into one of several outcomes. Those
 * outcomes are a delayed retry, an end or error screen, a pay or try-look prompt, a mobile-data
 * warning, an ad request or a real stream start. UI changes are posted as LiveMessage events
 * through BeaconDispatcher, and actions from other layers come back in through onChanged. The
 * prepared and start callbacks are forwarded as LayerHandler messages, and that handler also
 * carries the delayed source and network checks. Casting to DLNA or Google Cast goes through
 * castManager and dlnaCallback, which pause local playback while a device plays. LiveStorage holds
 * the shared state: definition, fullscreen, try-look, cast and play-status entries are read and
 * written there.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.GlobalConstants;
import config.PlayerConfig;
import com.rallerel.imgo.widget.CommonDialog;
import app.log4.LogController;
import com.rallerel.imgo.net.ImgoHttpParams;
import app.network.NetworkListener;
import app.network.NetworkMonitor;
import com.rallerel.imgo.util.NetworkUtil;
import app.util7.ParseUtils;
import app.util7.StringUtils2;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.live.R;
import player.message.LiveMessage;
import live.scene.storage.LiveStorage;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity;
import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;
import app.live.report.LiveCvReporter;
import report.LiveReporter;
import app.scene.aspect.DateFormatUtils;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.rallerel.oversea.live.scene.utils.ViewUtils;
import com.rallerel.oversea.play.report.cv.PtLob;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import cast.CastView;
import app.dlna2.DlnaSourceManager;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;
import app.cast.live.CastManager2;
import player3.MgtvPlayer;
import app.brightness.PlayerConstants;
import app.flags.BoolQuad;
import com.rallerel.oversea.report.ReportEvents;
import app.report.session.ReportSession;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconMessage;
import com.cyvenor.mgfp.beacon.BeaconCallback;
import com.cyvenor.mgfp.moonbox.Observer2;
import app.webconfig.PlaySettings;

import java.lang.ref.WeakReference;

/**
 * Layer that owns the room's single player. initView creates the player, listeners, touch handler
 * and cast manager; until it runs those fields are null.
 */
public class LivePlayerLayer extends LiveLayer {

    private static final String TAG = "LivePlayerLayer";

    /**
     * Kept for the layer's whole life. initPlayer hands it to the player, and mapPlayReportParams
     * refills its session, definition, camera id and CDN host before each stream start.
     */
    private final ReportParams reportParams = new ReportParams();
    @Nullable
    private MGCommonPlayer player;
    /**
     * Static, so its value is shared by every instance. It is read only in the first-frame info
     * handler, where true makes the startup report leave out ad time.
     */
    public static boolean isAdPlaying;
    /**
     * Created only when the container's activity is a SceneLiveActivity, so it may stay null. Each
     * new source switches its media protection on or off from the source's hdcp flag.
     */
    private LiveProtectTask protectTask;
    private LivePlayerTouchHandler touchHandler;
    /**
     * Start of the current start attempt in ms, where 0 means unset. startLivePlay stamps it only
     * while it is 0, and handlePrepare turns it into the prepare-time report and resets it.
     */
    private long liveStartTime;
    /**
     * Set by clickPlayOrPause. While it is true, onPause and onResume leave the player alone, so
     * the layer does not resume a stream the user paused.
     */
    private boolean pausedByUser;
    /**
     * Set by handlePrepare when it is 0. The first-frame info callback reads it for the
     * prepare-to-render report and then sets it back to 0.
     */
    private long renderStartTime;
    /**
     * Keeps the pre-roll ad request to one per camera and activity pair. callbackLiveSource clears
     * it for a first source, or for a changed camera or activity while nothing is casting.
     */
    private boolean isAdRequested = false;
    /**
     * Static start time of the ad in ms. The first-frame handler subtracts it, together with
     * adPlayDuration, from the frame time.
     */
    public static long adStartTime;
    /**
     * Ad time in ms that is left out of the live startup report. It is set back to 0 after each
     * report.
     */
    private long adPlayDuration;
    /**
     * Created with the layer, so it binds to the looper of the thread that constructs the layer.
     * It holds the layer only weakly.
     */
    private LayerHandler messageHandler = new LayerHandler(this);
    private CastManager castManager;
    /**
     * Last source passed to callbackLiveSource. The next source is compared with it to decide on a
     * new ad request, and flow_continue, msg_start_real_url, network changes and the completion
     * and try-look checks reuse it.
     */
    private LiveSourceEntity liveSource;
    /**
     * initListeners builds these player listeners and initPlayer attaches them. They are kept in
     * fields so one set serves the player's whole life.
     */
    private MgtvPlayer.TickListener tickListener;
    private MgtvPlayer.CompletionListener completionListener;
    private MgtvPlayer.PrepareOnlyListener preparedListener;
    private MgtvPlayer.StartListener startListener;
    private MgtvPlayer.PauseListener pauseListener;
    private MgtvPlayer.ErrorListener errorListener;
    private MgtvPlayer.InfoListener infoListener;
    private MgtvPlayer.BufferingListener bufferListener;
    private MgtvPlayer.UpdateStatusListener statusListener;

    /**
     * A single BoolQuad that is reused and republished under key_play_status. flagOne means
     * prepared, flagTwo playing, flagThree completed, and flagFour is set once the first frame
     * arrives.
     */
    private BoolQuad playStatus = new BoolQuad();

    /**
     * Passes true only for landscape, so portrait, square and undefined orientations all reach the
     * cast manager as false.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (castManager != null) {
            castManager.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Returns true when the press was consumed. First an open device list is closed; if none was
     * open, then outside fullscreen with a DLNA or Google Cast session connected the exit dialog
     * is shown. Without a cast manager nothing is consumed and the caller handles back.
     */
    @WithTryCatchRuntime
    public boolean backPressed() {
        if (castManager != null) {
            if (castManager.hideListPanel()) {
                return true;
            }
            if (!LiveStorage.getFlag("key_is_fullscreen")
                    && (CastManager2.getInstance(context).isConnected() || DLNAManager.getInstance().isDLNAConnected())) {
                onDLNABackPressed(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for each new source, called from the key_source observer and from the delayed
     * MSG_SOURCE_CALLBACK. Checks run in a fixed order: null source, no network, start time not
     * reached, end time passed, pay wall, valid source, then error codes. The liveSource field is
     * written last, so the ad check can still compare the old and new sources. The null,
     * not-yet-started and ended cases return before that write.
     */
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        // Cast sources are refreshed even for a null source, so a cast started later never uses
        // the previous room's streams.
        updateDlnaSources(liveSource);
        // Try-look is cleared for every incoming source. MSG_TRY_LOOK sets it again only if the
        // new source allows a preview.
        LiveStorage.put("key_is_trylooking", false);
        if (liveSource == null) {
            showError(null);
            return;
        }

        // With no network the source is only stored and nothing plays. The mobile or WiFi branch
        // of networkListener later starts it from the stored field.
        boolean availble = NetworkUtil.isNetworkAvailable();
        if (!availble) {
            handleNoNetwork();
            this.liveSource = liveSource;
        } else {
            //设置录屏保护
            if (protectTask != null) {
                protectTask.protectMedia(liveSource.hdcp == 1);
            }
            // The start-time gate applies only when ImgoHttpParams.VALUE_PRE is 0. servertime is
            // in seconds and streamBeginTime parses to milliseconds, hence the factor of 1000.
            if (ImgoHttpParams.VALUE_PRE == 0 && !isServerTimeReached(liveSource.servertime, liveSource.streamBeginTime)) {
                // 未到开播时间，延迟到开播时再回调直播源
                long serverTime = !TextUtils.isEmpty(liveSource.servertime) ? ParseUtils.parseLongOrDefault(liveSource.servertime, 0L) * 1000L : 0L;
                long streamBeginTime = DateFormatUtils.parseTimestamp(liveSource.streamBeginTime);
                // Example: servertime "1000" gives 1,000,000 ms, and a begin time of 1,060,000 ms
                // gives a 60,000 ms delay. postSourceCallback drops any source that is already
                // waiting, so only the latest one is redelivered.
                long delayTime = streamBeginTime - serverTime;
                messageHandler.postSourceCallback(delayTime, liveSource);
                return;
            } else {
                LiveVideoReportHelper.getInstance().updateFromSource(liveSource);
                // The end time is compared with the device clock, not with servertime. An end
                // already in the past shows the end screen, and no ad or stream work is done.
                if (!TextUtils.isEmpty(liveSource.endTime) && DateFormatUtils.parseTimestamp(liveSource.endTime) < System.currentTimeMillis()) {
                    showLiveEnd();
                    return;
                }

                // Height goes first and width second into the ad reset message. Both stay 0 when
                // the player does not exist yet.
                int[] i = {0, 0};
                if (player != null) {
                    i[0] = player.getHeight();
                    i[1] = player.getWidth();
                }
                LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "MSG_AD_RESET").intValues(i).build();
                BeaconDispatcher.get(LiveMessage.class).post(msg);
                BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "msg_show_cover").build());
                showLoading();
                if (TextUtils.equals(liveSource.type, "refuse") && (DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(context).isConnected())) {
                    // 推屏时直播源被下掉
                    castManager.stopDLNA(true, false);
                }
                // A paid source with no preview posts the try-look prompt without a flag, and
                // nothing starts playing.
                if (needImmediatePay(liveSource)) {
                    LiveStorage.put("key_is_trylooking", false);
                    LiveMessage tryLookMsg = (LiveMessage) BeaconBuilder.builder(LiveMessage.class, "show_try_look").build();
                    BeaconDispatcher.get(LiveMessage.class).post(tryLookMsg);
                } else if (SceneLiveUtils.isVaildLiveSource(liveSource) && liveSource.code != 2040353) {
                    // 是否请求过广告
                    if (this.liveSource == null
                            || (!TextUtils.equals(this.liveSource.cameraId, liveSource.cameraId) || !TextUtils.equals(this.liveSource.activityId, liveSource.activityId))
                            && (!DLNAManager.getInstance().isDLNAing() && !CastManager2.getInstance(context).isConnected())) {
                        // The reset happens when there was no earlier source, or when the camera
                        // or activity changed while no DLNA or Google Cast session is active.
                        // Because && binds tighter than ||, the cast check applies only to the
                        // change case, never to the first source.
                        isAdRequested = false;
                    }
                    // Once an ad was requested for this camera, later sources for it play
                    // directly. On mobile data no ad is requested: the data warning is shown or
                    // the stream starts. Otherwise the ad request is posted, and the real stream
                    // then starts through the msg_start_real_url action in onChanged.
                    if (isAdRequested) {
                        startLivePlay(liveSource);
                    } else if (NetworkUtil.isMobileNetwork()) {
                        if (PlaySettings.isPlayWarnNonWifi()) {
                            LiveMessage dataTipMsg = BeaconBuilder.builder(LiveMessage.class, "show_flow").build();
                            BeaconDispatcher.get(LiveMessage.class).post(dataTipMsg);
                        } else {
                            startLivePlay(liveSource);
                        }
                    } else {
                        LogController.logDebug("170", TAG, " play : request ad ");
                        isAdRequested = true;
                        LiveMessage adPlayMsg = BeaconBuilder.builder(LiveMessage.class, "MSG_START_PLAY_AD").setObject(liveSource).build();
                        BeaconDispatcher.get(LiveMessage.class).post(adPlayMsg);
                    }

                } else {
                    // The four listed codes show the server's own message, and any other code
                    // shows the generic error. 2040353 can arrive here even for a valid source,
                    // because the branch above excludes that code.
                    switch (liveSource.code) {
                        case 2040202:
                        case 2040331:
                        case 2040332:
                        case 2040353:
                            showError(liveSource.msg);
                            break;
                        default:
                            showError(null);
                            break;
                    }
                }
            }
        }

        this.liveSource = liveSource;
    }

    /**
     * Acts only on a prepared player. Unlike releaeVideo it does not reset or clean up, so the
     * data source stays set and checkAndPlay can restart it.
     */
    public void stopPlayer() {
        if (player != null && player.isPrepared()) {
            player.stop();
        }
    }

    /**
     * The player is built before the observers are registered, so any source the observers deliver
     * finds a player to start.
     */
    @Override
    @WithTryCatchRuntime
    public void initView() {
        initPlayer();
        registerDataObservers();
        showLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Local playback is paused only when nothing is casting and the user has not paused. A
        // cast keeps its own session across the pause.
        if (!DLNAManager.getInstance().isDLNAing() && !CastManager2.getInstance(context).isConnected() && !pausedByUser) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        // Removed here so that network changes while the layer is paused do not start or stop
        // playback.
        NetworkMonitor.getInstance().removeListener(networkListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        //强制刷新
        if (player != null) {
            player.setLiveReopen();
        }

        // Mirrors the onPause condition. A cast session or a user pause keeps the stream from
        // starting again automatically.
        if (!DLNAManager.getInstance().isDLNAing() && !CastManager2.getInstance(context).isConnected() && !pausedByUser) {
            checkAndPlay();
        }
        LiveVideoReportHelper.getInstance().onResume();

        // Removing the listener before adding it keeps exactly one registration, even if onResume
        // runs twice with no onPause in between.
        NetworkMonitor.getInstance().removeListener(networkListener);
        NetworkMonitor.getInstance().addListener(networkListener);
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // Drops any gesture the touch handler is still tracking, so it does not carry over into
        // the new layout.
        if (touchHandler != null) {
            touchHandler.cancelGesture();
        }
    }

    @WithTryCatchRuntime
    public void onSystemBrightnessChanged(float b) {
        if (touchHandler != null) {
            touchHandler.setBrightness(b);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void release() {
        unregisterDataObservers();
        if (castManager != null) {
            castManager.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The room is closed: queued source and try-look work is dropped and the player with its
        // ticker is stopped and cleaned up.
        messageHandler.removeCallbacksAndMessages(null);
        releaeVideo();
    }

    @WithTryCatchRuntime
    public void reload() {
        LiveMessage event = BeaconBuilder.builder(LiveMessage.class, "live_reload_live_source").setObject(LiveStorage.get("key_definition")).build();
        BeaconDispatcher.get(LiveMessage.class).post(event);
        showLoading();
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(LiveMessage liveMessage) {
        switch (liveMessage.mAction) {
            case "turn_off_volume":
                turnOffVolume();
                break;
            case "turn_on_volume":
                turnOnVolume();
                break;
            case "bright_change":
                onSystemBrightnessChanged(liveMessage.mFloatValue);
                break;
            case "auto_change_status":
                if (castManager != null) {
                    castManager.hideListPanel();
                }
                break;
            case "click_dlna_icon":
                showDevicePanel();
                break;
            case "msg_double_click":
            case "msg_auto_play":
                clickPlayOrPause();
                break;
            case "msg_ad_play":
                // A true flag releases the local stream before the ad plays. Either way, later
                // reports are marked as ad.
                if (liveMessage.mBooleanValue) {
                    releaeVideo();
                }
                LiveVideoReportHelper.getInstance().setIsAd(true);
                break;
            case "dlnaing_back":
                onDLNABackPressed(false);
                break;
            case "live_switch_camera":
                LiveVideoReportHelper.getInstance().onSwitchCamera();
                // 切换直播流前停止
                releaeVideo();
                break;


            case "msg_trylook_end":
                // playCompleted is read before stop, because stopping changes the state it checks.
                // The completion report goes out only if the stream was really playing.
                boolean playCompleted = player != null && player.isPrepared() && player.isPlaying();
                if (player != null) {
                    player.stop();
                    player.reset(false);
                    player.cleanUp();

                }
                if (playCompleted) {
                    LiveVideoReportHelper.getInstance().onPlayCompletion();
                }
                break;

            case "flow_continue":
                // Starts the stored source directly, skipping the data warning check that
                // msg_start_real_url still applies.
                startLivePlay(liveSource);
                break;
            //开始播放真实直播流
            case "msg_start_real_url":
                startOrShowFlowTip(liveSource);
                break;

            case "msg_change_def":
            case "live_release_source":
                releaeVideo();
                break;
            case "change_touping_volume":
                // The volume value is sent to the remote device only while DLNA is running or
                // Google Cast is connected. Local volume is untouched.
                if (DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(context).isConnected()) {
                    // 投屏中调节投屏声音
                    if (castManager != null) {
                        castManager.setVolume(liveMessage.mIntValue);
                    }
                }
                break;

            case "ad_live_player_real_size":
                // Answers a size query through the message's callback with the render view's width
                // and height. With no player, or no render view, no answer is sent.
                if (player == null) {
                    return;
                }
                View realView = player.getVideoView().getRenderView();
                if (realView != null) {
                    BeaconCallback<Object> callback = liveMessage.mCallback;
                    if (callback != null) {
                        callback.onResult(new int[]{realView.getWidth(), realView.getHeight()});
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Gives the DLNA source manager the shadow source list and shadow entry built from this
     * source, so a cast started later uses the current room's streams.
     */
    private void updateDlnaSources(LiveSourceEntity liveSource) {
        DlnaSourceManager.getInstance().setSourceEntities(SceneLiveUtils.getShadowSources(liveSource));
        DlnaSourceManager.getInstance().setShadow(SceneLiveUtils.buildShadow(liveSource));
    }

    private void initListeners() {
        tickListener = new MgtvPlayer.TickListener() {
            @Override
            public void onTick(int what, int extra, int duration) {
                LiveVideoReportHelper.getInstance().onPlayTick(what, extra);
            }
        };

        completionListener = new MgtvPlayer.CompletionListener() {
            @Override
            public void onCompletion(int i, int i1) {
                // For the four listed completion codes on an H265 stream at the stored definition,
                // the source is requested again as H264 instead of ending the show.
                if (i == 30030 || i == 30011 ||
                        i == 30031 || i == 30032) {
                    LiveItemSourceEntity liveItemSourceEntity = SceneLiveUtils.getAdapterLiveSource(liveSource, (String) LiveStorage.get("key_definition"));
                    if (liveItemSourceEntity != null) {
                        if ("H265".equalsIgnoreCase(liveItemSourceEntity.videoFormat)) {
                            reloadWithH264();
                            return;
                        }
                    }
                }

                // A stream that stops before its scheduled end time shows an error, not the end
                // screen. Only a past or missing end time counts as the end of the show.
                if (liveSource != null && !TextUtils.isEmpty(liveSource.endTime) && DateFormatUtils.parseTimestamp(liveSource.endTime) > System.currentTimeMillis()) {
                    showError(null);
                    return;
                }

                LiveVideoReportHelper.getInstance().onPlayCompletion();
                showLiveEnd();
                if (player != null) {
                    player.stop();
                }
            }
        };

        preparedListener = new MgtvPlayer.PrepareOnlyListener() {
            @Override
            public void onPrepared() {
                // Posted instead of handled inline, so handlePrepare runs on the handler's looper.
                messageHandler.sendEmptyMessage(LayerHandler.MSG_PREPARE);
            }
        };

        startListener = new MgtvPlayer.StartListener() {
            @Override
            public void onStart() {
                // MSG_TRY_LOOK decides on each start whether the try-look prompt is needed.
                messageHandler.sendEmptyMessage(LayerHandler.MSG_TRY_LOOK);
            }
        };

        pauseListener = new MgtvPlayer.PauseListener() {
            @Override
            public void onPause() {

            }
        };


        errorListener = new MgtvPlayer.ErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                // Sends the detailed error report with the stored definition only when a player
                // exists. The generic error screen and the helper's error event are always sent.
                if (player != null) {
                    String liveDefinition = (String) LiveStorage.get("key_definition");
                    LiveVideoReportHelper.getInstance().reportPlayError(liveDefinition, false, what, extra, player);
                }

                LogController.logDebug("170", TAG, " play :onError  play  url fail   what " + what + " << extra " + extra);
                showError(null);
                LiveVideoReportHelper.getInstance().onPlayError(what, extra, "");

                return false;
            }
        };


        infoListener = new MgtvPlayer.InfoListener() {
            @Override
            public boolean onInfo(int i, int i1) {
                // Info code 900 is the only code acted on, and it is handled as the first frame.
                // The handler reports render and startup times, posts MSG_AD_FIRST_FRAME,
                // publishes the render size to the ad layer and hands playback to a cast device if
                // one is active.
                if (i == 900) {

                    LiveVideoReportHelper.getInstance().onPlayStart();
                    LogController.logDebug("170", TAG, " play :onInfo  play  url success ");

                    if (renderStartTime > 0) {
                        long timeCost = System.currentTimeMillis() - renderStartTime;
                        if (timeCost > 0) {
                            ReportEvents.VodPlayConsumeReport.reportConsume("Live-Render-Consume", (int) timeCost);
                        }
                        renderStartTime = 0;
                    }

                    if (isAdPlaying) {
                        // Example: adStartTime 10,000, adPlayDuration 5,000 and a frame at 19,000
                        // give 4,000 ms. Values over 12,000 are capped at 12,000, and values of
                        // zero or less are not reported.
                        long costTime = System.currentTimeMillis() - adStartTime - adPlayDuration;
                        LogController.logDebug("170", TAG, "adPlayDuration=" + adPlayDuration);
                        if (costTime > 12 * 1000) {
                            costTime = 12 * 1000;
                        }
                        if (costTime > 0) {
                            ReportEvents.VodPlayConsumeReport.reportConsume("Live-Consume", (int) costTime);
                        }
                        adPlayDuration = 0;
                    }
                    LiveMessage event = BeaconBuilder.create(LiveMessage.class, "MSG_AD_FIRST_FRAME").build();
                    BeaconDispatcher.get(LiveMessage.class).post(event);
                    if (player != null) {
                        playStatus.flagFour = true;
                        View realView = player.getVideoView().getRenderView();
                        if (realView != null) {
                            BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.builder(LiveMessage.class, "ad_live_player_real_size")
                                    .setTarget("type_layer_live_ad")
                                    .intValues(new int[]{realView.getWidth(), realView.getHeight()}).build());
                        }
                    }
                    // When casting, local playback is paused right at its first frame and the
                    // device is told to play the same definition.
                    if (DLNAManager.getInstance().isDLNAing()) {
                        player.pause();
                        playDLNA();
                    } else if (CastManager2.getInstance(context).isConnected()) {
                        player.pause();
                        playGoogleCast();
                    }
                }


                return false;
            }
        };

        bufferListener = new MgtvPlayer.BufferingListener() {
            @Override
            public void onEndBuffer(int i) {
                LiveVideoReportHelper.getInstance().onPlayEndBuffer(i);
            }

            @Override
            public void onStartBuffer(int i) {
                LiveVideoReportHelper.getInstance().onPlayStartBuffer(i);
                // Every start of buffering is also sent to the error reporter, tagged with the
                // buffering type.
                UeecReporterUtil.reportErrorWithLob(0, "直播播放卡顿buffer type:" + i, "310801",
                        UeecReporterUtil.liveLobWithBlockType(String.valueOf(i)));
            }

            @Override
            public void onBufferUpdate(String s) {

            }
        };

        statusListener = new MgtvPlayer.UpdateStatusListener() {
            @Override
            public void onUpdateStatus() {
                // Copies prepared, playing and completed into the shared BoolQuad and republishes
                // it. flagFour keeps the value the first-frame handler gave it.
                if (player != null) {
                    playStatus.flagThree = player.isCompletion();
                    playStatus.flagTwo = player.isPlaying();
                    playStatus.flagOne = player.isPrepared();
                    LiveStorage.put("key_play_status", playStatus);
                }

            }
        };

    }

    /**
     * Compares server time, in seconds scaled to ms, with the begin time in ms. An empty or
     * unparsable server time and an empty begin time count as 0, so both empty returns true.
     * Example: servertime "100" against a begin time of 100,000 gives 100,000 >= 100,000, which
     * counts as reached.
     */
    private boolean isServerTimeReached(String servertime, String streamBeginTime) {
        long b = TextUtils.isEmpty(streamBeginTime) ? 0 : DateFormatUtils.parseTimestamp(streamBeginTime);
        long a = TextUtils.isEmpty(servertime) ? 0 : ParseUtils.parseLongOrDefault(servertime, 0L) * 1000;
        return a >= b;
    }

    private Observer2<LiveSourceEntity> sourceObserver = new Observer2<LiveSourceEntity>() {

        @Override
        public void onChanged(@Nullable LiveSourceEntity liveSourceEntity) {
            callbackLiveSource(liveSourceEntity);
        }
    };

    /**
     * The cover is shown with the background image only before the start time and while no source
     * has arrived yet. In every other case, null info included, the cover message is posted with
     * the flag off.
     */
    private Observer2<LiveInfoEntity> infoObserver = new Observer2<LiveInfoEntity>() {
        @Override
        public void onChanged(@Nullable LiveInfoEntity value) {
            BeaconMessage.Builder<LiveMessage> builder = BeaconBuilder.builder(LiveMessage.class, "msg_show_cover");
            if (value != null) {
                if (ImgoHttpParams.VALUE_PRE == 0 && !isServerTimeReached(value.servertime, value.beginTime) && liveSource == null) {
                    builder.setFlag(true);
                    builder.setText(value.getBgImage());
                } else {
                    builder.setFlag(false);
                }
            } else {
                builder.setFlag(false);
            }
            BeaconDispatcher.get(LiveMessage.class).post(builder.build());
        }
    };

    private void startOrShowFlowTip(LiveSourceEntity entity) {
        // The warning is shown only on mobile data with the non-WiFi warning setting on. Otherwise
        // the stream starts at once.
        if (NetworkUtil.isMobileNetwork() && PlaySettings.isPlayWarnNonWifi()) {
            LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "show_flow").build();
            BeaconDispatcher.get(LiveMessage.class).post(msg);
        } else {
            startLivePlay(entity);
        }
    }

    @WithTryCatchRuntime
    private void mapPlayReportParams(@Nullable String definition, @Nullable String cameraId, @Nullable String url) {
        reportParams.setVideoSession(ReportSession.getInstance().sessionId);
        if (definition != null) {
            try {
                reportParams.setDef(definition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        reportParams.setVid(cameraId);
        reportParams.setCdnip(StringUtils2.getHost(url));
    }

    private void handleNoNetwork() {
        // Checks again on entry, because it also runs from the delayed MSG_NETWORK_CHECK, and by
        // then the network may have come back.
        boolean availble = NetworkUtil.isNetworkAvailable();
        if (!availble) {
            stopPlayer();
            showError(null);
        }
    }

    @Override
    public String observerType() {
        return "type_layer_live_player";
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed layer
     * alive. A message that arrives after the layer is gone is dropped.
     */
    public static class LayerHandler extends Handler {

        private static final int MSG_NETWORK_CHECK = 1;
        private static final int MSG_SOURCE_CALLBACK = 2;
        private static final int MSG_TRY_LOOK = 3;
        private static final int MSG_PREPARE = 4;
        private static final int MSG_STOP_DLNA = 5;

        private final WeakReference<LivePlayerLayer> layerRef;

        public LayerHandler(LivePlayerLayer layer) {
            super();
            layerRef = new WeakReference<>(layer);
        }

        private void scheduleNetworkCheck() {
            // Replaces any pending check, so a burst of disconnect events leads to a single check
            // 5 seconds after the last one.
            removeMessages(MSG_NETWORK_CHECK);
            sendEmptyMessageDelayed(MSG_NETWORK_CHECK, 5000);
        }

        public void postSourceCallback(long delayTime, Object obj) {
            // Only one delayed source can be pending at a time. A zero or negative delay makes
            // Handler deliver it as soon as possible.
            removeMessages(MSG_SOURCE_CALLBACK);
            sendMessageDelayed(Message.obtain(this, MSG_SOURCE_CALLBACK, obj), delayTime);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LivePlayerLayer layer = layerRef.get();

            if (layer == null) {
                return;
            }

            switch (msg.what) {
                case MSG_NETWORK_CHECK:
                    layer.handleNoNetwork();
                    break;
                case MSG_SOURCE_CALLBACK:
                    // Before redelivery, the source's servertime is overwritten with its begin
                    // time in seconds, so isServerTimeReached passes and the source is not delayed
                    // again. Example: a begin time of 1,060,000 ms becomes servertime "1060". A
                    // null begin time gives "0", which also passes.
                    long delayTime = ((LiveSourceEntity) msg.obj).streamBeginTime == null ? 0 : DateFormatUtils.parseTimestamp(((LiveSourceEntity) msg.obj).streamBeginTime);
                    ((LiveSourceEntity) msg.obj).servertime = String.valueOf(delayTime / 1000);
                    layer.callbackLiveSource(((LiveSourceEntity) msg.obj));
                    break;
                case MSG_TRY_LOOK:
                    // A running try-look session returns early, so restarts during try-look do not
                    // post the prompt or the play-start report again.
                    if (LiveStorage.getFlag("key_is_trylooking")) {
                        return;
                    }
                    LiveMessage event = BeaconBuilder.newBuilder(LiveMessage.class, "status_hide_all").build();
                    BeaconDispatcher.get(LiveMessage.class).post(event);
                    if (layer.needTrySee(layer.liveSource)) {
                        LiveMessage hideControlEvent = BeaconBuilder.builder(LiveMessage.class, "hide_control").build();
                        BeaconDispatcher.get(LiveMessage.class).post(hideControlEvent);
                        //试看
                        LiveStorage.put("key_is_trylooking", true);
                        LiveMessage tryLookingEvent = BeaconBuilder.builder(LiveMessage.class, "show_try_look").setFlag(true).build();
                        BeaconDispatcher.get(LiveMessage.class).post(tryLookingEvent);
                    } else {
                        LiveStorage.put("key_is_trylooking", false);
                    }
                    LiveVideoReportHelper.getInstance().onPlayStart();
                    break;
                case MSG_PREPARE:
                    layer.handlePrepare();
                    break;
                case MSG_STOP_DLNA:
                    layer.stopDLNA(true);
                    break;
                default:
                    break;
            }
        }


    }

    private NetworkListener networkListener = new NetworkListener() {
        @Override
        @WithTryCatchRuntime
        public void onNetworkChanged(int type) {
            switch (type) {
                // 移动网络
                case 0:
                    // If no stream matches the stored definition, the source is reloaded.
                    // Otherwise the warning setting decides between stopping with the data warning
                    // and restarting the stream.
                    if (SceneLiveUtils.getAdapterLiveSource(liveSource, (String) LiveStorage.get("key_definition")) == null) {
                        reload();
                    } else {
                        if (PlaySettings.isPlayWarnNonWifi()) {
                            LiveMessage flowTipMsg = BeaconBuilder.builder(LiveMessage.class, "show_flow").build();
                            BeaconDispatcher.get(LiveMessage.class).post(flowTipMsg);
                            stopPlayer();
                        } else {
                            startLivePlay(liveSource);
                        }
                    }
                    break;
                // WiFi
                case 1:
                    // checkAndPlay is reached only when the player exists but is not prepared,
                    // where it returns false. So the start path runs whenever a source is stored.
                    // Every other case reloads, a prepared player included.
                    if (player != null
                            && !player.isPrepared()
                            && !checkAndPlay()
                            && liveSource != null) {
                        startLivePlay(liveSource);
                    } else {
                        reload();
                    }
                    break;
                default:
                    if (!NetworkUtil.isNetworkAvailable()) {
                        messageHandler.scheduleNetworkCheck();
                    }
                    break;
            }
        }
    };


    /**
     * Receives cast events from castManager. It lays cast panels over the player, mirrors the
     * remote play state into change_play_state messages, pauses local playback when a device
     * connects, and leaves casting through stopDLNA.
     */
    private final CastView dlnaCallback = new CastView() {

        @Override
        public void onGCViewCreated(GoogleCastPanel view) {
            ViewUtils.addFullView(player, view);
        }

        @Override
        public void onResult(String videoUrl) {
            reportClick("122");
        }

        @Override
        public void onDLNAViewCreated(DlnaPanel view) {
            ViewUtils.addFullView(player, view.getViewRef());
        }

        @Override
        public void onRemoteStateChanged(int what) {
            // Remote state 200 posts play state true and 201 posts false. Any other code posts
            // nothing.
            if (what == 200) {
                LiveMessage msg = BeaconBuilder.create(LiveMessage.class, "change_play_state").build();
                msg.mBooleanValue = true;
                BeaconDispatcher.get(LiveMessage.class).post(msg);
            } else if (what == 201) {
                LiveMessage msg = BeaconBuilder.create(LiveMessage.class, "change_play_state").build();
                msg.mBooleanValue = false;
                BeaconDispatcher.get(LiveMessage.class).post(msg);
            }
        }

        @Override
        public void onRemoteComplete() {

        }

        @Override
        public void onGCProgressUpdate() {

        }

        @Override
        public void onGCComplete() {

        }

        @Override
        public void onGCStop() {
            stopDLNA(true);
        }

        @Override
        public void onGCConnecting() {
            if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onGCConnected() {
            // Local playback is paused first. Then casting is marked in storage, other layers are
            // told, and the cast starts at the stored definition parsed to an int.
            if (player.isPlaying()) {
                player.pause();
            }
            LiveStorage.put("key_is_dlna", true);
            LiveMessage dlnaStartMsg = BeaconBuilder.create(LiveMessage.class, "dlna_start").build();
            BeaconDispatcher.get(LiveMessage.class).post(dlnaStartMsg);
            if (castManager != null) {
                castManager.playGCLive(ParseUtils.parseInt((String) LiveStorage.get("key_definition")), "https://live.example");
            }
        }

        @Override
        public void onGCStatueUpdate(boolean remotePlaying) {
            LiveMessage msg = BeaconBuilder.create(LiveMessage.class, "change_play_state").build();
            msg.mBooleanValue = remotePlaying;
            BeaconDispatcher.get(LiveMessage.class).post(msg);
        }

        @Override
        public void onShowDLNAHorizontalPanel(AbsDLNAPanel panel) {
            if (panel == null) {
                return;
            }
            LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "show_fullscreen_device_panel").setObject(panel).build();
            BeaconDispatcher.get(LiveMessage.class).post(msg);
            reportClick("132");
        }

        @Override
        public void onShowDLNAVerticalPanel(AbsDLNAPanel panel) {
            if (panel == null) {
                return;
            }
            LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "show_halfscreen_device_panel").setObject(panel).build();
            BeaconDispatcher.get(LiveMessage.class).post(msg);
            reportClick("132");
        }

        @Override
        public void onClickDevice() {
            // Same order as onGCConnected, except that the activity name is set as the video title
            // before a DLNA cast starts. The click is reported whether or not DLNA is running.
            if (player.isPlaying()) {
                player.pause();
            }
            LiveStorage.put("key_is_dlna", true);
            LiveMessage dlnaStartMsg = BeaconBuilder.create(LiveMessage.class, "dlna_start").build();
            BeaconDispatcher.get(LiveMessage.class).post(dlnaStartMsg);
            if (liveSource != null && !TextUtils.isEmpty(liveSource.activityName)) {
                DLNAManager.getInstance().setVideoName(liveSource.activityName);
            }
            if (DLNAManager.getInstance().isDLNAing()) {
                castManager.playDLNALive(ParseUtils.parseInt((String) LiveStorage.get("key_definition")), "https://live.example");
            }

            reportClick("112");
        }

        @Override
        public void onExitCast(boolean success, boolean resetSource, boolean releaseView, boolean needSeek) {
            // Only releaseView leads back to local playback. It is posted to the handler instead
            // of calling stopDLNA directly.
            if (releaseView) {
                messageHandler.sendEmptyMessage(LayerHandler.MSG_STOP_DLNA);
            }

        }

        @Override
        public void showDeviceList() {
        }

        @Override
        public void hideDeviceList() {
        }

        @Override
        public void refreshDevices() {
        }

        @Override
        public void onHideDevicePanel(RootFragment fragment) {
            // Each panel type posts its own hide message with the panel attached, and both report
            // the same click position. Any other fragment is ignored.
            if (fragment instanceof DeviceListVerticalPanel) {
                DeviceListVerticalPanel panel = (DeviceListVerticalPanel) fragment;
                LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "hide_halfscreen_device_panel").setObject(panel).build();
                BeaconDispatcher.get(LiveMessage.class).post(msg);
                reportClick("142");
            } else if (fragment instanceof DeviceListHorizontalPanel) {
                DeviceListHorizontalPanel panel = (DeviceListHorizontalPanel) fragment;
                LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "hide_fullscreen_device_panel").setObject(panel).build();
                BeaconDispatcher.get(LiveMessage.class).post(msg);
                reportClick("142");
            }
        }
    };

    @WithTryCatchRuntime
    private void initPlayer() {
        // Listeners are created first because they are attached as soon as the player exists.
        // Hardware decoding is off only in software decode mode, and the ticker calls tickListener
        // every 1000 ms.
        initListeners();
        //播放器创建
        player = new MGCommonPlayer(context, PlayerConstants.getRenderType());
        player.setLiveStartIndex(-3);
        player.setLiveMode(true);
        if (PlayerConfig.decodeMode == PlayerConfig.DecodeMode.SOFTWARE) {
            player.setPlayerHardwareMode(false);
        } else {
            player.setPlayerHardwareMode(true);
        }
        player.setDisplayType(0, true);
        player.setBackgroundColor(Color.BLACK);

        player.setOnPreparedListener(preparedListener);

        player.setOnStartListener(startListener);

        player.setOnCompletionListener(completionListener);

        player.setOnPauseListener(pauseListener);

        player.startTicker(tickListener, 1000);

        player.setOnBufferListener(bufferListener);

        player.setOnInfoListener(infoListener);

        player.setOnErrorListener(errorListener);

        player.setOnUpdateStatusListener(statusListener);

        addBufferingView(player);
        player.setReportParams(reportParams);
        ViewUtils.addFullView(container, player);
        player.setDisplayType(0, true);

        // protectTask is created only inside SceneLiveActivity, so every use of it checks for
        // null.
        if (ErlangSceneLiveUtils.getActivityFromView(container) instanceof SceneLiveActivity) {
            protectTask = new LiveProtectTask(ErlangSceneLiveUtils.getActivityFromView(container), player);
        }
        touchHandler = new LivePlayerTouchHandler(player);
        player.setOnTouchListener(touchHandler);
        castManager = new CastManager(context, CastManager.SCREEN_TYPE_SECOND, new DlnaPanel.DefaultDlnaPanelFactory());
        castManager.setListener(dlnaCallback);
        // The report helper keeps this player so later reports can read its state.
        LiveVideoReportHelper.getInstance().playerInfo = player;
        LiveStorage.put("key_player_version", player.getPlayerVersion());
    }

    /**
     * Requests the source again with the lowercase format string and shows loading. The completion
     * listener calls it when an H265 stream ends with one of its listed codes.
     */
    public void reloadWithH264() {
        LiveMessage busEvent = BeaconBuilder.builder(LiveMessage.class, "live_reload_live_source_with_vf264")
                .setObject("H264".toLowerCase()).build();
        BeaconDispatcher.get(LiveMessage.class).post(busEvent);
        showLoading();
    }

    @WithTryCatchRuntime
    private void handlePrepare() {
        if (liveStartTime > 0) {
            long timeCost = System.currentTimeMillis() - liveStartTime;
            if (timeCost > 0) {
                ReportEvents.VodPlayConsumeReport.reportConsume("Live-Prepare-Consume", (int) timeCost);
            }
            liveStartTime = 0;
        }
        if (renderStartTime == 0) {
            renderStartTime = System.currentTimeMillis();
        }
        checkAndPlay();
        LiveVideoReportHelper.getInstance().reportPlayScuccess((String) LiveStorage.get("key_definition"), false, player);
        LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "hide_showing_view").build();
        BeaconDispatcher.get(LiveMessage.class).post(msg);
        LiveMessage controlMsg = BeaconBuilder.builder(LiveMessage.class, "show_control").build();
        BeaconDispatcher.get(LiveMessage.class).post(controlMsg);
        LiveVideoReportHelper.getInstance().onPlayPrepared();
    }

    @WithTryCatchRuntime
    public void turnOffVolume() {
        if (player != null) {
            player.setPlayerVolume(0.0f);
        }
        LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "MSG_AD_VOLUME_SWITCH").setFlag(false).build();
        BeaconDispatcher.get(LiveMessage.class).post(msg);
    }

    @WithTryCatchRuntime
    public void turnOnVolume() {
        if (player != null) {
            player.setPlayerVolume(1.0f);
        }
        LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "MSG_AD_VOLUME_SWITCH").setFlag(true).build();
        BeaconDispatcher.get(LiveMessage.class).post(msg);
    }

    private void registerDataObservers() {
        // Both observers are removed again in release, so they must use these same keys and
        // instances.
        LiveStorage.observe("key_source", sourceObserver);
        LiveStorage.observe("key_info", infoObserver);
    }

    private void unregisterDataObservers() {
        LiveStorage.removeObserver("key_source", sourceObserver);
        LiveStorage.removeObserver("key_info", infoObserver);
    }

    @WithTryCatchRuntime
    private boolean checkAndPlay() {
        if (player != null && player.isPrepared()) {
            LogController.logDebug("170", TAG, " play :checkAndPlay  play url << " + player.getVideoPath());

            // 超出直播结束时间，判定为播放完毕
            if (liveSource != null && !TextUtils.isEmpty(liveSource.endTime) && DateFormatUtils.parseTimestamp(liveSource.endTime) < System.currentTimeMillis()) {
                showLiveEnd();
                player.stop();
                return false;
            }

            if (!player.isPlaying()) {
                if (!GlobalConstants.blockAutoPlay) {
                    player.play();
                    return true;
                }
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private void clickPlayOrPause() {
        if (player != null) {
            if (DLNAManager.getInstance().isDLNAPlaying()) {
                castManager.pause();
            } else if (DLNAManager.getInstance().isDLNAing()) {
                if (player.isPlaying()) {
                    player.pause();
                }
                castManager.playDLNALive(ParseUtils.parseInt((String) LiveStorage.get("key_definition")), "https://live.example");
            } else if (CastManager2.getInstance(context).isBusy()) {
                castManager.pause();
            } else if (CastManager2.getInstance(context).isActive()) {
                castManager.playGCLive(ParseUtils.parseInt((String) LiveStorage.get("key_definition")), "https://live.example");
            } else if (player.isPlaying()) {
                pausedByUser = true;
                player.pause();
            } else {
                pausedByUser = false;
                // Calls setLiveReopen before checkAndPlay, the same order onResume uses.
                player.setLiveReopen();
                checkAndPlay();
            }
        }
    }

    @WithTryCatchRuntime
    private boolean needImmediatePay(LiveSourceEntity liveSourceEntity) {
        // 收费分为 需要支付 可试看两种类型
        if (liveSourceEntity != null && liveSourceEntity.code == 2040352
                && !(liveSourceEntity.preview_range > 0 && liveSourceEntity.preview == 1)) {
            //需要支付
            LogController.logDebug("170", TAG, " play : live source need pay");
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean needTrySee(LiveSourceEntity liveSourceEntity) {
        // 收费分为 需要支付 可试看两种类型
        if (liveSourceEntity != null && liveSourceEntity.code == 2040352
                && liveSourceEntity.preview_range > 0 && liveSourceEntity.preview == 1) {
            //可以试看
            LogController.logDebug("170", TAG, " play : live try and see");
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void stopDLNA(boolean startPlay) {
        LiveStorage.put("key_is_dlna", false);
        if (startPlay) {
            clickPlayOrPause();
        }
        LiveMessage dlnaStopMsg = BeaconBuilder.create(LiveMessage.class, "dlna_stop").build();
        BeaconDispatcher.get(LiveMessage.class).post(dlnaStopMsg);
    }

    @WithTryCatchRuntime
    private void startLivePlay(@Nullable LiveSourceEntity entity) {
        LogController.logDebug("170", TAG, " play : startLivePlay ");
        if (entity != null && player != null) {
            LiveItemSourceEntity source = SceneLiveUtils.getAdapterLiveSource(entity, (String) LiveStorage.get("key_definition"));
            if (source == null) {
                LogController.logDebug("170", TAG, " play : no definition play url ");
                //没获取到对应的清晰度
                reload();
                return;
            }
            releaeVideo();
            showLoading();
            mapPlayReportParams(source.definition, entity.cameraId, source.url);
            // Only the first attempt stamps the time, so retries before prepare count toward one
            // prepare duration.
            if (liveStartTime == 0) {
                liveStartTime = System.currentTimeMillis();
            }

            // H265 流强制解码
            if ("H265".toLowerCase().equalsIgnoreCase(source.videoFormat)) {
                player.setForceDecodeMode(true);
            } else {
                player.setForceDecodeMode(false);
            }

            MgtvMediaPlayer.DataSourceInfo info =
                    new MgtvMediaPlayer.DataSourceInfo().setVideoFormat(source.videoFormat);
            player.setDataSourceInfo(info);
            // The start call may throw checked throwables. rethrow$ passes them on unchanged,
            // without wrapping.
            try {
                player.startPlayerWithProxy(source.name, source.url, source.url, source.sid);
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
            LiveStorage.put("key_definition", source.definition);
            LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "show_def_name").setText(source.name).build();
            BeaconDispatcher.get(LiveMessage.class).post(msg);

            LiveVideoReportHelper.getInstance().updateFromItem(source);
        }
    }

    @WithTryCatchRuntime
    private void addBufferingView(@Nullable MGCommonPlayer player) {
        if (player == null) {
            return;
        }
        View bufferingView = View.inflate(context, R.layout.layout_player_bufferring_view, null);
        TextView text = (TextView) bufferingView.findViewById(R.id.tvBufferringText);
        player.setBufferingView(bufferingView, new BufferingTextListener(text));
    }

    /**
     * Keeps the one TextView from the buffering layout and writes each buffering info string into
     * it.
     */
    private class BufferingTextListener implements MGCommonPlayer.SetIconsWrapper {
        private TextView textView;

        public BufferingTextListener(TextView text) {
            textView = text;
        }

        @Override
        public void onBuffering(String info) {
            if (textView != null) {
                textView.setText(info);
            }
        }
    }

    @WithTryCatchRuntime
    private void releaeVideo() {
        if (player != null) {
            player.stop();
            player.reset(false);
            player.cleanUp();
        }
    }


    private void showLiveEnd() {
        LiveMessage msg = BeaconBuilder.newBuilder(LiveMessage.class, "show_live_end").build();
        BeaconDispatcher.get(LiveMessage.class).post(msg);
    }

    private void showError(String errMsg) {
        // A null or empty message leaves mStringValue unset, so no text is attached to the error
        // event.
        LiveMessage msg = BeaconBuilder.newBuilder(LiveMessage.class, "show_error").build();
        if (!TextUtils.isEmpty(errMsg)) {
            msg.mStringValue = errMsg;
        }
        BeaconDispatcher.get(LiveMessage.class).post(msg);
    }


    private void showLoading() {
        //显示加载视图
        LiveMessage msg = BeaconBuilder.newBuilder(LiveMessage.class, "show_loading").build();
        BeaconDispatcher.get(LiveMessage.class).post(msg);
    }

    @WithTryCatchRuntime
    private void playDLNA() {
        if (liveSource != null && !TextUtils.isEmpty(liveSource.activityName)) {
            DLNAManager.getInstance().setVideoName(liveSource.activityName);
        }
        if (DLNAManager.getInstance().isDLNAing()) {
            castManager.playDLNALive(ParseUtils.parseInt((String) LiveStorage.get("key_definition")), "https://live.example");
        }
    }

    @WithTryCatchRuntime
    private void playGoogleCast() {
        if (CastManager2.getInstance(context).isConnected()) {
            castManager.playGCLive(ParseUtils.parseInt((String) LiveStorage.get("key_definition")), "https://live.example");
        }
    }

    @WithTryCatchRuntime
    private void showDevicePanel() {
        boolean fullScreen = LiveStorage.getFlag("key_is_fullscreen");
        if (castManager != null) {
            if (fullScreen) {
                castManager.showHorizontalPanel(true);
            } else {
                castManager.showVerticalPanel();
            }
            LiveCvReporter.reportCvLob("c_quanpingtouping", "live_newLive", new PtLob("1"));
        }
    }

    /** A click on the cast control that {@code pos} codes, in the room's camera. */
    private void reportClick(String pos) {
        LiveReporter.reportClick(liveSource == null ? null : liveSource.cameraId,
                liveSource == null ? null : liveSource.activityId, pos);
    }

    @WithTryCatchRuntime
    public void onDLNABackPressed(boolean isForce) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setContent(context.getResources().getString(R.string.exit_tip));
        dialog.setRightText(context.getResources().getString(R.string.exit_ok));
        dialog.setLeftText(context.getResources().getString(R.string.cancel_str));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
            @Override
            public void onLeftButtonClicked() {
                dialog.dismiss();
            }

            @Override
            public void onRightButtonClicked() {
                if (DLNAManager.getInstance().isDLNAing()) {
                    DLNAManager.getInstance().stopDLNA();
                } else if (CastManager2.getInstance(context).isConnected()) {
                    castManager.stopGC();
                }
                BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "msg_finish_activity").build());
            }
        });
        dialog.showIfActivityAlive();
    }

    /** Passes on what the player's start throws, checked throwables included. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked at run time, so the original throwable is
        // thrown as it is. The declared RuntimeException is never returned; it only lets callers
        // write throw.
        throw (T) thrown;
    }
}
