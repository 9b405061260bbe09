package ads4;

import java.util.List;

/**
 * 信息流广告加载的回调
 */
public interface FeedAdCallback extends AdErrorCallback {
    /**
     * 加载完毕回调
     */
    void onAdsLoaded(List<FeedAdItem> items);

    /**
     * 当广告展示被点击后调用
     *
     * @param item 被点击的广告描述
     */
    void onItemClicked(FeedAdItem item);

    /**
     * 点击关闭广告
     */
    void onItemClose(FeedAdItem item);

    /**
     * 被出现在界面回调
     *
     * @param item 被出现的广告描述
     */
    void onItemAttached(FeedAdItem item);

    /**
     * 被播放视频
     */
    void onItemPlayed(FeedAdItem feedAdItem);

    /**
     * 从界面移除回调
     *
     * @param item 被移除的广告描述
     */
    void onItemRemoved(FeedAdItem item);
}
