/*
 * Acts as a static logging front end: info, warn, error and record calls are echoed to logcat
 * through Logger2. When upload is allowed, they are also wrapped in a LogPacket and queued on the
 * LogClient singleton. Upload requires that init has found a log path (initialized) and that
 * forceUpload or realtimeEnabled is true. Report-parameter and config data pass through the same
 * gate but their content is not echoed to logcat. All switches are public static fields, shared by
 * every caller.
 */
package com.rallerel.imgo.log;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.rallerel.imgo.log.entity.LogData;
import com.rallerel.imgo.log.entity.LogPacket;
import com.rallerel.imgo.log.entity.ReportParamsData;
import com.rallerel.imgo.util.Logger2;

import java.io.File;

import app.log2.LogClient;
import app.log4.LogRecord;
import app.logreport.ReportHelper;

/**
 * Logcat output always happens. Packets reach LogClient only once init has set initialized and
 * forceUpload or realtimeEnabled is true.
 */
public class ImgoLogger {
    /**
     * Used as the package segment of the external log path when init receives a null context.
     */
    private final static String DEFAULT_PACKAGE = "com.rallerel.imgo.activity";

    public static boolean sendEnabled = true;
    public static boolean initialized = false;
    public static boolean realtimeEnabled = false;
    public static boolean forceUpload = false;

    /**
     * init sets this to <log path>/yfnet/p2p.txt; it stays null if init has not found a log path.
     */
    public static String p2pLogPath;

    /**
     * 日志参数的初始化
     */
    public static void init(Context context, boolean enableSend) {
        sendEnabled = enableSend;
        // With external storage mounted, the path is built even when context is null, for example
        // ".../android/data/com.x/log"; otherwise it needs a context for the cache dir, and a null
        // context leaves the path null.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            LogConstants.currentLogPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/android/data/" + (context == null ? DEFAULT_PACKAGE : context.getPackageName()) + "/log";
        } else {
            LogConstants.currentLogPath = context == null ? null : context.getCacheDir().getAbsolutePath() + "/log";
        }

        // Only a non-empty path sets initialized; a later init that finds no path does not set it
        // back to false.
        if (!TextUtils.isEmpty(LogConstants.currentLogPath)) {
            initialized = true;
            p2pLogPath = LogConstants.currentLogPath + "/yfnet/";
            File file = new File(p2pLogPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The value changes from the directory to the file inside it, for example
            // ".../log/yfnet/p2p.txt".
            p2pLogPath = p2pLogPath + "p2p.txt";
        }
    }

    /**
     * 实时上传打开
     */
    public static void enableRealtime() {
        realtimeEnabled = true;
    }

    /**
     * 实时上传关闭
     */
    public static void disableRealtime() {
        realtimeEnabled = false;
    }

    /**
     * 是否可以进行上传动作
     */
    private static boolean shouldLog() {
        // forceUpload has no setter here, so it is turned on only by writing the public field
        // directly.
        return forceUpload || realtimeEnabled;
    }

    /**
     * 统计相关的日志采集入库
     */
    public static void logRecord(final LogRecord logRecord) {

        // 仅输出logcat
        Logger2.debug(logRecord.getTag(), logRecord.toString());

        // logRecord must be non-null, because it is read for the logcat echo before this gate is
        // checked.
        if (initialized && shouldLog()) {
            LogPacket logPacket = toRecordPacket(logRecord);
            LogClient.getInstance().enqueue(logPacket);
        }
    }

    /**
     * 打印info日志
     */
    public static void logInfo(String callModule, String methodName, String message) {

        // An empty method name or message produces neither logcat output nor a packet; callModule
        // may be null, and buildTag then yields "(null)method".
        if (TextUtils.isEmpty(methodName) || TextUtils.isEmpty(message)) {
            return;
        }

        // 仅输出logcat
        Logger2.debug(buildTag(callModule, methodName), message);

        if (initialized && shouldLog()) {
            LogPacket logPacket = toLogPacket(LogConstants.TYPE_INFO, callModule, methodName, message);
            LogClient.getInstance().enqueue(logPacket);
        }
    }

    /**
     * 打印提示错误信息
     */
    public static void logWarn(String callModule, String methodName, String message) {

        if (TextUtils.isEmpty(methodName) || TextUtils.isEmpty(message)) {
            return;
        }

        //仅输出logcat
        Logger2.info(buildTag(callModule,methodName),message);

        // The logcat echo above uses Logger2.info, not a warn level, while the packet carries
        // TYPE_WARN.
        if (initialized && shouldLog()) {

            LogPacket packet = toLogPacket(LogConstants.TYPE_WARN, callModule, methodName, message);

            LogClient.getInstance().enqueue(packet);
        }

    }

    /**
     * 打印异常错误信息
     */
    public static void logError(String callModule, String methodName, String message) {

        if (TextUtils.isEmpty(methodName) || TextUtils.isEmpty(message)) {
            return;
        }

        //仅输出logcat
        Logger2.error(buildTag(callModule,methodName),message);

        if (initialized && shouldLog()) {

            LogPacket packet = toLogPacket(LogConstants.TYPE_ERROR, callModule, methodName, message);

            LogClient.getInstance().enqueue(packet);
        }
    }

    /**
     * 发送上报参数数据日志收集
     */
    public static void reportParams(Context context, ReportParamsData reportParamsData) {

        // Null data is dropped without notice; otherwise its play history is set from ReportHelper
        // before serializing, replacing any value the caller set.
        if (initialized && shouldLog() && reportParamsData != null) {
            // 在这里统一加上播放历史信息
            reportParamsData.setPlayHistory(ReportHelper.getPlayHistory(context));
            LogPacket packet = toReportPacket(reportParamsData);
            LogClient.getInstance().enqueue(packet);
        }
    }

    /**
     * 更新视频的播放历史记录。
     */
    public static void updatePlayHistory(Context context, long millis, String seq) {
        // Passes straight to ReportHelper with no initialized or upload check, so it works even
        // before init.
        ReportHelper.reportEvent(context, millis, seq);
    }

    /**
     * 更新配置信息
     */
    public static void setConfig(LogConfig config) {
        Logger2.debug("ImgoLog", "setConfig start");
        // The config is queued only if isValid passes; it is not assigned to LogConstants.config
        // here, so that class's getters keep their current source.
        if (initialized && shouldLog() && config != null && config.isValid()) {
            LogPacket packet = toConfigPacket(config);
            LogClient.getInstance().enqueue(packet);
        }
    }

    /**
     * 格式化tag的格式
     */
    private static String buildTag(String tag, String methodName) {
        // For example, tag "player" and method "start" give "(player)start".
        return "("+tag+")"+methodName;
    }

    private static LogPacket toRecordPacket(LogRecord record) {

        LogData logData = new LogData(record);

        return new LogPacket(logData.getProtocolStruct(), logData.toByteArray());
    }

    private static LogPacket toLogPacket(byte type, String callModule, String methodName, String message) {

        // The packet tag takes the form "[(module)/method]", for example "[(player)/start]", which
        // is not the same as the logcat tag from buildTag.
        LogData logData = new LogData(type, callModule, "[(" + callModule + ")/" + methodName + "]", message);

        return new LogPacket(logData.getProtocolStruct(), logData.toByteArray());
    }

    private static LogPacket toReportPacket(ReportParamsData reportParamsData) {
        return new LogPacket(reportParamsData.getProtocolStruct(), reportParamsData.toByteArray());
    }

    private static LogPacket toConfigPacket(LogConfig config) {
        return new LogPacket(config.getProtocolStruct(), config.toByteArray());
    }

}
