/*
 * Hosts the clip page, which shows either a music clip fragment (layerType 2) or a video clip
 * fragment in its main container, and overlays ad or web pages as half-screen web fragments in a
 * second container. onCreate picks the page kind from the intent, and onInitializeUI stores the
 * screen size and intent values in the shared moonbox store. showAdFragment and hideFragment keep
 * adFragment and the float space view in step: while an ad fragment is shown, the float space is
 * clickable and a tap closes it. Lifecycle, back, key, result and configuration events are
 * forwarded to whichever page fragment exists.
 */
package com.rallerel.oversea.ralnotix.clip.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.CornPlayMusicManager;
import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.rallerel.oversea.ralnotix.clip.video.fragment.MusicClipFragment;
import com.rallerel.oversea.ralnotix.clip.video.fragment.VideoClipFragment;
import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;
import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.init.RalnotixInitManager;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.rallerel.oversea.xweb.XWebManager;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.moonbox.Store;

import app.log4.LogController;
import app.ui2.StatusBarHelper;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.webview.callback.EmptyWebViewCallback;
import player.message.RalnotixMessage;
import route.Router;
import starter.StarterService;

import org.jetbrains.annotations.NotNull;

import videoclip.ClipInfo2;
import videoclip.MoonboxHolder;

@Route(path = "/ralnotix/VideoClipActivity")
public class VideoClipActivity extends RootActivity {

    /**
     * Created by initFragment only when this is not the music page, so the forwarding methods
     * check it for null.
     */
    public VideoClipFragment videoFragment;
    public MusicClipFragment musicFragment;
    /**
     * Navigation bar height from the last getScreenSize call on Android R or later; a call whose
     * insets height is 0 leaves the earlier value in place.
     */
    public int navigationBarHeight;
    /**
     * Set by onConfigurationChanged when the measured size differs from the stored one, and reset
     * there once the fragments have been notified.
     */
    public boolean screenChanged = false;
    /**
     * True when the launching intent's layerType is 2; it picks the music fragment and turns on
     * the music handling in onResume, onStop and onBackPressed.
     */
    public boolean secondMusicPage;
    /**
     * Shared key-value store from MoonboxHolder, assigned in onCreate before the base onCreate
     * runs.
     */
    public Store configParams;

    /**
     * 打开广告页面
     *
     * @param adClickParams 广告点击参数
     */
    @WithTryCatchRuntime
    public void showAdHalfWebFragment(ClipInfo2 adClickParams) {
        if (adClickParams == null) {
            return;
        }
        // When XWeb should handle this layer type, layerType itself is passed on as the page URL;
        // otherwise a web fragment is built here.
        if (XWebManager.getInstance().shouldOpenWithXWeb(adClickParams.layerType)) {
            showHalfXWeb(adClickParams.layerType, adClickParams.adInfo, true);
        } else {
            AwayAppType awayAppType;
            // Missing ad info falls back to AWAY_APP_TYPE_YES, the same default that showHalfXWeb
            // uses.
            if (adClickParams.adInfo == null) {
                awayAppType = AwayAppType.AWAY_APP_TYPE_YES;
            } else {
                awayAppType = adClickParams.adInfo.getAwayAppType();
            }
            XWebViewFragment fragment = new XWebViewFragment();
            // Extras carried by the click take precedence; default arguments are built only when
            // there are none, with "isad" true and orientation value 1.
            Bundle args = adClickParams.extras;
            if (args == null) {
                args = buildWebArguments(adClickParams.layerType, true, awayAppType, adClickParams.adInfo, false);
            }
            fragment.setArguments(args);
            fragment.setH5Callback(new WebCloseCallback());
            // showAdFragment hides the previous ad fragment first and then tracks this one as
            // adFragment.
            showAdFragment(fragment);
        }
    }

