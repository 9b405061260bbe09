/*
 * Runs the panoramic live room page. It places a player fragment at once and a detail fragment as
 * soon as an activity id is known, asks SceneLiveRoomPresenter for live info, sources, config,
 * camera and star lists, and takes the results both through its SceneLiveRoomView callbacks and
 * through LiveStorage observers. LiveMessage posts from BeaconDispatcher drive definition changes,
 * camera switches, web panels, ad clicks and closing the page. activityId and cameraId are shared
 * state that server callbacks may overwrite, while pvReported and needsDetailInit make page-view
 * reporting and detail setup run once per cycle. onDestroy undoes the chat, ad-push, session and
 * storage registrations made during creation.
 */
package com.rallerel.oversea.live.scene.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.MqttLiveAdEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.detail.SceneLiveDetailFragment;
import com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomPresenter;
import com.rallerel.oversea.live.scene.mqtt.LiveAdProcess;
import com.rallerel.oversea.live.scene.mqtt.LiveMqttChatHelper;
import com.rallerel.oversea.live.scene.mqtt.LiveMqttProtocolController;
import com.rallerel.oversea.live.scene.player.LivePlayerFragment;
import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;
import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.live.scene.widget.SceneLiveRootLayout;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttUtils;
import com.rallerel.oversea.lansaza.ad.AdWidgetHolder;
import com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomView;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.statistics.bigdata.StayTimeReporter;
import com.rallerel.oversea.mgtv.mqtt.MgmqttProcess;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.OtherPvLob;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.FieldOrder;
import app.core.base.config.AppConfig;
import app.util2.DeviceHelper;
import app.util6.AppUtils2;
import com.rallerel.imgo.global.AgeDataModel;
import app.log4.LogController;
import app.util7.ParseUtils;
import app.util.ScreenUtils;
import app.util7.StringUtils2;
import utils.UrlChecker;
import scheme.dispatch.SchemeOpener;
import app.core.modules.live.R;
import player.message.LiveMessage;
import live.scene.storage.LiveStorage;
import app.core.modules.live.scene.config.LiveConfigManager;
import app.core.modules.live.scene.report.LiveReportParams;
import app.scene.aspect.DateFormatUtils;
import login.LoginProvider;
import sessionapi.OnSessionChangedListener;
import app.cast.live.CastManager2;
import com.rallerel.oversea.report.ReportEvents;
import app.report.session.ReportSession;
import app.xweb2.XWebNavigator;
import app.webview2.WebViewCallbackAdapter;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.moonbox.Observer2;
import app.http.trace.HttpClient;
import app.http.trace.CollectCallExecutor;
import permissionfactory.PermissionManagerFactory;
import app.style.DialogStyler;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 全景直播
 *
 */
