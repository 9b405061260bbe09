/*
 * Orders download models by the download time in their info, oldest first, as a Comparator over
 * DownloadModel objects. Null models, and models whose info is null, sort ahead of any model that
 * has info.
 */
package com.cyvenor.offline;

import java.util.Comparator;

class DownloadModelTimeComparator implements Comparator {
    final DownloaderManager manager;

    DownloadModelTimeComparator(DownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object x0, Object x1) {
        return compareDownloadModels((DownloadModel) x0, (DownloadModel) x1);
    }

    public int compareDownloadModels(DownloadModel dM1, DownloadModel dM2) {
        if (dM1 == null && dM2 == null) {
            return 0;
        }
        if (dM1 == null) {
            return -1;
        }
        if (dM2 == null) {
            return 1;
        }
        if (dM1.getDownloadInfo() == null && dM2.getDownloadInfo() == null) {
            return 0;
        }
        if (dM1.getDownloadInfo() == null) {
            return -1;
        }
        if (dM2.getDownloadInfo() == null) {
            return 1;
        }
        long dT1 = dM1.getDownloadInfo().getDownloadTime();
        long dT2 = dM2.getDownloadInfo().getDownloadTime();
        // Compares with < and == rather than subtracting, so times far apart cannot overflow and
        // flip the sign of the result.
        if (dT1 < dT2) {
            return -1;
        }
        if (dT1 == dT2) {
            return 0;
        }
        return 1;
    }
}
