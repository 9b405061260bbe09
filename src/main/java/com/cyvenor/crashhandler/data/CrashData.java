/*
 * A crash report record whose toString serialises its public fields to JSON with Gson. The first
 * constructor stamps the current time and the app version from DeviceInfo, then derives crashId as
 * an MD5 over the collected fields. The seven-argument constructor instead takes time, aver, pver
 * and crashId from the caller and computes no hash. The LEVEL constants are string codes for the
 * level field.
 */
package com.cyvenor.crashhandler.data;

import android.os.Process;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rallerel.imgo.NoProguard;

import app.util7.DeviceInfo;
import app.util7.HashUtils;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;

public class CrashData implements NoProguard {

    public static final String LEVEL_CRASH = "0";
    public static final String LEVEL_CATCH = "1";
    public static final String LEVEL_WARING = "2";
    public static final String LEVEL_SO_CRASH = "3";
    public static final String LEVEL_ANR = "4";
    public static final String LEVEL_SO_CRASH_X = "5";
    public static final String LEVEL_SO_CRASH_Bugly = "6";
    
    /**
     * As a static field this shared serializer is not written out, since Gson skips static fields
     * by default.
     */
    private static final Gson GSON = new Gson();
    
    
    public String time;
    public String guid;
    public String did;
    public String uuid;
    public int net;
    public String sid;
    public String mf;
    public String mod;
    public String sver;
    public String aver;
    public String pver;
    public String ch;
    public String level;
    public String reason;
    public String track;
    public int isdebug;
    public String activitystack;
    public String appLaunchTime;
    public String errorH5Url;
    /**
     * These default to "" rather than null because Gson omits null fields by default, so these
     * keys always appear in the JSON.
     */
    public String appForeground = "";
    public String crashId = "";
    public String userPath = "";
    public String soJavaStack = "";
    public String pname = "";
    public String lastUserPath = "";
    public CrashData(String level, String reason, String track) {
        this.time = TimeUtil.formatTime(System.currentTimeMillis());
        this.guid = DeviceInfo.getGuid();
        this.did = DeviceInfo.getDid();
        this.uuid = DeviceInfo.getUuid();
        this.net = NetworkUtils.getCurrentNetworkType();
        this.isdebug = 0;
        this.mf = DeviceInfo.getManufacturer();
        this.mod = DeviceInfo.getModel();
        this.sver = DeviceInfo.getOsVersion();
        this.aver = DeviceInfo.getAppVersion();
        this.pver = DeviceInfo.getPatchVersion();
        this.ch = DeviceInfo.getChannel(); 
        this.level = level; 
        this.reason = reason;
        this.track = track;

        // This must stay last, because getCrashID reads did, uuid, mf, mod, sver, aver, reason and
        // track from the fields set above.
        this.crashId = getCrashID();
    }


    public CrashData(String level, String reason, String track, String activitystack) {
        this(level, reason, track);
        // The activity stack is set after the hash is taken and is not read by getCrashID, so it
        // never affects crashId.
        this.activitystack = activitystack;
    }

    public CrashData(String level, String reason, String track, String time,
                     String aver, String pver, String crashId) {
        // Unlike the first constructor, the time, app and patch versions and crash ID come from
        // the caller. Device and network fields are still read fresh at construction.
        this.time = time;
        this.guid = DeviceInfo.getGuid();
        this.did = DeviceInfo.getDid();
        this.uuid = DeviceInfo.getUuid();
        this.net = NetworkUtils.getCurrentNetworkType();
        this.isdebug = 0;
        this.mf = DeviceInfo.getManufacturer();
        this.mod = DeviceInfo.getModel();
        this.sver = DeviceInfo.getOsVersion();
        this.aver = aver;
        this.pver = pver;
        this.ch = DeviceInfo.getChannel();
        this.level = level;
        this.reason = reason;
        this.track = track;

        this.crashId = crashId;
    }
    
    @Override
    public String toString() {
    	return GSON.toJson(this);
    }

    private String getCrashID() {
        String crashId = "";
        try {
            StringBuilder sb = new StringBuilder();
            // The digits are joined with no separator. For example, pid 1234, thread 2 and millis
            // 5000 give "123425000". Because the millisecond time is included, otherwise identical
            // reports usually hash differently.
            sb.append("").append(Process.myPid());
            sb.append("").append(Thread.currentThread().getId());
            sb.append("").append(System.currentTimeMillis());
            String pid = sb.toString();
            sb.setLength(0);

            // Empty or null fields are skipped rather than appended as "null".
            if(!TextUtils.isEmpty(did)){
                sb.append(did);
            }

            if(!TextUtils.isEmpty(uuid)){
                sb.append(uuid);
            }

            if(!TextUtils.isEmpty(mf)){
                sb.append(mf);
            }

            if(!TextUtils.isEmpty(mod)){
                sb.append(mod);
            }

            if(!TextUtils.isEmpty(sver)){
                sb.append(sver);
            }

            if(!TextUtils.isEmpty(aver)){
                sb.append(aver);
            }

            if(!TextUtils.isEmpty(reason)) {
                sb.append(reason);
            }

            if(!TextUtils.isEmpty(track)) {
                sb.append(track);
            }

            if(!TextUtils.isEmpty(pid)) {
                sb.append(pid);
            }

            // If anything here throws, the catch below leaves crashId as "".
            crashId = HashUtils.md5UpperHex(sb.toString());
        } catch (Throwable ex) {
        }

        return crashId;
    }
}
