/*
 * Runs the app's main screen. onInitializeUI builds an HTTP starter, sends startup reports,
 * creates the boot ad manager and queues MSG_LAZY_INIT. It then attaches a MainFragment, at once
 * or 500 ms later when an ad is present. Every handler message goes through onHandleMessage to
 * MsgDelegate: MSG_LAZY_INIT wires session, push and login channels, MSG_ENTER_MAIN fetches user
 * info and schedules the update check, and MSG_REENTER_MAIN rebuilds the fragment after an area
 * change. The gatekeeper lets other components switch tabs and channels on whichever fragment is
 * current, and getResources forces night-mode resources.
 */
package com.rallerel.oversea.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.OfflineVvReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.oversea.business.ad.huge.HugeMananger;
import com.rallerel.oversea.business.manager.area.StateHolder;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.business.network.task.TaskStarterFactory;
import com.rallerel.oversea.channel.selected.SelectedFragment;
import com.rallerel.oversea.entrance.viewmodel.MinoTroViewModel;
import com.rallerel.oversea.login.util.ShowLoginManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.main.common.utils.StatusBarTranslucentHelper;
import com.rallerel.oversea.main.delegate.MainGatekeeper;
import com.rallerel.oversea.main.delegate.OutSideJumpDelegate;
import com.rallerel.oversea.main.delegate.UpdateDelegate;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.share.startup.ShareStartUp;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.AppContext;
import callelia.CalleLiaManager;
import session.UserInfoCallback;
import eventbus.EventBus;
import app.http.trace.HttpClient;
import app.launch.stats.LaunchStats;
import gatekeeper.MainGatekeeperOwner;
import lazyinit.AppInitializer;
import app.util7.IdleTaskQueue;
import logging.Logger;
import app.animation.CircularRevealHelper;
import app.xweb.CommonParams;
import app.push.notify.PushHelper;
import app.report.state.ReportInfo;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import tab.TabSwitchState;
import trace.StartupTrace;
import ui.DecorViewHelper;
import app.core.FieldOrder;
import app.core.GlobalSettings;
import com.rallerel.imgo.util.StringUtil;
import app.device.DeviceInfo;
import util.LogUtil;
import app.util7.PrefsKeys;

