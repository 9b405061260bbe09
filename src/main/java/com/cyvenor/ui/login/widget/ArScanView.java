/*
 * Hosts an AR camera view with a scan overlay on top and manages the help that appears around it.
 * showScanningFrame must run first: it initialises the engine and creates the GL view and the
 * overlay, which the other methods use without null checks except for the GL view in the lifecycle
 * methods. A one-second tick counts scanning time; when the configured delay is reached and no
 * introduction is covering the screen, a help tip is shown once. When a target is recognised, the
 * overlay's success animation plays and only then is tracking stopped and the caller given the
 * target.
 */
package com.cyvenor.ui.login.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.easyar.Engine;
import cn.easyar.Target;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.mgkid.ar.GLView;
import com.rallerel.imgo.mgkid.ar.HelloAR;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.utils.PlayerStatUtil;
import com.rallerel.router.navigation.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.MgKidCvLob;
import com.cyvenor.ui.login.entity.ArScanTipsResponse;

public class ArScanView extends RelativeLayout implements View.OnClickListener {

    private static final String SP_KEY_AR_SCAN_HELP = "sp_key_ar_scan_help";
    private GLView glView;
    private View scanView;
    private View introduceView;
    private boolean introduceShowing;
    private ArScanFloatView scanFloatView;
    private ArScanTipsResponse.DataBean helpConfig;
    private View noMgkidHelpView;
    private SimpleDraweeView noMgkidHelpImage;
    private TextView noMgkidHelpTips;
    private boolean started = false;
    /**
     * Key passed to Engine.initialize in showScanningFrame.
     */
    private static String licenseKey;
    private boolean helpShown;
    private int elapsedSeconds = 0;
    // Ticks once per second until the no-mgkid help has been shown
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("ArScan", "run");
            if (!helpShown) {
                Log.d("ArScan", "未显示过");
                postDelayed(this, 1000);
            }
            elapsedSeconds++;
            judgeNeedShowNoMgkidHelp();
        }
    };

    static {
        licenseKey = "YOUR_EASYAR_LICENSE_KEY";
    }

    public ArScanView(Context context) {
        super(context);
    }

    public ArScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isStarted() {
        return started;
    }

    private void judgeNeedShowNoMgkidHelp() {
        Log.d("ArScan", "judgeNeedShowNokidHelp");
        if (introduceShowing) {
            return;
        }
        if (helpConfig == null) {
            return;
        }
        Log.d("ArScan", "timeDelay:" + elapsedSeconds);
        // For example, with delay_sec 5 the tip appears on the fifth tick. With delay_sec 0 it
        // appears as soon as setHelpConfig is called, provided no introduction is showing.
        if (helpConfig.delay_sec <= elapsedSeconds) {
            showNoMgkidHelp();
        }
    }

    @WithTryCatchRuntime
    public void showIntroduceFloat() {
        // The flag is written at the end of this method, so once it is stored every later call
        // returns here.
        if (PrefUtils.getBoolean(SP_KEY_AR_SCAN_HELP)) {
            return;
        }
        introduceShowing = true;
        introduceView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ar_scan_introduce, this, false);
        addView(introduceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View closeButton = introduceView.findViewById(com.teltenix.R.id.close);
        View introduceButton = introduceView.findViewById(R.id.button_ar_scan_introduce);
        closeButton.setOnClickListener(this);
        introduceButton.setOnClickListener(this);
        // The scan overlay is hidden while the introduction covers the screen;
        // judgeNeedShowNoMgkidHelp also returns early during this time, so the help tip waits
        // until the introduction is closed.
        glView.setHelpMode(true);
        scanView.setVisibility(GONE);
        PrefUtils.putBoolean(SP_KEY_AR_SCAN_HELP, true);
    }

    private void showNoMgkidHelp() {
        Log.d("ArScan", "showNoMgkidHelp");
        // Guards against a second display, because the tick, setHelpConfig and onClick can each
        // reach this method.
        if (helpShown) {
            return;
        }
        helpShown = true;
        removeCallbacks(tickRunnable);
        Log.d("ArScan", "real showNoMgkidHelp");
        MgKidCvLob lob = new MgKidCvLob();
        lob.url = helpConfig.url;
        ReportManager.getInstance().reportCv("c_mgsontipspop", "user_scanQRCode", lob);
        noMgkidHelpView.setVisibility(VISIBLE);
        // Place the tip just above the scan frame once its height is known
        noMgkidHelpView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) noMgkidHelpView.getLayoutParams();
                layoutParams.setMargins(0, (scanView.getHeight() - ScreenUtil.dipToPx(getContext(), 320.0F)) / 2
                        - ScreenUtil.dipToPx(getContext(), 25.0F) - noMgkidHelpView.getHeight(), 0, 0);
                noMgkidHelpView.setLayoutParams(layoutParams);
            }
        });
        ImageLoader.loadImage(noMgkidHelpImage, helpConfig.image);
        noMgkidHelpTips.setText(helpConfig.tips);
        noMgkidHelpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click, then opens the configured URL in the web page route.
                EventClickData data = new EventClickData("sqrc", "1", helpConfig.url);
                BigDataReporter2.getInstance().reportClickEvent(data);
                new RouterBuilder().setPath("/mgtv/WebActivity").withString("url", helpConfig.url).build().navigate(getContext());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons close the introduction. The check runs again because ticks may have passed
        // the configured delay while the introduction was showing.
        if (id == R.id.button_ar_scan_introduce || id == com.teltenix.R.id.close) {
            introduceShowing = false;
            introduceView.setVisibility(GONE);
            scanView.setVisibility(VISIBLE);
            glView.setHelpMode(false);
            judgeNeedShowNoMgkidHelp();
        }
    }

    /**
     * Must be called after showScanningFrame. Each target report arms the overlay's success
     * listener, which also starts the success animation; if another report arrives before the
     * animation ends, its listener replaces the earlier one.
     */
    public void setTrackCallback(final HelloAR.TrackCallback trackCallback) {
        glView.setTrackCallback(new HelloAR.TrackCallback() {
            @Override
            public void onTarget(final Target target) {
                scanFloatView.setSuccessListener(new ArScanFloatView.OnScanSuccessListener() {
                    @Override
                    public void onSuccess() {
                        glView.stopTracking();
                        trackCallback.onTarget(target);
                    }
                });
            }
        });
    }

    @WithTryCatchRuntime
    public void showScanningFrame(Activity activity) {
        // The engine is initialised before the GL view is constructed.
        Engine.initialize(activity, licenseKey);
        glView = new GLView(activity);
        // Views added later draw above earlier ones, so the camera view goes in first and the scan
        // overlay sits on top of it.
        addView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scanView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ar_scan, this, false);
        scanFloatView = scanView.findViewById(R.id.scanFloatView);
        noMgkidHelpView = scanView.findViewById(R.id.none_mgkid_help);
        noMgkidHelpImage = scanView.findViewById(R.id.none_mgkid_help_img);
        noMgkidHelpTips = scanView.findViewById(R.id.none_mgkid_help_tips);
        addView(scanView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PlayerStatUtil.rateStat.report("AR-Scan-Rate", "start", 0);
        glView.onResume();
        postDelayed(tickRunnable, 1000);
        // This flag lets onResume restart the tick only after scanning has been set up.
        started = true;
    }

    @WithTryCatchRuntime
    public void onResume() {
        if (glView != null) {
            glView.onResume();
        }
        if (started && !helpShown) {
            // Removing the tick before posting it keeps only one tick chain, which would otherwise
            // count two seconds for each second.
            removeCallbacks(tickRunnable);
            postDelayed(tickRunnable, 1000);
        }
    }

    @WithTryCatchRuntime
    public void onPause() {
        if (glView != null) {
            glView.onPause();
        }
        removeCallbacks(tickRunnable);
    }

    public void resetScanning() {
        // Puts the overlay back into the scanning animation and restarts tracking; resetFloat does
        // only the first of these.
        scanFloatView.reset();
        if (glView != null) {
            glView.restartTracking();
        }
    }

    public void resetFloat() {
        scanFloatView.reset();
    }

    public void setHelpConfig(@NonNull ArScanTipsResponse.DataBean dataBean) {
        this.helpConfig = dataBean;
        // Checked right away, so whichever of the config and the elapsed delay is ready last
        // triggers the help tip.
        judgeNeedShowNoMgkidHelp();
    }
}
