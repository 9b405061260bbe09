/*
 * Builds a feed ad request from ids, duration and optional layout metrics, attaches a listener and
 * gets a loader from the ad SDK singleton. Loaded ad views are wrapped as FeedAdItem objects and
 * appended to the shared items list, and the whole list is then passed to the callback. Failures
 * become ErrorInfo, jump events open CustomWebActivity, and close events call onItemClose without
 * an item. refresh binds the same request again once construction has set ready.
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
 * 信息流广告加载器
 */
public class FeedAdLoader {
    public FeedAdCallback callback;
    public AdPlayerController adLoader;
    public boolean ready;
    public AdsRequest2 adRequest;
    public List<FeedAdItem> items = new ArrayList<>();

    /**
     * 创建信息流加载实例
     */
    public FeedAdLoader(@Nullable Activity activity, @Nullable IntPair metrics, @NonNull String videoId,
                        @NonNull String clipId, FeedAdCallback callback, int duration) {
        this.callback = callback;
        adRequest = new AdsRequest2();
        adRequest.setStatus(duration);
        AdRequest2 adConfig = new AdRequest2(videoId, clipId);

        // The config gets fixed index, ad type and seek offset values before it is attached to the
        // request.
        adConfig.setIndex(293193);
        adConfig.setAdType(3960734);
        adConfig.setSeekOffset(200042L);

        adRequest.setAdConfig(adConfig);


        adRequest.withTag("ADS_BANNER");
        // Without metrics the request keeps its default duration and layout; with them, first goes
        // to duration and second to layout.
        if (metrics != null) {
            adRequest.setDuration(metrics.getFirst());
            adRequest.setLayout(metrics.getSecond());
        }
        adRequest.setAdsListener(new AdsListener() {


            @Override
            public void onADLoaded(List<BaseAdView> mgmiAdsList) {
                // Items accumulate across loads because this listener never clears the list: a
                // load of 2 views after a load of 3 reports 5 items. A null or empty result still
                // triggers onAdsLoaded with the current list.
                if (null != mgmiAdsList && mgmiAdsList.size() > 0) {
                    for (BaseAdView baseAdView : mgmiAdsList) {
                        FeedAdItem feedAdItem = new FeedAdItem(baseAdView);
                        items.add(feedAdItem);
                    }
                }
                if (FeedAdLoader.this.callback != null) {
                    FeedAdLoader.this.callback.onAdsLoaded(items);
                }
            }

            @Override
            public void onAdListener(@NonNull AdsEventType eventType, @Nullable AdWidgetInfoImp infoImp) {
                if (AdsEventType.AD_REQUEST_FAIL.equals(eventType)) {
                    // 广告失败
                    String errorMsg = infoImp != null ? infoImp.getErrorMsg() : null;
                    int errorCode = infoImp != null ? infoImp.getErrorCode() : 0;
                    if (FeedAdLoader.this.callback != null) {
                        FeedAdLoader.this.callback.onAdFailed(new ErrorInfo(errorCode, errorMsg));
                    }
                } else if (AdsEventType.JUMP_SCHEMA.equals(eventType) || AdsEventType.JUMP_VIP.equals(eventType)
                        || AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(eventType)
                        || AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(eventType)
                        || AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(eventType)) {

                    // Jump events open CustomWebActivity with the info's click URL and uuid, but
                    // only when an activity was supplied, since the activity may be null here.
                    if (null != activity) {
                        CustomWebActivity.start(activity, infoImp.getClickUrl(), infoImp.getUuid());
                    }
                } else if (AdsEventType.CLOSE_AD.equals(eventType)) {
                    if (null != FeedAdLoader.this.callback) {
                        // The close event carries no item, so the receiver gets null.
                        FeedAdLoader.this.callback.onItemClose(null);
                    }
                }
            }
        });
        // 创建广告SDK加载器
        adLoader = MgmiSdk.getInstance().createAdsLoader(activity, adRequest);
        this.ready = true;
    }

    public void refresh(int offset) {
        if (!ready) {
            return;
        }
        adLoader.bindAd(adRequest);
    }
}
