/*
 * Orders DownloadModel entries oldest operate time first, placing null models and models without
 * download info ahead of the rest.
 */
package com.rallerel.oversea.offline.downloader;

import java.util.Comparator;

public class DownloadModelComparator implements Comparator<DownloadModel> {
    public final DownloaderManager manager;

    public DownloadModelComparator(DownloaderManager downloaderManager) {
        this.manager = downloaderManager;
    }

    @Override
    public int compare(DownloadModel downloadModel, DownloadModel downloadModel2) {
        // Nulls sort first: a null model returns -1 against any non-null one, and two nulls tie.
        if (downloadModel == null && downloadModel2 == null) {
            return 0;
        }
        if (downloadModel == null) {
            return -1;
        }
        if (downloadModel2 == null) {
            return 1;
        }
        // The same rule applies one level down for missing download info, so a null info never
        // reaches getOperateTime.
        if (downloadModel.getDownloadInfo() == null && downloadModel2.getDownloadInfo() == null) {
            return 0;
        }
        if (downloadModel.getDownloadInfo() == null) {
            return -1;
        }
        if (downloadModel2.getDownloadInfo() == null) {
            return 1;
        }
        long operateTime = downloadModel.getDownloadInfo().getOperateTime();
        long operateTime2 = downloadModel2.getDownloadInfo().getOperateTime();
        // Ascending by operate time: 100 against 200 gives -1, so the model operated at 100 comes
        // first; equal times give 0.
        if (operateTime < operateTime2) {
            return -1;
        }
        return operateTime == operateTime2 ? 0 : 1;
    }
}
