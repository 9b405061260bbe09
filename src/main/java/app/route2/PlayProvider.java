/*
 * Defines the router-discoverable service that other modules call into for player control, tab
 * setup, download lookups, and player-detail or collect flows. Results come back through
 * CollectCallback.
 */
package app.route2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rallerel.oversea.play_api.AdShowEntity;

import java.util.List;

import app.data2.DownloadTaskInfo;

/**
 * 供底层其它模块主动调用的方法接口
 */
public interface PlayProvider extends IProvider {

    /**
     * Route path under which this provider is registered and looked up.
     */
    String PROVIDER_PATH = "/play/provider";
    /**
     * Bundle key for the bottom margin value passed to the download tab.
     */
    String DOWNLOAD_TAB_MARGIN_KEY = "bundle_key_download_tab_bottom_margin";

    /**
     * 关闭迷你窗口
     */
    void clearPlayerState();

    /**
     * 释放全部直播资源
     */
    void releaseResources();

    /**
     * 打开播放首页
     */
    void initialize2(Context context);

    /**
     * 获取关于Tab Title 名称
     *
     * @param index 索引位置
     * @return 返回Title
     */
    String getTabTitle(int index);

    /**
     * 获取关于Tab Fragment 名称
     *
      * @return 返回Fragment
     */
    @Nullable
    Class<? extends Fragment> getFragmentClass(Context context);

    /**
     * 获取播放器版本号
     */
    String getPlayerVersion();

    /**
     * Each download lookup may return null when nothing matches, so callers must check the result.
     */
    @Nullable
    DownloadTaskInfo findDownloadTaskById(String id);

    @Nullable
    DownloadTaskInfo findDownloadTaskByIndex(int index);

    /**
     * Never null, so callers can iterate over it without a check.
     */
    @NonNull
    List<String> getPendingIds();

    void refreshDownloads();

    @Nullable
    DownloadTaskInfo findDownloadTaskByName(String name);

    /**
     * The callback is required, and it reports the collect and uncollect progress for the opened
     * detail page.
     */
    void openPlayerDetail(boolean isShort, String vid, String plId, String clipId, int startPosition, @NonNull CollectCallback callback);

    /**
     * dataType selects the kind of item being collected. The callback must not be null.
     */
    void openCollectPage(String vid, String plId, String clipId, int dataType, @NonNull CollectCallback callback);

    AdShowEntity getAdEntity();

    void setMiniPlayer(boolean miniPlayer);

    void setPlayerVisible(boolean visible);

    void setNightMode(boolean nightMode);
}
