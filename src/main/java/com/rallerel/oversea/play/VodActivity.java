/*
 * Hosts on-demand playback as a page holding a player fragment and a details fragment inside a
 * linkage scrolling layout. The launch extras fill the id fields, and those fields are bundled
 * into each fragment's arguments. A later intent reloads the existing player only when its ids
 * differ from the video info stored in the shared GlobalDataStore. Parts of the page talk through
 * BeaconEvent posts and string keys in that store, which onCreate creates and onDestroy releases.
 * Network changes, scroll status and the player-status observer read or write those keys to decide
 * replays, screen locking and scrolling.
 */
package com.rallerel.oversea.play;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.details.DetailsFragment;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.entity.VvReportEntity;
import com.rallerel.oversea.play.player.PlayerFragment;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.play.widget.nested.MGLinkageScrollingLayout;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.MGDCManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconEventFactory;
import com.cyvenor.mgfp.beacon.BeaconListener;
import com.cyvenor.mgfp.beacon.BeaconManager;
import com.cyvenor.mgfp.moonbox.MoonboxObserver;
import com.cyvenor.mgfp.moonbox.MoonboxStore;

import netmonitor.NetworkMonitor;

import vodbus.BeaconEvent;
import vodbus.GlobalDataStore;

import java.lang.ref.WeakReference;

import app.state.InstanceState;

import lifecycle.PageLifecycle;

import loginapi.LoginProvider;

import loginapi.UserInfoListener;

import logging.Logger;
import pagestat.PageTracker;
import playerstate.PlayerStatus;
import services.ServiceLocator;
import systemui.SystemUiController;
import utils.DensityUtil;
import utils.NetworkUtil;

/**
 * 点播播放页面
 */
