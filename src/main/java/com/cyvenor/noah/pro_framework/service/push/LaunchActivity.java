/*
 * Splash screen that starts app bootstrap and then routes either to a deep-link target or to the
 * home page. Bootstrap runs from onCreate when phone-state permission is already granted, and also
 * from the onGetReadPhoneState callback. Both paths init AppBootstrap and BackgroundActionManager
 * and post navigateRunnable after a short delay. The runnable tries SchemeRouter on the launch
 * intent's URI and finishes if it routed; otherwise it messages LaunchHandler, which opens home
 * and finishes on arrival. onDestroy drops pending work so nothing navigates afterwards.
 */
package com.cyvenor.noah.pro_framework.service.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.cyvenor.noah.frameworklibrary.permission.PermissionBaseActivity;
import com.cyvenor.noah.pro_framework.R;
import com.cyvenor.noah.pro_framework.bootstrap.AppBootstrap;
import com.cyvenor.noah.pro_framework.medium.scheme.SchemeRouter;
import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;
import com.cyvenor.noah.pro_framework.service.background.BackgroundActionManager;
import com.cyvenor.noah.pro_framework.service.report.bussiness.EventFactory;
import com.cyvenor.noah.toolslib.AppInfoHelper;
import com.cyvenor.noah.viewlib.activity.ActivityWindowHelper;

import java.lang.ref.WeakReference;

/**
 * 引导页
 */
public final class LaunchActivity extends PermissionBaseActivity {
    private static final String TAG = "LaunchActivity";

    /**
     * Delay before navigateRunnable runs, in milliseconds: posted at time t, it runs at about t +
     * 100.
     */
    private static final int SPLASH_DELAY_MS = 100;

    /**
     * Bound to the main looper, so navigation runs on the UI thread, and it holds the activity
     * only weakly.
     */
    private final Handler handler = new LaunchActivity.LaunchHandler(Looper.getMainLooper(), this);

    /**
     * All three are requested in onCreate, but only the READ_PHONE_STATE result gates bootstrap.
     */
    private final String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns false; this activity requests its permissions explicitly in onCreate instead.
     */
    @Override
    protected boolean shouldCheckPermissions() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityWindowHelper.setup(this);
        setContentView(R.layout.activity_noah_launch);
        requestPermissions(requiredPermissions);

        if (isReadPhoneStateGranted()) {
            String channelId = AppInfoHelper.getChannelId(getApplication());
            String versionName = AppInfoHelper.getAppVersion(getApplication());
            AppBootstrap.init(getApplication(), channelId, versionName);
            BackgroundActionManager.init(getApplication());
            handler.postDelayed(navigateRunnable, SPLASH_DELAY_MS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * True only when the intent has a URI and SchemeRouter reports it routed. The link event is
     * recorded only then, with the vid and sdid query parameters, or null where one is absent.
     */
    private boolean handleDeepLink(Intent intent) {
        final Uri data = intent.getData();
        if (data != null) {
            SchemeRouter.logUri(data);
            final boolean routed = SchemeRouter.getInstance().route(this, data, true);
            if (routed) {
                EventFactory.linkEvent(data.getQueryParameter("vid"), "", data.getQueryParameter("sdid"));
            }
            return routed;
        }
        return false;
    }

    /**
     * A routed deep link means its page has been opened, so the splash just finishes; otherwise
     * message 1001 hands off to LaunchHandler to open home.
     */
    private Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!handleDeepLink(getIntent())) {//解析地址，跳转到对应页面
                handler.sendEmptyMessage(1001);
            } else {
                finish();
            }
        }
    };

    @Override
    protected void onGetReadPhoneState(boolean granted) {
        super.onGetReadPhoneState(granted);

        String channelId = AppInfoHelper.getChannelId(getApplication());
        String versionName = AppInfoHelper.getAppVersion(getApplication());

        AppBootstrap.init(getApplication(), channelId, versionName);
        BackgroundActionManager.init(getApplication());
        handler.postDelayed(navigateRunnable, SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing everything, including a delayed navigateRunnable and message 1001, keeps
        // navigation from firing after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Left empty, so back presses are ignored while the splash shows.
     */
    @Override
    public void onBackPressed() {
    }

    // =====================================================================================================
    // 跳转页面

    private static class LaunchHandler extends Handler {

        /**
         * Weak, so a queued message cannot keep a destroyed activity alive; once it is collected,
         * handleMessage does nothing.
         */
        private WeakReference<Activity> activityRef = null;

        LaunchHandler(Looper looper, Activity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Ignores msg.what: any message opens home while the activity still exists.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef != null) {
                final Activity activity = activityRef.get();
                if (activity != null) {
                    openMainPage(activity);
                }
            }
        }

        /**
         * The splash finishes only when navigation reports arrival, and the zero transitions close
         * it without animation.
         */
        private void openMainPage(final Activity activity) {
            RouteNavigator.openHomeWithCallback(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            });
        }
    }
}
