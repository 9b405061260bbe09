/*
 * Hosts a full-screen feed screen that wraps one RalnotixMainPagerFragment and passes lifecycle,
 * back, activity-result and new-intent events to it. State for each screen lives in a moonBox
 * store and a message beacon. Both are set up in onCreate through RalnotixMoonBox and
 * RalnotixBeaconTower and removed in onDestroy. parseIntent turns launch extras into fields and
 * moonBox keys, both at first UI setup and on each new intent. The last measured window size is
 * saved in moonBox, so onConfigurationChanged can tell a real size change from other configuration
 * changes and notify the fragment only then.
 */
package com.rallerel.oversea.ralnotix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.fragment.RalnotixMainPagerFragment;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.init.RalnotixInitManager;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.rallerel.oversea.xweb.web.JumpAction;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.moonbox.Store;

import channel.AppSession;
import util.ActivityLauncher;
import app.ui2.StatusBarHelper;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.log4.LogController;
import player.message.RalnotixMessage;
import app.route2.SwitchBroadcaster;

@Route(path = "/ralnotix/RalnotixActivity")
public class RalnotixActivity extends RootActivity {
    /**
     * Set by getScreenSize on API 30+ to the sum of the top and bottom navigation-bar insets when
     * that sum is positive. Otherwise it keeps its last value, which starts at 0.
     */
    public int statusBarHeight;
    /**
     * Source tag read from the "cfrom" extra. start() always sets that extra to "channel".
     */
    public String cFrom;
    /**
     * Store obtained in onCreate. parseIntent and the size tracking write into it, so it must be
     * set before either of them runs.
     */
    public Store moonBox;
    public boolean initialized = false;

    /**
     * Read from KEY_WITH_ANIM. When true, finish() plays the zoom exit transition.
     */
    public boolean withAnim;
    /**
     * Stays true after a size change until a fragment exists to be notified. A change seen before
     * the fragment is created is then delivered on a later configuration change.
     */
    public boolean configChanged = false;
    /**
     * Cancelled on every touch-down in dispatchTouchEvent.
     */
    public CountDownTimer countDownTimer;
    /**
     * Assigned only by initFragment and null until then, so every call that forwards to it checks
     * for null first.
     */
    public RalnotixMainPagerFragment mainPagerFragment;
    public static final String KEY_WITH_ANIM = "key_with_anim";

