/*
 * Shows a player loading screen with a logo, loading text, network-speed hint and gesture guide,
 * and can swap the logo for a loading-type ad. loadAd creates an ad handle from the platform
 * singleton and registers a listener whose request and render outcomes call showAd or hideAd,
 * which toggle the logo and the ad container in opposite directions. setFullScreen stores the flag
 * that the listener reports back, and forwards the mode to the handle once one exists.
 */
package com.rallerel.player.player.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.R;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.manager.AdBannerHandle;
import com.teltenix.ads.api.manager.AdRequest;
import com.teltenix.model.AdRequestParams;
import com.teltenix.platform.sdk.AdPlatform;

public class LoadingView extends FrameLayout {

    private Context context;

    private TextView loadingText;
    private TextView netSpeedTips;
    private View gestureGuideIcon;
    private ImageView loadingLogo;
    private RelativeLayout adLayout;
    private AdBannerHandle adWidget;
    private boolean fullScreen = false;
    /**
     * Set by showAd and hideAd before their null checks, so it reflects the last ad outcome even
     * when nothing could be attached.
     */
    public boolean adShowing;


    public LoadingView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_loading_view, this, true);
        this.loadingText = findViewById(R.id.tvLoadingText);
        this.gestureGuideIcon = findViewById(R.id.ivGestureGuideIcon);
        this.loadingLogo = findViewById(R.id.ivLoadingLogo);
        this.adLayout = findViewById(R.id.rlAdLayout);
        this.netSpeedTips = findViewById(R.id.tv_net_speed_tips);
    }

    /**
     * vid and cid are turned into numbers for the request. If createAdHandle returns null, no
     * request is sent and adWidget stays null, so showAd attaches nothing and setFullScreen sends
     * no events.
     */
    public void loadAd(String vid, String cid){
        AdRequestParams params = new AdRequestParams();
        params.setVideoId(NumberUtil.parseNumber(vid));
        params.setChannelId(NumberUtil.parseNumber(cid));
        AdRequest request = new AdRequest();
        request.setRequestParams(params);
        request.setAdType("ADS_TYPE_LOADING");
        request.setContainer(adLayout);
        request.setAdsListener(new AdsListener() {
            @Override
            public void onAdListener(AdsEventType type, @Nullable AdWidgetInfoImp adWidgetInfoImp) {
                // Only success, request failure and render failure are acted on; every other event
                // type is ignored.
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)){
                    showAd();
                }else if (AdsEventType.AD_REQUEST_FAIL.equals(type) || AdsEventType.AD_RENDER_FAIL.equals(type)){
                    hideAd();
                }
            }

            @Override
            public boolean isFullScreen() {
                return fullScreen;
            }
        });
        adWidget = AdPlatform.getInstance().createAdHandle(context, request);
        if (adWidget != null){
            adWidget.requestAd(request);
        }
    }

    public void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    public TextView getSpeedTips(){
        return netSpeedTips;
    }

    public void showGestureGuide(){
        gestureGuideIcon.setVisibility(VISIBLE);
    }

    public void hideGestureGuide(){
        gestureGuideIcon.setVisibility(GONE);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // The flag is stored even without a handle; the event is sent only after loadAd has
        // created one, with an empty string as its second argument.
        if (adWidget != null){
            adWidget.sendControlEvent(fullScreen ? NoticeControlEvent.FULLSCREEN : NoticeControlEvent.HARLFSCREEN,"");
        }
    }

    public void showAd(){
        adShowing = true;
        if (adWidget != null && adLayout != null){
            DialogUtils.setVisibility(loadingLogo, View.GONE);
            adLayout.setVisibility(VISIBLE);
            // Clearing first keeps a repeated success event from stacking a second ad view in the
            // container.
            adLayout.removeAllViews();
            adWidget.attachTo(adLayout);
        }
    }

    public void hideAd(){
        adShowing = false;
        // Restores the logo and empties the container, so a failure after a shown ad takes the ad
        // off screen.
        if (adLayout != null){
            DialogUtils.setVisibility(loadingLogo, View.VISIBLE);
            adLayout.removeAllViews();
            adLayout.setVisibility(GONE);
        }
    }
}
