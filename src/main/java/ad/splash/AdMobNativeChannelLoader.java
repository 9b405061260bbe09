/*
 * Requests one AdMob native ad for a VASTAd slot and, when it arrives, copies its image, headline,
 * body and advertiser into that VASTAd before handing both to the CallbackNativeAdLoader callback.
 * The constructor takes the ad style from the id's style query parameter and starts the load at
 * once through requestLoad. requestLoad runs the switch and init gates in BaseAdLoader and then
 * NativeAdLoader's SDK request, using getAdUnitId. Every failure path ends in onAdFailed, which
 * calls the same callback with a null VASTAd, so a null VASTAd there means failure. isValid and
 * setValid act as a one-shot guard, so most error paths report only the first error.
 */
package ad.splash;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTStaticResource;

import java.util.List;

import ad.landing.AdContext;
import ads.loader.CommonPlusVastLoader;
import ads.offline.NativeListAdView;
import app.resource.ResourceIds;
import app.util6.AdClickHandler;
import app.util6.AppUtils2;
import app.util6.CollectionUtils;

public class AdMobNativeChannelLoader extends CommonPlusVastLoader {
    public VASTAd vastAd2;
    public NativeListAdView adView2;

    public AdMobNativeChannelLoader(Context context, VASTChannelAd vastChannelAd, String id, VASTAd vastAd, NativeListAdView RecyclerViewAdView) {
        super(context, vastChannelAd, id);
        this.vastAd2 = vastAd;
        this.adView2 = RecyclerViewAdView;
        if (vastAd != null) {
            // 从 id 的 style 参数中取样式
            String rsidStyle = StringUtils.getQueryParam(id, "style");
            // The style comes from the id's query string; for example, an id carrying style=3 sets
            // style 3 on the VASTAd.
            vastAd.setAdStyle((StringUtils.parseIntSafe(rsidStyle)));
        }

        try {
            // Loading starts only after vastAd2 is set, because getAdUnitId reads it. Exceptions
            // from the start are only printed.
            requestLoad(AppUtils2.getActivity(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(boolean isFilled, int errorCode) {
        super.onAdFailed(isFilled, errorCode);
        if (callback != null) {
            // Failure is reported through onAdReady with a null VASTAd and whatever nativeAd is
            // stored, which may be null.
            callback.onAdReady(null, nativeAd);
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMessage) {
        // Reports the error only while isValid() is false and then sets it, so later guarded paths
        // skip reporting. The callback is told 700001 in every case.
        if (!isValid()) {
            reportErrors(vastAd2, errorCode, errorMessage);
            setValid(true);
        }
        onAdFailed(false, 700001);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public int getAdChoicesPlacement() {
        return (1);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public String getAdUnitId() {
        // The AdMob unit id comes from the VASTAd target URI, not from the id passed to the
        // constructor. Without a VASTAd it is empty.
        return vastAd2 != null ? vastAd2.getVastTargetURI() : "";
    }

    @Override
    public void onNativeAdClicked() {
        // The handler gets the elapsed duration as text, clicking is disabled and the ClickEvent
        // is report-only, so this path records the SDK's click against vastAd2.
        AdClickHandler handler = new AdClickHandler(getContext(), Long.toString(this.getDuration()), vastAd2);
        handler.setClickEnabled(false);
        handler.handleClick(vastAd2, null, new ClickEvent().setOnlyClickReport(true));
    }

    @Override
    public void onNativeAdFailed(int errorCode, String errorMsg) {
        // Duration is measured from startTime before the cost report so that the report includes
        // it. The SDK's code is replaced by 700001 in both the error report and the callback, and
        // the callback is skipped when there is no context.
        this.setDuration((System.currentTimeMillis() - this.startTime));
        reportThirdSdkCost(vastAd2, chainCostInfo);
        reportErrors(vastAd2, 700001,errorMsg);
        if (getContext() != null) {
            onAdFailed(false, 700001);
        }
    }

    @Override
    public void onRender(ViewGroup parentView) {

    }

    @Override
    public void onNativeAdImpressed() {
        if (adView2 != null) {
            // Passes the current static resource URL, or an empty string when there is none, to
            // the list view.
            adView2.onSuccess(vastAd2 != null && vastAd2.getCurrentStaticResource() != null ? vastAd2.getCurrentStaticResource().getUrl() : "", vastAd2);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            VASTAd vastAd = vastAd2;
            // A null ad from the SDK or a missing VASTAd fails with 500001 before anything is
            // written.
            if (nativeAd == null || vastAd == null) {
                if (!isValid()) {
                    reportErrors(vastAd, 500001,"apNative");
                    setValid(true);
                }
                onAdFailed(false, 700001);
                return;
            }
            pauseTime = System.currentTimeMillis();
            List<NativeAd.Image> nativeAdFiles = nativeAd.getImages();
            // Only the first image is used, since NativeAdLoader asks for a single image. An empty
            // list fails with 500001.
            if (!CollectionUtils.isCollectionEmpty(nativeAdFiles) && nativeAdFiles.get(0) != null) {
                Uri url = nativeAdFiles.get(0).getUri();
                // A null image URI is reported as 500033 when the ad has video content and as
                // 700001 otherwise, and the load then fails.
                if (url == null) {
                    if (!isValid()) {
                        if(nativeAd.getMediaContent()!=null && nativeAd.getMediaContent().hasVideoContent()) {
                            reportErrors(vastAd, 500033,"url is video");
                        }else {
                            reportErrors(vastAd, 700001,"url may be null ");
                        }
                        setValid(true);
                    }
                    onAdFailed(false, 700001);
                    return;
                }
                // The VASTAd needs a current static resource to receive the image URL. Without
                // one, the load fails with 500001.
                if(vastAd.getCurrentStaticResource()!=null) {
                    VASTStaticResource vastStaticResource = vastAd.getCurrentStaticResource();
                    vastStaticResource.setUrl(url.toString());
                    if (vastStaticResource.getVideoClick() != null) {
                        vastStaticResource.getVideoClick().setClickTextForThirdSdk();
                    }
                    if (!TextUtils.isEmpty(vastAd.getVastTargetStyle())) {
                        vastStaticResource.setStyle(vastAd.getVastTargetStyle());//增加style样式，服务端优先
                    } else {
                        vastStaticResource.setStyle("5");
                    }

                    // nativeAd is stored before the VASTAd fields are filled and the callback
                    // runs. An empty advertiser falls back to a string resource.
                    this.nativeAd = nativeAd;
                    vastAd.setTitle(nativeAd.getHeadline());
                    vastAd.setDiscription(nativeAd.getBody());
                    String advertiser = nativeAd.getAdvertiser();
                    if (TextUtils.isEmpty(advertiser)) {
                        advertiser = AdContext.getContext().getString(ResourceIds.StringRes2.mgmi_ad_sdk_admob);
                    }
                    vastAd.setAdOrigin(advertiser);
                    vastAd.setGoogleNativeAd(nativeAd);
                    if (callback != null) {
                        callback.onAdReady(vastAd, nativeAd);
                    }
                }else {
                    if (!isValid()) {
                        reportErrors(vastAd, 500001,"vastChannelAd.getCurrentStaticResource()");
                        setValid(true);
                    }
                    onAdFailed(false, 700001);
                }

            } else {
                if (!isValid()) {
                    reportErrors(vastAd, 500001,"nativeAdFiles");
                    setValid(true);
                }
                onAdFailed(false, 700001);
            }
        } catch (Exception e) {

        }
    }

}
