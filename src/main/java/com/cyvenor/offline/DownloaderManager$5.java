/*
 * Sorts DownloadInfo records by ascending status, and among records whose status is 1 by ascending
 * sequence; records sharing any other status compare equal. Null records, and null statuses or
 * sequences, sort ahead of non-null ones.
 */
package com.cyvenor.offline;

import java.util.Comparator;

import com.rallerel.imgo.database.dao3.DownloadInfo;

class DownloaderManager$5 implements Comparator {
    final DownloaderManager manager;

    DownloaderManager$5(DownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object x0, Object x1) {
        return compareTaskItems((DownloadInfo) x0, (DownloadInfo) x1);
    }

    public int compareTaskItems(DownloadInfo task1, DownloadInfo task2) {
        if (task1 == null && task2 == null) {
            return 0;
        }
        if (task1 == null) {
            return -1;
        }
        if (task2 == null) {
            return 1;
        }
        Integer ts1 = task1.getStatus();
        Integer ts2 = task2.getStatus();
        if (ts1 == null && ts2 == null) {
            return 0;
        }
        if (ts1 == null) {
            return -1;
        }
        if (ts2 == null) {
            return 1;
        }
        // Sequences are read before the status comparison but are only used when both statuses
        // equal 1.
        Integer time1 = task1.getSequence();
        Integer time2 = task2.getSequence();
        if (ts1.intValue() < ts2.intValue()) {
            return -1;
        }
        if (ts1.intValue() > ts2.intValue()) {
            return 1;
        }
        // Example: statuses 1 and 1 with sequences 4 and 2 return 1, putting the second record
        // first; statuses 2 and 2 return 0 whatever the sequences.
        if (ts1.intValue() == 1) {
            if (time1 == null && time2 == null) {
                return 0;
            }
            if (time1 == null) {
                return -1;
            }
            if (time2 == null) {
                return 1;
            }
            if (time1.intValue() < time2.intValue()) {
                return -1;
            }
            if (time1.intValue() > time2.intValue()) {
                return 1;
            }
        }
        return 0;
    }
}
