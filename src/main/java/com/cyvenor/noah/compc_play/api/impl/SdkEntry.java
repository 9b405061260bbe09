/*
 * Sets up the SDK once per process and then forwards most player, sharing, view and session calls
 * to PlayerBridge, UserSession, ShareHelper and FrescoHelper. initSdk or initLite must run first:
 * both check and set the static initialized flag, and initApp performs the full main-process setup
 * of networking, images, data and bootstrap, taking the app key and secret from PlayerBridge. A
 * lifecycle tracker registered during that setup counts started activities and removes a lifecycle
 * report fragment on destroy. Playback state is a static int shared by all instances and pushed to
 * PlayerBridge on request.
 */
package com.cyvenor.noah.compc_play.api.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.noah.compc_play.callback.ActivityHook;
import com.cyvenor.noah.compc_play.callback.AvailabilityCheck;
import com.cyvenor.noah.compc_play.callback.CountProvider;
import com.cyvenor.noah.compc_play.callback.ErrorListener;
import com.cyvenor.noah.compc_play.callback.LaunchListener;
import com.cyvenor.noah.compc_play.callback.PlaybackCallbacks;
import com.cyvenor.noah.compc_play.callback.ProgressListener;
import com.cyvenor.noah.compc_play.callback.ReadyListener;
import com.cyvenor.noah.compc_play.callback.ResultListener;
import com.cyvenor.noah.compc_play.callback.SelectListener;
import com.cyvenor.noah.compc_play.callback.ShareCallback;
import com.cyvenor.noah.compc_play.callback.ShareCallbacks;
import com.cyvenor.noah.compc_play.callback.TitleProvider;
import com.cyvenor.noah.compc_play.callback.ViewCallbacks;
import com.cyvenor.noah.compc_play.network.BaseParamsProvider;
import com.cyvenor.noah.compc_play.network.ExtendedParamsProvider;
import com.cyvenor.noah.compc_play.network.RequestErrorHandler;
import com.cyvenor.noah.compc_play.controller.FragmentNavigator;
import com.cyvenor.noah.compc_play.news.NewsService;
import com.cyvenor.noah.compc_play.ui.VideoInfoListener;
import com.cyvenor.noah.compc_play.ui.commentView.CommentDialog;
import com.cyvenor.noah.compile.reportlib.context.AppContext;
import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.datalib.DataInitializer;
import com.cyvenor.noah.datalib.ShareInfo;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.extend.mgtvplayer.CacheInitializer;
import com.cyvenor.noah.frameworklibrary.a.ApplicationHolder;
import com.cyvenor.noah.imagelib.pipeline.FrescoHelper;
import com.cyvenor.noah.libp_interface.callback.MediaListener;
import com.cyvenor.noah.libp_interface.callback.ShareEntry;
import com.cyvenor.noah.network.init.NetworkInit;
import com.cyvenor.noah.network.noahapi.impl.ApiProviderFactory;
import com.cyvenor.noah.pro_framework.bootstrap.AppBootstrap;
import com.cyvenor.noah.pro_framework.medium.share.ShareHelper;
import com.cyvenor.noah.pro_framework.medium.user.UserSession;
import com.cyvenor.noah.pro_framework.service.background.BackgroundActionManager;
import com.cyvenor.noah.pro_framework.service.report.ReportManager2;
import com.cyvenor.noah.pro_framework.service.report.bussiness.playback.PlaybackReporter;
import com.cyvenor.noah.pro_framework.service.result.ResultFactory;
import com.cyvenor.noah.toolslib.ConstantFlags;
import com.cyvenor.noah.toolslib.ProcessChecker;
import com.cyvenor.noah.toolslib.RegionInfo;
import com.cyvenor.noah.toolslib.application.AppInitializer;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.toolslib.storage.AppSettings;

import java.lang.ref.WeakReference;

public class SdkEntry {
    /**
     * Values for playerState; the static checks below compare against them, and setPlayerState
     * stores any int without checking, so a value outside 1 to 4 makes isStopped, isPlaying and
     * isIdleOrPaused all false.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED2 = 3;
    public static final int STATE_STOPPED2 = 4;

    public static String sdkTag;
    /**
     * Static, so it is shared by every SdkEntry instance; once set by initApp or initLite, later
     * initSdk, initApp and initLite calls skip the one-time setup.
     */
    private static boolean initialized;
    /**
     * Connection from the latest bindNewsService call; null when nothing is bound or after
     * unbinding.
     */
    private ServiceConnection newsConnection;
    private static int playerState = STATE_IDLE;
    /**
     * Started minus stopped activities, updated only while the tracker is registered.
     */
    private int startedActivityCount = 0;

    private LifecycleTracker lifecycleTracker = new LifecycleTracker();

