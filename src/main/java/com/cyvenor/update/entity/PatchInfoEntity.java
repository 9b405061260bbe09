/*
 * Describes a hot-update patch and decides whether it applies. isValid needs a download URL, an
 * app version and an MD5, and the app version must equal the installed versionName;
 * isNewerThanCurrent compares patch version numbers.
 */
package com.cyvenor.update.entity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 补丁信息
 *
 */
public class PatchInfoEntity implements JsonInterface{
    private static final long serialVersionUID = -5404096987229520899L;
    public String appversion;
    public String downloadurl;
    public String[] downloadurlRetryList;
    public String md5;
    public int patchversion;
    public int isenable;

    /**
     * 补丁的版本大于当前的版本，才更新
     */
    public boolean isNewerThanCurrent() {
        // Integer.parseInt throws NumberFormatException when the current patch version is not a
        // decimal integer; equal versions count as not newer.
        return patchversion > Integer.parseInt(app.util7.DeviceInfo.getPatchVersion());
    }

    /**
     * 返回补丁信息是否有效（下载地址、app版本、md5非空，且app版本与当前安装版本一致）
     */
    public boolean isValid() {
        if(TextUtils.isEmpty(downloadurl)) {
            return false;
        } else if(TextUtils.isEmpty(appversion)) {
            return false;
        } else if(TextUtils.isEmpty(md5)) {
            return false;
        }
        String versionName = null;
        try {
            PackageInfo pi = AppContextHolder.getContext().getPackageManager()
                    .getPackageInfo(AppContextHolder.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // When the package lookup fails, a patch matches only if its appversion is exactly
            // "1.0".
            versionName = "1.0";
        }
        // The match is exact: installed "5.2.1" accepts appversion "5.2.1" but rejects "5.2".
        if(versionName.equals(appversion)) {
            return true;
        }
        return false;
    }
}
