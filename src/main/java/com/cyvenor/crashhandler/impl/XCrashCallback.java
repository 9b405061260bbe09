/*
 * Runs as the xCrash callback for Java, native and ANR crashes once a log file is written. It
 * parses the log and appends a generated crash id and the recorded user path as extra sections. It
 * then passes the parsed content to the optional CrashLogger. CrashSender later reads those two
 * sections by the keys defined here, so both sides depend on the same key strings.
 */
package com.cyvenor.crashhandler.impl;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.Md5Utils;
import com.cyvenor.crashhandler.UserPathRecorder;
import com.cyvenor.crashhandler.callback.CrashLogger;

import java.util.Map;

import xcrash.TombstoneParser;
import xcrash.ICrashCallback;
import xcrash.TombstoneManager;

/**
 * xCrash回调
 * 可用于Java、native和ANR 三种异常回调
 */
public class XCrashCallback implements ICrashCallback {
    private static final String TAG = "XCrashManager";

    static final String USER_PATH_KEY = "KEY_USER_PATH";

    static final String CRASH_ID_KEY = "KEY_CRASH_ID";

    private CrashLogger logger;

    public XCrashCallback(CrashLogger logger) {
        this.logger = logger;
    }

    /**
     * crash日志已经生成，将crash id和用户操作路径写入log日志内
     *
     * @param logPath       crash文件路径
     * @param emergencyPath 紧急日志
     */
    @Override
    public void onCrash(String logPath, String emergencyPath) throws Exception {
        try {
            // The map is parsed before the sections are appended, so the id is built only from the
            // stacks already in the log.
            Map<String, String> map = TombstoneParser.parse(logPath, emergencyPath);

            // patch crash id
            TombstoneManager.appendSection(logPath, CRASH_ID_KEY, buildCrashId(map.get("stack"), map.get("backtrace"), map.get("java stacktrace")));

            // patch user path
            TombstoneManager.appendSection(logPath, USER_PATH_KEY, UserPathRecorder.getPathRecord());

            Log.e(TAG, "log path: " + (logPath == null ? "(null)" : logPath) + ", emergency: " + (emergencyPath == null ? "(null)" : emergencyPath));

            String info = map.toString();

            // Logs the parsed map as text; nothing is logged when no logger was given.
            if (logger != null)
                logger.logMessage(TAG, "onCrash:" + info);

        } catch (Throwable throwable) {
            // Failures while parsing or appending are printed and logged; a section already
            // appended stays in the file.
            throwable.printStackTrace();

            if (logger != null)

                logger.logMessage(TAG, "onCrash print log parse error:" + throwable.getMessage());
        }
    }

    /**
     * 生成CrashId
     * 将设备信息、堆栈、进程号、线程号和当前时间拼接后生成摘要
     *
     * @param stack     "stack"
     * @param backtrace "backtrace"
     * @param javaStack "java stacktrace"
     * @return 唯一异常处理ID
     */
    private String buildCrashId(String stack, String backtrace, String javaStack) {
        // Pid, thread id and current millis make the id differ between calls even with identical
        // stacks. Empty device values and stacks are skipped, so the digest input is just the
        // non-empty parts joined with no separators. Any failure returns an empty id.
        try {
            StringBuilder builder = new StringBuilder();
            // Numbers turned into strings are never empty, so the three checks on pid, thread id
            // and time below always pass.
            String pid = Process.myPid() + "";
            String threadId = Thread.currentThread().getId() + "";
            String currentTime = System.currentTimeMillis() + "";

            String model = DeviceInfo.getModel();
            String appVersion = DeviceInfo.getAppVersion();
            String osVersion = DeviceInfo.getOsVersion();
            String mac = DeviceInfo.getMac();
            String adId = DeviceInfo.getAdId();
            String channelId = DeviceInfo.getChannelId();

            if (!TextUtils.isEmpty(model)) {
                builder.append(model);
            }
            if (!TextUtils.isEmpty(appVersion)) {
                builder.append(appVersion);
            }
            if (!TextUtils.isEmpty(osVersion)) {
                builder.append(osVersion);
            }
            if (!TextUtils.isEmpty(mac)) {
                builder.append(mac);
            }
            if (!TextUtils.isEmpty(adId)) {
                builder.append(adId);
            }
            if (!TextUtils.isEmpty(channelId)) {
                builder.append(channelId);
            }
            if (!TextUtils.isEmpty(stack)) {
                builder.append(stack);
            }
            if (!TextUtils.isEmpty(backtrace)) {
                builder.append(backtrace);
            }
            if (!TextUtils.isEmpty(javaStack)) {
                builder.append(javaStack);
            }
            if (!TextUtils.isEmpty(pid)) {
                builder.append(pid);
            }
            if (!TextUtils.isEmpty(threadId)) {
                builder.append(threadId);
            }
            if (!TextUtils.isEmpty(currentTime)) {
                builder.append(currentTime);
            }
            // The uppercase MD5 of the joined text becomes the id written under CRASH_ID_KEY.
            return Md5Utils.md5Upper(builder.toString());
        } catch (Throwable throwable) {
            return "";
        }
    }

}
