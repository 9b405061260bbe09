/*
 * Hosts the on-demand playback page: a player fragment and a details fragment inside a linked
 * scroll layout, with shared page state kept in the store returned by VodPlayerState.getMoonbox().
 * Intent extras are copied into the id fields, then into bundles that create the fragments, or
 * reload the player when a later intent names a different video. Store keys such as
 * KEY_PLAYER_STATUS and KEY_IS_FULLSCREEN, and VodMessage posts on the BeaconCore channel, tie
 * scrolling, back handling and replay requests to the player state. Lifecycle overrides and
 * several private helpers create an AspectJ join point and run their work through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, using static join point parts built once in the
 * static initializer.
 */
package com.rallerel.oversea.play.vod;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.details.DetailsFragment;
import com.rallerel.oversea.play.vod.entity.VvReportEntity;
import com.rallerel.oversea.play.vod.player.PlayerFragment;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.play.vod.widget.nested.MGLinkageScrollingLayout;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.MGDCManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import app.log4.LogController;

import app.flags.BoolQuad;

import app.res.ResourceIds;

import app.vod.VodActivityAspect;
import app.vod.VodActivityDeferredAspect;
import app.vod.VodActivityHideAspect;
import app.vod.VodActivityPlainAspect;
import app.vod.VodActivityResumeAspect;
import app.vod.VodActivityThrowingAspect;
import app.vod.VodBundleAspect;
import app.vod.VodBundleTargetAspect;
import app.vod.VodIntentAspect;
import app.vod.VodIntentBundleAspect;
import app.vod.VodLongArgAspect;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import app.vod.VodRestoreStateAspect;
import app.vod.VodStringPairAspect;

import app.util7.NetworkUtils;
import app.util7.ScreenUtil;

import app.dlna2.NetworkObserver;

import app.common.NetworkSpeed;

import app.lifecycle.PageTracker;

import login.LoginProvider;
import sessionapi.OnSessionChangedListener;

import app.state.InstanceState;

import app.aspect.JoinPointFactory;
import app.conversion.ArgConverter;
import permissionfactory.PermissionManagerFactory;
import app.style.DialogStyler;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;

/**
 * 点播页主容器.
 *
 * <p>
 *     播放器由{@link PlayerFragment}承载，详情由{@link DetailsFragment}承载，
 *     容器的控制逻辑由{@link VodActivity}承载.
 * </p>
 */
