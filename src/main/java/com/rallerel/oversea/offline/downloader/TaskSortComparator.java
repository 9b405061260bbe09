/*
 * Sorts DownloadTaskInfo entries by data type ascending and, only inside data type 1, by priority
 * ascending, placing nulls first at each level. Other equal data types compare as equal.
 */
package com.rallerel.oversea.offline.downloader;

import java.util.Comparator;

import app.data2.DownloadTaskInfo;

public class TaskSortComparator implements Comparator<DownloadTaskInfo> {
    public final DownloaderManager manager;

    public TaskSortComparator(DownloaderManager downloaderManager) {
        this.manager = downloaderManager;
    }

    @Override
    public int compare(DownloadTaskInfo downloadTaskInfo, DownloadTaskInfo downloadTaskInfo2) {
        if (downloadTaskInfo == null && downloadTaskInfo2 == null) {
            return 0;
        }
        if (downloadTaskInfo == null) {
            return -1;
        }
        if (downloadTaskInfo2 == null) {
            return 1;
        }
        Integer dataType = downloadTaskInfo.getDataType();
        Integer dataType2 = downloadTaskInfo2.getDataType();
        // Missing data types come before present ones, and two missing ones tie without a priority
        // check.
        if (dataType == null && dataType2 == null) {
            return 0;
        }
        if (dataType == null) {
            return -1;
        }
        if (dataType2 == null) {
            return 1;
        }
        Integer priority = downloadTaskInfo.getPriority();
        Integer priority2 = downloadTaskInfo2.getPriority();
        if (dataType.intValue() < dataType2.intValue()) {
            return -1;
        }
        if (dataType.intValue() > dataType2.intValue()) {
            return 1;
        }
        // Example: data types 2 and 0 give 1 above; two entries of type 5 end here with 0.
        if (dataType.intValue() != 1) {
            return 0;
        }
        if (priority == null && priority2 == null) {
            return 0;
        }
        if (priority == null) {
            return -1;
        }
        if (priority2 == null) {
            return 1;
        }
        if (priority.intValue() == priority2.intValue()) {
            return 0;
        }
        // Example: type-1 entries with priorities 8 and 1 give 1, so priority 1 comes first; two
        // null priorities tie.
        return priority.intValue() > priority2.intValue() ? 1 : -1;
    }
}
