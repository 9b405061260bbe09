/*
 * Shows a single channel ad, with an H5 or native widget, inside an H5BannerAdView over an
 * AtmosphereAdView controller. It decides from the ad's media file or cached static resource
 * whether to start the roll or fail. onGroupAttached runs handleStaticResource, which calls
 * onRollStart, onAdFailed, openLandingPage or checkImageAndReport. checkImageAndReport checks a
 * cached image's ratio before the roll starts and reportImpression fires. onRender builds the view
 * through onDestroyLoader and then shows it. channelAds is given to the native widget and to the
 * view along with the current vastAd.
 */
package ads.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.landing.AdContext;
import app.ads2.AdHelper;
import ads.floatad.AdViewController;
import ads.floatad.AtmosphereAdView;
import ads.offline.H5BannerAdView;
import cache.ResourceCache;
import manager.NetworkClientHolder;
import com.teltenix.ads.api.render.AdH5WidgetView;
import com.teltenix.ads.api.render.AdNativeWidgetView;
import com.teltenix.ads.api.render.BannerWidgetView;
import com.teltenix.model.VASTChannelAd;

import java.io.File;
import java.util.List;

public class MgmiCommonAdLoader extends  CommonPlusVastLoader{

    public final String TAG = "MgmiCommonAdLoader";
    public List<VASTChannelAd> channelAds;
    public MgmiCommonAdLoader(Context context,List<VASTChannelAd> channelAds, VASTChannelAd vastAd, String adSource) {
        super(context,vastAd,adSource);
        this.channelAds = channelAds;
    }

    @Override
    public void onRender(ViewGroup viewGroup) {
        onDestroyLoader();
        if(adView != null){
            adView.showInGroup(viewGroup);
        }
    }

    @Override
    public void onLoad() {
    }

    @Override
    public int onGroupAttached(ViewGroup viewGroup) {
        // Returns 1 whatever way handleStaticResource ends.
        super.onGroupAttached(viewGroup);
        handleStaticResource(vastAd);
        return 1;
    }