import login.LoginProvider;
import sessionapi.OnSessionChangedListener;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends RootActivity implements MainGatekeeperOwner {


    /**
     * Stays null until MSG_ENTER_MAIN runs enterChecking, and is set back to null in onDestroy, so
     * every use checks it first.
     */
    @Nullable
    public UpdateDelegate updateDelegate;

    public Context context;
    /**
     * Filled on the first getResources call and reused afterwards; its Configuration is changed in
     * place to force night mode.
     */
    public Resources resources;
    /**
     * Created in onInitObjects; MSG_LAZY_INIT loads it only if it is empty, while reEnterMain
     * always refreshes it.
     */
    public MinoTroViewModel viewModel;
    public CalleLiaManager calleLiaManager;
    public final MsgDelegate msgDelegate = new MsgDelegate();//消息管理
    /**
     * Set in onInitializeUI; getUserInfo quietly does nothing while it is still null.
     */
    public HttpClient httpTask;
    /**
     * Null until enterMain attaches the first fragment, and replaced by reEnterMain, so the
     * gatekeeper, key handling and backToFront all check it.
     */
    public @FieldOrder
    @Nullable
    MainFragment mainFragment;
    /**
     * Every switch is ignored until mainFragment exists. selectChannel ignores both arguments
     * and always opens tab 1.
     */
    public final MainGatekeeper gatekeeper = new MainGatekeeper() {
        @Override
        public void selectChannel(String str, int i) {
            if (mainFragment != null) {
                mainFragment.switchToFragment(1);
            }
        }

        @Override
        public void switchTab(int i) {
            if (mainFragment != null) {
                mainFragment.switchToFragment(i);
                TabSwitchState.Companion.notifyChanged();
            }
        }

        @Override
        public void switchChannel(String str, Bundle extras) {
            if (MainActivity.this.mainFragment != null) {
                MainActivity.this.mainFragment.switchChannelFragment(str, extras);
                TabSwitchState.Companion.notifyChanged();
            }
        }

        @Override
        public void switchTableCenter(int actionIndex) {
            if (mainFragment != null) {
                mainFragment.switchTableCenterFragment();
            }
        }

        @Override
        @Nullable
        public SelectedFragment getSelectedFragment() {
            if (MainActivity.this.mainFragment != null) {
                return mainFragment.getSelectedFragment();
            }
            return null;
        }
    };
    /**
     * Created in onIntentAction; onNewIntent and necessaryInitialization skip their outside-jump
     * work while it is null.
     */
    public OutSideJumpDelegate outsideJumpDelegate;
    /**
     * Registered by MSG_LAZY_INIT and removed and cleared in onDestroy.
     */
    public OnSessionChangedListener sessionListener;

    //监听地区变化
    @WithTryCatchRuntime
    private void onAreaChanged(StateHolder areaState) {
        // Only state two resets the screen: the cached channel list and in-memory images are
        // dropped, and the area is set again before the rebuild.
        if (areaState.isStateTwo()) {
            //清空半永久缓存的频道列表
            ApiCacheManager.getInstance().remove("https://api.example/odin/c1/channel/list");
            //清空图片缓存
            ImageLoader.clearMemoryCaches(AppContext.get());
            AreaManager.getInstance().setCurrentArea(AreaManager.getInstance().getCurrentAreaCode(), true);
            // The rebuild is posted as MSG_REENTER_MAIN 200 ms later rather than run here;
            // reEnterMain takes the tab from the message's arg1.
            sendMessageDelayed(MsgDelegate.MSG_REENTER_MAIN, 200L);
        }
    }

    /**
     * Inner class so its handlers can reach the activity's fields; it receives every message that
     * arrives through onHandleMessage.
     */
    public class MsgDelegate {
        //定义消息
        public static final int MSG_ENTER_MAIN = 4;
        public static final int MSG_REENTER_MAIN = 7;
        public static final int MSG_LAZY_INIT = 16;

        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_ENTER_MAIN://进入首页
                    this.enterChecking();
                    break;
                case MSG_REENTER_MAIN:
                    reEnterMain(message.arg1);
                    break;
                case MSG_LAZY_INIT:
                    // The trace mark is named after the class plus the message, which keeps it
                    // apart from the onInitializeUI mark.
                    String strName = getClassName() + "#MSG_LAZY_INIT";
                    StartupTrace.mark(context, strName);
                    // Session, push, view model data, login channels and sharing start here, after
                    // onInitializeUI has returned, not during it.
                    initSessionListener();
                    turnOnPush();
                    if (viewModel != null) {
                        viewModel.loadIfEmpty();
                    }
                    requestLoginChannels();
                    ShareStartUp.getInstance().init(MainActivity.this);
                    break;
                default:
                    break;
            }
        }

        @WithTryCatchRuntime
        private void getUserInfo() {
            // Returns without a request when there is no HTTP starter or the device ticket is
            // empty. Otherwise it asks for user info with the VIP icon flag and retry on, and
            // UserInfoCallback handles the answer.
            if (httpTask == null) {
                return;
            }
            String ticket = DeviceInfo.getTicket();
            if (TextUtils.isEmpty(ticket)) {
                return;
            }
            HttpParams reqParams = new ImgoHttpParams();
            reqParams.put("invoker", "examplephone");
            reqParams.put("needVipIcon", Integer.valueOf(1));

            httpTask
                    .setRetryEnabled(true)
                    .request("https://nuc.example/GetUserInfo", reqParams, new UserInfoCallback(null, 0));
        }

        private void onUpdateStage(int stage) {
            //noop
        }

        @WithTryCatchRuntime
        private void initDialogCheck() {
            if (updateDelegate != null) {
                updateDelegate.autoCheckUpdate();
            }
        }

        @WithTryCatchRuntime
        private void enterChecking() {
            LogUtil.debug(TAG, "enterChecking");
            getUserInfo();
            PushHelper.initPush(MainActivity.this);
            // A new UpdateDelegate is made each time MSG_ENTER_MAIN is handled, replacing any
            // earlier one.
            updateDelegate = new UpdateDelegate(context);
            updateDelegate.setListener(stage -> onUpdateStage(stage));
            //初始化huge业务
            if (HugeMananger.getInstance().isEnabled()) {
                CalleLiaManager.StageListener stageListener = stage -> onHugeStage(stage);
                calleLiaManager.addStageListener(0, stageListener);
                calleLiaManager.addStageListener(1, stageListener);
            } else {
                initDialogCheck();
            }
        }

        private void onHugeStage(int stage) {
            Log.w(TAG, "enterChecking: stage=" + stage);
            // Waits 1000 ms after the stage report before starting the update check.
            post(() -> initDialogCheck(), 1000L);
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_oversea_main;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // App-wide initialization is queued on the idle task queue for the main thread, not run
        // inside onCreate.
        IdleTaskQueue.getInstance().postToMain(() -> AppInitializer.with(getApplication()).init());
    }

    @Override
    public void onInitObjects() {
        // The activity is its own context; StartupTrace and UpdateDelegate read this field.
        context = this;
        // Observing with the activity as lifecycle owner ties area events to this screen's
        // lifecycle.
        observeAreaChange();
        viewModel = new ViewModelProvider(this).get(MinoTroViewModel.class);
    }

    @WithTryCatchRuntime
    private void initBigDataSdk() {
        // The common params are copied into a fresh HashMap before being handed to the player
        // statistics reporter.
        HashMap<String, String> commonParams = new HashMap<>(CommonParams.buildCommonParams());
        PlayerStatisticReporter.getInstance().startUpReport(DeviceInfo.getDeviceId(),
                PVSourceEvent.getPvSource(),
                DeviceInfo.getAppVersion(),
                GlobalSettings.channel, DeviceInfo.getOsVersion(),
                CommonParams.getSessionId(), PVSourceEvent.getPrePvSource(), commonParams);
    }

    @WithTryCatchRuntime
    private void necessaryInitialization() {
        // The recommend report is sent only when a valid device id exists.
        if (StringUtil.isValid(DeviceInfo.getDeviceId())) {
            RecommendEvent.report(httpTask);
        }
        PVSourceEvent.getInstance(AppContext.get()).reset();
        // Resetting the stored background time to 0 goes with the PV source reset on the line
        // above.
        PrefsKeys.putLong("pref_pvsource_app_background_time", 0L);
        // Report source fields are cleared only when a jump delegate exists and the launch did not
        // come from outside; if the delegate is still null they are kept.
        if (null != outsideJumpDelegate && !outsideJumpDelegate.isFromOutSide) {
            ReportInfo.getInstance().setRdc("");
            ReportInfo.getInstance().setRch("");
            ReportInfo.getInstance().sourceName = "";
        }
        OfflineVvReporter.getInstance(AppContext.get()).sendOfflineData();
    }

    @WithTryCatchRuntime
    private void enterMain() {
        Logger.d("30", TAG, "enterMain");
        Logger.d("30", TAG, "enterMain for HugeDelegate");
        FragmentManager ftManager = getSupportFragmentManager();
        // Only the first call creates and attaches the fragment; later calls only re-check the
        // ticket and send MSG_ENTER_MAIN again.
        if (null == mainFragment) {
            mainFragment = new MainFragment();
            //携带参数
            Bundle bundle = getIntent().getBundleExtra("extra_outside_jump_data");
            if (null != bundle) {
                mainFragment.setArguments(bundle);
            }

            ftManager.beginTransaction()
                    .replace(R.id.flMain, mainFragment)
                    .commitNowAllowingStateLoss();
        }
        checkTicketState(this);
        sendMessage(MsgDelegate.MSG_ENTER_MAIN);
    }

    /**
     * Used as the prefix of StartupTrace mark names.
     */
    public static final String CLASS_NAME = MainActivity.class.getName();

    public static String getClassName() {
        return CLASS_NAME;
    }

    /**
     * Static and called from a worker thread in onStart, so it touches no activity state.
     */
    public static void reportAppResume() {
        PushHelper.setAlias("appresume");
    }

    public void observeAreaChange() {
        EventBus.get(StateHolder.class).observe(this, areaChange -> onAreaChanged(areaChange));
    }

    @WithTryCatchRuntime
    private void reEnterMain(int tabId) {
        Logger.d("30", TAG, "reEnterMain");
        FragmentManager ftManager = getSupportFragmentManager();
        // A new fragment is always built here, without the launch extras enterMain passed. The
        // area config is cleared after the swap, and a negative tab id is clamped, so -1 opens tab
        // 0.
        mainFragment = new MainFragment();
        ftManager.beginTransaction()
                .replace(R.id.flMain, mainFragment)
                .commitNowAllowingStateLoss();
        AreaManager.getInstance().setAreaConfig(null);
        mainFragment.switchToFragment(Math.max(tabId, 0));
        requestLoginChannels();
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @WithTryCatchRuntime
    private void releaseSessionListener() {
        SessionManager.getInstance().removeListener(sessionListener);
        sessionListener = null;
    }

    /**
     * The cached Resources are checked on every call. When the night bits say NIGHT_NO, only those
     * bits are swapped for NIGHT_YES, so 0x11 (normal, not night) becomes 0x21; an undefined night
     * value is left as it is. Any exception falls back to plain super resources.
     */
    @Override
    public Resources getResources() {
        try {
            if (resources == null) {
                resources = super.getResources();
            }
            //强制使用深色模式资源
            Configuration config = resources.getConfiguration();
            int uiMode = config.uiMode;
            if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                config.uiMode = (uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
            return resources;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The entrance tag is added before setIntent, so later getIntent calls see the new intent
        // with it.
        intent.putExtra("agent_entrance", "onNewIntent");
        setIntent(intent);
        if (null != outsideJumpDelegate) {
            outsideJumpDelegate.jump(intent, null);
        }
    }

    @Override
    public MainGatekeeper getMainGatekeeper() {
        return gatekeeper;
    }

    @Override
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        this.msgDelegate.handleMessage(message);
    }

    /**
     * Order matters here. httpTask must exist before necessaryInitialization, which reports
     * through it, and before getUserInfo. calleLiaManager must exist before enterMain, because
     * MSG_ENTER_MAIN registers stage listeners on it.
     */
    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        StatusBarTranslucentHelper.setTranslucentStatusBar(this);//代码设置沉浸式状态栏
        httpTask = TaskStarterFactory.forActivity(this)
                .createStarter();
        initBigDataSdk();
        necessaryInitialization();
        Intent launchIntent = getIntent();
        View rootLayout = findViewById(R.id.root_layout);
        // Takes the root view and launch intent; the helper is not kept in a field.
        new CircularRevealHelper(rootLayout, launchIntent, this);
        ViewGroup calleLiaContainer = findViewById(R.id.mgmi_boot_ad);
        calleLiaManager = new CalleLiaManager(this, calleLiaContainer, getMainGatekeeper());
        String strName = CLASS_NAME + "#onInitializeUI";
        StartupTrace.mark(this, strName);
        sendMessage(MsgDelegate.MSG_LAZY_INIT);
        // MSG_LAZY_INIT is already queued, and with an ad enterMain runs 500 ms later through the
        // ad container's post.
        if (calleLiaManager.hasAd()) {
            //有广告时，延时加载
            calleLiaContainer.postDelayed(this::enterMain, 500L);
        } else {
            //无广告时，直接加载
            enterMain();
        }
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // A new delegate is made on each call; the intent is tagged with this entrance before it
        // jumps with the saved state.
        outsideJumpDelegate = new OutSideJumpDelegate(this);
        intent.putExtra("agent_entrance", "onIntentAction");
        outsideJumpDelegate.jump(intent, savedInstanceState);
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // A key is consumed only when the fragment is visible and its onKeyDown returns true;
        // otherwise the base class handles it.
        if (isMainFragmentVisiable() && null != mainFragment && mainFragment.onKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    @Override
    public void backToFront() {
        super.backToFront();
        if (mainFragment != null){
            // On return to the foreground the current fragment redraws its search entrance.
            mainFragment.refreshSearchEntrance();
        }
    }

    @WithTryCatchRuntime
    private boolean isMainFragmentVisiable() {
        return mainFragment != null && mainFragment.isVisible();
    }

    @WithTryCatchRuntime
    private void initSessionListener() {
        // The listener holds the activity only weakly, so SessionManager does not keep a destroyed
        // activity alive through it.
        sessionListener = new InnerOnSessionChangedListener(this);
        SessionManager.getInstance().addListener(sessionListener);
    }

    //初始化推送
    @WithTryCatchRuntime
    private void turnOnPush() {
        // The push registration id is saved into ReportInfo before push is stopped.
        ReportInfo.getInstance().sourceUrl = PushHelper.getRegistrationId();
        PushHelper.stopPush();
    }

    @Override
    public void onDestroy() {
        // calleLiaManager.release below needs onInitializeUI to have run, because the manager is
        // only created there.
        releaseSessionListener();
        //去掉引用
        if (null != updateDelegate) {
            updateDelegate.releaseVersionCheck();
            updateDelegate = null;
        }
        calleLiaManager.release();
        //去掉监听
        EventBus.get(StateHolder.class).removeObserver(areaChange -> onAreaChanged(areaChange));
        AreaManager.getInstance().release();
        // Marks tab switching inactive once this screen is gone.
        TabSwitchState.setActive(false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The launch start time is reset before the base pause runs; the ad manager is paused
        // after it.
        LaunchStats.getInstance().resetStartTime();
        super.onPause();
        calleLiaManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchStats.getInstance().reportMainResume();
        calleLiaManager.onResume();
    }

    @WithTryCatchRuntime
    @Override
    public void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        DecorViewHelper.apply(decorView);
        // The resume alias is set on a ThreadManager thread, not on the main thread.
        ThreadManager.execute(() -> reportAppResume());
    }

    @Override
    @WithTryCatchRuntime
    public void refreshStatusBar() {
        // The status bar colour is set to 0. With a custom skin the icons are never light;
        // otherwise they follow night mode.
        mStatusBarSupport.setStatusBarColor2(this, 0);
        if (SkinManager.getInstance().hasCustomSkin()) {
            mStatusBarSupport.setLightStatusBar(this, false);
        } else {
            mStatusBarSupport.setLightStatusBar(this, SkinManager.getInstance().isNightMode());
        }
    }

    /**
     * Sets the push alias only when the login state actually flips. Starting logged out, a
     * logged-in UserInfo sets "login", and a second logged-in update sets nothing.
     */
    public static class InnerOnSessionChangedListener implements OnSessionChangedListener {

        public final WeakReference<MainActivity> activityRef;
        public boolean loggedIn;

        public InnerOnSessionChangedListener(MainActivity activity) {
            this.loggedIn = SessionManager.isLoggedIn();
            this.activityRef = new WeakReference<>(activity);
        }

        @WithTryCatchRuntime
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            boolean loggedInNow = SessionManager.isInfoLoggedIn(userInfo);
            if (loggedIn != loggedInNow) {
                loggedIn = loggedInNow;
                PushHelper.setAlias(loggedInNow ? "login" : "logout");
            }
        }
    }


    //用户登陆状态的判断
    @WithTryCatchRuntime
    public static void checkTicketState(Activity activity) {
        // Does nothing when logged out; otherwise it asks the ARouter login provider, if one is
        // found, to check the ticket.
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginProvider != null) {
            loginProvider.checkTicket(activity);
        }
    }

    @WithTryCatchRuntime
    private void requestLoginChannels() {
        // The Throwable is rethrown unchanged through sneakyThrow, so checked exceptions pass
        // without being wrapped.
        try {
            ShowLoginManager.getInstance().requestLoginChannels();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows what the login manager's woven method declares, unwrapped. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
