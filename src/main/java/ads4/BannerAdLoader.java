/*
 * Builds one tagged ad request for banner ads from a video id, clip id and duration, attaches a
 * listener to it and asks the ad SDK singleton for a loader. The listener turns request failures
 * into an ErrorInfo for the callback and opens CustomWebActivity for jump-type events. refresh
 * reuses the same request object on each call and updates its config's source type before binding
 * it again.
 */
package ads4;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.brower.CustomWebActivity;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.BaseAdView;

import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.sdk.MgmiSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 横幅广告加载器
 */
public class BannerAdLoader {
    public BannerAdCallback callback;
    public AdPlayerController adLoader;
    public boolean ready;
    public AdsRequest2 adRequest;
    public List<BaseAdView> bannerViews;
    public List<AdItem> items = new ArrayList<>();

    /**
     * 创建一个请求实例
     *
     * @param videoId  视频ID
     */
    public BannerAdLoader(@NonNull Activity activity, @NonNull String videoId, @NonNull String clipId,
                          BannerAdCallback callback, int duration) {
        this.callback = callback;
        adRequest = new AdsRequest2();
        adRequest.setStatus(duration);
        AdRequest2 adConfig = new AdRequest2(videoId, clipId);
        adRequest.setAdConfig(adConfig);
        adRequest.withTag("ADS_BANNER");
        adRequest.setAdsListener(new AdsListener() {
            @Override
            public void onAdListener(@NonNull AdsEventType eventType, @Nullable AdWidgetInfoImp infoImp) {
                if (AdsEventType.AD_REQUEST_FAIL.equals(eventType)) {
                    // 广告失败
                    String errorMsg = infoImp != null ? infoImp.getErrorMsg() : null;
                    // A null info gives code 0 and a null message, so the callback still receives
                    // a non-null ErrorInfo.
                    int errorCode = infoImp != null ? infoImp.getErrorCode() : 0;
                    if (BannerAdLoader.this.callback != null) {
                        BannerAdLoader.this.callback.onAdFailed(new ErrorInfo(errorCode, errorMsg));
                    }
                } else if (AdsEventType.JUMP_SCHEMA.equals(eventType) || AdsEventType.JUMP_VIP.equals(eventType)
                        || AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(eventType)
                        || AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(eventType)
                        || AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(eventType)) {
                    // Jump-type events pass the click URL and uuid to CustomWebActivity, started
                    // from the activity given to the constructor.
                    if (null != activity) {
                        CustomWebActivity.start(activity, infoImp.getClickUrl(), infoImp.getUuid());
                    }


                }
            }
        });
        // 创建广告SDK加载器
        adLoader = MgmiSdk.getInstance().createAdsLoader(activity, adRequest);
        // Set only when adLoader exists, so refresh cannot bind through a null loader.
        this.ready = adLoader != null;
    }

    public void refresh(int cancelKey) {
        if (!ready) {
            return;
        }
        // The key is written into the shared config before each bind, so every refresh sends the
        // latest value; with no config the bind still happens.
        if (adRequest.getAdConfig() != null) {
            adRequest.getAdConfig().setSourceType(cancelKey);
        }
        adLoader.bindAd(adRequest);
    }
}