@Route(path = "/live/LiveActivity")
public class SceneLiveActivity extends SceneLiveBaseActivity implements SceneLiveRoomView,
        LiveMqttProtocolController.LiveMessageListener, SceneLiveRootLayout.TouchInputListener,
        BeaconListener2<LiveMessage> {

    private static final String HOT_CHAT_SHAKE_TIME_KEY = "live_hot_chat_show_shake_time";

    /**
     * Tag under which the web panel fragment is added, so showWebView can find whatever fragment
     * last held the panel slot and remove it before adding a new one.
     */
    private static final String EMPTY_TAG = "";

    /**
     * Both ids start from the ACTIVITY_ID and CAMERA_ID extras. Live info and live source
     * callbacks replace them with the server's values when those values are non-empty and differ.
     */
    public String activityId;
    public String cameraId;
    /**
     * Set together with cameraId on each new intent. After that it changes only through
     * subscribeCameraTopic, which ignores empty or identical ids.
     */
    private String subscribedCameraId; // Mqtt已订阅的cameraId
    /**
     * Holds the last non-empty topic produced by MgMqttUtils.parseTopic. An empty parse result
     * leaves the previous value in place.
     */
    private String mqttTopic;

    /**
     * Parent of the web panel. showWebView makes it visible when it is GONE before adding the
     * panel fragment.
     */
    public FrameLayout replaceContainer;
    /**
     * Root view that asks this page, through getInputView and shouldInterceptTouch, how to route
     * touches near the chat input.
     */
    private SceneLiveRootLayout rootLayout;

    /**
     * Null until initDetail runs, which needs a known activity id. onRestoreInstanceState sets it
     * back to null after removing the restored copy.
     */
    private SceneLiveDetailFragment detailFragment;
    /**
     * Built once in initFragment and reused by later calls. An existing instance keeps the
     * arguments it was first given.
     */
    private LivePlayerFragment playerFragment;
    /**
     * Replaced on every initFragment call, so a new intent gets a fresh presenter with the ids
     * read from that intent.
     */
    private SceneLiveRoomPresenter roomPresenter;
    /**
     * Replaced on every initFragment call. It is released and set to null in onDestroy, and each
     * later callback checks for null before touching chat.
     */
    private LiveMqttChatHelper chatHelper;

    /**
     * Latest results from the presenter or from LiveStorage. Any of them may be null, and several
     * steps wait until both source and config are present.
     */
    private LiveSourceEntity liveSource;
    private LiveInfoEntity liveInfo;
    private LiveConfigEntity liveConfig;

    /**
     * The listener reaches the page only through a weak reference, so holding the listener does
     * not by itself keep the page reachable.
     */
    private final InnerOnSessionChangedListener sessionChangedListener =
            new InnerOnSessionChangedListener(this);

    /**
     * Current web panel fragment. It may still be set after its fragment has been removed, which
     * showWebView detects through isAdded.
     */
    private XWebViewFragment webFragment;

    /**
     * Posts the delayed VIP player refresh scheduled in onResume.
     */
    private final RootActivity.ActivityHandler uiHandler = new RootActivity.ActivityHandler(this);

    /**
     * Set by trySendPV and cleared in onPause and on a camera switch, so each resume or camera
     * switch reports one page view once a camera id is known.
     */
    private boolean pvReported = false;

    // true 需要重新设置DetailFragment
    private boolean needsDetailInit = true;

    // onStop 之后为 true，用于推迟 VIP 刷新
    private boolean isStopped;

    /**
     * Set when doVipProcess is called while the page is stopped. onResume replays the refresh and
     * doVipProcess then clears the flag.
     */
    private boolean pendingVipRefresh;

    /**
     * Passed to the web panel as its screen orientation argument and kept current by
     * onConfigurationChanged.
     */
    @FieldOrder
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    // 是否显示聊天组件
    private boolean hotChatEnabled = false;

    /**
     * Registered with MgmqttProcess in onCreate and removed in onDestroy, together with the
     * ad_push module registration.
     */
    private LiveAdProcess adProcess;

    /**
     * Registered only between onStart and onStop, so brightness changes made while the page is
     * hidden are not tracked.
     */
    private ContentObserver brightnessObserver = new BrightnessObserver(this);

    /**
     * Both are created in onCreate before super.onCreate. initFragment, which runs during that
     * call, passes requester to the chat helper.
     */
    private CollectCallExecutor executor;
    private HttpClient requester;

    /**
     * At most one download dialog is kept. A visible one is dismissed before a new one replaces
     * it.
     */
    @Nullable
    private CommonDialog downloadDialog;

    /**
     * Entries stored under key_source go down the same path as the presenter's live source
     * callback.
     */
    private Observer2<LiveSourceEntity> liveSourceListener = new Observer2<LiveSourceEntity>() {
        @Override
        public void onChanged(LiveSourceEntity entity) {
            callbackLiveSource(entity);
        }
    };

    /**
     * Entries stored under key_config go down the same path as the presenter's config callback.
     */
    private Observer2<LiveConfigEntity> liveConfigListener = new Observer2<LiveConfigEntity>() {
        @Override
        public void onChanged(LiveConfigEntity entity) {
            updateLiveConfig(entity);
        }
    };

    /**
     * Entries stored under key_info go down the same path as the presenter's live info callback.
     */
    private Observer2<LiveInfoEntity> liveInfoListener = new Observer2<LiveInfoEntity>() {
        @Override
        public void onChanged(LiveInfoEntity entity) {
            callbackLiveInfo(entity);
        }
    };

    /**
     * Mirrors outside brightness changes into the page. It reads the brightness, tells the player
     * about it and applies it to the page. The page is reached through a weak reference, and each
     * step is skipped once the page has been collected.
     */
    public static class BrightnessObserver extends ContentObserver {

        private WeakReference<SceneLiveActivity> activityRef;

        public BrightnessObserver(SceneLiveActivity activity) {
            // A Handler built without a looper binds to the looper of the thread that creates the
            // page, so onChange is delivered on that thread.
            super(new Handler());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (activityRef == null) {
                return;
            }
            SceneLiveActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Changes flagged as caused by this observer are ignored, so only changes from outside
            // are mirrored.
            if (selfChange) {
                return;
            }
            try {
                float brightness = ScreenUtils.getBrightness(activity);
                activity.onBrightnessChanged(brightness);
                // A reading of zero or below is passed on as -1 instead of the reading itself.
                ScreenUtils.setBrightness(activity, brightness <= 0 ? -1 : brightness);
            } catch (Exception e) {
                // A failure while reading or applying brightness is only printed, and the page
                // goes on.
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the new brightness to the player. Nothing happens before the player fragment
     * exists.
     */
    public void onBrightnessChanged(float brightness) {
        if (playerFragment != null) {
            playerFragment.notifyBrightnessChanged(brightness);
        }
    }

    /**
     * Reacts to login or user-info changes by running the VIP refresh on the page it refers to.
     * That refresh is deferred while the page is stopped.
     */
    public static final class InnerOnSessionChangedListener implements OnSessionChangedListener {
        private final WeakReference<SceneLiveActivity> activityRef;
        private InnerOnSessionChangedListener(SceneLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            SceneLiveActivity.doVipProcessStatic(activityRef.get());
        }
    }

    /**
     * Read by reportLaunchTime. While the flag is true, the time since liveStartTimeMs is reported
     * once and the flag is then cleared.
     */
    public static long liveStartTimeMs;
    public static boolean isLiveTimerRunning;

    /**
     * Looked up through ARouter when the page is constructed. It may be null, and every use in
     * this class checks for that.
     */
    public LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_live;
    }

    public int getSceneType() {
        return AppConfig.SCENE_TYPE_LIVE;
    }

    /**
     * VIP state as of initFragment or the last onResume. onResume compares it with the current
     * state to detect an upgrade.
     */
    private boolean isVip;

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        replaceContainer = (FrameLayout) findViewById(R.id.replaceView);
        rootLayout = (SceneLiveRootLayout) findViewById(R.id.scene_root);
        rootLayout.setHasInputTouchListener(this);
        if (loginProvider != null) {
            loginProvider.addSessionListener(sessionChangedListener);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        initFragment(false);
    }

    @WithTryCatchRuntime
    private void initFragment(boolean restore) {
        // VIP snapshot for the onResume comparison that follows.
        isVip = loginProvider != null ? loginProvider.isVip() : false;

        if (getIntent() != null) {
            activityId = getIntent().getStringExtra("ACTIVITY_ID");
            subscribedCameraId = cameraId = getIntent().getStringExtra("CAMERA_ID");
            // The detail fragment can only be built once an activity id is known, so an empty id
            // defers it to callbackLiveInfo or callbackLiveSource.
            needsDetailInit = TextUtils.isEmpty(activityId);
        }

        // Each call starts a fresh report session id, so a new intent begins a new session.
        LiveVideoReportHelper.getInstance().initReporters();
        ReportSession.getInstance().sessionUuid = UUID.randomUUID().toString();
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("ACTIVITY_ID", activityId);
        bundle.putString("CAMERA_ID", cameraId);
        bundle.putBoolean("RESTORE_TAG", restore);
        if (null == playerFragment) {
            playerFragment = new LivePlayerFragment();
            playerFragment.setArguments(bundle);
        }
        // commitAllowingStateLoss lets this run even after the state has been saved, for example
        // from onNewIntent, without throwing.
        transaction.replace(R.id.fl_sence_live_player, playerFragment);
        transaction.commitAllowingStateLoss();

        roomPresenter = new SceneLiveRoomPresenter(this);
        roomPresenter.requestLiveInfo(activityId, cameraId);

        // The null third argument asks for the standard source. The reply arrives in
        // callbackLiveSource.
        roomPresenter.requestStandardLiveSource(activityId, cameraId, null);
        // Needs requester, which onCreate sets up before this code runs.
        chatHelper = new LiveMqttChatHelper(getRequester(), this);

        if (!needsDetailInit) {
            initDetail();
        }
        // A null component id matches any panel, so a web panel left from an earlier intent is
        // removed.
        hideWebView(null);
    }

    /**
     * Null until onCreate has built it.
     */
    public HttpClient getRequester() {
        return requester;
    }

    /**
     * The chat input area of the detail fragment, or null before the detail exists, in which case
     * nothing is treated as input.
     */
    @Override
    public View getInputView() {
        if (detailFragment != null) {
            return detailFragment.getInputLayout();
        }
        return null;
    }

    @Override
    public boolean shouldInterceptTouch(@NonNull View view) {
        return detailFragment != null && detailFragment.onClickInputLayoutOutside();
    }

    @Override
    public void refreshStatusBar() {
        mStatusBarSupport.setStatusBarColor2(this, Color.BLACK);
    }

    @WithTryCatchRuntime
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webFragment != null && webFragment.isShow()) {
                this.hideFragment(webFragment);
                return true;
            }

            if (SceneLiveUtils.isLandscape()) {
                if (AgeDataModel.getInstance().isAgeModeOn()) {
                    finish();
                } else {
                    LiveMessage msg = BeaconBuilder.obtain(LiveMessage.class, "key_back_down")
                            .build();
                    BeaconDispatcher.get(LiveMessage.class).post(msg);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Paired with removeLiveObservers, which passes the same listener instances so each removal
     * matches its registration.
     */
    private void registerLiveObservers() {
        LiveStorage.observe("key_source", liveSourceListener);
        LiveStorage.observe("key_config", liveConfigListener);
        LiveStorage.observe("key_info", liveInfoListener);
    }

    private void removeLiveObservers() {
        LiveStorage.removeObserver("key_source", liveSourceListener);
        LiveStorage.removeObserver("key_config", liveConfigListener);
        LiveStorage.removeObserver("key_info", liveInfoListener);
    }

    /**
     * After super.onCreate has run the UI and data setup, the page joins the beacon bus, starts
     * LiveStorage before observing it, and registers MQTT ad handling.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The page's data step (onInitializeData, run by super.onCreate) hands the requester to
        // the chat helper, so it stands before.
        executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        requester = new HttpClient(this, executor, null);
        super.onCreate(savedInstanceState);
        // The page serves as both lifecycle owner and receiver, so LiveMessage posts arrive in
        // onChanged.
        BeaconDispatcher.get(LiveMessage.class).observe(this, this);
        LiveStorage.init();
        registerLiveObservers();
        // The field keeps the process instance so onDestroy can remove the same object.
        MgmqttProcess.addProcess(adProcess = new LiveAdProcess(null));
        MgMqttUtils.registerModules("ad_push", MqttLiveAdEntity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatHelper != null) {
            chatHelper.releaseMqttChatRoom();
            chatHelper = null;
        }
        if (adProcess != null) {
            MgmqttProcess.removeProcess(adProcess);
            adProcess = null;
        }
        MgMqttUtils.unregisterModules("ad_push");

        if (loginProvider != null) {
            loginProvider.removeSessionListener(sessionChangedListener);
        }
        // Observers are removed before LiveStorage is released, mirroring the order used in
        // onCreate.
        removeLiveObservers();
        LiveStorage.release();
        LiveVideoReportHelper.getInstance().release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null == newConfig) return;
        LiveStorage.put("key_is_fullscreen", newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        orientation = newConfig.orientation;
        if (webFragment != null && webFragment.isAdded()
                && !TextUtils.isEmpty(webFragment.getLiveComponentId())) {
            this.hideWebView(null);
        }
    }

    @Override
    public void onBackPressed() {
        if (doBackPressed()) {
            return;
        }
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        }
    }

    @WithTryCatchRuntime
    public boolean doBackPressed() {
        if (detailFragment != null && detailFragment.isVisible() && detailFragment.doBackPressed()) {
            return true;
        }
        return playerFragment != null && playerFragment.isVisible() && playerFragment.doBackPressed();
    }

    @Override
    public void finish() {
        LiveVideoReportHelper.getInstance().onPause();
        super.finish();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            detailFragment = (SceneLiveDetailFragment) fragmentManager.findFragmentById(
                    R.id.fl_sence_live_detail);
            if (detailFragment != null) {
                FragmentTransaction transaction
                        = fragmentManager.beginTransaction();
                // commitNow removes the fragment right away, before the fields are cleared and the
                // route is relaunched.
                transaction.remove(detailFragment).commitNowAllowingStateLoss();
                detailFragment = null;
            }

            playerFragment = (LivePlayerFragment) fragmentManager.findFragmentById(R.id.fl_sence_live_player);
            if (playerFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(playerFragment).commitNowAllowingStateLoss();
                playerFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ids are those read from the intent during onCreate, or updated by callbacks since.
        ARouter.getInstance().build("/live/LiveActivity")
                .withString("ACTIVITY_ID", activityId)
                .withString("CAMERA_ID", cameraId)
                .withBoolean("RESTORE_TAG", true).navigation(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean restoreFlag = false;
        if (intent != null) {
            activityId = intent.getStringExtra("ACTIVITY_ID");
            subscribedCameraId = cameraId = intent.getStringExtra("CAMERA_ID");
            restoreFlag = intent.getBooleanExtra("RESTORE_TAG", false);
        }
        initFragment(restoreFlag);
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        MGDCManager.getInstance().enterScene("live_room", this);
        super.onResume();
        // Recomputes the topic for the subscribed camera on every resume.
        subscribeToMqtt("live_newLive", subscribedCameraId);

        isStopped = false;
        if (pendingVipRefresh) {
            LogController.logInfo("170", "SceneLiveFragment", "onResume doVipProcess");
            doVipProcess();
        }

        // Refreshes the star list on resume only once the detail setup has happened and a camera
        // id is known.
        if (!needsDetailInit && !TextUtils.isEmpty(cameraId)) {
            roomPresenter.requestStarList(cameraId);
        }
        boolean currentVipState = loginProvider != null ? loginProvider.isVip() : false;
        if (currentVipState && !isVip) {
            uiHandler.postDelayed(new VipRunnable(this), 1000);
            isVip = true;
        } else if (!currentVipState && isVip) {
            isVip = false;
        }
        // pvReported was cleared in onPause, so this reports a page view when a camera id is
        // known.
        trySendPV();
        CastManager2.getInstance(this).registerSessionListener();
    }

    /**
     * Delayed player refresh after a VIP upgrade. It does nothing if the page is no longer marked
     * VIP, is finishing, or the login provider no longer reports VIP, and otherwise refreshes
     * whatever fragment sits in the player container.
     */
    private static class VipRunnable implements Runnable {

        private SceneLiveActivity safeOutFragmentManager;

        VipRunnable(SceneLiveActivity activity) {
            this.safeOutFragmentManager = activity;
        }

        @Override
        public void run() {
            if (null == safeOutFragmentManager) return;
            if (!safeOutFragmentManager.isVip) return;
            if (safeOutFragmentManager.isFinishing()) return;
            LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
            if (loginProvider != null && loginProvider.isVip()) {
                Fragment fragment = safeOutFragmentManager.
                        getSupportFragmentManager().findFragmentById(
                        R.id.fl_sence_live_player);
                if (fragment != null) {
                    ((LivePlayerFragment)fragment).refreshPlayer();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stay time is keyed by class name plus hashCode, so each page instance reports
        // separately.
        StayTimeReporter.getInstance().reportStay(getClass().getSimpleName() + hashCode(), "65", "");
        // Lets the next onResume report a fresh page view.
        pvReported = false;
        CastManager2.getInstance(this).unregisterSessionListener();
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        // The brightness observer is registered only when DeviceHelper's device check returns
        // false, and onStop applies the same check when unregistering.
        super.onStart();
        if (!DeviceHelper.isHuaweiOrHonor()) {
            ScreenUtils.registerBrightnessObserver(this, brightnessObserver);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        // isStopped makes doVipProcess defer its refresh until onResume.
        super.onStop();
        isStopped = true;
        if (!DeviceHelper.isHuaweiOrHonor()) {
            ScreenUtils.unregisterBrightnessObserver(this, brightnessObserver);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setFullScreen();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @WithTryCatchRuntime
    private void initDetail() {
        if (!isFinishing() && !isDestroyed()) {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            Bundle arguments = new Bundle();
            arguments.putString("ACTIVITY_ID", activityId);
            arguments.putString("CAMERA_ID", cameraId);
            if (null == detailFragment) {
                detailFragment = new SceneLiveDetailFragment();
                detailFragment.setArguments(arguments);
            }
            fragmentTransaction.replace(R.id.fl_sence_live_detail,
                    detailFragment);
            fragmentTransaction.commitAllowingStateLoss();
            roomPresenter.requestLiveConfig(activityId, cameraId);
            if (!TextUtils.isEmpty(activityId)) {
                roomPresenter.requestCameraList(activityId);
            }
            if (!TextUtils.isEmpty(cameraId)) {
                roomPresenter.requestStarList(cameraId);
            }
        }
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        if (fragment != null && !fragment.isDestroyed() && fragment.isVisible() && !isFinishing()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        liveInfo = liveInfoEntity;
        if (liveInfo != null) {
            if (!TextUtils.isEmpty(liveInfo.activityId)
                    && !TextUtils.equals(activityId, liveInfo.activityId)) {
                activityId = liveInfo.activityId;
            }
            if (liveInfo.camera != null && !TextUtils.isEmpty(liveInfo.camera.cameraId)
                    && !TextUtils.equals(cameraId, liveInfo.camera.cameraId)) {
                updateCameraId(liveInfo.camera.cameraId);
                LiveStorage.put("key_camera_id", cameraId);
            }

            if (needsDetailInit && !TextUtils.isEmpty(activityId)) {
                initDetail();
                needsDetailInit = false;
            }

            if (!TextUtils.isEmpty(cameraId)) {
                roomPresenter.requestStarList(cameraId);
            }
        }
        trySendPV();
        reportLaunchTime();
    }

    @Override
    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
    }

    @Override
    @WithTryCatchRuntime
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity) {
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSourceEntity) {
        if (isFinishing()) {
            return;
        }
        liveSource = liveSourceEntity;
        if (liveSource != null) {
            if (!TextUtils.isEmpty(liveSource.activityId)
                    && !TextUtils.equals(activityId, liveSource.activityId)) {
                activityId = liveSource.activityId;
            }
            if (!TextUtils.isEmpty(liveSource.cameraId)
                    && !TextUtils.equals(cameraId, liveSource.cameraId)) {
                updateCameraId(liveSource.cameraId);
                LiveStorage.put("key_camera_id", cameraId);
            }
            if (chatHelper != null) {
                chatHelper.connectChatRoom(liveSourceEntity.chatFlag, liveSourceEntity.chatKey);
                if (liveConfig != null) {
                    chatHelper.requestHistoryChat(liveSourceEntity.chatFlag,
                            liveSourceEntity.chatKey);
                }
            }
        }

        // Sits outside the null check, so a null source still starts detail setup when the intent
        // supplied an activity id.
        if (needsDetailInit && !TextUtils.isEmpty(activityId)) {
            initDetail();
            needsDetailInit = false;
        }

        trySendPV();
        reportLaunchTime();
    }

    @WithTryCatchRuntime
    private void trySendPV() {
        if (!TextUtils.isEmpty(cameraId) && !pvReported) {
            LiveReportParams.currentPvId = ReportSession.getInstance().currentPvId;
            LiveReportParams.lastPvId = ReportSession.getInstance().lastPvId;
            LogController.logInfo("170", "SceneLiveActivity", "cameraId " + cameraId);
            pvReported = true;

            OtherPvLob lob = new OtherPvLob();
            lob.cpid = cameraId;
            lob.stid = ReportSession.getInstance().sourceTag;
            lob.spid = ReportSession.getInstance().referrer;
            ReportManager.getInstance().reportPv("live_newLive", lob);
            MGDCManager.getInstance().onEvent("page");
        }
    }

    @WithTryCatchRuntime
    private void reportLaunchTime() {
        if (isLiveTimerRunning) {
            long consumeTimeMs = System.currentTimeMillis() - liveStartTimeMs;
            if (consumeTimeMs < 0) {
                consumeTimeMs = 0;
            } else if (consumeTimeMs > 15000L) {
                consumeTimeMs = 15000L;
            }
            // 直播页面时长打点
            ReportEvents.PageConsumeReport.reportConsume("LivePage-Consume",
                    (int) consumeTimeMs);
            isLiveTimerRunning = false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void updateLiveConfig(@Nullable LiveConfigEntity liveConfigEntity) {
        liveConfig = liveConfigEntity;
        LiveConfigManager.getInstance().setLiveConfig(liveConfigEntity);

        hotChatEnabled = !isHideZujian();

        // History needs both source and config, and this is the path taken when source came first.
        if (chatHelper != null && liveSource != null) {
            chatHelper.requestHistoryChat(liveSource.chatFlag, liveSource.chatKey);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void jumpH5(@Nullable LiveChatDataEntity jumpH5) {
        LiveMessage msg = BeaconBuilder.obtain(LiveMessage.class, "refresh_component")
                .withData(jumpH5)
                .withFlag(hotChatEnabled)
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(msg);
    }

    @WithTryCatchRuntime
    private void showHalfWebView(@NonNull String jumpUrl) {
        showWebView(jumpUrl, 2, false, null);
    }

    /**
     * 显示webview
     */
    @WithTryCatchRuntime
    public void showWebView(@NonNull String url, int screenMode, boolean isTransparent,
                            String componentId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (replaceContainer.getVisibility() == View.GONE) {
            replaceContainer.setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("", false);

        bundle.putString("url", url);
        bundle.putInt("", screenMode);
        bundle.putBoolean("half_webfragment", true);
        bundle.putInt("screenOritention", orientation);
        bundle.putBoolean("port_land_auto_resize", true);
        bundle.putBoolean("webview_transparent", isTransparent); // 是否是透明背景
        bundle.putString("live_component_id", componentId);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (webFragment != null && webFragment.isAdded()) {
            // For example, msg_show_web for component a while a panel for component b is open
            // returns here and changes nothing.
            if (!TextUtils.isEmpty(componentId) && !TextUtils.isEmpty(webFragment.getLiveComponentId())) {
                return;
            }
            // A null or empty componentId closes whatever panel is open, while a given id closes
            // only a panel with that id.
            hideWebView(componentId);
        }

        // hideFragment commits asynchronously, so if the old fragment still counts as added at
        // this check, a new fragment is built instead of reusing it.
        if (webFragment == null || webFragment.isAdded()) {
            webFragment = new XWebViewFragment();
            webFragment.setArguments(bundle);
            webFragment.setH5Callback(new WebViewCallbackAdapter() {
                @Override
                public void onCloseH5() {
                    hideWebView(componentId);
                }
            });
            // Whatever occupies the panel tag is removed in the same transaction, so the container
            // holds one panel at a time.
            Fragment contentFragment = fragmentManager.findFragmentByTag(EMPTY_TAG);
            if (contentFragment != null){
                ft.remove(contentFragment);
            }
            ft.add(R.id.replaceView, webFragment, EMPTY_TAG);
        } else if (!webFragment.isAdded()){
            if (!webFragment.isAdded()){
                webFragment.setArguments(bundle);
                Fragment contentFragment = fragmentManager.findFragmentByTag(EMPTY_TAG);
                if (contentFragment != null) {
                    ft.remove(contentFragment);
                }
                ft.add(R.id.replaceView, webFragment, EMPTY_TAG);
            }
        }

        // commitNow makes the panel visible before this method returns.
        webFragment.setHalfScreenMode(screenMode);
        ft.show(webFragment).commitNowAllowingStateLoss();
    }

    /**
     * 隐藏webview
     */
    @WithTryCatchRuntime
    public void hideWebView(String componentId) {
        if (webFragment == null) {
            return;
        }
        if (TextUtils.isEmpty(componentId) || TextUtils.equals(componentId, webFragment.getLiveComponentId())) {
            hideFragment(webFragment);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void yellingMsg(@Nullable LiveChatDataEntity yellingMsg) {
    }

    @Override
    @WithTryCatchRuntime
    public void onlineUserCount(@Nullable LiveChatDataEntity onlineUserMsg) {

    }

    @Override
    @WithTryCatchRuntime
    public void bigGift(@NonNull LiveChatDataEntity gift) {
    }

    @Override
    @WithTryCatchRuntime
    public void smallGift(@Nullable LiveChatDataEntity gift) {
    }

    /**
     * Reached from onChanged for self-edited chat of type 202 and takes no action.
     */
    public void onStarRankChanged(LiveChatDataEntity starRank) {

    }

    public void onGuestJoined(@Nullable LiveChatDataEntity guestJoined) {
    }

    public void onVipMessage(@NonNull LiveChatDataEntity vipMessage) {
    }

    public void onRoomLoaded() {
    }

    /**
     * Reached from onChanged for self-edited chat of type 201 and takes no action.
     */
    public void onGiftTicket(LiveChatDataEntity gift) {
    }

    public void onRoomStatus(@Nullable LiveChatDataEntity status) {
    }

    public void onAnchorCommand(@NonNull LiveChatDataEntity anchorCommand) {
    }

    @Override
    public void onRedPacket(@NonNull LiveChatDataEntity redPacketData) {
    }

    public void onRankUpdate(LiveChatDataEntity rankUpdate) {

    }

    public void onUserBanned(@NonNull LiveChatDataEntity userBanned) {
    }

    public void onSystemAnnouncement(@NonNull LiveChatDataEntity systemAnnouncement) {
    }

    @Override
    @WithTryCatchRuntime
    public void wordNews(@NonNull LiveChatDataEntity wordNew) {
        if (detailFragment != null && detailFragment.hasHotChatFragment()) {
            detailFragment.addNewWord(wordNew);
            playerFragment.addNewWord(wordNew);
        }
    }

    // The protocol controller's other messages: the page shows none of them.
    @Override
    public void onBanUser(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onSystemNotice(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onMuteNotice(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onUserLeave(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onLiveStart() {
    }

    @Override
    public void onUserEnter(LiveChatDataEntity entity) {
    }

    @Override
    public void onUserJoinNotice(LiveChatDataEntity entity) {
    }

    @Override
    public void onLiveClosed() {
    }

    @Override
    public void onCustomMsg(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLiveEnd() {
    }

    @Override
    public void onLivePause() {
    }

    @Override
    public void onLiveNotice(LiveChatDataEntity entity) {
    }

    @Override
    public void onGiftTip(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onGroupEvent(@NonNull LiveChatDataEntity entity) {
    }

    @Override
    public void onBarrage(@NonNull LiveChatDataEntity entity) {
    }

    /**
     * Resubscribes only for a new, non-empty camera id. For example, with c1 subscribed, c1 again
     * or an empty id returns, while c2 becomes the subscribed id and recomputes the topic.
     */
    public void subscribeCameraTopic(String camId) {
        if (TextUtils.isEmpty(camId) || TextUtils.equals(subscribedCameraId, camId)) {
            return;
        }
        subscribedCameraId = camId;
        subscribeToMqtt("live_newLive", subscribedCameraId);
    }

    public void onNewFollower(@NonNull LiveChatDataEntity newFollower) {
    }

    @Override
    public void onFollowNotice(@NonNull LiveChatDataEntity followNotice) {
    }

    public void onSubscribeNotice(@NonNull LiveChatDataEntity subscribeNotice) {
    }

    public void onLiveEnded() {
    }

    public void onPlaybackEnd() {
    }

    public void onPlayerReset() {
    }

    public void onSocketReconnect() {
    }

    @WithTryCatchRuntime
    private boolean isHideZujian() {
        if (liveConfig == null) {
            return true;
        }
        if (liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            for (String onHideIcon : liveConfig.hiddenIcons) {
                if (TextUtils.equals(onHideIcon, "")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * cameraId always takes the new value. The topic changes only when it differs from the
     * subscribed id.
     */
    private void updateCameraId(String newCameraId) {
        cameraId = newCameraId;
        subscribeCameraTopic(newCameraId);
    }

    @Override
    @NonNull
    public Activity getActivity3() {
        return this;
    }

    public boolean needNightModeChangeState() {
        return true;
    }

    @WithTryCatchRuntime
    private void setFullScreen() {
        if (LiveStorage.getFlag("key_is_fullscreen")) {
            DialogStyler controller = (DialogStyler) PermissionManagerFactory.create(this, 3);
            controller.setFullscreen(this, true);
        }
    }

    @Override
    public void onChanged(@Nullable LiveMessage liveMessage) {
        if (liveMessage == null) return;
        switch (liveMessage.mAction) {
            // A non-empty definition string is parsed and stored as the user's choice, and that
            // source is requested. An empty or non-string value falls back to the standard source.
            // Both paths record a definition-change click.
            case "live_reload_live_source":
                String updatedLiveSource = liveMessage.mObjectValue instanceof String ? (String) liveMessage.mObjectValue : null;
                if (!TextUtils.isEmpty(updatedLiveSource)) {
                    LiveDefinitionHelper.setUserLiveDefinition(ParseUtils.parseInt(updatedLiveSource));
                    roomPresenter.requestLiveSource(activityId, cameraId, updatedLiveSource, null);
                } else {
                    roomPresenter.requestStandardLiveSource(activityId, cameraId, null);
                }
                LiveVideoReportHelper.getInstance().changeDefinitionClick();
                break;
            // The value, possibly null, is passed as the standard-source request's third argument.
            case "live_reload_live_source_with_vf264":
                String vf264PlaybackUrl = liveMessage.mObjectValue instanceof String ? (String) liveMessage.mObjectValue : null;
                roomPresenter.requestStandardLiveSource(activityId, cameraId, vf264PlaybackUrl);
                LiveVideoReportHelper.getInstance().changeDefinitionClick();
                break;
            case "msg_finish_activity":
            case "flow_cancel":
                finish();
                break;
            case "jump_type_half_screen":
                if (!TextUtils.isEmpty(liveMessage.mStringValue)) {
                    showHalfWebView(liveMessage.mStringValue);
                }
                break;
            // Opens mStringValue in the web navigator, but only when the message also carries an
            // object value.
            case "jump_type_full_screen":
                if (liveMessage.mObjectValue != null) {
                    XWebNavigator.openWebUrl(getApplicationContext(), liveMessage.mStringValue);
                }
                break;
            // Rewrites servertime as beginTime in seconds, so a parsed 5000 ms becomes "5" and a
            // null beginTime becomes "0". It then re-publishes config and info under the keys this
            // page observes, and reconnects and refetches chat once source and config both exist.
            case "type_countdown_reload":
                if (liveInfo != null) {
                    String serverTime = liveInfo.beginTime;
                    long timeStamp = serverTime == null ? 0 : DateFormatUtils.parseTimestamp(serverTime);
                    liveInfo.servertime = String.valueOf(timeStamp / 1000);
                }
                LiveStorage.put("key_config", liveConfig);
                LiveStorage.put("key_info", liveInfo);

                if (chatHelper != null && liveConfig != null && liveSource != null) {
                    chatHelper.refreshChatRoom();
                    chatHelper.requestHistoryChat(liveSource.chatFlag, liveSource.chatKey);
                }
                break;
            case "request_camera_list":
                if (roomPresenter != null) {
                    roomPresenter.requestCameraList(activityId);
                }
                break;
            case "msg_hide_web":
                hideWebView(liveMessage.mStringValue);
                break;
            case "msg_show_web":
                // Exactly two strings are expected, the URL and the component id. mIntValue gives
                // the screen mode, and the panel is transparent.
                String[] params = liveMessage.mStringValues;
                if (params != null && params.length == 2) {
                    showWebView(params[0], liveMessage.mIntValue, true, params[1]);
                }
                break;
            case "ad_click":
                // Ad clicks go through jumpByUrl with the widget's click URL, uuid and leave-app
                // type.
                if (liveMessage.mObjectValue instanceof AdWidgetHolder) {
                    AdWidgetHolder info = (AdWidgetHolder) liveMessage.mObjectValue;
                    jumpByUrl(info.clickUrl, info.uuid, info.awayAppType);
                }
                break;
            // Disconnects chat and requests source and info for the new camera. The page's ids
            // update only when those replies arrive. pvReported is cleared so the new camera gets
            // its own page view.
            case "live_switch_camera":
                LiveStorage.resetTrylookEnd();
                if (liveMessage.mObjectValue instanceof CameraInfoEntity) {
                    if (chatHelper != null) {
                        chatHelper.disConnectChatRoom();
                    }
                    if (detailFragment != null) {
                        detailFragment.switchCamera();
                    }
                    CameraInfoEntity cameraBean = (CameraInfoEntity) liveMessage.mObjectValue;
                    roomPresenter.requestStandardLiveSource(cameraBean.activityId, cameraBean.cameraId, null);
                    roomPresenter.requestLiveInfo(cameraBean.activityId, cameraBean.cameraId);
                    pvReported = false;
                }
                break;
            case "live_switch_def_live_source":
                // Requests the named source even when the string is empty; only a non-empty value
                // is stored as the user's definition.
                if (liveMessage.mObjectValue instanceof String) {
                    String liveSource = (String) liveMessage.mObjectValue;
                    if (!TextUtils.isEmpty(liveSource)) {
                        LiveDefinitionHelper.setUserLiveDefinition(ParseUtils.parseInt(liveSource));
                    }
                    roomPresenter.requestLiveSource(activityId, cameraId, (String) liveMessage.mObjectValue, null);
                }
                break;
            case "live_self_edit_chat":
                // Routes a self-typed chat entry by type: 4 as yelling, 201 as gift ticket, 202 as
                // star rank, and any other type as a word. This happens only when the detail
                // fragment exists.
                if (liveMessage.mObjectValue instanceof LiveChatDataEntity && detailFragment != null) {
                    LiveChatDataEntity chatData = (LiveChatDataEntity) liveMessage.mObjectValue;
                    if (chatData.type == 4) {
                        yellingMsg(chatData);
                    } else if (chatData.type == 201) {
                        onGiftTicket(chatData);
                    } else if (chatData.type == 202) {
                        onStarRankChanged(chatData);
                    } else {
                        wordNews((LiveChatDataEntity) liveMessage.mObjectValue);
                    }
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    private void subscribeToMqtt(@Nullable String topic, String param) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        String output = MgMqttUtils.parseTopic(topic, param);
        if (TextUtils.isEmpty(output)) {
            return;
        }

        mqttTopic = output;
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(@Nullable final String apkAddress, @Nullable String apkId) {
        try {
            if (downloadDialog != null && downloadDialog.isShowing())
                downloadDialog.dismiss();
            downloadDialog = new CommonDialog(this);
            final CommonDialog dialog = downloadDialog;
            downloadDialog.setContent(getResources().getString(R.string.confirm_download))
                    .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                    .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                    .setCancelableOption(true)
                    .setButtonListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onRightButtonClicked() {
                            dialog.dismiss();
                            AppUtils2.openUri(SceneLiveActivity.this, apkAddress);
                        }

                        @Override
                        public void onLeftButtonClicked() {
                            dialog.dismiss();
                        }
                    });
            downloadDialog.showIfActivityAlive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void jumpByUrl(@Nullable final String url, @Nullable final String apkId, int awayAppType) {
        if (!TextUtils.isEmpty(url)) {
            if (UrlChecker.isAppScheme(url)) {
                SchemeOpener.openUrl(this, url);
            } else if (UrlChecker.isExternalScheme(url)) {
                // With no activity able to view the URL, the click is dropped silently.
                if (new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(getPackageManager()) != null) {
                    if (awayAppType == 1) {
                        AppUtils2.openUri(this, url);
                    } else {
                        try {
                            final CommonDialog dialog = new CommonDialog(this);
                            dialog.setContent(getResources().getString(R.string.confim_leave_mgtv))
                                    .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                                    .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                                    .setCancelableOption(true)
                                    .setButtonListener(new CommonDialog.ButtonClickListener() {
                                        @Override
                                        public void onRightButtonClicked() {
                                            AppUtils2.openUri(SceneLiveActivity.this, url);
                                        }

                                        @Override
                                        public void onLeftButtonClicked() {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.showIfActivityAlive();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (StringUtils2.isApkUrl(url)) {
                // apk 包
                showDownloadDialog(url, apkId);
            } else {
                ARouter.getInstance().build("/xweb/XWebActivity")
                        .withString("url", url)
                        .withString("adUUID", apkId)
                        .withInt("away_app_type", awayAppType)
                        .withBoolean("isad", true).navigation(this);
            }
        }
    }

    @WithTryCatchRuntime
    private void doVipProcess() {
        if (isStopped) {
            pendingVipRefresh = true;
            return;
        }
        LogController.logInfo("170", "SceneLiveFragment", "doVipProcess refreshLiveSource");
        pendingVipRefresh = false;
        refreshLiveSource();
    }

    private void refreshLiveSource() {
        // A stored key_definition selects that definition's source. Without one, the standard
        // source is requested. Nothing happens before the presenter exists.
        if (roomPresenter != null) {
            String liveSourceValue = (String) LiveStorage.get("key_definition");
            if (TextUtils.isEmpty(liveSourceValue)) {
                roomPresenter.requestStandardLiveSource(activityId, cameraId, null);
            } else {
                LiveDefinitionHelper.setUserLiveDefinition(ParseUtils.parseInt(liveSourceValue));
                roomPresenter.requestLiveSource(activityId, cameraId, liveSourceValue, null);
            }
        }
    }

    public static void doVipProcessStatic(SceneLiveActivity activity) {
        activity.doVipProcess();
    }

    @Override
    @WithTryCatchRuntime
    public boolean onKeyDownEvent(int keyCode, @Nullable KeyEvent event) {
        if (onKeyDown(keyCode)) return true;
        return super.onKeyDownEvent(keyCode, event);
    }

    @Override
    public String observerType() {
        return null;
    }
}
