/*
 * Banner view for channel ads. It reports each click with a fresh random landing id, preloads only
 * when its view is a NativeAdView or AdHelper.isYlhTargetStyled accepts the ad, and attaches its
 * ad widget directly to a parent.
 */
package ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTChannelAd;

import ads.floatad.AdViewController;
import ads.loader.AdPlayerController;
import ads.offline.BannerAdView;
import ads.report.ReportParams2;
import app.ads2.AdHelper;

public class GdtChannelAdView extends BannerAdView {
    public static String TAG = "GdtBannerView";
    public VASTChannelAd channelAd;
    public GdtChannelAdView(Context context, AdViewController adViewController, AdPlayerController mAdPlayerController,final VASTChannelAd channelAd) {
        super(context, adViewController, mAdPlayerController);
        this.channelAd = channelAd;
    }
    public boolean clickHandled = false;
    @Override
    public void onAdClick(@NonNull VASTChannelAd channelAd, ClickEvent clickEvent) {
        // A new UUID is generated per click and sent as the landing type, with click status and
        // deep-link flag both set to "0".
        String aid = StringUtils.randomUuid();
        SourceKitLogger.info(TAG,"111111111111"+"广告"+channelAd+"被点击");
        // Reporting needs a reporter. The widget status is added only when a widget exists.
        if(reporter!=null){
            ReportParams2 p2 = createReportParams(channelAd).setClickStatus("0");
            if (getAdWidget() != null) {
                p2.setStatus(getAdWidget().getStatus());
            }
            p2.setDpLink("0").setLandingType(aid);
            reporter.reportClick(channelAd,p2);
        }
        // Listeners get AD_C2S_CLICK after the report, whether or not a reporter was present.
        if(getAdWidget()!=null && getAdWidget().getAdsListener() != null) {
            getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.AD_C2S_CLICK,null);
        }
    }

    @Override
    public void preloadAd(VASTChannelAd vastChannelAd) {
        // A null ad is ignored. Any other ad that meets neither condition is reported as view
        // error 301008 instead of being preloaded.
        if(vastChannelAd!=null){
            if (getView() instanceof NativeAdView){
                super.preloadAd(vastChannelAd);
            }else if(AdHelper.isYlhTargetStyled(vastChannelAd)) {
                super.preloadAd(vastChannelAd);
            }else {
                reportViewError(vastChannelAd, 301008, "gdtsdk sdk","createView fail");
            }
        }
    }



    @Override
    public void addViewTo(ViewGroup parentView) {
        // The widget is told its parent before it is added to it. Nothing happens without both a
        // widget and a parent.
        if(getAdWidget()!=null&& parentView !=null) {
            getAdWidget().setParentView(parentView);
            getAdWidget().addToParent(parentView);
        }
    }

}
