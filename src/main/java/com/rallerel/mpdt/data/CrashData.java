/*
 * Builds one crash report record: the constructor stores the level, reason and stack text, while
 * the field initializers capture the time, device and user ids, session id, network type, debug
 * flag, device and app details, GPS and channel at the moment the object is created. toString
 * turns the whole record into JSON through JsonUtils.toJson.
 */
package com.rallerel.mpdt.data;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.LocationUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.TimeUtil;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;

/**
 * Crash report record. toString gives its JSON form through JsonUtils.
 */
public class CrashData implements JsonInterface {
    /**
     * Levels are kept as numeric strings and go into the level field as they are.
     */
    public static final String LEVEL_CRASH = "0";
    public static final String LEVEL_CATCH = "1";
    public static final String LEVEL_WARING = "2";
    public static final String LEVEL_SO_CRASH = "3";

    /**
     * Field initializers run before the constructor body, so every value here is read once, when
     * the report object is built, not when it is later sent.
     */
    public String time = TimeUtil.format(System.currentTimeMillis());   // 崩溃时间
    public String level;        // 崩溃级别 0:crash 1:catch
    public String reason;       // 崩溃原因
    public String track;        // 崩溃栈
    public String guid = DeviceUtils.getGuid();
    public String did = DeviceUtils.getDid();// 设备id
    public String uuid = DeviceUtils.getUuid();// 用户id
    public String sid = PVSourceEvent.getSid();// 会话id
    public int net = NetworkUtil.getNetType();// 网络类型
    /**
     * Stored as 1 or 0 from the "TAG_D" preference, and as 0 when that preference was never set.
     */
    public int isdebug = PrefUtil.getBoolean("TAG_D", false) ? 1 : 0;// 是否调试 1是 0否
    public String mf = DeviceUtils.getManufacturer();// 厂商
    public String mod = DeviceUtils.getModel();// 型号
    public String sver = DeviceUtils.getSystemVersion();// 系统版本
    public String aver = DeviceUtils.getAppVersion();// 应用版本
    public String gps = LocationUtil.getInstance().getGps(AppContextHolder.getContext());// gps
    public String ch = DeviceUtils.getChannel();// 渠道
    public String imei = DeviceUtils.getImei();

    public CrashData(String level, String reason, String track) {
        super();
        this.level = level;
        this.reason = reason;
        this.track = track;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this, CrashData.class);
    }
}