    /**
     * 以半屏方式加载XWeb页面
     *
     * @param loadUrl url
     * @param isAd    是否为广告
     */
    @WithTryCatchRuntime
    public void showHalfXWeb(@Nullable String loadUrl, @Nullable AdWidgetInfoImp infoImp, boolean isAd) {
        // A null or empty URL shows nothing and leaves any current ad fragment in place.
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        AwayAppType awayAppType;
        if (infoImp == null) {
            awayAppType = AwayAppType.AWAY_APP_TYPE_YES;
        } else {
            awayAppType = infoImp.getAwayAppType();
        }
        XWebViewFragment fragment = new XWebViewFragment();
        fragment.setArguments(buildWebArguments(loadUrl, isAd, awayAppType, infoImp, false));
        // This callback hides the current ad fragment when the page closes, applying the same
        // XWebViewFragment check as doWebCallBackClose.
        fragment.setH5Callback(new FragmentWebCloseCallback());
        showAdFragment(fragment);
    }

    /**
     * Packs the arguments for a half-screen web fragment. isPort is stored under the "isad" key,
     * and isMarkdownModel selects orientation value 2 instead of 1. The web view is transparent
     * only when the URL contains "isBg=0": "page?isBg=0" gives true, while a null or empty URL
     * gives false. The away-app type is stored as its enum ordinal.
     */
    @NotNull
    public final Bundle buildWebArguments(@Nullable String url, boolean isPort, AwayAppType awayAppType, @Nullable AdWidgetInfoImp infoImp, boolean isMarkdownModel) {
        Bundle args = new Bundle();
        args.putParcelable("parcelable_ad_params", infoImp);
        args.putString("url", url);
        args.putInt("screenOritention", isMarkdownModel ? 2 : 1);
        args.putBoolean("isad", isPort);
        args.putBoolean("port_land_auto_resize", true);
        args.putBoolean("force_close_fragment", false);
        args.putBoolean("webview_transparent", !TextUtils.isEmpty(url) && url.contains("isBg=0"));
        args.putBoolean("webview_primary_bg", true);
        args.putInt("away_app_type", awayAppType.ordinal());
        args.putBoolean("half_webfragment", true);
        return args;
    }

    /**
     * 跳转clip页面
     *
     * @param context
     * @param layerType
     * @param layerId
     * @param locationId
     * @param startTime
     * @param pointId
     * @param pointType
     * @param scene
     */
    @WithTryCatchRuntime
    public static void start(Context context, int layerType, String layerId,
                             String locationId, int startTime, String pointId, int pointType, String scene) {
        if (context == null) {
            return;
        }

        // Navigates by route path using the extra names that parseIntent reads back; feature and
        // autoOpenWindow are not set here, so parseIntent stores null and false for them.
        new Router.RouterBuilder() //
                .withPath("/ralnotix/VideoClipActivity")
                .withInt("layerType", layerType)
                .withString("layerId", layerId)
                .withString("locationId", locationId)
                .withInt("startTime", startTime)
                .withString("pointId", pointId)
                .withInt("pointType", pointType)
                .withString("scene", scene)
                .build()
                .navigateFrom(context);
    }

    /**
     * 解析并记录参数
     *
     * @param intent
     */
    @WithTryCatchRuntime
    private void parseIntent(Intent intent) {
        LogController.logInfo("00", TAG, "parseIntent");
        if (intent == null) {
            return;
        }
        // Intent values are copied unless this is the music page and a layer id is already stored;
        // in that case the stored values are kept.
        boolean flag = TextUtils.isEmpty((CharSequence) configParams.get("video_clip_layer_id")) || !secondMusicPage;
        if (!flag) {
            return;
        }
        // Missing extras fall back to layerType 1, startTime 0, pointType 0 and autoOpenWindow
        // false; absent string extras are stored as null.
        configParams.put("video_clip_layer_type", intent.getIntExtra("layerType", 1));
        configParams.put("video_clip_layer_id", intent.getStringExtra("layerId"));
        configParams.put("video_clip_location_id", intent.getStringExtra("locationId"));
        configParams.put("video_start_time", intent.getIntExtra("startTime", 0));
        configParams.put("video_point_id", intent.getStringExtra("pointId"));
        configParams.put("video_point_type", intent.getIntExtra("pointType", 0));
        configParams.put("video_clip_scene", intent.getStringExtra("scene"));
        configParams.put("video_clip_feature", intent.getStringExtra("feature"));
        configParams.put("auto_open_window", intent.getBooleanExtra("autoOpenWindow", false));
    }

