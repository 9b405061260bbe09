/*
 * Implements IDataBridge by reading and writing global state held in GlobalConfig3, GlobalConfig2,
 * AppState and DeviceInfo, so report code can get page-view fields, the region flag, the locale
 * and device ids through one interface. The update methods keep the previous fpid and fpn as last
 * values before overwriting them.
 */
package com.cyvenor.live.common;

import android.content.Context;

import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.live.tools.report.IDataBridge;

import java.util.Locale;

/**
 * 数据桥接
 */
public class TVDataBridge implements IDataBridge {
    @Override
    public String getGiuid() {
        return GlobalConfig3.getInstance().giuid;
    }

    @Override
    public String getAbroad() {
        return GlobalConfig2.getAbroad();
    }

    @Override
    public void updatePvData(Context context, String fpa, String fpid, String fpn, String fp) {
        // The arguments land in differently named fields: fpn goes to fpt, fpa to fpn and fp to
        // fpa. For example, updatePvData(ctx, "A", "ID", "N", "P") leaves fpt "N", fpid "ID", fpn
        // "A" and fpa "P", and moduleId is reset to empty.
        GlobalConfig3.getInstance().fpt = fpn;
        GlobalConfig3.getInstance().moduleId = "";
        // The old value must be copied to the last field before the overwrite, or it is lost.
        GlobalConfig3.getInstance().lastFpid = GlobalConfig3.getInstance().fpid;
        GlobalConfig3.getInstance().fpid = fpid;
        GlobalConfig3.getInstance().lastFpn = GlobalConfig3.getInstance().fpn;
        GlobalConfig3.getInstance().fpn = fpa;
        GlobalConfig3.getInstance().fpa = fp;
    }

    @Override
    public void updateFpid(String fpid) {
        // Two calls shift values: after updateFpid("x") then updateFpid("y"), lastFpid is "x" and
        // fpid is "y".
        GlobalConfig3.getInstance().lastFpid = GlobalConfig3.getInstance().fpid;
        GlobalConfig3.getInstance().fpid = fpid;
    }

    @Override
    public void updateFpn(String fpn) {
        // Works like updateFpid, but on the fpn pair.
        GlobalConfig3.getInstance().lastFpn = GlobalConfig3.getInstance().fpn;
        GlobalConfig3.getInstance().fpn = fpn;
    }

    @Override
    public String getPvFpid() {
        return GlobalConfig3.getInstance().fpid;
    }

    @Override
    public String getPvFpa() {
        return GlobalConfig3.getInstance().fpa;
    }

    @Override
    public String getPvFpn() {
        return GlobalConfig3.getInstance().fpn;
    }

    @Override
    public String getPvFpt() {
        return GlobalConfig3.getInstance().fpt;
    }


    @Override
    public boolean isCert() {
        return GlobalConfig2.isCert;
    }

    @Override
    public Locale getCurrentLocale() {
        // Only area code (the region status) 1 gives zh-HK. Every other code gives simplified Chinese.
        if (AppState.getStatus() != 1) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return new Locale("zh", "HK");
    }

    @Override
    public void updateRunsid(String rnid) {
        GlobalConfig3.getInstance().runsid = rnid;
    }

    @Override
    public String getSpid() {
        return DeviceInfo.getSpid();
    }
}
