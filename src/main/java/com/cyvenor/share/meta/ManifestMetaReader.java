/*
 * Reads one string entry from the app's own manifest meta-data through PackageManager. It returns
 * an empty string when the package manager, the application info, the meta-data bundle or the key
 * is missing, or when the package lookup fails. A value containing "MG_" is returned with
 * everything up to and including its first underscore removed.
 */
package com.cyvenor.share.meta;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.UrlUtils;

/**
 * meta-data读取类
 */
public class ManifestMetaReader {
    // 读取设置的metadata
    @NonNull
    public static String readMetaValue(@NonNull String metaKey) {
        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            if (pm == null) {
                return "";
            }
            ApplicationInfo info = pm.getApplicationInfo(
                    AppContextHolder.getContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                String metaVal = info.metaData.getString(metaKey);
                // Example: "MG_abc" has its first underscore at index 2, so substring(3) gives
                // "abc". "MG_" alone is returned whole, because its underscore is the last
                // character.
                if (!UrlUtils.isEmpty((CharSequence) metaVal) && metaVal.contains("MG_")) {
                    int markStartIndex = metaVal.indexOf("_");
                    if (markStartIndex < metaVal.length() - 1) {
                        return metaVal.substring(markStartIndex + 1);
                    }
                    return metaVal;
                }
                return (metaVal != null) ? metaVal : "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