    /**
     * Launches this screen with the given animation flag and a fixed "channel" source, and does
     * nothing for a null context. The zoom enter transition is applied only when the caller is an
     * Activity, because only an Activity can override its pending transition.
     */
    public static void start(Context context, boolean withAnim) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RalnotixActivity.class);
        intent.putExtra(KEY_WITH_ANIM, withAnim);
        intent.putExtra("cfrom", "channel");
        ActivityLauncher.startActivity(context, intent);
        if (withAnim && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        }
    }


    @Override
    public void refreshStatusBar() {
        setTranslucentStatusBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SwitchBroadcaster.sendFinishBroadcast(getApplicationContext());
        RalnotixMoonBox.onCreate(this);
        RalnotixBeaconTower.onCreate(this);
        // The store and the beacon are created before super.onCreate, so they exist before the
        // base class starts its own setup.
        moonBox = RalnotixMoonBox.getMoonBox();
        super.onCreate(savedInstanceState);
        RalnotixReporter.initSpsid();
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_ralnotix;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares the freshly measured size with the baseline saved by onInitializeUI or by the
        // last change. For example, going from 1080x2274 to 2200x2274 marks a change.
        Size screenSize = getScreenSize();
        if (screenSize.getWidth() != moonBox.getIntOrZero("configuration_width_px") ||
                screenSize.getHeight() != moonBox.getIntOrZero("configuration_height_px")) {
            configChanged = true;
        }
        if (moonBox != null) {
            // Saves the new size as the baseline for the next comparison.
            if (configChanged && newConfig != null) {
                moonBox.put("configuration_width_px", screenSize.getWidth());
                moonBox.put("configuration_height_px", screenSize.getHeight());
            }
        }
        // 屏幕尺寸变化时通知fragment
        if (configChanged) {
            // The flag is cleared only once a fragment has actually been notified.
            if (mainPagerFragment != null) {
                configChanged = false;
                mainPagerFragment.foldDeviceChangeNotify();
            }
        }
        // Runs on every configuration change, whether or not the size changed.
        RalnotixInitManager.getInstance().configurationChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any open music player is paused and released each time the screen comes to the front.
        pauseMusicPlay();
    }


    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        super.onDestroy();
        RalnotixMoonBox.onDestroy(this);
        RalnotixBeaconTower.onDestroy(this);
        // The page beacon, all recorded fragment beacons and the shared feed data are released
        // here.
        RalnotixDataManager.getInstance().reset();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras, which also resets the data manager, before the fragment is told
        // about the new intent.
        parseIntent(intent);
        if (mainPagerFragment != null) {
            // An existing fragment learns of the new intent through an ACTION_ON_NEW_INTENT
            // message on the page beacon, not through a direct call.
            RalnotixBeaconTower.getRalnotixBeacon().post(
                BeaconBuilder.create(RalnotixMessage.class, "ACTION_ON_NEW_INTENT").build()
            );
        } else {
            // If no fragment was ever created, one is created now so the new intent has a page to
            // show.
            initFragment();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mainPagerFragment != null) {
            // Attach here and detach in onStop are paired, so the render surface is only held
            // while the screen is visible.
            mainPagerFragment.attachRenderView4Android11Surface();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mainPagerFragment != null) {
            mainPagerFragment.detachRenderView4Android11Surface();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainPagerFragment != null) {
            mainPagerFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down cancels the timer. The event is still passed on unchanged, so no touch
        // is consumed here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        if (mainPagerFragment != null) {
            mainPagerFragment.onActivityFinish();
        }
        if (withAnim) {
            // The transition override must come right after finish to replace the default exit
            // animation.
            overridePendingTransition(R.anim.screen_zoom_in_2, R.anim.screen_zoom_out_2);
        }
        // The session play id and feed data are cleared as soon as the screen finishes, without
        // waiting for onDestroy.
        AppSession.getInstance().lastPlayId = null;
        RalnotixDataManager.getInstance().reset();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at back, and a true result consumes it.
        if (mainPagerFragment != null && mainPagerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        LogController.logInfo("00", TAG, "onInitializeUI");
        RalnotixUtils.setTranslucentStatusBar(this);
        StatusBarHelper.setNavigationBarColor(this, getResources().getColor(R.color.color_000000), true);
        mStatusBarSupport.setLightStatusBar(RalnotixActivity.this, true);

        // If measuring or storing the baseline size fails, the error is logged and reported, but
        // UI setup carries on.
        try {
            //保存config的宽高
            moonBox.put("configuration_width_px", getScreenSize().getWidth());
            moonBox.put("configuration_height_px", getScreenSize().getHeight());
        } catch (Throwable t) {
            LogController.logError("00", TAG, t.getMessage());
            UeecReporterUtil.reportAppCrash(t.getMessage());
        }
        parseIntent(getIntent());
        // A fragment is created only on a fresh start. When state is being restored, none is
        // created here.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    @WithTryCatchRuntime
    private void initFragment() {
        mainPagerFragment = RalnotixMainPagerFragment.newInstance(new Bundle());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_ralnotix_container, mainPagerFragment);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // which can be the case when it is reached from onNewIntent.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 沉浸式状态栏，内容延伸到刘海区域
     */
    @WithTryCatchRuntime
    public void setTranslucentStatusBar() {
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // ORs the fullscreen-layout flag into the current flags, so other visibility flags are
        // kept.
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The cutout mode exists only from API 28. Short-edges lets content extend into the notch
        // area.
        if (sdkInt >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @WithTryCatchRuntime
    private Size getScreenSize() {
        // Size used before API 30: screen width, and screen height plus status-bar height.
        Size screenSize = new Size(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this) + ScreenUtil.getStatusBarHeight(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            if (windowMetrics != null) {
                Insets insetsIgnoringVisibility = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                if (insetsIgnoringVisibility != null) {
                    int insetsWidth = insetsIgnoringVisibility.right + insetsIgnoringVisibility.left;
                    int insetsHeight = insetsIgnoringVisibility.top + insetsIgnoringVisibility.bottom;
                    if (insetsHeight > 0) {
                        statusBarHeight = insetsHeight;
                    }
                    Logger2.debug(TAG, "insetsWidth:" + insetsWidth + ",insetsHeight:" + insetsHeight);
                    Rect bounds = windowMetrics.getBounds();
                    Logger2.debug(TAG, "boundsWidth:" + bounds.width() + ",boundsHeight:" + bounds.height());
                    // Example: bounds of 1080x2400 with a 126 px bottom navigation bar and no side
                    // insets give insetsWidth 0, statusBarHeight 126 and a size of 1080x2274. If
                    // the inset height is 0, the previously stored statusBarHeight is subtracted
                    // instead.
                    screenSize = new Size(bounds.width() - insetsWidth, bounds.height() - statusBarHeight);
                }
            }
        }
        return screenSize;
    }

    @WithTryCatchRuntime
    private void parseIntent(Intent intent) {
        if (intent != null) {
            // Missing extras give false for the animation and null for cFrom.
            withAnim = intent.getBooleanExtra(KEY_WITH_ANIM, false);
            cFrom = intent.getStringExtra("cfrom");
            JumpAction jumpAction = intent.getParcelableExtra("jumpAction");
            moonBox.put("cornu_c_from", cFrom);
            // The jump action is handed to the data manager before it is reset (reset keeps it).
            RalnotixDataManager.getInstance().setJumpAction(jumpAction);
            RalnotixDataManager.getInstance().reset();
            String columnId = intent.getStringExtra("columnId");
            // A null or empty column id is stored as "". triggerEvent is stored as given and may
            // be null.
            if (TextUtils.isEmpty(columnId)) {
                columnId = "";
            }
            moonBox.put("cornu_column_id", columnId);
            moonBox.put("cornu_trigger_event", intent.getStringExtra("triggerEvent"));
        }
    }

    @WithTryCatchRuntime
    private void pauseMusicPlay() {
        // Guarded so that pause and release are only called when a player exists.
        if (MusicManager.getInstance().hasMusicPlayer()) {
            MusicManager.getInstance().pause();
            MusicManager.getInstance().release();
        }
    }

}