@Route(path = "/play/VodActivity")
public class VodActivity extends RootActivity implements
        BeaconListener<BeaconEvent>,
        MGLinkageScrollingLayout.ScrollStatusListener {

    /**
     * 视频id
     */
    @InstanceState
    public String videoId = "";
    /**
     * 内部id
     */
    @InstanceState
    public String clipId = "";
    /**
     * 播放列表id
     */
    @InstanceState
    public String playListId = "";

    /**
     * 上一页id
     */
    @InstanceState
    public String pre = "";
    /**
     * 页面id
     */
    @InstanceState
    public String pageId = "";

    /**
     * Key-value store of the current GlobalDataStore, assigned in onCreate. onIntentAction, the
     * scroll handler, canShowPlayer and the player-status observer in initViews all read or write
     * it.
     */
    public MoonboxStore store;
    /**
     * 起始播放位置
     */
    @InstanceState
    public int startPosition;

    /**
     * Set by initPlayer on a fresh start, or by lookup in onRestoreInstanceState after recreation.
     * It stays null until one of these runs, which is why several callers check it first.
     */
    public PlayerFragment playerFragment;
    public DetailsFragment detailsFragment;
    /**
     * Last fullscreen flag seen by the player-status observer. Each new status is compared against
     * it, so scrolling reacts only to a change.
     */
    public boolean fullscreenActive;

    public MGLinkageScrollingLayout scrollLayout;
    public LoginProvider loginProvider; // 登录提供者
    public UserInfoListener userInfoListener;  // 监听用户信息变化

    /**
     * Forwards to the details fragment, so detailsFragment must already be set.
     */
    public void showShareDialog() {
        detailsFragment.showShareDialog();
    }

    @Override
    public String observerType() {
        return null;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.layout_vod_activity;
    }

    /**
     * The store is assigned before super.onCreate, so any callback made during that call that
     * reads store finds it set.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        MGDCManager.getInstance().enterScene("video", this);
        GlobalDataStore.init();
        store = GlobalDataStore.current();
        super.onCreate(bundle);
    }

    /**
     * Beacon observing is enabled and registered before the fragments are created, so events they
     * post early can reach onChanged. The three store keys at the end are reset on every call,
     * including recreation.
     */
    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        Logger.i("00", TAG, "onInitializeUI");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            findViewById(R.id.cl_vod_root).setFitsSystemWindows(false);
        }
        BeaconManager.options(BeaconEvent.class).setEnabled(true);
        sendMessage(0xff01);
        observerSessionChange();
        // 网络链接处理
        initNetworkMonitor();
        BeaconManager.of(BeaconEvent.class).observe(this, this);
        // 初始播放View
        scrollLayout = findViewById(R.id.nsl_scroll_container);
        scrollLayout.setScrollStatusListener(this);
        initViews();
        // 首次创建时加载播放器与详情
        if (savedInstanceState == null) {
            initPlayer();
            initInfo();
        }
        // The start info and VV entity are fresh objects on every entry, so stale values from an
        // earlier page cannot leak into the new page's reports.
        GlobalDataStore.current().put("KEY_VIDEO_MODE", 0);
        // 每次进入重置播放起始信息与VV埋点数据
        GlobalDataStore.current().put("KEY_PLAY_START_INFO", new PlayStartInfo());
        GlobalDataStore.current().put("KEY_PLAY_VV_INFO", new VvReportEntity());
    }

    /**
     * The listener forwards each network type code to netWorkChange. onDestroy stops the monitor.
     */
    public final void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setListener(new NetworkMonitor.NetworkChangeListener() {
            @Override
            public void onChange(int netWorkType) {
                netWorkChange(netWorkType);
            }
        });
        networkMonitor.start();
    }

    @WithTryCatchRuntime
    private void initInfo() {
        // Builds the details fragment from the id fields; unlike initPlayer, it passes no
        // START_POSITION. commitAllowingStateLoss lets the commit run even after state has been
        // saved, at the price that it may be missing after a later restore.
        Bundle data = new Bundle();
        data.putString("VIDEO_ID", videoId);
        data.putString("PLAY_LIST_ID", playListId);
        data.putString("CLIP_ID", clipId);
        data.putString("PRE", pre);
        data.putString("PAGE_ID", pageId);
        detailsFragment = DetailsFragment.newInstance(data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_details_container, detailsFragment);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    private void initPlayer() {
        // Passes the same ids as initInfo plus START_POSITION, which is 0 when the launch intent
        // carried no such extra.
        Bundle data = new Bundle();
        data.putString("VIDEO_ID", videoId);
        data.putString("PLAY_LIST_ID", playListId);
        data.putString("CLIP_ID", clipId);
        data.putInt("START_POSITION", startPosition);
        data.putString("PRE", pre);
        data.putString("PAGE_ID", pageId);
        playerFragment = PlayerFragment.newInstance(data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_player_container, playerFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 监听登录用户信息变化
     */
    @WithTryCatchRuntime
    private void observerSessionChange() {
        // The listener is registered only if the router returns a provider. onDestroy removes it
        // again through the same fields.
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        userInfoListener = new WeakUserInfoListener(this);
        if (loginProvider != null) {
            loginProvider.addUserInfoListener(userInfoListener);
        }
    }

    @Override
    public void onChanged(BeaconEvent event) {
        // Events with an empty action are dropped, and unknown actions fall through the switch
        // with no effect.
        if (event == null || TextUtils.isEmpty(event.action)) return;
        switch (event.action) {
            case "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY":
                scrollLayout.scrollToPlayer();
                break;
            case "ACTION_SHOW_ABOVE_CONTENT":
                scrollLayout.scrollToPlayer();
                // The callback receives null after the scroll, which only signals that the player
                // is now shown.
                if (event.callback != null) {
                    event.callback.onResult(null);
                }
                break;
            case "ACTION_RESET_CONTAINER_SCROLL":
                resetScrollY();
                break;
            case "VOD_FINISH_ACTIVITY": {
                // The player gets the first say: if its backPressed returns true, the activity
                // stays open.
                if (playerFragment != null && playerFragment.backPressed()) {
                    return;
                }
                finish();
            }
        }
    }


    @Override
    @WithTryCatchRuntime
    public void onIntentAction(@NonNull Intent data, @Nullable Bundle savedInstanceState) {
        // A string extra missing from the intent leaves its field null rather than the initial "".
        videoId = data.getStringExtra("VIDEO_ID");
        playListId = data.getStringExtra("PLAY_LIST_ID");
        clipId = data.getStringExtra("CLIP_ID");
        startPosition = data.getIntExtra("START_POSITION", 0);
        readPreAndPageId(data);
        // 来自离线播放入口，并且没有网络时直接播放离线的数据
        String fpn = data.getStringExtra("report_fpn");
        store.put("KEY_IS_FROM_OFFLINE", "v_lixianbofang".equals(fpn));
        // This flag is true only when report_fpn marks the offline entry and NetworkUtil reports
        // no network at this moment. It uses store, which onCreate assigned before super.onCreate.
        store.put("KEY_IS_FROM_NO_NET_OFFLINE", "v_lixianbofang".equals(fpn) && !NetworkUtil.isNetworkAvailable());
        // The reporting context lives on the VodReportManager singleton and is overwritten on each
        // launch.
        VodReportManager.getInstance().datano = data.getStringExtra("datano");
        VodReportManager.getInstance().moduleId = data.getStringExtra("moduleid");
        VodReportManager.getInstance().reportFpa = data.getStringExtra("report_fpa");
        VodReportManager.getInstance().prseqId = data.getStringExtra("prseqid");

    }

    @WithTryCatchRuntime
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: FloatWindow");
        // pre and pageId are updated even when the reload is skipped. If the stored video info
        // matches all three ids, nothing else changes. For example, a stored clipId of "0" and a
        // new one of "" count as equal.
        String vid = intent.getStringExtra("VIDEO_ID");
        String pid = intent.getStringExtra("PLAY_LIST_ID");
        String cid = intent.getStringExtra("CLIP_ID");
        readPreAndPageId(intent);
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.current().get("KEY_VIDEO_INFO");
        if (videoInfo == null || !compareIdStr(videoInfo.videoId, vid) || !compareIdStr(videoInfo.plId, pid) || !compareIdStr(videoInfo.clipId, cid)) {
            this.videoId = vid;
            this.playListId = pid;
            this.clipId = cid;
            this.startPosition = intent.getIntExtra("START_POSITION", 0);
            Logger.i("00", TAG, "onNewIntent: vid=" + videoId + ", pid=" + playListId + ", cid=" + clipId);
            Bundle data = new Bundle();
            data.putString("VIDEO_ID", videoId);
            data.putString("PLAY_LIST_ID", playListId);
            data.putString("CLIP_ID", clipId);
            // startPosition is read from the new intent along with the ids.
            data.putInt("START_POSITION", startPosition);
            data.putString("PRE", pre);
            data.putString("PAGE_ID", pageId);
            // forceReload is set before reloadFromBundle. If playerFragment is null, the fields
            // change but no reload happens.
            if (playerFragment != null) {
                VodReportManager.getInstance().forceReload = true;
                playerFragment.reloadFromBundle(data);
            }
        }
    }

    /**
     * 比较id的值是否相同，"0" 与空串视为相同
     */
    @WithTryCatchRuntime
    private boolean compareIdStr(String id, String otherId) {
        // A null otherId matches only a null id. Otherwise "0" on either side is mapped to ""
        // first, so ("0","") and ("","0") both give true. (null,"") gives false, because
        // "".equals(null) is false.
        if (otherId == null) {
            return id == null;
        }
        if ("0".equals(id)) {
            id = "";
        }
        if ("0".equals(otherId)) {
            otherId = "";
        }
        return otherId.equals(id);
    }

    public NetworkMonitor networkMonitor;

    /**
     * 网络变化时，在没有广告播放的情况下按需请求重新播放
     */
    @WithTryCatchRuntime
    private void netWorkChange(int networkType) {
        // Missing start info or status is replaced by a default object. For type 0, a replay is
        // requested only when no ad runs and the start info has no auth entity. For type 1, it is
        // also requested when an auth entity exists but the player is neither completed nor
        // paused, since && binds before ||. Example: type 1, no ad, auth present, paused gives no
        // replay. Any other type does nothing.
        PlayStartInfo startInfo = GlobalDataStore.current().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerStatus playerStatus = GlobalDataStore.current().getOrDefault("KEY_PLAYER_STATUS", new PlayerStatus());
        boolean isAdRunning = GlobalDataStore.current().isTrue("KEY_IS_AD_RUNNING");
        if (networkType == 0) {
            if (!isAdRunning && startInfo.mAuthEntity == null) {
                BeaconManager.of(BeaconEvent.class).post(BeaconEventFactory.create(BeaconEvent.class,
                        "ACTION_VOD_REQUEST_REPLAY"));
            }
        } else if (networkType == 1 && !isAdRunning
                && (startInfo.mAuthEntity == null || !playerStatus.isCompleted && !playerStatus.isPaused)) {
            BeaconManager.of(BeaconEvent.class).post(BeaconEventFactory.create(BeaconEvent.class,
                    "ACTION_VOD_REQUEST_REPLAY"));
        }
    }

    /**
     * Extras that are absent set the field to null.
     */
    public final void readPreAndPageId(Intent data) {
        pre = data.getStringExtra("PRE");
        pageId = data.getStringExtra("PAGE_ID");
    }


    @Override
    @WithTryCatchRuntime
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebinds both fragment fields to the restored fragments by container id, because
        // onInitializeUI skips creating them when saved state exists.
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        playerFragment = (PlayerFragment) manager
                .findFragmentById(R.id.fl_player_container);
        detailsFragment = (DetailsFragment) manager
                .findFragmentById(R.id.fl_details_container);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is applied again whenever focus returns while KEY_IS_FULLSCREEN is set.
        if (hasFocus && GlobalDataStore.current().isTrue("KEY_IS_FULLSCREEN")) {
            ((SystemUiController) ServiceLocator.getService(this, 3)).setImmersive(this, true);
        }
    }

    @Override
    public void onScrollStatusChanged(int status) {
        Logger.i("00", TAG, "onScrollStatusChanged ScrollStatus:" + status);
        // KEY_IS_FOLD_PLAY_SHOW is true only for status 1. Status 1 shows the top play bar and
        // locks the player screen. Status 0 hides the bar and unlocks. Any other value hides the
        // bar but keeps the screen locked.
        store.put("KEY_IS_FOLD_PLAY_SHOW", status == 1);
        store.put("KEY_SCROLL_LAYOUT_STATUS", status);
        if (status == 1) {
            topPlayView.setVisibility(View.VISIBLE);
            if (playerFragment != null) {
                playerFragment.lockScreen();
            }
        } else if (status == 0) {
            topPlayView.setVisibility(View.GONE);
            if (playerFragment != null) {
                playerFragment.unlockScreen();
            }
        } else {
            topPlayView.setVisibility(View.GONE);
            if (playerFragment != null) {
                playerFragment.lockScreen();
            }
        }
    }

    @Override
    public boolean canShowPlayer() {
        // Returns true only while the activity is alive, no DLNA cast runs, neither the store flag
        // nor the player status marks fullscreen, and no ad or loading view is active. Missing
        // flags count as false.
        boolean isFullScreen = store.getBoolean("KEY_IS_FULLSCREEN", false);
        boolean isADPlay = store.getBoolean("KEY_IS_AD_RUNNING", false);
        boolean isShowLoading = store.getBoolean("KEY_IS_SHOW_LOADING", false);
        PlayerStatus playerStatus = store.get("KEY_PLAYER_STATUS");
        boolean isStatusFullScreen = playerStatus != null && playerStatus.isFullScreen;
        return !isFinishing() && !isDestroyed() && !DLNAManager.getInstance().isDLNAing() && !isFullScreen
                && !isStatusFullScreen && !isADPlay && !isShowLoading;
    }

    @Override
    public void onResume() {
        // The scene is entered again on every resume, not only on creation.
        MGDCManager.getInstance().enterScene("video", this);

        super.onResume();
        DensityUtil.adjust(this);
        Logger.i("00", TAG, "onResume");
        PageLifecycle.onPageResume();
        PageTracker.with(this).resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.with(this).pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageLifecycle.onPageStop();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after super.onDestroy. Any exception is printed and swallowed, so one
        // failing step skips the steps after it but never escapes onDestroy.
        super.onDestroy();
        try {
            GlobalDataStore.release();
            if (loginProvider != null) {
                loginProvider.removeUserInfoListener(userInfoListener);
            }
            if (networkMonitor != null) {
                networkMonitor.stop();
            }
            VodReportManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onBackPressed() {
        // The first check covers null fragments before they are used. Back handling then goes to
        // details, then the player, and only then releases the player layer and runs the default
        // back.
        if (isActivityGone()) {
            return;
        }
        if (detailsFragment.backPressed()) {
            return;
        }
        if (playerFragment.backPressed()) {
            return;
        }
        playerFragment.releaseLayer();
        super.onBackPressed();
    }

    @WithTryCatchRuntime
    private void resetScrollY() {
        if (scrollLayout != null) {
            scrollLayout.resetScroll();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void backToFront() {
        // The base handling always runs, but the event is posted only while the page and both
        // fragments are usable.
        super.backToFront();
        if (isActivityGone()) {
            return;
        }
        BeaconManager.of(BeaconEvent.class).post(BeaconEventFactory.create(BeaconEvent.class,
                "ACTION_APP_BACK_TO_FRONT"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the details fragment only.
        if (detailsFragment != null) {
            detailsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 用户登录的状态监听
     */
    public static class WeakUserInfoListener implements UserInfoListener {
        /**
         * {@link WeakReference} <上下文> 弱引用
         */
        public WeakReference<VodActivity> activityRef;

        /**
         * The listener holds the activity weakly, so registering it with the provider does not by
         * itself keep the activity reachable. onUserInfoChanged ignores the info argument and
         * posts VOD_USER_INFO_CHANGE only while the activity is still referenced.
         */
        public WeakUserInfoListener(VodActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo info) {
            if (null == activityRef) {
                return;
            }
            VodActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            BeaconManager.of(BeaconEvent.class).post(BeaconEventFactory.create(BeaconEvent.class,
                    "VOD_USER_INFO_CHANGE"));
        }
    }

    /**
     * 判断页面是否销毁
     *
     * @return true 页面或其碎片已不可用
     */
    public final boolean isActivityGone() {
        // True as soon as the activity is finishing or destroyed, or either fragment is null,
        // destroyed or detached.
        return isDestroyed() || isFinishing()
                || playerFragment == null
                || playerFragment.isDestroyed() || playerFragment.isDetached()
                || detailsFragment == null
                || detailsFragment.isDestroyed() || detailsFragment.isDetached();
    }


    /**
     * The top play bar, visible only while the scroll status is 1.
     */
    public View topPlayView;

    public final void initViews() {
        // Must run after store is assigned and scrollLayout is found, since the click listener and
        // the observer below use both.
        topPlayView = findViewById(R.id.rlTopPlay);
        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive while the activity is finishing are ignored before any scroll
                // or event post.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                //滚动到播放界面
                scrollLayout.scrollToPlayer();
                BeaconManager.of(BeaconEvent.class).post(BeaconEventFactory.create(BeaconEvent.class,
                        "ACTION_CLICK_SCROLL_TOP_PLAY_BTN"));
            }
        });
        findViewById(R.id.ivTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                onBackPressed();
            }
        });
        store.observe("KEY_PLAYER_STATUS", new MoonboxObserver<PlayerStatus>() {
            @Override
            public void onChanged(@Nullable PlayerStatus playerStatus) {
                if (null == playerStatus) return;
                // A scroll happens only on a change into fullscreen; leaving fullscreen just
                // updates the flag, and a repeated status with the same flag does nothing.
                if (fullscreenActive != playerStatus.isFullScreen) {
                    fullscreenActive = playerStatus.isFullScreen;
                    if (fullscreenActive) {
                        //横竖屏切换的时候全屏回到顶部
                        scrollLayout.scrollToPlayer();
                    }
                }
            }
        });
    }

}