    /**
     * 处理广告素材
     * @param vastAd 广告
     */
    public final void handleStaticResource(VASTChannelAd vastAd){
        //有MediaFile时直接开始
        if(vastAd != null && vastAd.getCurrentMediaFile() != null) {
            // A media file takes priority, so the roll starts at once with no cache check.
            onRollStart(this.vastAd.getRoolTime());
        }else if(vastAd != null && vastAd.getStaticResources() != null && vastAd.getStaticResources().size() > 0) {
            // A null or empty resource list, or an empty current resource URL, does nothing at
            // all.
            if(!TextUtils.isEmpty(vastAd.getCurrentStaticResource().getUrl())){
                String url=vastAd.getCurrentStaticResource().getUrl();
                // Zip resources must already be in ResourceCache. A lookup exception is printed
                // and treated like a missing file, which reports 301010 on the view and fails with
                // 301010.
                if( vastAd.getCurrentStaticResource().isZipResource()){
                    String path = null;
                    try {
                        path = ResourceCache.getInstance().getCachePath(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        onRollStart(this.vastAd.getRoolTime());
                        return;
                    }
                    if (adView != null) {
                        adView.reportError(vastAd.getCurrentStaticResource().getUrl(), 301010);
                    }
                    onAdFailed(false, 301010);
                }else {
                    String fileUrl = null;
                    try {
                        fileUrl = ResourceCache.getInstance().getCachePath(vastAd.getCurrentStaticResource().getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Other resources with an existing cached file go to the image check. An empty
                    // path or an absent file falls through to openLandingPage with the resource
                    // URL.
                    if (!TextUtils.isEmpty(fileUrl)) {
                        File file = new File(fileUrl);
                        if (file.exists()) {
                            checkImageAndReport(vastAd,file);
                            return;
                        }
                    }
                    openLandingPage(vastAd,AdContext.getContext(), vastAd.getCurrentStaticResource().getUrl());
                }
            }
        }

    }


    /**
     * Builds adView: a new AtmosphereAdView controller wraps an AdH5WidgetView for style "12" or
     * an AdNativeWidgetView otherwise. Slot id, listener, channel ads, current ad and state
     * listener are then set. It returns with adView unchanged if the context is gone or vastAd is
     * null.
     */
    public void onDestroyLoader() {
        if(contextRef == null || contextRef.get() == null){
            return;
        }
        if(vastAd == null){
            return;
        }
        Context context = contextRef.get();
        if(context == null){
            return;
        }
        AdViewController atmosphereAdView = new AtmosphereAdView(context);
        // Only style "12" selects the H5 widget; any other style, or a null current resource, gets
        // the native widget.
        if(vastAd.getCurrentStaticResource() != null && !TextUtils.isEmpty(vastAd.getCurrentStaticResource().getStyle())
                && "12".equals(vastAd.getCurrentStaticResource().getStyle())) {
            this.adView = new H5BannerAdView(context, atmosphereAdView, getCallback());
            AdH5WidgetView adH5WidgetView = new AdH5WidgetView(context , vastAd, adView, getAdsListener());
            if (AdHelper.isChannelAd9000201(vastAd)) {
                adH5WidgetView.setControlPlayByOut(true);
            }
            // Within this branch the style is always "12", so the request is always attached.
            if ("12".equals(vastAd.getCurrentStaticResource().getStyle())) {
                adH5WidgetView.setRequest(getRequest());
            }
            adH5WidgetView.setDaMang(true);
            atmosphereAdView.setWidget(adH5WidgetView.initContentView());
        } else {
            this.adView = new H5BannerAdView(context, atmosphereAdView, getCallback());
            atmosphereAdView.setWidget(
                    new AdNativeWidgetView(context, vastAd,channelAds, adView, getAdsListener()).initContentView());
        }
        // The slot id is the decimal text of getDuration(), so a duration of 15 becomes "15".
        adView.setSlotId(Long.toString(getDuration()));
        adView.setListener(getAdsListener());
        adView.setChannelAds(channelAds);
        adView.setCurrentAd(vastAd);
        adView.setAdStateListener(this);
    }



    @Override
    public void checkImageAndReport(VASTChannelAd vastAd, File file) {
        // inJustDecodeBounds makes decodeFile read only the image size into opts, not the pixels.
        if(BannerWidgetView.isSupportedStyle(vastAd)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            // If the width and height match the ad's ratio, the roll starts and the impression is
            // reported. Otherwise the view reports 301004 and the load fails with 700004.
            if(isRatioMatched(vastAd, opts.outWidth, opts.outHeight)) {
                onRollStart(this.vastAd.getRoolTime());
                reportImpression(vastAd);
            } else {
                if (adView != null) {
                    adView.reportError(vastAd.getCurrentStaticResource().getUrl(), 301004);
                }
                onAdFailed(false,700004);
            }
        }
        else {
            // Styles BannerWidgetView does not support skip the size check.
            onRollStart(this.vastAd.getRoolTime());
            reportImpression(vastAd);
        }
    }

    @Override
    public void onAdFailed(boolean loading,int event) {
        super.onAdFailed(loading, event);
    }

    @Override
    public void reportImpression(VASTChannelAd vastAd) {
        try {
            // Tracking runs only when c2sEnabled; played time is the milliseconds elapsed since
            // pauseTime.
            if (c2sEnabled) {
                setPlayedTime(System.currentTimeMillis() - pauseTime);
                reportThirdSdkCost(vastAd, chainCostInfo);
                // Each non-empty trace-check template is filled in, with [EV_V4] set to the
                // current time in milliseconds, and requested once. Any exception stops the rest
                // of the loop and is only printed.
                for (String checkUrl : this.vastAd.getTraceCheck()) {
                    if (!TextUtils.isEmpty(checkUrl)) {
                        // A null URL, target, title or description is sent as the text "null",
                        // as CommonPlusVastLoader does.
                        String url = checkUrl.replace("[EV_KEY]", "c2s_check")
                                .replace("[EV_V1]", this.vastAd.getCurrentStaticResource().getUrl() + "")
                                .replace("[EV_V2]", this.vastAd.getOrginTargetURI() + "")
                                .replace("[EV_V4]", System.currentTimeMillis() + "")
                                .replace("[EV_V5]", this.vastAd.getTitle() + "")
                                .replace("[EV_V6]", this.vastAd.getDiscription() + "");
                        if (url != null) {
                            NetworkClientHolder.getInstance().getService().requestUrl(url);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
