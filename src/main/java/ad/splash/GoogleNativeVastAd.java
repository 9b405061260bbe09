/*
 * Loads a native ad from the mobile ads SDK for a VAST channel ad, copies its first image,
 * headline, body and advertiser into that ad, and renders it as a banner widget through a view
 * controller and banner view created on first use. onGroupAttached either starts the load or
 * finishes an ad whose impressions already fired. The SDK callbacks onNativeAdLoaded,
 * onNativeAdFailed, onNativeAdImpressed and onNativeAdClicked then drive rendering and reporting.
 * Most failure paths report an error only while the valid flag is false and then set it, so a
 * later failure on those paths skips the report but still calls onAdFailed.
 */
package ad.splash;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.teltenix.ads.api.render.BannerWidgetView;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTStaticResource;

import java.io.File;
import java.util.List;

import cache.ResourceCache;
import ads.floatad.AtmosphereAdView;
import ads.offline.BannerAdView;
import ads.floatad.AdViewController;
import ads.loader.CommonPlusVastLoader;
import ad.landing.AdContext;
import resource.R;
import app.util6.AppUtils2;
import app.util6.CollectionUtils;
import app.util6.ViewUtils3;

public class GoogleNativeVastAd extends CommonPlusVastLoader {
    public AdViewController adViewController;


    public GoogleNativeVastAd(Context context, VASTChannelAd vastChannelAd, String position12) {
        super(context, vastChannelAd, position12);
        c2sEnabled = true;
    }

    /**
     * Return codes: 4 without a context; 1 after clearing a layout whose ad already fired
     * impressions; 3 when an ad exists but has not fired impressions, or while the muted flag is
     * set; 2 otherwise. The 2 case covers a fired ad with a null layout and a freshly started
     * load.
     */
    @Override
    public int onGroupAttached(ViewGroup layout) {
        super.onGroupAttached(layout);

        if (getContext() == null) {
            return 4;
        }

        if (null != adView ) {
            if(adView.getCurrentAd().hasFireImpressions()){
                if(layout !=null){
                    layout.removeAllViews();
                    onFinished();
                    return 1;
                }
            }else{
                return 3;
            }
        }else{ // render view
            // The muted flag is set before requesting and cleared in this code only on exception,
            // so while it stays set a later attach returns 3 instead of requesting again.
            if(isMuted()){
                return 3;
            }

            setMuted(true);

            try{

                // requestLoad takes the Activity derived from the context. Any exception rolls the
                // flag back and fails with 700001, so a later attach can try again.
                requestLoad(AppUtils2.getActivity(getContext()));
            } catch (Exception e){
                setMuted(false);
                onAdFailed(false,700001);
            }
        }
        return 2;
    }

    /**
     * Builds the banner only when nativeAd was stored by onNativeAdLoaded; otherwise it reports
     * the missing data and fails. The controller and banner view are created once and reused,
     * while each call wraps a fresh NativeAdView container in a new BannerWidgetView.
     */
    public final void renderBannerView(final  VASTChannelAd channelAd,boolean isReadyShow ){
        if (nativeAd != null) {
            if(null == adViewController){
                adViewController = new AtmosphereAdView(getContext());
                adViewController.setLayoutMode(loaderId);
            }

            if (adView == null){
                adView = new BannerAdView(getContext(), adViewController, getCallback());
            }

            final BannerWidgetView bannerWidgetView = new BannerWidgetView(getContext(),channelAd,null,adView,getAdsListener());
            bannerWidgetView.setContainer(new NativeAdView(getContext()));
            if (getRollType() != 0) {
                bannerWidgetView.setCornerRadius(getRollType());
            }

            bannerWidgetView.setAdFrom(loaderId);

            // With isReadyShow true, as called from onRenderReady, the widget the controller
            // already holds is reinitialised and made fully opaque rather than replaced. With
            // false, the new widget's close listener is bound and its content view installed.
            if(isReadyShow){
                if(null != adViewController.getWidget()){
                    adViewController.getWidget().initView2();
                    ViewUtils3.setAlphaSafe(adViewController.getWidget(),1);
                }
            }else{
                bindCloseListener(bannerWidgetView);
                adViewController.setWidget(bannerWidgetView.initContentView());
            }
            adView.setRenderState(loaderId);
            // The slot id is the duration as text, e.g. a duration of 15 gives "15".
            adView.setSlotId(Long.toString(getDuration()));
            adView.setListener(getAdsListener());
            adView.setCurrentAd(channelAd);
            adView.setAdStateListener(this);

        } else {
            if (!isValid()) {
                reportErrors(vastAd, 500001, "initAdMobAdView_nodata");
                setValid(true);
            }
            onAdFailed(false,700001);
        }
    }

