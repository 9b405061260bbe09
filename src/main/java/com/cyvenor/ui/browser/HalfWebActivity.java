/*
 * Shows a web page in a half-screen panel. In portrait, a 16:9 placeholder sits above the web
 * view; in landscape, the window goes fullscreen and the web view takes the right two fifths of
 * the screen width. The orientation and the auto-screen flag come from the launch intent, and the
 * layout is applied once, on the first global layout pass. Any configuration change after that
 * closes the panel. A ContentObserver on the system auto-rotate setting keeps the root view's
 * auto-fullscreen mode in step with that setting until onDestroy unregisters it. Tapping the
 * placeholder also closes the panel.
 */
package com.cyvenor.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.WebUrls;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.player.layout.ScreenTurnView;

/**
 * H5 半屏面板
 *
 */
@Route(path = "/mgtv/HalfWebActivity")
public class HalfWebActivity extends BaseWebActivity {

    protected static final String TAG = "HalfWebActivity";
    @BindView(R.id.flPlaceHolder)
    FrameLayout flPlaceHolder;
    @FieldMeta
    private int orientation;
    @FieldMeta
    private boolean autoScreen;
    @BindView(R.id.rlRoot)
    ScreenTurnView rlRoot;
    @BindView(R.id.llWebView)
    LinearLayout llWebView;
    @BindView(R.id.vPlaceHolder)
    View vPlaceHolder;
    @FieldMeta
    private int savedHeight;
    @FieldMeta
    private int savedWidth;
    @FieldMeta
    private boolean layoutReady;

    private AutoRotateObserver rotationObserver;

    public static void launch(Context context) {
        // Appends an isCertification query of 1 or 0 to the bind-phone url; for example, the base
        // url followed by ?isCertification=1 when certification is enabled.
        launchUrl(context, WebUrls.getBindPhoneUrl() + String.format("?isCertification=%s", ImgoLoginDataProvider.isCertificationEnabled() ? 1 : 0));
    }

    public static void launchUrl(Context context, String url) {
        // Request code 0 means a plain startActivity with no result expected.
        launchUrlForResult(context, url, 0);
    }

    public static void launchUrlForResult(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, HalfWebActivity.class);
        intent.putExtra("url", url);
        // NEW_TASK is added only for a non-Activity context that will not start the activity for a
        // result: either requestCode is 0 or less, or it is positive but no activity can be found
        // behind the context.
        if (!(context instanceof Activity) && (requestCode <= 0 || ContextUtils.getActivity(context) == null)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode > 0) {
            Activity activity = ContextUtils.getActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                // No activity behind the context, so this falls back to a plain start and no
                // result comes back.
                context.startActivity(intent);
            }

        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes before the first layout pass are ignored; after it, every non-null configuration
        // change records the new orientation and finishes the panel instead of laying it out
        // again.
        if (newConfig == null || !layoutReady) {
            return;
        }
        this.orientation = newConfig.orientation;
        finish();
    }

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // Defaults to portrait, with auto-screen off, when the extras are absent.
        orientation = intent.getIntExtra("screenOritention", Configuration.ORIENTATION_PORTRAIT);
        autoScreen = intent.getBooleanExtra("isAnableAutoScreen", false);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        rotationObserver = new AutoRotateObserver(new Handler());
        // Watches only the ACCELEROMETER_ROTATION setting URI, without descendants; the observer
        // holds the activity, so onDestroy must unregister it.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, rotationObserver);
        // Auto fullscreen starts on only when the caller asked for it and system auto-rotation is
        // on.
        if (autoScreen && !ScreenUtil.isAutoRotationOff(this)) {
            rlRoot.setAutoFullScreen(true);
        }

        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // From here on, onConfigurationChanged closes the panel; the root's layout params
                // are saved before either layout is applied.
                layoutReady = true;
                savedWidth = rlRoot.getLayoutParams().width;
                savedHeight = rlRoot.getLayoutParams().height;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    applyLandscapeLayout();
                } else {
                    applyPortraitLayout();
                }
                // The listener removes itself after its first run, so the layout is applied once;
                // below API 16 the older removeGlobalOnLayoutListener name is used.
                if (Build.VERSION.SDK_INT >= 16) {
                    rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // A 16:9 height taken from the screen width: a 1080 px wide screen gives 1080*9/16 = 607
        // px, because integer division drops the .5.
        flPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth((Context) this) * 9 / 16;
        vPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape, the immersive flags are applied again before finishing.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    resetLayout();
                }
                finish();
            }
        });
    }

    @Override
    protected void openUrl(String url, int requestCode) {
        // Links opened from this page open in another half panel, with the same request code.
        launchUrlForResult(this, url, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history and leaves the activity only when there is no
        // page to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the landscape panel resumes, the immersive flags are applied again.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resetLayout();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the observer added in onInitializeUI; the null check covers destruction
        // before the UI was set up.
        if (rotationObserver != null) {
            getContentResolver().unregisterContentObserver(rotationObserver);
            rotationObserver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onShareResult(String params, int error) {
        if (webView != null) {
            webView.notifyShareResult(params, error);
            Logger2.error(TAG, " ShareResultReceiver onReceive: " + params + ":" + error);
        }
    }


    private void resetLayout() {
        ScreenUtil.applyImmersiveFlags(rlRoot, AppContextHolder.getContext());
    }

    /**
     * For example, a 2400 px wide screen gives the web view 2400*2/5 = 960 px, pinned to the right
     * edge; the saved size is read again here after the listener has already stored it.
     */
    private void applyLandscapeLayout() {
        resetLayout();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        savedHeight = rlRoot.getLayoutParams().height;
        savedWidth = rlRoot.getLayoutParams().width;
        llWebView.getLayoutParams().width = ScreenUtil.getScreenWidth((Context) this) * 2 / 5;
        ((RelativeLayout.LayoutParams) llWebView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        DialogUtils.setViewVisibility(flPlaceHolder, View.GONE);
    }

    private void applyPortraitLayout() {
        // With FULLSCREEN as the mask, this call clears the fullscreen flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Restores the root size saved in the layout listener.
        rlRoot.getLayoutParams().height = savedHeight;
        rlRoot.getLayoutParams().width = savedWidth;
        DialogUtils.setViewVisibility(flPlaceHolder, View.VISIBLE);
        flPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth((Context) this) * 9 / 16;
        // Full width, with the web view placed below the placeholder by the BELOW rule added next.
        llWebView.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        ((RelativeLayout.LayoutParams) llWebView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.flPlaceHolder);
    }

    /**
     * Runs on the Handler created in onInitializeUI on the main thread, so touching rlRoot here
     * happens on the UI thread; it follows the system setting whatever the autoScreen extra said.
     */
    public class AutoRotateObserver extends ContentObserver {

        public AutoRotateObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            boolean isAutoRotationOff = ScreenUtil.isAutoRotationOff(HalfWebActivity.this);
            rlRoot.setAutoFullScreen(!isAutoRotationOff);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imgo_halfweb;
    }
}
