/*
 * Loading overlay for the VOD player showing a logo, loading text, a gesture guide icon, network
 * speed tips, a blurred cover background and a loading ad slot. requestLoadingAd asks the ad SDK
 * for a controller. Its listener calls showAd on success, which hides the logo and renders into
 * adLayout, or releaseAd on request or render failure, which restores the logo and empties the
 * slot. The fullScreen flag is shared by setFullScreen, which also forwards the mode to the
 * controller, and by the ad listener's isFullScreen query.
 */
package com.rallerel.oversea.play.vod.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.sdk.MgmiSdk;
import app.res.R;
import app.util7.ParseUtils;
import app.vod.VodPlayerState;
import com.rallerel.imgo.util.DialogUtils;
import channel.AppSession;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 类描述：加载中视图
 */

public class LoadingView extends MgFrameLayout {

    public Context context;
    public RelativeLayout adLayout;
    public ImageView loadingLogo;
    public TextView loadingText;
    public View gestureGuideIcon;
    public FrameLayout bgFrame;
    public MgFrescoImageView bgImage;
    /**
     * Null until requestLoadingAd runs, and stays null if the SDK returns no loader; showAd and
     * setFullScreen then skip their controller calls.
     */
    @Nullable
    public AdPlayerController adController;
    /**
     * Set true by showAd and false by releaseAd.
     */
    public boolean adLoaded;
    public boolean fullScreen = false;
    public TextView speedTipsView;

    public LoadingView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_loading_view, this, true);
        loadingText = findViewById(R.id.tvLoadingText);
        gestureGuideIcon = findViewById(R.id.ivGestureGuideIcon);
        loadingLogo = findViewById(R.id.ivLoadingLogo);
        adLayout = findViewById(R.id.rlAdLayout);
        speedTipsView = findViewById(R.id.tv_net_speed_tips);
        bgFrame = findViewById(R.id.flBg);
        bgImage = findViewById(R.id.ivBg);
        loadingLogo.setImageResource(R.drawable.icon_player_loading_logo_mango_tv);
    }

    @WithTryCatchRuntime
    public void setBg(final String url) throws Throwable {
        if (bgFrame != null && bgImage != null) {
            // video mode 3 keeps the background hidden
            int videoMode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
            if (TextUtils.isEmpty(url) || videoMode == 3) {
                bgFrame.setVisibility(GONE);
            } else {
                // The frame is shown before the destroyed-Activity check, so on that early return
                // it stays visible without a new image.
                bgFrame.setVisibility(VISIBLE);
                Context context = getContext();
                // Glide.with throws for a destroyed Activity, so the load is skipped in that case.
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    return;
                }
                Glide.with(context).load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .dontAnimate()
                        .transform(new BlurTransformation(14)).into(bgImage);
            }
        }
    }

    public void hideBgFrame() {
        if (bgFrame != null) {
            bgFrame.setVisibility(GONE);
        }
    }

    public void releaseAd() {
        adLoaded = false;
        if (adLayout != null) {
            // The logo comes back whenever the slot is released, including after an ad request or
            // render failure.
            DialogUtils.setViewVisibility(loadingLogo, View.VISIBLE);
            adLayout.removeAllViews();
            adLayout.setVisibility(GONE);
        }
    }

    public void hideGestureGuide() {
        gestureGuideIcon.setVisibility(GONE);
    }

    public void requestLoadingAd(String index, String label) {
        AdRequest2 request = new AdRequest2();
        // index and label arrive as strings parsed to ints; label becomes the ad type, and the
        // device UUID is sent as the request label.
        request.setIndex(ParseUtils.parseInt(index));
        request.setAdType(ParseUtils.parseInt(label));
        request.setLabel(AppSession.getInstance().deviceUuid);

        AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.setAdConfig(request);
        adsRequest.withTag("ADS_TYPE_LOADING");
        // The container is adLayout, the same view showAd later renders into.
        adsRequest.setContainer(adLayout);
        adsRequest.setAdsListener(new AdsListener() {
            @Override
            public boolean isFullScreen() {
                // Read at query time, so it follows later setFullScreen calls.
                return LoadingView.isFullScreen(LoadingView.this);
            }

            @Override
            public void onAdListener(AdsEventType adsEventType, @Nullable AdWidgetInfoImp adWidgetInfo) {

                if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {
                    showAd();
                } else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType) || AdsEventType.AD_RENDER_FAIL.equals(adsEventType)) {
                    releaseAd();
                }
            }
        });
        // Each call replaces adController; bindAd runs only when a loader was created.
        adController = MgmiSdk.getInstance().createAdsLoader(context, adsRequest);
        if (adController != null) {
            adController.bindAd(adsRequest);
        }
    }

    public void showAd() {
        adLoaded = true;
        if (adController != null && adLayout != null) {
            DialogUtils.setViewVisibility(loadingLogo, View.GONE);
            adLayout.setVisibility(VISIBLE);
            // Clearing first keeps a repeated success event from leaving stale ad views behind
            // before onRenderView draws into the slot.
            adLayout.removeAllViews();
            adController.onRenderView(adLayout);
        }
    }

    public void showGestureGuide() {
        gestureGuideIcon.setVisibility(VISIBLE);
    }

    public void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }


    public TextView getSpeedTips() {
        return speedTipsView;
    }

    public static boolean isFullScreen(LoadingView view) {
        return view.fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (adController != null) {
            // Sends FULLSCREEN or HARLFSCREEN with an empty extra string; the flag is stored
            // first, so isFullScreen agrees with what the controller is told.
            adController.onNoticeControl(fullScreen ? NoticeControlEvent.FULLSCREEN : NoticeControlEvent.HARLFSCREEN, "");
        }
    }
}
