/*
 * Turns a click on the current ad into a JUMP_SCHEMA event for the listener. It takes the ad's
 * report URL and, when the ad comes from either of two named sources, replaces the __CREURL__
 * placeholder with the URL of the current static resource. The URL is then sent in an AdWidgetInfo
 * tagged with a fresh random UUID. A null ad, a null listener or an empty report URL sends
 * nothing.
 */
package ad.bidding;

import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTStaticResource;

/**
 * 广告点击上报类
 */
public class AdClickReporter {

    /**
     * 上报跳转链接
     */
    public static void reportJumpSchema(VASTAd mCurrentAd, AdsListener adsListener) {
        if (mCurrentAd != null && adsListener != null) {
            try {
                String url = mCurrentAd.getReportUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // A null getAdFrom() throws here, and the catch below prints it, so no event is
                // sent; ads from any other source keep the report URL unchanged.
                if (mCurrentAd.getAdFrom().equals("toutiao")) {
                    if (mCurrentAd.getCurrentStaticResource() != null) {
                        VASTStaticResource resources = mCurrentAd.getCurrentStaticResource();
                        if (resources != null && !TextUtils.isEmpty(resources.getUrl())) {
                            String creUrl = resources.getUrl();
                            // replace swaps every occurrence of the placeholder, and a URL without
                            // it passes through unchanged.
                            url = url.replace("__CREURL__", creUrl);
                        }
                    }
                } else if (mCurrentAd.getAdFrom().equals("opposdk")) {
                    if (mCurrentAd.getCurrentStaticResource() != null) {
                        VASTStaticResource resources = mCurrentAd.getCurrentStaticResource();
                        if (resources != null && !TextUtils.isEmpty(resources.getUrl())) {
                            String creUrl = resources.getUrl();
                            url = url.replace("__CREURL__", creUrl);
                        }
                    }
                }


                // A new UUID is generated on each call, so every event carries a different id even
                // for the same ad.
                String uuid = StringUtils.randomUuid();
                AdWidgetInfo info = new AdWidgetInfo("ADS_VIDEO_WIDGET")
                        .setClickUrl(url).setUuid(uuid);
                adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