    /**
     * Registered on the Application once from initApp in the main process; only the start, stop
     * and destroy callbacks do work.
     */
    private class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Guards against registering this tracker twice on the Application.
         */
        private boolean tracking = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the count drops below 1 no started activity remains and
            // PlaybackReporter.onBuffering is called; for example two started activities both
            // stopping take the count from 2 to 1 to 0, so only the second stop triggers it.
            startedActivityCount--;
            if (startedActivityCount < 1) {
                PlaybackReporter.getInstance().onBuffering();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Failures while looking up or removing the fragment are caught and printed, so they
            // do not escape from the destroy callback.
            try {
                // 移除生命周期分发留下的 report fragment
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
                    if (fragment != null) {
                        // commitNow applies the removal at once rather than queuing the
                        // transaction for a later pass.
                        fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new connection on each call and stores it so unbindNewsService can release it; any
     * previously stored connection is replaced.
     */
    public void bindNewsService(Activity activity) {
        newsConnection = new NewsService.MessageServiceConnection();
        NewsService.bindToActivity(activity, newsConnection);
    }

    public void unbindNewsService(Activity activity) {
        // The null check makes unbinding without a bind, or unbinding twice, a no-op.
        if (newsConnection != null) {
            NewsService.unbindFromActivity(activity, newsConnection);
            newsConnection = null;
        }
    }

    public static boolean isStopped() {
        return playerState == STATE_STOPPED2;
    }

    public static boolean isPlaying() {
        return playerState == STATE_PLAYING;
    }

    /**
     * Groups STATE_IDLE and STATE_PAUSED2; the initial value STATE_IDLE makes this true before any
     * state is set.
     */
    public static boolean isIdleOrPaused() {
        return playerState == STATE_IDLE || playerState == STATE_PAUSED2;
    }

    public static void setPlayerState(int state) {
        playerState = state;
    }

    public static boolean canInit() {
        return !ConstantFlags.alwaysFalse();
    }

    /**
     * Runs initApp, applyProcessSetup with isPlayer false and reportInitError only when canInit is
     * true and no earlier init has set the flag; BackgroundActionManager.init runs on every call
     * regardless.
     */
    public void initSdk(Application application, String eventId, String shortId, String longId) {
        if (canInit()) {
            if (!initialized) {
                initApp(application);
                applyProcessSetup(application, false, 1);
                reportInitError(application, eventId, shortId, longId);
            }
        }
        BackgroundActionManager.init(application);
    }

    /**
     * In the main process registers the lifecycle tracker and initialises NetworkInit,
     * AppInitializer, FrescoHelper, AppContext, DataInitializer, ApplicationHolder, AppBootstrap
     * and CacheInitializer in that order; in any other process only the flag is set.
     */
    public void initApp(Application application) {
        try {
            Logger2.debug("sdk initAPP hasInit: " + initialized);
            if (initialized) {
                return;
            }

            if (ProcessChecker.isMainProcess(application)) {
                if (!lifecycleTracker.tracking) {
                    application.registerActivityLifecycleCallbacks(lifecycleTracker);
                    lifecycleTracker.tracking = true;
                }
                boolean isDebug = ConstantFlags.alwaysFalse();
                ApiProviderFactory factory = new ApiProviderFactory();
                // The request parameter provider follows ConstantFlags.alwaysFalse:
                // BaseParamsProvider when it returns true, ExtendedParamsProvider otherwise.
                NetworkInit.init(application, new RequestErrorHandler(), isDebug ? new BaseParamsProvider() : new ExtendedParamsProvider(), factory);
                AppInitializer.init(application);
                FrescoHelper.initialize(application);
                AppContext.init(application);
                DataInitializer.init(application);
                ApplicationHolder.setApplication(application);
                // getAppKey and getAppSecret read from PlayerBridge, so whatever it returns at
                // this point is what AppBootstrap receives.
                AppBootstrap.init(application, getAppKey(), getAppSecret());
                CacheInitializer.init(application);
            }
            // Reached only if every step above finished without throwing; an exception leaves the
            // flag false, so a later call repeats the sequence, except the tracker registration,
            // which its own flag prevents.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     *
     * @param application 调用方application
     */
    public void initLite(Application application) {
        if (initialized) {
            return;
        }
        // The flag is set before and without the full setup, so after initLite any initSdk or
        // initApp call skips initApp's network, image and bootstrap work.
        initialized = true;
        applyProcessSetup(application, true, 0);
    }

    /**
     * Its only effect: in the main process with isPlayer false, the dynamic cover setting is
     * turned on. initSdk passes false and so enables it, while initLite passes true and leaves it
     * unchanged.
     */
    public void applyProcessSetup(Application application, boolean isPlayer, int type) {
        if (ProcessChecker.isMainProcess(application)) {
            if (!isPlayer) {
                AppSettings.setDynamicCover(true);
            }
        }
    }

    public void setUserId(String userId) {
        RegionInfo.setUserId(userId);
    }

    /**
     * Builds one error string and sends it to the framework ReportManager2: the event id, then
     * each non-empty id prefixed with an underscore, then process: with the current and declared
     * process names joined by an underscore.
     */
    private void reportInitError(Application application, String eventId, String shortId, String longId) {
        Logger2.error("sdk reportSdkNotInitError");
        StringBuilder errorStr = new StringBuilder(eventId);
        if (!TextUtils.isEmpty(shortId)) {
            errorStr.append("_").append(shortId);
        }
        if (!TextUtils.isEmpty(longId)) {
            errorStr.append("_").append(longId);
        }
        // process: is appended straight after the ids; for example ids a, b and an empty long id
        // give a_bprocess: followed by the two names.
        errorStr.append("process:").append(ProcessChecker.getCurrentProcessName(application)).append("_").append(application.getApplicationInfo().processName);
        ReportManager2.getInstance().logSdkError(errorStr.toString());
    }

    private void reportProcessInfo(Application application) {

        if (application != null) {
            ReportManager2.getInstance().logSdkError("process:" + ProcessChecker.getCurrentProcessName(application) + "_" + application.getApplicationInfo().processName);
        } else {
            ReportManager2.getInstance().logSdkError("process: application is null");
        }
    }

    public void bindMedium(Context context, ShareEntry weiboEntry, ShareEntry wxEntry, ShareEntry qqEntry) {
        ShareHelper.initSdks(context, weiboEntry, wxEntry, qqEntry);
    }

    public void setImageCacheSize(int size) {
        FrescoHelper.clearCaches(size);
    }

    public void clearImageCache() {
        FrescoHelper.clearCaches();
    }

    /**
     * The register methods below each hand one callback to a single PlayerBridge setter; the two
     * keyed variants also pass a video id.
     */
    public void registerPlayCallback(ProgressListener playListener) {
        PlayerBridge.getInstance().setPlayerListener(playListener);
    }

    public void registerKeyedCallback(String videoId, ReadyListener mediaListener) {
        PlayerBridge.getInstance().putVidCallback(videoId, mediaListener);
    }

    public void registerTaggedCallback(String videoId, SelectListener taggedListener) {
        PlayerBridge.getInstance().putVidInfoListener(videoId, taggedListener);
    }

    public void registerLoadCallback(ErrorListener videoListener) {
        PlayerBridge.getInstance().setVideoListener(videoListener);
    }

    public void registerSeekCallback(ResultListener statusListener) {
        PlayerBridge.getInstance().setStatusListener(statusListener);
    }

    public void registerStateCallback(ShareCallback callback) {
        PlayerBridge.getInstance().setShareListener(callback);
    }

    public void registerErrorCallback(ActivityHook callback) {
        PlayerBridge.getInstance().setAdListener(callback);
    }

    public void registerAdCallback(ShareCallbacks callback) {
        PlayerBridge.getInstance().setAuthListener(callback);
    }

    public void registerNetCallback(ViewCallbacks callback) {
        PlayerBridge.getInstance().setDisplayListener(callback);
    }

    public void registerQualityCallback(CountProvider callback) {
        PlayerBridge.getInstance().setSpeedListener(callback);
    }

    public void registerSwitchCallback(LaunchListener callback) {
        PlayerBridge.getInstance().setReportListener(callback);
    }

    public void registerCompleteCallback(AvailabilityCheck callback) {
        PlayerBridge.getInstance().setCheckListener(callback);
    }

    public void registerPlaybackCallback(PlaybackCallbacks callback) {
        PlayerBridge.getInstance().setPlaybackListener(callback);
    }

    public void registerViewCallback(TitleProvider callback) {
        PlayerBridge.getInstance().setInfoProvider(callback);
    }

    /**
     * Pushes the static state last stored by setPlayerState to PlayerBridge; nothing is pushed
     * automatically when the state changes.
     */
    public void notifyPlayerState() {
        PlayerBridge.getInstance().setPlayerState(playerState);
    }

    public void setCurrentTag(String tag) {
        PlayerBridge.getInstance().setCurrentTag(tag);
    }

    public void addMediaListener(MediaListener listener) {
        UserSession.getInstance().login(listener);
    }

    /**
     * Used by UiCallback.onVideoInfo to deliver video info under the id the callback was built
     * with.
     */
    private void setVideoInfoForKey(String videoId, VideoInfo info) {
        PlayerBridge.getInstance().dispatchVidInfo(videoId, info);
    }

    public void setVideoInfo(VideoInfo info) {
        PlayerBridge.getInstance().dispatchVideoInfo(info);
    }

    public void setFlag(String name, boolean flag) {
        PlayerBridge.getInstance().dispatchStatus(name, flag);
    }

    public void share(Activity context, ShareInfo info) {
        PlayerBridge.getInstance().share(context, info);
    }

    public void release() {
        PlayerBridge.getInstance().dismissShare();
    }

    public void attachActivity(Activity context) {
        PlayerBridge.getInstance().showAd(context);
    }

    public void attachActivityWithTag(Activity context, String tag) {
        PlayerBridge.getInstance().startAuth(context, tag);
    }

    public void detachActivityWithTag(Activity context, String tag) {
        PlayerBridge.getInstance().startLogin(context, tag);
    }

    public void bindActivityTag(Activity context, String tag) {
        PlayerBridge.getInstance().reportEvent(context, tag);
    }

    public boolean isActive() {
        return PlayerBridge.getInstance().isActive();
    }

    public boolean hasActiveMedia() {
        return PlayerBridge.getInstance().isCheckPassed();
    }

    protected void stopTag(String tag) {
        PlayerBridge.getInstance().removeVidListeners(tag);
    }

    public void reset() {
        ShareHelper.release();
        PlayerBridge.getInstance().reset();
    }

    public boolean isReady() {
        return UserSession.getInstance().isLogin();
    }

    /**
     * Posts the event built by ResultFactory.of with code 1038 on the default EventBus before
     * logging out; SdkFacade overrides this with a logout only.
     */
    public void exit() {
        org.greenrobot.eventbus.EventBus.getDefault().post(ResultFactory.of(1038, null));
        UserSession.getInstance().logout();
    }

    public void removeMediaListener(MediaListener listener) {
        UserSession.getInstance().updateUserInfo(listener);
    }

    /**
     * 设置该context是否在全屏模式
     *
     * @param context
     * @param isFullScreen
     */
    public void setFullscreenMode(Activity context, boolean isFullScreen) {
        PlayerBridge.getInstance().setFullscreen(context, isFullScreen);
    }

    public void attachViewWithType(View view, int type) {
        PlayerBridge.getInstance().displayView(view, type);
    }

    public void attachView(View view) {
        PlayerBridge.getInstance().hideView(view);
    }

    /**
     * Receives video info results for one video id and acts on them only while its Activity is
     * still reachable.
     */
    public class UiCallback implements VideoInfoListener {
        private String videoId;
        /**
         * A weak reference, so this callback does not keep the Activity from being collected; the
         * share and comment handlers check the result before use.
         */
        private WeakReference<Activity> contextRef;
        private int style;

        public UiCallback(String videoId, Activity context, int commentStyle) {
            this.videoId = videoId;
            contextRef = new WeakReference<>(context);
            this.style = commentStyle;
        }

        @Override
        public void onShareInfo(ShareInfo info) {
            Activity context = contextRef.get();
            if (context != null) {
                SdkEntry.this.share(context, info);
            }
        }

        @Override
        public void onVideoWithComments(VideoInfo videoInfo, boolean canComment, CommentModule commentInfo) {
            Activity activity = contextRef.get();
            // The comment dialog is shown only for a FragmentActivity and a non-zero style; style
            // 0 or a collected Activity skips it, and style is also passed to
            // FragmentNavigator.replaceFragment.
            if (activity instanceof FragmentActivity && style != 0) {
                CommentDialog dialogFragment = new CommentDialog();
                dialogFragment.showComment(videoInfo, canComment, commentInfo);
                FragmentNavigator.replaceFragment((FragmentActivity) contextRef.get(), dialogFragment, style);
            }
        }

        @Override
        public void onVideoInfo(VideoInfo info) {
            // Needs no Activity, so it forwards even after the Activity has been collected.
            setVideoInfoForKey(videoId, info);
        }
    }


    public void setParamInt(int key, String value) {
        PlayerBridge.getInstance().onPlayerEventWithMessage(key, value);
    }

    public void start() {
        PlayerBridge.getInstance().resumePlayback();
    }

    public void stop() {
        PlayerBridge.getInstance().pausePlayback();
    }

    public void pause() {
        PlayerBridge.getInstance().stopPlayback();
    }

    public void resume() {
        PlayerBridge.getInstance().releasePlayback();
    }

    public boolean checkAvailable(Context context) {
        return PlayerBridge.getInstance().canShowAd(context);
    }

    public int getPlayerMode() {
        return PlayerBridge.getInstance().getSpeed();
    }

    /**
     * Also used by initApp as the key passed to AppBootstrap.init, together with getAppSecret.
     */
    public String getAppKey() {
        return PlayerBridge.getInstance().getInfoId();
    }

    public String getAppSecret() {
        return PlayerBridge.getInstance().getInfoName();
    }
}
