/*
 * Sets up the viewing area at startup. The first start with a new version code saves that code.
 * Only when the version name is exactly "6.5.99" does it also force area code 10 with the English
 * area name and terminal type 12. Every start then initializes AreaManager and reapplies its
 * current area code.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;
import android.text.TextUtils;

import app.util7.DeviceInfo;
import app.util7.PrefsKeys;

import com.rallerel.oversea.business.manager.area.AreaInfo;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.starter.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class MgAreaStartUp {
    public static final String VERSION_CODE_KEY = "sp_key_last_version_code";
    public static final String TARGET_VERSION_NAME = "6.5.99";
    public static MgAreaStartUp instance;

    public static MgAreaStartUp getInstance() {
        if (instance == null) {
            instance = new MgAreaStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        // -1 is returned when the key has never been stored.
        int saved = PrefsKeys.getInt(VERSION_CODE_KEY, -1);
        // On the first start of a new version code, version 6.5.99 adds the English area
        if (-1 == saved || saved != DeviceInfo.getVersionCode()) {
            // The code is saved before the check, so later starts skip this block. For example, if
            // 650 is stored and the current code is 651, then 651 is saved and the next start sees
            // equal codes.
            PrefsKeys.putInt(VERSION_CODE_KEY, DeviceInfo.getVersionCode());
            if (TextUtils.equals(TARGET_VERSION_NAME, DeviceInfo.getVersionName())) {
                AreaInfo areaInfo = new AreaInfo();
                areaInfo.areaCode = 10;
                areaInfo.areaName = context.getResources().getString(AppResources.Strings.area_en);
                areaInfo.terminalType = 12;
                AreaManager.getInstance().setForcedArea(areaInfo);
            }
        }
        AreaManager.getInstance().init(context);
        // The manager's own current code is passed back, with false as the second argument, to
        // reapply the selected area after init.
        AreaManager.getInstance().setCurrentArea(AreaManager.getInstance().getCurrentAreaCode(), false);
    }

}