    @Override
    public void onLoadFailed(int errCode, String msg) {
        // Reports only while the valid flag is still false; onAdFailed runs on every call.
        if (!isValid()) {
            reportErrors(vastAd, errCode, msg);
            setValid(true);
        }
        onAdFailed(false,700001);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public String getAdUnitId() {
        // Gives an empty string rather than null when no VAST ad is held.
        return (null!=vastAd)? vastAd.getVastTargetURI() : "";
    }


    @Override
    public void onRenderReady(VASTChannelAd vastChannelAd) {
        super.onRenderReady(vastChannelAd);
        // Re-renders only an ad whose impressions already fired, reusing the existing widget.
        if(null !=adView && null!=adView.getCurrentAd() && adView.getCurrentAd().hasFireImpressions()){
            renderBannerView(vastChannelAd,true);
        }
    }

    @Override
    public void onNativeAdClicked() {
        if(null !=adView) adView.onAdClick(vastAd,null);
    }

    @Override
    public void onNativeAdFailed(int errCode, String msg) {
        // Records the time elapsed since startTime before reporting. The error report on this path
        // runs on every call, without the valid-flag guard.
        setThirdSdkCostTime(System.currentTimeMillis() - startTime);
        reportThirdSdkCost(vastAd,chainCostInfo);
        reportErrors(vastAd, 700001, msg);
        if (getContext() != null) {
            onAdFailed(false,700001);
        }

        if(null != adView ){
            adView.onAdError((null!=vastAd)? vastAd.getVastTargetURI() : "",vastAd,errCode);
        }
    }



    @Override
    public void onRender(ViewGroup layout) {
        if (null !=adView) adView.addViewTo(layout);
    }

    @Override
    public void onNativeAdImpressed() {
        // Preloading runs before the success callback for the same VAST ad.
        if (null != adView) {
            adView.preloadAd(vastAd);
        }

        if (null != adView) {
            adView.onSuccess((null!=vastAd)? vastAd.getVastTargetURI() : "",vastAd);
        }
    }


    @Override
    public void onNativeAdLoaded(NativeAd apNative) {

        try{
            setThirdSdkCostTime(System.currentTimeMillis() - startTime);
            VASTChannelAd vastChannelAd = vastAd;

            if (apNative != null && vastChannelAd != null) {
                // pauseTime records when the SDK delivered the ad.
                pauseTime = System.currentTimeMillis();

                List<NativeAd.Image> nativeAdFiles = apNative.getImages();
                // Only the first image is used; an empty list or a null first entry fails with
                // report code 500001.
                if (CollectionUtils.isCollectionEmpty(nativeAdFiles) || nativeAdFiles.get(0) == null) {
                    if (!isValid()) {
                        reportErrors(vastChannelAd, 500001, "nativeAdFiles");
                        setValid(true);
                    }
                    onAdFailed(false,700001);
                    return;
                }
                final Uri imageFileUrl = nativeAdFiles.get(0).getUri();
                if (imageFileUrl == null) {
                    if (!isValid()) {
                        // A missing image URI is reported as 500033 when the ad carries video
                        // content, otherwise as 700001.
                        if (apNative.getMediaContent() != null && apNative.getMediaContent().hasVideoContent()) {
                            reportErrors(vastChannelAd, 500033, "url is video");
                        } else {
                            reportErrors(vastChannelAd, 700001, "url may be null ");
                        }
                        setValid(true);
                    }
                    onAdFailed(false,700001);
                    return;
                }

                if (vastChannelAd.getCurrentStaticResource() != null) {
                    final VASTStaticResource vastStaticResource = vastChannelAd.getCurrentStaticResource();
                    vastStaticResource.setUrl(imageFileUrl.toString());
                    if (vastStaticResource.getVideoClick() != null) {
                        vastStaticResource.getVideoClick().setClickTextForThirdSdk();
                    }

                    // The style falls back to "5" when the ad defines no target style.
                    String target = vastChannelAd.getVastTargetStyle();
                    if (!TextUtils.isEmpty(target)) {
                        vastStaticResource.setStyle(target);
                    } else {
                        vastStaticResource.setStyle("5");
                    }

                    nativeAd = apNative;
                    vastChannelAd.setTitle(apNative.getHeadline());
                    vastChannelAd.setDiscription(apNative.getBody());
                    String advertiser = apNative.getAdvertiser();
                    // A blank advertiser is replaced by a localized string resource.
                    advertiser = TextUtils.isEmpty(advertiser) ? AdContext.getContext().getString(R.string.mgmi_ad_sdk_admob) : advertiser;

                    vastChannelAd.setAdOrigin(advertiser);
                    vastChannelAd.setGoogleNativeAd(nativeAd);
                    // Rendering happens before the cache lookup, so the banner view exists even
                    // when the early return below is taken.
                    renderBannerView(vastChannelAd,false);
                if(!TextUtils.isEmpty(imageFileUrl.toString())){
                    // 优先使用本地已缓存的图片文件
                    String cachedFilePath = ResourceCache.getInstance().getCachedPath(imageFileUrl.toString());
                    // If the image URL is in the resource cache and the file still exists, the
                    // cached file is checked and reported and the landing page is not opened.
                    // Otherwise the landing page opens with the static resource URL set above.
                    if (!TextUtils.isEmpty(cachedFilePath)) {
                        final File file = new File(cachedFilePath);
                        if (file.exists()){
                            checkImageAndReport(vastChannelAd, file);
                            return;
                        }
                    }
                    openLandingPage(vastChannelAd, AdContext.getContext(), vastChannelAd.getCurrentStaticResource().getUrl());
                }

                } else {
                    if (!isValid()) {
                        reportErrors(vastChannelAd, 500001, "vastChannelAd.getCurrentStaticResource()");
                        setValid(true);
                    }
                    onAdFailed(false,700001);
                }
            } else {
                if (!isValid()) {
                    reportErrors(vastChannelAd, 500001, "apNative");
                    setValid(true);
                }
                onAdFailed(false,700001);
            }
        }catch (Exception e){
            onAdFailed(false,700001);
        }
    }


}