@Route(path = "/play/VodActivity")
public class VodActivity extends RootActivity implements BeaconListener2<VodMessage>,
        MGLinkageScrollingLayout.ScrollStatusListener {
    /**
     * 顶部的点击播放栏.
     */
    public View topPlayView;
    /**
     * 视频播放器.
     */
    public PlayerFragment playerFragment;
    /**
     * 点播详情.
     */
    public DetailsFragment detailsFragment;
    /**
     * 播放器与详情的联动滚动容器.
     */
    public MGLinkageScrollingLayout scrollLayout;
    /**
     * 页面共享的状态存储.
     */
    public Store sharedStore;
    /**
     * 全站登录组件.
     */
    public LoginProvider loginService;
    /**
     * Set by initLoginService to a LoginListener; onDestroy passes this same instance to
     * removeSessionListener, so it must not be replaced while it is registered.
     */
    public OnSessionChangedListener loginListener;
    /**
     *  判断视频是否在播放
     */
    public boolean playerPlaying;
    /**
     * 网络监听器.
     */
    public NetworkObserver networkMonitor;
    /* required parameters */
    @InstanceState
    public String videoId = "";
    /**
     * Starts as "" but onIntentActionBody and onNewIntentBody overwrite it with getStringExtra,
     * which gives null when the extra is absent, so later code may see null here.
     */
    @InstanceState
    public String clipId = ""; // cid
    /**
     * Written by the same intent paths as videoId and compared the same way in onNewIntentBody;
     * can also become null when the extra is missing.
     */
    @InstanceState
    public String playListId = ""; // pid
    /**
     * Written through readIntentExtras on every intent, including a new intent that turns out to
     * name the video already playing.
     */
    @InstanceState
    public String pre = "";
    /**
     * Read from the PAGE_ID extra by readIntentExtras and forwarded to both fragments in their
     * argument bundles.
     */
    @InstanceState
    public String pageId = "";
    /**
     * Read with a default of 0 when START_POSITION is absent; only the player bundle carries it,
     * the details bundle does not.
     */
    @InstanceState
    public int startPosition;

    /**
     * @return 联动滚动容器
     */
    public static MGLinkageScrollingLayout getScrollLayout(VodActivity activity) {
        // Static accessor so that anonymous listeners and the static body methods can reach the
        // field through an explicit activity reference.
        return activity.scrollLayout;
    }

    /**
     * @return 视频播放的状态
     */
    public static boolean isPlayerPlaying(VodActivity activity) {
        // Reads the cached flag that the KEY_PLAYER_STATUS observer keeps in step with
        // BoolQuad.flagTwo.
        return activity.playerPlaying;
    }

    /**
     * 刷新播放的状态
     *
     * @param playing 是否播放中
     */
    public static boolean setPlayerPlaying(VodActivity activity, boolean playing) {
        // Returns the value it just assigned, so a caller can set and test in one expression.
        return (activity.playerPlaying = playing);
    }

    /**
     * Lets the network listener reach the private netWorkChange, which runs its work through the
     * try-catch aspect.
     */
    public static void dispatchNetWorkChange(VodActivity activity, int networkType) {
        activity.netWorkChange(networkType);
    }

    @Override
    public String observerType() {
        return null;
    }

    @Override
    public int obtainLayoutResourceId() {
        // The base activity inflates this layout; the view ids looked up later
        // (nsl_scroll_container, rlTopPlay, llPlay, ivTopBack, the fragment containers) must exist
        // in it.
        return ResourceIds.LayoutIds.layout_vod_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The scene is entered again in onResume, so returning to this page from another one
        // re-enters it.
        MGDCManager.getInstance().enterScene("video",this);
        // The store is created and cached in sharedStore before super.onCreate runs; canScroll,
        // initClickListeners and onIntentActionBody dereference sharedStore with no null check.
        VodPlayerState.initMoonbox();
        sharedStore = VodPlayerState.getMoonbox();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        MGDCManager.getInstance().enterScene("video",this);
        super.onResume();
        // The screen is kept on for as long as the page is in the foreground.
        ScreenUtil.keepScreenOn(this);
        LogController.logInfo("00", TAG, "onResume");
        // Paired with NetworkSpeed.save in onStop, so each foreground period starts a fresh
        // measurement and saves it on leaving.
        NetworkSpeed.init();
        PageTracker.of(this).resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the resume call on the same tracker in onResume.
        PageTracker.of(this).pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        NetworkSpeed.save();
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first; each release below runs only if every earlier step in
        // the try block completed, since one exception skips the rest and is only printed.
        super.onDestroy();
        try {
            VodPlayerState.releaseMoonbox();
            if (loginService != null) {
                // Removes the same listener instance that initLoginService registered; skipped
                // when the login provider could not be resolved.
                loginService.removeSessionListener(loginListener);
            }
            if(networkMonitor != null) {
                // Matches the registerReceiver call in initNetworkListener.
                networkMonitor.unregisterReceiver();
            }
            VodReportManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus comes back while the store still says full screen, the full-screen window
        // style is applied again.
        if (hasFocus && VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
            ((DialogStyler) PermissionManagerFactory.create(this, 3)).setFullscreen(this, true);
        }
    }

    /**
     * 1).监听用户信息的变化.</br>
     * 2).监听网络状态的变化.</br>
     * 3).初始化顶部点击事件.</br>
     */
    public final void initClickListeners() {
        //点击顶部去播放
        topPlayView = findViewById(ResourceIds.ViewIds.rlTopPlay);
        // Collapses the scroll container back to the player and announces the click on the
        // VodMessage channel; does nothing once the page is finishing or destroyed.
        findViewById(ResourceIds.ViewIds.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                getScrollLayout(VodActivity.this).resetScroll();
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_SCROLL_TOP_PLAY_BTN").build());
            }
        });
        // The back arrow goes through onBackPressed, so the fragments get the same chance to
        // consume it as with the system back key.
        findViewById(ResourceIds.ViewIds.ivTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                onBackPressed();
            }
        });
        // Observes player status changes in the shared store; a null value is ignored.
        sharedStore.observe("KEY_PLAYER_STATUS", new Observer2<BoolQuad>() {
            @Override
            public void onChanged(@Nullable BoolQuad quad) {
                if (quad == null) {
                    return;
                }
                // Must be computed before setPlayerPlaying below; afterwards both sides would be
                // equal and the scroll would never reset. Example: cached false and flagTwo true
                // gives true, so the layout scrolls back; cached true and flagTwo true gives
                // false.
                final boolean shouldResetScroll =
                        playerPlaying != quad.flagTwo;
                setPlayerPlaying(VodActivity.this, quad.flagTwo);
                // Resets only on the switch into playing, not on every status update while already
                // playing, and never when playback stops.
                if (isPlayerPlaying(VodActivity.this) && shouldResetScroll) {
                    getScrollLayout(VodActivity.this).resetScroll();
                }
            }
        });
    }

    public final void initNetworkListener() {
        // The listener is set before registerReceiver so no change can arrive without a handler;
        // onDestroy unregisters it.
        networkMonitor = new NetworkObserver(this);
        networkMonitor.setListener(new NetworkObserver.NetworkChangeListener() {
            @Override
            public void onChange(int networkType) {
                VodActivity.dispatchNetWorkChange(VodActivity.this, networkType);
            }
        });
        networkMonitor.registerReceiver();
    }

    /**
     * 分发全局消息.</br>
     */
    @Override
    public void onChanged(VodMessage message) {
        // Messages with no action are dropped; unknown actions fall through to the default and are
        // ignored.
        if (message == null || TextUtils.isEmpty(message.mAction)) {
            return;
        }
        switch (message.mAction) {
            case "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY":
                // The first play request scrolls the container back so the player is visible.
                getScrollLayout(VodActivity.this).resetScroll();
                break;
            case "VOD_FINISH_ACTIVITY":
                // The player may consume the finish request, for example to leave a mode of its
                // own, and in that case the page stays open.
                if (playerFragment != null && playerFragment.backPressed()) {
                    return;
                }
                finish();
                break;
            case "ACTION_RESET_CONTAINER_SCROLL":
                // Resets the scroll below the player rather than the whole container, unlike the
                // other cases here.
                resetScrollY();
                break;
            case "ACTION_SHOW_ABOVE_CONTENT":
                getScrollLayout(VodActivity.this).resetScroll();
                if (message.mCallback != null) {
                    // The caller's callback is answered with null after the scroll reset, since no
                    // result value is produced.
                    message.mCallback.onResult(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the first intent path and onNewIntentBody; absent extras set the fields to null.
     */
    public final void readIntentExtras(Intent intent) {
        this.pre = intent.getStringExtra("PRE");
        this.pageId = intent.getStringExtra("PAGE_ID");
    }

    /**
     * True when the activity is closing or when either fragment is missing, destroyed or detached;
     * callers test this before touching the fragments so none of them dereference a null fragment.
     */
    public final boolean isActivityGone() {
        if (isDestroyed() || isFinishing()) {
            return true;
        }
        return playerFragment == null
                || playerFragment.isDestroyed()
                || playerFragment.isDetached()
                || detailsFragment == null
                || detailsFragment.isDestroyed()
                || detailsFragment.isDetached();
    }

    public void openShareDialog() {
        // Assumes the details fragment is already created; it is assigned by addDetailsFragment or
        // restored by onRestoreInstanceStateBody.
        detailsFragment.showShareDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the details fragment, and only after the base class has
        // seen them.
        if (detailsFragment != null) {
            detailsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean canScroll() {
        // Each missing flag counts as false, so an empty store does not block scrolling.
        boolean isFullscreen = sharedStore.getBoolean("KEY_IS_FULLSCREEN", false);
        boolean isAdRunning = sharedStore.getBoolean("KEY_IS_AD_RUNNING", false);
        boolean isShowLoading = sharedStore.getBoolean("KEY_IS_SHOW_LOADING", false);
        // A missing status is treated as not playing.
        BoolQuad status = (BoolQuad) sharedStore.get("KEY_PLAYER_STATUS");
        // Scrolling is allowed only when the page is alive, no DLNA cast is running, the player is
        // not full screen, not playing (flagTwo), not showing an ad and not showing loading; any
        // one of these blocks it.
        return !isFinishing() && !isDestroyed() && !DLNAManager.getInstance().isDLNAing() &&
                !isFullscreen && (status == null || !status.flagTwo) &&
                !isAdRunning && !isShowLoading;
    }

    @Override
    public void onScrollStatusChanged(int scrollStatus) {
        LogController.logInfo("00", TAG, "onScrollStatusChanged ScrollStatus:"+scrollStatus);
        // KEY_IS_FOLD_PLAY_SHOW is true only for status 1, while the raw status is also stored for
        // other readers.
        sharedStore.put("KEY_IS_FOLD_PLAY_SHOW", scrollStatus == 1);
        sharedStore.put("KEY_SCROLL_LAYOUT_STATUS", scrollStatus);
        // Status 1 shows the top play bar and locks the player screen; status 0 hides the bar and
        // unlocks; any other value hides the bar but keeps the screen locked.
        if (scrollStatus == 1) {
            topPlayView.setVisibility(View.VISIBLE);
            if (playerFragment != null) {
                playerFragment.lockScreen();
            }
        } else if (scrollStatus == 0) {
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

    /**
     * Holds the activity weakly, so the login service keeping this listener does not keep a
     * destroyed page in memory.
     */
    public static class LoginListener implements OnSessionChangedListener {
        public WeakReference<VodActivity> activityRef;

        public LoginListener(VodActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            // The user info itself is not read; a change only triggers a VOD_USER_INFO_CHANGE
            // broadcast, and only while the activity is still reachable.
            if (activityRef == null) {
                return;
            }
            VodActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_USER_INFO_CHANGE").build());
        }
    }

    /**
     * Static join point descriptors, filled once by ajc$preClinit and passed to makeJoinPoint by
     * the matching wrapper method below.
     */
    public static JoinPoint.StaticPart onInitializeUIPointcut;
    public static JoinPoint.StaticPart onRestoreInstanceStatePointcut;
    public static JoinPoint.StaticPart backToFrontPointcut;
    public static JoinPoint.StaticPart onBackPressedPointcut;
    public static JoinPoint.StaticPart resetScrollYPointcut;
    public static JoinPoint.StaticPart netWorkChangePointcut;
    public static JoinPoint.StaticPart observerSessionChangePointcut;
    public static JoinPoint.StaticPart onInitializeDataPointcut;
    public static JoinPoint.StaticPart onIntentActionPointcut;
    public static JoinPoint.StaticPart initPlayerPointcut;
    public static JoinPoint.StaticPart initInfoPointcut;
    public static JoinPoint.StaticPart onNewIntentPointcut;
    public static JoinPoint.StaticPart compareIdStrPointcut;

    static {
        // Runs when the class is initialised, so every StaticPart field is set before any wrapper
        // method builds a join point from it.
        ajc$preClinit();
    }

    public static final void addDetailsFragment(VodActivity _this, JoinPoint joinPoint) throws Throwable {
        // The details fragment gets the ids, pre and pageId but not the start position.
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_ID", _this.videoId);
        bundle.putString("PLAY_LIST_ID", _this.playListId);
        bundle.putString("CLIP_ID", _this.clipId);
        bundle.putString("PRE", _this.pre);
        bundle.putString("PAGE_ID", _this.pageId);
        _this.detailsFragment = DetailsFragment.newInstance(bundle);
        // Replaces any fragment already in the container; commitAllowingStateLoss lets the commit
        // go ahead even after the state has been saved, at the cost of the transaction being lost
        // if that state is restored.
        _this.getSupportFragmentManager()
                .beginTransaction()
                .replace(ResourceIds.ViewIds.fl_details_container, _this.detailsFragment)
                .commitAllowingStateLoss();
    }

    public static final void addPlayerFragment(VodActivity _this, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_ID", _this.videoId);
        bundle.putString("PLAY_LIST_ID", _this.playListId);
        bundle.putString("CLIP_ID", _this.clipId);
        // Only the player bundle carries the start position, 0 when the intent had none.
        bundle.putInt("START_POSITION", _this.startPosition);
        bundle.putString("PRE", _this.pre);
        bundle.putString("PAGE_ID", _this.pageId);
        // Stored before the commit so that later code such as isActivityGone finds the instance
        // straight away.
        _this.playerFragment = PlayerFragment.newInstance(bundle);
        _this.getSupportFragmentManager()
                .beginTransaction()
                .replace(ResourceIds.ViewIds.fl_player_container, _this.playerFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 未在播广告、且尚无鉴权信息（或播放器状态允许）时请求重新播放.
     */
    public static final void requestReplayIfNeeded(VodActivity _this, int stateKeyUpdate, JoinPoint joinPoint) {
        // getOr supplies fresh default objects, so neither value is ever null here even when the
        // keys are missing.
        final PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        final BoolQuad quad = (BoolQuad) VodPlayerState.getMoonbox().getOr("KEY_PLAYER_STATUS", new BoolQuad());
        boolean isAdRun = VodPlayerState.getMoonbox().getFlag("KEY_IS_AD_RUNNING");
        // Mode 0 asks for a replay only when no ad is running and there is no auth entity yet; any
        // value other than 0 or 1 posts nothing.
        if (stateKeyUpdate == 0) {
            if (!isAdRun && startInfo.mAuthEntity == null) {
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY").build());
            }
        } else if (stateKeyUpdate == 1) {
            // Mode 1 also replays when an auth entity exists but both flagFour and flagThree are
            // false; example: no ad, auth present, flagFour false, flagThree false gives a replay,
            // while flagThree true gives none.
            if (!isAdRun && (startInfo.mAuthEntity == null || (!quad.flagFour && !quad.flagThree))) {
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY").build());
            }
        }
    }

    public static final void initLoginService(VodActivity _this, JoinPoint joinPoint) {
        // The provider is looked up by route and may be null when nothing answers that route.
        _this.loginService =
                (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        // The listener is created even without a provider, and is registered only when one was
        // found.
        _this.loginListener = new LoginListener(_this);
        if (_this.loginService != null) {
            _this.loginService.addSessionListener(_this.loginListener);
        }
    }

    public static final void handleBackPressed(VodActivity _this, JoinPoint joinPoint) throws Throwable {
        // Also guarantees both fragments are non-null before they are dereferenced below.
        if (_this.isActivityGone()) {
            return;
        }
        // The details fragment is asked first; because of the short circuit, the player is not
        // asked when the details fragment already consumed the back press.
        if (_this.detailsFragment.backPressed() || _this.playerFragment.backPressed()) {
            return;
        }
        // The player's layer is released before the base class handles the back press and can
        // close the page.
        _this.playerFragment.releaseLayer();
        _this.super$onBackPressed();
    }

    public static final void onSaveStateHook(VodActivity _this, Bundle outState, JoinPoint joinPoint) {
    }

    public static final void onInitializeUIBody(VodActivity _this, @Nullable Bundle savedInstanceState, JoinPoint joinPoint) throws Throwable {
        // On versions after Android P the root view stops fitting system windows.
        LogController.logInfo("00", _this.TAG, "onInitializeUI");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            _this.findViewById(ResourceIds.ViewIds.cl_vod_root).setFitsSystemWindows(false);
        }
        // The channel delivers to observers from CREATED on, set before this activity observes it
        // and before any VodMessage is posted from the listeners set up below.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).setCreatedOnly(true);
        // Posted before the observers below are registered.
        _this.sendMessage(65281);
        _this.observerSessionChange();// 监听用户信息
        _this.initNetworkListener(); // 监听网络
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(_this, _this);
        _this.scrollLayout = _this.findViewById(ResourceIds.ViewIds.nsl_scroll_container);
        _this.scrollLayout.setScrollStatusListener(_this);
        _this.initClickListeners(); // 初始化顶部点击事件
        // On a fresh start the fragments are created here; after recreation they are recovered by
        // onRestoreInstanceStateBody from the fragment manager instead.
        if (savedInstanceState == null) {
            _this.initPlayer();
            _this.initInfo();
        }
        // These store values are reset on every call, including after recreation, so video mode,
        // start info and the view report start from new objects.
        VodPlayerState.getMoonbox().put("KEY_VIDEO_MODE", 0);
        VodPlayerState.getMoonbox().put("KEY_PLAY_START_INFO", new PlayStartInfo());
        VodPlayerState.getMoonbox().put("KEY_PLAY_VV_INFO", new VvReportEntity());
    }

    public static final void onIntentActionBody(VodActivity _this, Intent intent, @Nullable Bundle savedInstanceState, JoinPoint joinPoint) {
        // Every id field is overwritten, with null for missing extras.
        _this.videoId = intent.getStringExtra("VIDEO_ID");
        _this.playListId = intent.getStringExtra("PLAY_LIST_ID");
        _this.clipId = intent.getStringExtra("CLIP_ID");
        _this.startPosition = intent.getIntExtra("START_POSITION", 0);
        _this.readIntentExtras(intent);
        String fpn = intent.getStringExtra("report_fpn");
        // The offline flag is set only when report_fpn equals the fixed value compared here; the
        // no-network flag additionally needs no network connection at this moment.
        _this.sharedStore.put("KEY_IS_FROM_OFFLINE", "v_lixianbofang".equals(fpn));
        _this.sharedStore.put("KEY_IS_FROM_NO_NET_OFFLINE", "v_lixianbofang".equals(fpn)
                && !NetworkUtils.isNetworkConnected());
        // Copies report parameters into the report manager singleton; missing extras store null
        // there.
        VodReportManager.getInstance().pageParam = intent.getStringExtra("datano");
        VodReportManager.getInstance().uuidSnap = intent.getStringExtra("moduleid");
        VodReportManager.getInstance().sessionId = intent.getStringExtra("report_fpa");
        VodReportManager.getInstance().extraParam = intent.getStringExtra("prseqid");
    }

    public static final void onNewIntentBody(VodActivity _this, Intent intent, JoinPoint joinPoint) throws Throwable {
        // The base class handles the new intent first, before any field here changes.
        _this.super$onNewIntent(intent);
        Log.d(_this.TAG, "onNewIntent: FloatWindow");
        final String videoId = intent.getStringExtra("VIDEO_ID");
        final String playListId = intent.getStringExtra("PLAY_LIST_ID");
        final String clipId = intent.getStringExtra("CLIP_ID");
        // pre and pageId are updated even when the intent turns out to name the video already
        // playing and the method returns early below.
        _this.readIntentExtras(intent);
        final PlayerInfoEntity.VideoInfo model =
                (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox().get("KEY_VIDEO_INFO");
        // All three ids must match the current video info for the intent to be ignored; example:
        // stored clipId "0" and an empty CLIP_ID count as a match, but a missing CLIP_ID against
        // "0" does not.
        if (model != null && _this.compareIdStr(model.videoId, videoId) && _this.compareIdStr(model.plId, playListId)
                && _this.compareIdStr(model.clipId, clipId)) {
            return;
        }
        // The ids and start position are updated only once the intent is known to name a different
        // video.
        _this.videoId = videoId;
        _this.playListId = playListId;
        _this.clipId = clipId;
        _this.startPosition = intent.getIntExtra("START_POSITION", 0);
        LogController.logInfo("00", _this.TAG, "onNewIntent: vid=" + _this.videoId
                + ", pid=" + _this.playListId + ", cid=" + _this.clipId);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_ID", _this.videoId);
        bundle.putString("PLAY_LIST_ID", _this.playListId);
        bundle.putString("CLIP_ID", _this.clipId);
        bundle.putInt("START_POSITION", _this.startPosition);
        bundle.putString("PRE", _this.pre);
        bundle.putString("PAGE_ID", _this.pageId);
        if (_this.playerFragment != null) {
            // Set just before the player reloads with the new bundle; with no player fragment the
            // fields change but nothing reloads.
            VodReportManager.getInstance().isAutoAd = true;
            _this.playerFragment.reloadBundle(bundle);
        }
    }

    public static final void onRestoreInstanceStateBody(VodActivity _this, Bundle savedInstanceState, JoinPoint joinPoint) {
        _this.super$onRestoreInstanceState(savedInstanceState);
        FragmentManager fragmentManager = _this.getSupportFragmentManager();
        // Fragments come back from the fragment manager by container id; a container with no
        // fragment gives null, which isActivityGone then reports.
        _this.playerFragment =
                (PlayerFragment) fragmentManager.findFragmentById(ResourceIds.ViewIds.fl_player_container);
        _this.detailsFragment =
                (DetailsFragment) fragmentManager.findFragmentById(ResourceIds.ViewIds.fl_details_container);
    }

    public static final void resetScrollLayout(VodActivity _this, JoinPoint joinPoint) {
        // The scroll layout is assigned in onInitializeUIBody, so calls before that do nothing.
        if (_this.scrollLayout != null) {
            _this.scrollLayout.resetBelowScroll();
        }
    }

    public static final void backToFrontBody(VodActivity _this, JoinPoint joinPoint) {
        // The base class runs first; the broadcast is skipped once the page or either fragment is
        // gone.
        _this.super$backToFront();
        if (_this.isActivityGone()) {
            return;
        }
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_APP_BACK_TO_FRONT").build());
    }

    public static final boolean compareIdStrBody(VodActivity _this, String originId, String newId, JoinPoint joinPoint) {
        // A null new id matches only a null original; example: (null, null) is true, ("5", null)
        // is false.
        if (newId == null) {
            return originId == null;
        }
        // "0" is folded to "" on both sides, so ("0", "") and ("0", "0") are equal; a null
        // original with a non-null new id is unequal because equals(null) is false.
        originId = "0".equals(originId) ? "" : originId;
        newId = "0".equals(newId) ? "" : newId;
        return newId.equals(originId);
    }

    private static void ajc$preClinit() {
        // Each StaticPart records the method name, declaring class, parameter types and names, and
        // return type, and is reused for every join point made for that method.
        JoinPointFactory factory = new JoinPointFactory("VodActivity.java", VodActivity.class);
        onInitializeUIPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onInitializeUI", "com.rallerel.oversea.play.vod.VodActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 109);
        onRestoreInstanceStatePointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onRestoreInstanceState", "com.rallerel.oversea.play.vod.VodActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 138);
        backToFrontPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "backToFront", "com.rallerel.oversea.play.vod.VodActivity", "", "", "", "void"), 422);
        onBackPressedPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onBackPressed", "com.rallerel.oversea.play.vod.VodActivity", "", "", "", "void"), 432);
        resetScrollYPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "resetScrollY", "com.rallerel.oversea.play.vod.VodActivity", "", "", "", "void"), 530);
        netWorkChangePointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "netWorkChange", "com.rallerel.oversea.play.vod.VodActivity", "int", "networkType", "", "void"), 159);
        observerSessionChangePointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "observerSessionChange", "com.rallerel.oversea.play.vod.VodActivity", "", "", "", "void"), 180);
        onInitializeDataPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onInitializeData", "com.rallerel.oversea.play.vod.VodActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 191);
        onIntentActionPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onIntentAction", "com.rallerel.oversea.play.vod.VodActivity", "android.content.Intent:android.os.Bundle", "intent:savedInstanceState", "", "void"), 205);
        initPlayerPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initPlayer", "com.rallerel.oversea.play.vod.VodActivity", "", "", "", "void"), 277);
        initInfoPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initInfo", "com.rallerel.oversea.play.vod.VodActivity", "", "", "", "void"), 296);
        onNewIntentPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onNewIntent", "com.rallerel.oversea.play.vod.VodActivity", "android.content.Intent", "intent", "", "void"), 318);
        compareIdStrPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "compareIdStr", "com.rallerel.oversea.play.vod.VodActivity", "java.lang.String:java.lang.String", "originId:newId", "", "boolean"), 357);
    }

    /**
     * 比较两个id是否相同，"0"与空串视为相同.
     *
     * @param originId 原id
     * @param newId    新id
     * @return 相同返回true
     */
    @WithTryCatchRuntime
    private boolean compareIdStr(String originId, String newId) throws Throwable {
        // The two ids are packed with this and the join point into the argument array, and the
        // aspect's Object result is turned back into a boolean by ArgConverter.toBoolean.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(compareIdStrPointcut, this, this, originId, newId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new VodStringPairAspect(new Object[]{this, originId, newId, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    private void initInfo() throws Throwable {
        // Builds a join point with no arguments and hands the closure to the try-catch aspect.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initInfoPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(new VodActivityThrowingAspect(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initPlayer() throws Throwable {
        // Same wrapping as initInfo, with its own join point part and closure type.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initPlayerPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(new VodActivityAspect(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void netWorkChange(int networkType) {
        try {
            // The int is boxed with ArgConverter.toObject, once for the join point and again for
            // the closure arguments.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(netWorkChangePointcut, this, this, ArgConverter.toObject(networkType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new VodLongArgAspect(new Object[]{this, ArgConverter.toObject(networkType), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any throwable from the aspect is passed on unchanged, although this method declares
            // none.
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void observerSessionChange() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(observerSessionChangePointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // Same wrapping as the other argument-free helpers, called from onInitializeUIBody before
        // the network listener is set.
        aspect.excuteWithTryCatch(new VodActivityHideAspect(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void resetScrollY() {
        try {
            // Reached from the ACTION_RESET_CONTAINER_SCROLL message.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetScrollYPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new VodActivityResumeAspect(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void backToFront() {
        try {
            // Overrides the base class hook; the base behaviour is reached only through
            // super$backToFront.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(backToFrontPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new VodActivityPlainAspect(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 返回上一级.</br>
     * 详情页或播放器自行处理了返回时，不关闭页面.</br>
     */
    @Override
    @WithTryCatchRuntime
    public void onBackPressed() {
        try {
            // The system and the top back arrow both enter here, so both paths go through the same
            // wrapping.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onBackPressedPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new VodActivityDeferredAspect(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            // The bundle may be null on a fresh start and is passed on to the closure as given.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onInitializeDataPointcut, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new VodBundleTargetAspect(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 1).监听用户信息的变化.</br>
     * 2).监听网络状态的变化.</br>
     * 3).初始化顶部点击事件.</br>
     */
    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        try {
            // The saved state, null on a fresh start, decides in onInitializeUIBody whether
            // fragments are created.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onInitializeUIPointcut, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new VodBundleAspect(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // The saved state is handed to the closure; the fragment lookup that follows needs the
            // base restore to have run first.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onRestoreInstanceStatePointcut, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new VodRestoreStateAspect(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onIntentAction(@NonNull Intent intent, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onIntentActionPointcut, this, this, intent, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Both the intent and the possibly null saved state are passed along with this and the
            // join point.
            aspect.excuteWithTryCatch(new VodIntentBundleAspect(new Object[]{this, intent, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onNewIntent(Intent intent) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onNewIntentPointcut, this, this, intent);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Wraps new-intent handling so the id comparison and player reload run inside the
            // try-catch aspect.
            aspect.excuteWithTryCatch(new VodIntentAspect(new Object[]{this, intent, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so any throwable, checked or
        // not, is thrown as is; the return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }

    private void super$onBackPressed() {
        // Gives static code a way to run the base back handling, which super cannot reach from
        // outside an instance method.
        super.onBackPressed();
    }

    private void super$onNewIntent(Intent intent) {
        // Lets the static new-intent logic call the base implementation first.
        super.onNewIntent(intent);
    }

    private void super$onRestoreInstanceState(Bundle savedInstanceState) {
        // Lets the static restore logic run the base restore before looking up fragments.
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void super$backToFront() {
        // Lets the static back-to-front logic run the base behaviour before posting its message.
        super.backToFront();
    }
}
