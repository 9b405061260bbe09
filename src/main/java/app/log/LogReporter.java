/*
 * Front end for application logging and reporting: calls write locally through Logger2 where they
 * do so, then, once init has set ready and debug or forced logging is on, wrap the data in a
 * Request2 and enqueue it on the shared LogClient. Every packet is built the same way: the
 * entity's protocol header supplies the command and length for a Packet, and the entity's
 * serialized bytes form the body. init must run first, since nothing is enqueued before it.
 */
package app.log;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.rallerel.imgo.log.LogConfig;
import com.rallerel.imgo.log.entity.Header;
import com.rallerel.imgo.log.entity.LogData;
import com.rallerel.imgo.log.entity.ReportParamsData;

import app.log2.LogClient;
import app.log4.LogRecord;
import app.logreport.ReportHelper;
import protocol.Packet;
import protocol.Request2;
import app.util7.Logger2;
import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

public class LogReporter {

    public static boolean enabled = true;
    /**
     * 强制开启日志
     */
    public static boolean forceEnabled = false;

    /**
     * 调试环境
     */
    public static boolean debugEnabled = false;

    /**
     * Set only by init once logDir is chosen; every enqueue path checks it.
     */
    public static boolean ready = false;

    public static final String APP_ACTIVITY_PREFIX = "com.rallerel.imgo.activity";

    public static void log(LogRecord rec) {
        // The local log is written even when reporting is off or init has not run.
        Logger2.info(rec.getTag(), rec.toString());
        if (ready && isEnabled()) {
            LogClient.getInstance().enqueue(buildRecordPacket(rec));
        }
    }

    public static void reportEvent(Context context, long event, String page) {
        ReportHelper.reportEvent(context, event, page);
    }

    public static void reportParams(Context context, ReportParamsData data) {
        // A null data object is dropped; play history is attached just before the packet is built.
        if (!ready || !isEnabled() || data == null) {
            return;
        }
        data.setPlayHistory(ReportHelper.getPlayHistory(context));
        LogClient.getInstance().enqueue(buildReportPacket(data));
    }

    public static void logInfo(String tag, String page, String message) {
        // An empty page or message drops the entry entirely, including the local log.
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger2.info(buildTag(tag, page), message);
        if (ready && isEnabled()) {
            Request2 packet = buildLogPacket(LogConstants.TYPE_INFO, tag, page, message);
            LogClient.getInstance().enqueue(packet);
        }
    }

    public static void logWarning(String tag, String page, String message) {
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger2.warn(buildTag(tag, page), message);
        if (ready && isEnabled()) {
            Request2 packet = buildLogPacket(LogConstants.TYPE_WARNING, tag, page, message);
            LogClient.getInstance().enqueue(packet);
        }
    }

    public static void logDebug(String tag, String page, String message) {
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger2.debug(buildTag(tag, page), message);
        if (ready && isEnabled()) {
            Request2 packet = buildLogPacket(LogConstants.TYPE_DEBUG, tag, page, message);
            LogClient.getInstance().enqueue(packet);
        }
    }

    public static void setConfig(LogConfig configData) {
        Logger2.info("ImgoLog", "setConfig start");
        // A config is sent only when it reports itself valid; it is not stored in
        // LogConstants.config here.
        if (ready && isEnabled() && configData != null && configData.isValid()) {
            LogClient.getInstance().enqueue(buildConfigPacket(configData));
        }
    }

    /**
     * 强制开启日志
     */
    public static void enableForce() {
        forceEnabled = true;
    }

    public static void disableForce() {
        forceEnabled = false;
    }

    public static void init(Context context, boolean enable) {
        enabled = enable;
        ImgoEnvironmentManager.getExternalStorageState3();
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            ImgoContextManager.getExternalFilesDir2(null);
            java.io.File dir = context.getExternalFilesDir(null);
            // If the external files directory is unavailable, the cache directory is used; either
            // way logs go under a log subfolder.
            LogConstants.logDir = (dir != null ? dir : context.getCacheDir()).getAbsolutePath() + "/log";
        } else {
            LogConstants.logDir = context.getCacheDir().getAbsolutePath() + "/log";
        }
        // Both branches append /log, so the path is never empty and ready is always set once init
        // runs.
        if (!TextUtils.isEmpty(LogConstants.logDir)) {
            ready = true;
        }
    }

    public static boolean isEnabled() {
        // Depends only on debugEnabled and forceEnabled.
        return debugEnabled || forceEnabled;
    }

    public static String buildTag(String tag, String page) {
        // Tag Net and page Home give (Net)Home.
        return "(" + tag + ")" + page;
    }

    public static Request2 buildLogPacket(byte type, String tag, String page, String msg) {
        // The enqueued label uses a different form: tag Net and page Home give [(Net)/Home].
        LogData tmp = new LogData(type, tag, "[(" + tag + ")/" + page + "]", msg);
        return new Request2(packetOf(tmp.getProtocolStruct()), tmp.toByteArray());
    }

    public static Request2 buildConfigPacket(LogConfig configData) {
        return new Request2(packetOf(configData.getProtocolStruct()), configData.toByteArray());
    }

    public static Request2 buildRecordPacket(LogRecord rec) {
        LogData tmp = new LogData(rec);
        return new Request2(packetOf(tmp.getProtocolStruct()), tmp.toByteArray());
    }

    public static Request2 buildReportPacket(ReportParamsData reportParamsData) {
        return new Request2(packetOf(reportParamsData.getProtocolStruct()), reportParamsData.toByteArray());
    }

    /** The log socket's header for a packet header of the log entities. */
    private static Packet packetOf(Header header) {
        // Copies only the command and length from the entity header.
        return new Packet(header.cmd, header.length);
    }
}
