/*
 * Builds the parameter map for the exit report. The constructor gathers the run session id, device
 * ids and the time since a stored start-up timestamp, then zeroes that timestamp.
 * getAppExitAndSwitchParams merges these fields with the inherited common parameters.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.BigDataLog;

import java.util.HashMap;
import java.util.Map;

import app.util7.DeviceFactory;
import common.DeviceInfo;
import app.util7.PrefsKeys;

import session.RunSessionHolder;

/**
 * 退出/切换
 * 
 */
public class AppExitAndSwitchBean extends BaseBean {

    public static String ACT_EXIT = "exit";
    public static String BID_ST = "2.1.3";

    public String act = ACT_EXIT;
    public String a_id;
    public String idx;

    public String runsid;
    public String odid;
    public String sptime;

    public AppExitAndSwitchBean(Context context) {
        super(context);
        this.bid = BID_ST;
        this.idx = "";

        // If a call here throws, the fields assigned after it stay null, but the catch block still
        // resets the timestamp.
        try {
            this.runsid = RunSessionHolder.getInstance().getRunSid();
            this.odid = DeviceFactory.getInstance().getUniqueId();
            this.a_id = DeviceInfo.getAid();
            this.sptime = getSprtime() + "";
            // 重定义启动时间
            PrefsKeys.putLong("start_up_report_time", 0L);
        } catch (Exception e) {
            // 即使出现异常，也要进行重定义启动时间的动作
            PrefsKeys.putLong("start_up_report_time", 0L);
        }
    }

    /**
     * 返回自记录的启动时间起经过的毫秒数；启动时间已被重置时返回1，
     * 启动时间晚于当前时间或间隔超过一天时返回0
     */
    private long getSprtime() {
        long intentionTime = 0;
        long currentTime = 0;
        long spentTime = 0;
        // A missing key defaults to now, so the elapsed time comes out near zero.
        intentionTime = PrefsKeys.getLong("start_up_report_time", System.currentTimeMillis());
        currentTime = System.currentTimeMillis();
        BigDataLog.debug("mgbd_sdk", "@@@@@@@@@@@@@@@@@ getSprtime  START_UP_REPORT_TIME:" + intentionTime + " current:" + currentTime);
        spentTime = currentTime - intentionTime;
        // The zero check must come before the one-day check. A stored 0 makes spentTime the whole
        // epoch time, which would otherwise return 0. Example: stored 1000 and now 61000 give
        // 60000, while stored 0 gives 1.
        if (spentTime < 0) {
            // 异常情况 启动时间大于当前时间
            return 0;
        } else if (intentionTime == 0) {
            // 启动时间已被重置
            return 1;
        } else if (spentTime > 24 * 60 * 60 * 1000) {
            // 大于一天
            return 0;
        }

        return spentTime;
    }

    public Map<String, String> getAppExitAndSwitchParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.St.ACT.getValue(), act);
        params.put(KeysContants.St.A_ID.getValue(), a_id);
        params.put(KeysContants.St.IDX.getValue(), idx);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.St.RUNSID.getValue(), runsid);
        params.put(KeysContants.St.ODID.getValue(), odid);
        params.put(KeysContants.St.SPTIME.getValue(), sptime);
        // Common parameters overwrite any shared key. rdc is then put again with each & turned
        // into a colon, so it replaces the common entry.
        params.putAll(getCommonParams());
        // rdc 中的 & 替换为 :
        params.put(KeysContants.CommonParams.RDC.getValue(), this.rdc.replaceAll("&", ":"));
        return params;
    }
}
