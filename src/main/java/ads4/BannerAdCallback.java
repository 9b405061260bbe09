package ads4;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 横幅广告加载的回调
 */
public interface BannerAdCallback extends AdErrorCallback {

    /**
     * 加载完毕回调
     */
    void onAdsLoaded(List<AdItem> items);

    /**
     * 更新广告时回调
     */
    void onItemsUpdated(List<AdItem> items, int reason);

    /**
     * 出错回调
     */
    void onAdsFailed(@Nullable AdItem item, ErrorInfo error);

}
