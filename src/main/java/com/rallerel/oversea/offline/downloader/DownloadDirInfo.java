/*
 * Serializable description of one download directory. It holds whether the directory is internal
 * or the default, its serial number, total and available sizes in raw and display form, and its
 * path. Equality and hashing depend on the path alone, so two instances with different sizes are
 * still equal if they name the same path.
 */
package com.rallerel.oversea.offline.downloader;

import android.text.TextUtils;

import java.io.Serializable;

public class DownloadDirInfo implements Serializable {

    /**
     * A fixed serial version lets previously serialized instances still deserialize after
     * compatible class changes.
     */
    private static final long serialVersionUID = 8021817315949288828L;

    public boolean internal;
    public boolean isDefault;
    public int serialNo;
    public long totalSize;
    public long availableSize;
    public String totalSizeDesc;
    public String availableSizeDesc;
    public String path;

    /**
     * Only path decides equality. A null path equals only the same instance.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that != null && that instanceof DownloadDirInfo) {
            String thisPath = path;
            // Checked only on this side; a non-null path compared with a null one falls to
            // String.equals and yields false.
            if (thisPath == null) {
                return false;
            }
            String thatPath = ((DownloadDirInfo) that).path;
            return thisPath.equals(thatPath);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null or empty path hashes to 0. This stays consistent with equals, because equal
        // instances share a non-null path.
        return TextUtils.isEmpty(path) ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        // Shows the display strings rather than the raw byte counts, and leaves out isDefault.
        return String.format("Internal[%s], SerialNo[%s] - Total[%s], Available[%s], Path[%s]",
                String.valueOf(internal),
                String.valueOf(serialNo),
                totalSizeDesc,
                availableSizeDesc,
                path);
    }

}