    /**
     * A video started playing on the clip page: a music player still running from the music page
     * stops, so two players never sound at once.
     */
    public void handleVipPlayStatus() {
        pauseMusicPlay();
    }

    @WithTryCatchRuntime
    private void pauseMusicPlay() {
        // Pauses the shared music player before releasing it; does nothing when MusicManager
        // reports no player.
        if (MusicManager.getInstance().hasMusicPlayer()) {
            MusicManager.getInstance().pause();
            MusicManager.getInstance().release();
        }
    }

    /**
     * Starts from the screen width and the screen height plus the status bar height. On Android R
     * and later it uses the window bounds minus the navigation bar insets instead: the width loses
     * the left and right insets, and the height loses navigationBarHeight. For example, bounds of
     * 1080x2400 with a 126-pixel bottom inset give 1080x2274. When the new insets height is 0, the
     * previously stored navigationBarHeight is still subtracted.
     */
    @WithTryCatchRuntime
    private Size getScreenSize() {
        Size mSize = new Size(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this) + ScreenUtil.getStatusBarHeight(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            if (windowMetrics != null) {
                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                if (insets != null) {
                    int insetsWidth = insets.right + insets.left;
                    int insetsHeight = insets.top + insets.bottom;
                    if (insetsHeight > 0) {
                        navigationBarHeight = insetsHeight;
                    }
                    Logger2.debug(TAG, "insetsWidth:" + insetsWidth + ",insetsHeight:" + insetsHeight);
                    Rect mRect = windowMetrics.getBounds();
                    Logger2.debug(TAG, "boundsWidth:" + mRect.width() + ",boundsHeight:" + mRect.height());
                    mSize = new Size(mRect.width() - insetsWidth, mRect.height() - navigationBarHeight);
                }
            }
        }
        return mSize;
    }

