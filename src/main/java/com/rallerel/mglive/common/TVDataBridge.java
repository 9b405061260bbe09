/*
 * Adapts the report module's IDataBridge to app-wide state: most getters and setters read or write
 * fields of the AppSession singleton, while the abroad flag, locale, certification flag and spid
 * come from AreaConfig, GlobalConfig2 and DeviceUtils. The class keeps no fields of its own, so
 * each call sees the current shared values and each write is visible to any other AppSession
 * reader.
 */
package com.rallerel.mglive.common;

import android.content.Context;

import com.rallerel.imgo.global.AppSession;
import com.rallerel.imgo.global.AreaConfig;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.mglive.report.IDataBridge;

import java.util.Locale;

public class TVDataBridge implements IDataBridge {

    @Override
    public String getGiuid() {
        return AppSession.getInstance().giuid;
    }

    @Override
    public String getAbroad() {
        return AreaConfig.getAbroad();
    }

    @Override
    public void updatePvData(Context context, String pvFpn, String pvFpns, String pvFpt,String pvFpa) {
        // Overwrites the page-view fields together and clears pvExtra; the pvFpns argument is
        // stored as pvFpid, which getPvFpid later returns.
        AppSession.getInstance().pvFpt = pvFpt;
        AppSession.getInstance().pvExtra = "";
        AppSession.getInstance().pvFpid = pvFpns;
        AppSession.getInstance().pvFpn = pvFpn;
        AppSession.getInstance().pvFpa = pvFpa;
    }

    @Override
    public void updateFpid(String new_pvFpns) {
        AppSession.getInstance().pvFpid = new_pvFpns;

    }

    @Override
    public void updateFpn(String newPvFpn) {
        AppSession.getInstance().pvFpn = newPvFpn;
    }

    @Override
    public String getPvFpid() {
        return AppSession.getInstance().pvFpid;
    }

    @Override
    public String getPvFpa() {
        return AppSession.getInstance().pvFpa;
    }

    @Override
    public String getPvFpn() {
        return AppSession.getInstance().pvFpn;
    }

    @Override
    public String getPvFpt() {
        return AppSession.getInstance().pvFpt;
    }

    @Override
    public boolean isCert() {
        return GlobalConfig2.isCert;
    }

    @Override
    public Locale getCurrentLocale() {
        Locale locale;
        // Area code 1 gives zh-HK and 10 gives plain English; every other code falls back to
        // simplified Chinese.
        switch (AreaConfig.getAreaCode()) {
            case 1:
                locale = new Locale("zh", "HK");
                break;
            case 10:
                locale = new Locale("en");
                break;
            default:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
        }
        return locale;
    }

    @Override
    public void updateRunsid(String runSid) {
        AppSession.getInstance().runSid = runSid;
    }

    @Override
    public String getSpid() {
        return DeviceUtils.getSpid();
    }
}
