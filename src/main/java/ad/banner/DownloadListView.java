package ad.banner;

import android.app.Activity;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

import java.util.List;

/**
 * Screen driven by the download list presenter; dialogs and toasts are shown through the Activity
 * it returns.
 */
public interface DownloadListView {
    void showToast(String msg);

    void refreshList();

    /**
     * Show Dialog of Free DefinitionFailed when downloading
     */
    void showFreeDefinitionFailedDialogWhenAddDownload();

    /**
     * Show Dialog of Free Not Ordered Before Download
     */
    void showFreeNotOrderedDialogBeforeDownload(DownloadItem item);

    /**
     * Show Dialog of Free Not Ordered Before Download
     */
    void showFreeNotOrderedDialogBeforeDownload(List<DownloadItem> list);

    /**
     * Show Vip Download Dialog
     */
    void showVipDownloadDialog(DownloadListEntity.DataBean.ListBean video, int freeLimitRate);

    /**
     * Show Tip
     */
    void showTip(String tip);

    /**
     * Show Delete Confirmation
     */
    void showDeleteConfirmDialog(DownloadItem item);

    /**
     * Show Confirmation to download All
     */
    void showCacheAllConfirmDialog(FreeInfoEntity item, int count);

    /**
     * Update Cache Count
     */
    void updateCachingCount(int count);

    /**
     * Set Download Enabled
     */
    void setDownloadEnabled(boolean YesOrNo);

    Activity getActivity();
}
