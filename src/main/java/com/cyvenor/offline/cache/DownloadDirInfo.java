/*
 * Describes one candidate download directory: its path, whether it sits on built-in or removable
 * storage, its ordinal among volumes of that kind, and its sizes in bytes and as text. Identity is
 * the path alone, so equals and hashCode let a stored entry be matched against freshly enumerated
 * ones. The class is Serializable, which lets the manager store the chosen entry in ApiCache.
 */
package com.cyvenor.offline.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;

import java.io.Serializable;

public class DownloadDirInfo implements Serializable {
    /**
     * Internal : 表示是否是内置存储路径
     * SerialNo : 表示是第几张内置(外置)存储卡
     * Total : 表示总容量
     * Available : 表示可用容量
     * Path : 表示路径
     */
    private static final long serialVersionUID = 8021817315949288828L;
    public boolean internal;
    /**
     * 0 for the first volume of its kind, then 1, 2 and so on for later ones, as
     * DownloadDirManager assigns them.
     */
    public int serialNo;
    public long totalSize;
    public long availableSize;
    public String path;

    /**
     * Text made by DownloadDirManager.formatSize, for example 1.5K.
     */
    public String totalSizeDesc;
    public String availableSizeDesc;

    @Override
    public String toString() {
        return String.format("Internal[%s], SerialNo[%s] - Total[%s], Available[%s], Path[%s]",
            String.valueOf(internal), String.valueOf(serialNo), totalSizeDesc, availableSizeDesc, path);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof DownloadDirInfo)) {
            return false;
        }

        // A null path equals no other entry, not even another entry with a null path.
        if (path == null) {
            return false;
        }

        return path.equals(((DownloadDirInfo) obj).path);
    }

    /**
     * A null or empty path hashes to 0, which stays consistent with equals comparing paths only.
     */
    @Override
    public int hashCode() {
        return TextUtils.isEmpty(path) ? 0 : path.hashCode();
    }

    /**
     * Returns the internal or external name resource, followed by serialNo when it is above 0. For
     * example, serialNo 1 appends "1". A null context gives an empty string.
     */
    @NonNull
    public String getDisplayName(@Nullable Context context) {
        if (context == null) {
            return "";
        }

        String dName = internal ? context.getString(R.string.cache_dir_internal) : context.getString(R.string.cache_dir_external);
        return serialNo > 0 ? (dName + serialNo) : dName;
    }
}
