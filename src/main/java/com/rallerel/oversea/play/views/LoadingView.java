/*
 * Shows the player's loading screen. It inflates a layout, binds the logo, text, speed tip,
 * gesture icon, background and ad container, and lets callers change each part. setBg loads a
 * background image with Glide. loadAd builds ad parameters, asks AdsManager for a loader and
 * requests an ad; the loader's listener then calls showAd or hideAd, which swap the logo for the
 * ad container and back. The fullScreen field is shared with that listener and pushed to the
 * loader by setFullScreen, so loadAd must run before showAd can render or setFullScreen can notify
 * anything.
 */
package com.rallerel.oversea.play.views;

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
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import admodel.AdsData;
import adsapi.AdsLoaderInterface;
import adsapi.AdsParams;
import adsmanager.AdsManager;
import imageload.VideoLayerHost;
import playstate.GlobalDataStore;
import session.SessionInfo;
import util.StringUtils;
import viewutil.ViewUtil;

/**
 * 播放器加载中视图：加载logo、提示文字、背景图及加载广告
 */
public class LoadingView extends MgFrameLayout {

    public ImageView loadingLogo;

    public RelativeLayout adLayout;
    public TextView loadingText;
    public TextView netSpeedTips;
    public MgFrescoImageView bgImage;
    public FrameLayout bgFrame;
    public View gestureGuideIcon;

    public Context context;
    /**
     * Read by the ad listener's isFullScreen on each query, so setFullScreen changes what the
     * loader sees without creating a new loader.
     */
    public boolean fullScreen = false;
    /**
     * Set true by showAd and false by hideAd, even when showAd has no loader or container to
     * render into.
     */
    public boolean adShown;
    /**
     * Null until loadAd runs, and stays null if AdsManager returns no loader; while it is null,
     * showAd and setFullScreen do nothing with it.
     */
    @Nullable
    public AdsLoaderInterface adLoader;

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

    /**
     * Called from every constructor; the logo image is set here after inflation, so each instance
     * starts with the logo shown.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_loading_view, this, true);
        loadingText = findViewById(PlayResources.IdRes.tvLoadingText);
        gestureGuideIcon = findViewById(PlayResources.IdRes.ivGestureGuideIcon);
        loadingLogo = findViewById(PlayResources.IdRes.ivLoadingLogo);
        adLayout = findViewById(PlayResources.IdRes.rlAdLayout);
        netSpeedTips = findViewById(PlayResources.IdRes.tv_net_speed_tips);
        bgFrame = findViewById(PlayResources.IdRes.flBg);
        bgImage = findViewById(PlayResources.IdRes.ivBg);
        loadingLogo.setImageResource(PlayResources.DrawableIds.icon_player_loading_logo_mango_tv);
    }

    public void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    public void showGestureGuide() {
        gestureGuideIcon.setVisibility(VISIBLE);
    }

    public void hideGestureGuide() {
        gestureGuideIcon.setVisibility(GONE);
    }

    public TextView getSpeedTips() {
        return netSpeedTips;
    }

    @WithTryCatchRuntime
    public void setBg(String url) {
        if (bgFrame == null || bgImage == null) {
            return;
        }
        // A stored video mode of 3 hides the background the same way an empty URL does.
        int screenModel = GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE");
        if (TextUtils.isEmpty(url) || screenModel == 3) {
            bgFrame.setVisibility(View.GONE);
            return;
        }
        // The frame is made visible before the destroyed-Activity check, so for a destroyed
        // Activity it stays visible but no image is loaded; the check is needed because Glide
        // rejects a destroyed Activity.
        bgFrame.setVisibility(View.VISIBLE);
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .dontAnimate()
                .transform(new VideoLayerHost(context, 14))
                .into(bgImage);
    }

    public void hideBgFrame() {
        if (bgFrame != null) {
            bgFrame.setVisibility(View.GONE);
        }
    }

    public void loadAd(String clkUrl, String impressionUrl) {
        AdsData adsData = new AdsData();
        adsData.setClickUrl(StringUtils.string2Url(clkUrl));
        adsData.setImpressionUrl(StringUtils.string2Url(impressionUrl));
        adsData.setSessionId(SessionInfo.getInstance().sessionId);
        AdsParams adsParams = new AdsParams();
        adsParams.setAdsData(adsData);
        adsParams.setAdsType("ADS_TYPE_LOADING");
        // The ad renders into adLayout, which showAd and hideAd also clear and toggle.
        adsParams.setContainer(adLayout);
        adsParams.setAdsListener(new AdsListener() {
            @Override
            public void onAdListener(AdsEventType adsEventType, @Nullable AdWidgetInfoImp adWidgetInfoImp) {
                // Only success and the two failure events act, and any other event type is
                // ignored. A render failure reported after showAd hides the container again and
                // restores the logo.
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {
                    showAd();
                } else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType)
                        || AdsEventType.AD_RENDER_FAIL.equals(adsEventType)) {
                    hideAd();
                }
            }

            @Override
            public boolean isFullScreen() {
                return fullScreen;
            }
        });
        // With a null loader no request is sent and the listener never fires, so the logo stays
        // shown.
        adLoader = AdsManager.getInstance().createLoader(context, adsParams);
        if (adLoader != null) {
            adLoader.requestAds(adsParams);
        }
    }

    public void showAd() {
        adShown = true;
        if (adLoader != null && adLayout != null) {
            ViewUtil.setVisibility(loadingLogo, GONE);
            adLayout.setVisibility(VISIBLE);
            // Existing children are cleared first so a second render does not stack on top of an
            // earlier ad.
            adLayout.removeAllViews();
            adLoader.render(adLayout);
        }
    }

    public void hideAd() {
        adShown = false;
        if (adLayout != null) {
            ViewUtil.setVisibility(loadingLogo, VISIBLE);
            // Restores the logo and empties the container, returning the view to its initial look.
            adLayout.removeAllViews();
            adLayout.setVisibility(GONE);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (adLoader != null) {
            // The event is sent with an empty second argument. Without a loader only the field
            // changes, and a later loadAd reads it through isFullScreen.
            adLoader.notifyControlEvent(fullScreen ?
                    NoticeControlEvent.FULLSCREEN :
                    NoticeControlEvent.HARLFSCREEN, "");
        }
    }
}
