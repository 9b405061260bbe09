/*
 * Orders download tasks: null tasks first, then tasks with a null status, then by ascending
 * status. Among tasks whose status is both 1, it orders by ascending order value, with null orders
 * first; any other equal statuses compare as equal.
 */
package com.rallerel.oversea.offline.downloader;

import task.DownloadTask;

import java.util.Comparator;

/**
 * 任务按照下载状态排序Comparator
 */
public class TaskStatusComparator implements Comparator<DownloadTask> {
    public final DownloaderManager manager;

    public TaskStatusComparator(DownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(DownloadTask src, DownloadTask desc) {
        if (src == null && desc == null) {
            return 0;
        } else if (src == null) {
            return -1;
        } else if (desc == null) {
            return 1;
        }

        // Null statuses are ruled out before the comparisons below, since using < on a null
        // Integer would throw NullPointerException when it unboxes.
        Integer srcStatus = src.getStatus();
        Integer descStatus = desc.getStatus();
        if (srcStatus == null && descStatus == null) {
            return 0;
        } else if (srcStatus == null) {
            return -1;
        } else if (descStatus == null) {
            return 1;
        }

        Integer srcOrder = src.getOrder();
        Integer descOrder = desc.getOrder();

        // Status decides first, so statuses 0 and 2 give -1 whatever the order values are.
        if (srcStatus < descStatus) {
            return -1;
        } else if (srcStatus > descStatus) {
            return 1;
        }

        /*
         * 状态相同且为1的情况下按照顺序比较
         */
        if (srcStatus == 1) {
            if (srcOrder == null && descOrder == null) {
                return 0;
            } else if (srcOrder == null) {
                return -1;
            } else if (descOrder == null) {
                return 1;
            }

            // Orders 3 and 5 give a negative result, so the task with order 3 sorts first.
            return srcOrder.compareTo(descOrder);
        } else {
            return 0;
        }
    }
}