    /**
     * 初始化下面的fragment
     */
    @WithTryCatchRuntime
    private void initFragment() {
        LogController.logInfo("00", TAG, "initFragment");
        // Replaces whatever is in the main container with one page fragment chosen by
        // secondMusicPage; only the matching field is assigned.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (secondMusicPage) {
            musicFragment = MusicClipFragment.newInstance(new Bundle());
            ft.replace(R.id.fl_video_detail_container, musicFragment);
        } else {
            videoFragment = VideoClipFragment.newInstance(new Bundle());
            ft.replace(R.id.fl_video_detail_container, videoFragment);
        }
        // commitAllowingStateLoss lets this run after state has been saved, as from onNewIntent,
        // at the cost of the change being lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Removes a visible, attached fragment with the slide animations; a null, detached or
     * invisible fragment is ignored, as is any call while the activity is finishing. Afterwards
     * the float space is disabled when no ad fragment is tracked, or when the removed fragment is
     * the tracked one, which is then cleared. Removing a different fragment leaves adFragment and
     * the float space as they are.
     */
    @WithTryCatchRuntime
    public void hideFragment(Fragment fragment) {
        if (fragment == null || fragment.isDetached() || !fragment.isVisible()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        if (adFragment == null) {
            clearFloatSpaceViewClick();
            return;
        }
        if (fragment == adFragment) {
            clearFloatSpaceViewClick();
            adFragment = null;
        }
    }

    @WithTryCatchRuntime
    private void clearFloatSpaceViewClick() {
        View floatView = getFloatSpaceView();
        if (floatView != null) {
            floatView.setClickable(false);
            floatView.setEnabled(false);
        }
    }

    @WithTryCatchRuntime
    private void doWebCallBackClose() {
        // Closes the ad page only when the tracked ad fragment is a web fragment; any other ad
        // fragment stays.
        if (adFragment instanceof XWebViewFragment) {
            hideFragment(adFragment);
        }
    }

    /**
     * Public entry for closing the current ad page; with no ad fragment, hideFragment returns at
     * once.
     */
    public void hideAdFragment() {
        hideFragment(adFragment);
    }

    /**
     * Fragment currently shown in the ad container, or null; set by showAdFragment and cleared by
     * hideFragment when that fragment is removed. FloatSpaceClickListener and both web close
     * callbacks read it.
     */
    public Fragment adFragment;

    /**
     * 浮层可点击，点击时关闭广告页
     */
    @WithTryCatchRuntime
    private void setFloatSpaceViewClick() {
        // A new listener is installed on each show; it reads adFragment at tap time, so it closes
        // whichever ad fragment is current then.
        View floatView = getFloatSpaceView();
        if (floatView != null) {
            floatView.setEnabled(true);
            floatView.setClickable(true);
            floatView.setOnClickListener(new FloatSpaceClickListener(this));
        }
    }

    @WithTryCatchRuntime
    private View getFloatSpaceView() {
        // While the activity is finishing, no view is looked up, and both callers skip the float
        // space.
        if (!isFinishing()) {
            return findViewById(R.id.float_space);
        }
        return null;
    }

    /**
     * The order matters: hiding the previous ad fragment can disable the float space, so the float
     * space is enabled only after the new fragment is committed and tracked. The replace also
     * clears anything left in the ad container.
     */
    public void showAdFragment(Fragment fragment) {
        hideFragment(adFragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        ft.replace(R.id.ad_fragment_fl, fragment);
        ft.commitAllowingStateLoss();
        adFragment = fragment;
        setFloatSpaceViewClick();
    }

    @Override
    public void finish() {
        // The base finish runs first, then each existing page fragment is told that the activity
        // is finishing.
        super.finish();
        if (videoFragment != null) {
            videoFragment.onActivityFinish();
        }
        if (musicFragment != null) {
            musicFragment.onActivityFinish();
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_cornu_video_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the video fragment only; the music fragment gets none.
        if (videoFragment != null) {
            videoFragment.handleActivityResult(requestCode, resultCode, data);
            LogController.logInfo("00", TAG, "VideoClipActivity onActivityResult resultCode:" + resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // A true return from the video fragment consumes back and the activity stays; otherwise
        // the base handling runs, and on the music page the music manager is released as well.
        if (videoFragment != null && videoFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (secondMusicPage) {
            CornPlayMusicManager.getInstance().release(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The freshly measured size is compared with the stored configuration_width_px and
        // configuration_height_px, which read as 0 when absent. Any difference stores the new size
        // and notifies both existing fragments; for example, a stored 1080x2274 against a measured
        // 2200x2354 triggers it. Resetting screenChanged means each change notifies only once.
        Size mSize = getScreenSize();
        //屏幕尺寸是否变化
        int width = configParams.getIntOrZero("configuration_width_px");
        int height = configParams.getIntOrZero("configuration_height_px");
        if (mSize.getWidth() != width || mSize.getHeight() != height) {
            screenChanged = true;
        }
        if (configParams != null && screenChanged && newConfig != null) {
            configParams.put("configuration_width_px", mSize.getWidth());
            configParams.put("configuration_height_px", mSize.getHeight());
        }
        if (screenChanged) {
            screenChanged = false;
            //宽高调整，通知fragment
            if (videoFragment != null) {
                videoFragment.foldDeviceChangeNotify();
            }
            if (musicFragment != null) {
                musicFragment.foldDeviceChangeNotify();
            }
        }
        // The init manager is told on every configuration change, whether or not the size changed.
        RalnotixInitManager.getInstance().configurationChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These steps run before the base onCreate, so secondMusicPage, the moonbox holder state
        // and configParams are already set while base-class initialization runs.
        Intent mitent = getIntent();
        int layerType = mitent.getIntExtra("layerType", 1);
        // Only layerType 2 selects the music page; a missing extra defaults to 1, the video page.
        secondMusicPage = layerType == 2;
        LogController.logInfo("00", TAG, "onCreate isSecondMusicPage:" + secondMusicPage);
        MoonboxHolder.useMusic = secondMusicPage;
        MoonboxHolder.attachActivity(this);
        VideoClipBeaconTower.onCreate(this);
        this.configParams = MoonboxHolder.getMoonbox();
        super.onCreate(savedInstanceState);
        //重新生成spsid
        VideoClipReporter.initSpsid();
        MusicClipReporter.initSpsid();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the video page detaches from the moonbox holder and the beacon tower on destroy.
        if (!secondMusicPage) {
            MoonboxHolder.detachActivity(this);
            VideoClipBeaconTower.onDestroy(this);
        }
    }

    /**
     * Sets a transparent status bar and a black navigation bar, stores the initial screen size
     * that onConfigurationChanged compares against, then copies the intent values. A failure while
     * measuring is logged and reported but does not stop intent parsing. The page fragment is
     * added only on a fresh start, not when saved state is passed in.
     */
    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        LogController.logInfo("00", TAG, "onInitializeUI");
        RalnotixUtils.setTranslucentStatusBar(this);
        StatusBarHelper.setNavigationBarColor(this, getResources().getColor(R.color.color_000000), true);
        StatusBarHelper.makeStatusBarTransparent(this);
        try {
            configParams.put("configuration_width_px", getScreenSize().getWidth());
            configParams.put("configuration_height_px", getScreenSize().getHeight());
        } catch (Throwable throwable) {
            LogController.logError("00", TAG, throwable.getMessage());
            UeecReporterUtil.reportAppCrash(throwable.getMessage());
        }
        parseIntent(getIntent());
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // The video fragment gets the first chance at each key; a true return from it consumes the
        // key.
        if (videoFragment != null && videoFragment.onKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New values are parsed under parseIntent's music-page rule. An existing video fragment is
        // told through an ACTION_ON_NEW_INTENT beacon message; otherwise initFragment runs, so on
        // the music page a new intent replaces the music fragment.
        parseIntent(intent);
        if (videoFragment != null) {
            VideoClipBeaconTower.getBeacon().send(BeaconBuilder.create(RalnotixMessage.class, "ACTION_ON_NEW_INTENT").build());
        } else {
            initFragment();
        }
    }

    @Override
    public void onResume() {
        // On the music page, any running music player is paused and released and the notification
        // is restored before the base onResume.
        if (secondMusicPage) {
            pauseMusicPlay();
            CornPlayMusicManager.restoreNotification(this);
        }
        super.onResume();
        RalnotixInitManager.getInstance().resume();
    }

    @Override
    public void onStart() {
        // Reattaches each existing fragment's render view on start, paired with the detach in
        // onStop.
        super.onStart();
        if (videoFragment != null) {
            videoFragment.attachRenderView4Android11Surface();
        }
        if (musicFragment != null) {
            musicFragment.attachRenderView4Android11Surface();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches each existing fragment's render view on stop, paired with the attach in
        // onStart.
        if (videoFragment != null) {
            videoFragment.detachRenderView4Android11Surface();
        }
        if (musicFragment != null) {
            musicFragment.detachRenderView4Android11Surface();
        }
        // Looks up the starter service through the router on each stop, to ask whether the app is
        // in the foreground.
        StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        // The notification service is bound only for the music page and only when the app has
        // gone to the background (the starter's status 0).
        if (!starterService.isAppForeground() && secondMusicPage) {
            CornPlayMusicManager.bindNotificationService(this);
        }
    }

    /**
     * Close callback for the fragment built in showAdHalfWebFragment; closing goes through
     * doWebCallBackClose.
     */
    public class WebCloseCallback extends EmptyWebViewCallback {

        @Override
        public void onCloseH5() {
            doWebCallBackClose();
        }
    }

    /**
     * Close callback for showHalfXWeb pages; it repeats the check from doWebCallBackClose inline.
     */
    public class FragmentWebCloseCallback extends EmptyWebViewCallback {
        @Override
        public void onCloseH5() {
            if (adFragment instanceof XWebViewFragment) {
                hideFragment(adFragment);
            }
        }
    }
}
