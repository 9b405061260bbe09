/*
 * Turns a Throwable into a crash report. crash() wraps the throwable in a single-use instance and
 * calls statistics, which prints the stack trace to a string and classifies it by the package
 * names it contains. A trace that never mentions the root package yields an empty module and
 * nothing is sent. Otherwise a header of app, device and user fields and a params map holding the
 * module, escaped trace and ids are built, the caller's extra map is merged in, and both go to
 * ReportManager.reportCrash.
 */
package com.rallerel.mglive.common.crash;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;
import com.rallerel.mglive.basic.service.toolkit.util.AppInfoUtils;
import com.rallerel.mglive.basic.service.toolkit.util.IoUtils;
import com.rallerel.mglive.common.AppContextHolder;
import com.rallerel.mglive.net.util.IpUtils;
import com.rallerel.mglive.report.ReportConfigManager;
import com.rallerel.mglive.report.ReportManager;
import com.rallerel.mglive.user.UserInfoManager;
import com.rallerel.mglive.utils.SystemInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

/**
 * 崩溃统计
 */
public class MaxStatisticsCrashHelper implements IProguard {
    /**
     * Root prefix every report depends on; the live, detail and player tags all begin with it, so
     * they only matter once it has matched.
     */
    private static final String TAG_CRASH_MGLIVE_PKG = "com.rallerel.mglive";                //芒果TV直播的包名
    private static final String TAG_CRASH_APP        = "com.rallerel.mglive.app";

    private static final String TAG_CRASH_LIVE       = "com.rallerel.mglive.starlive";        //直播相关
    private static final String TAG_CRASH_DETAIL     = "com.rallerel.mglive.stardetail";        //详情页
    private static final String TAG_CRASH_PLAYER     = "com.rallerel.mglive.player";         //直播播放器

    /**
     * Either of these two prefixes places a crash in the third-party category.
     */
    private static final String TAG_CRASH_HJ_QIHOO   = "com.qihoo";
    private static final String TAG_CRASH_HJ_SDK     = "com.huajiao";
    /**
     * Matched as text in the printed trace, so a trace naming OutOfMemoryError anywhere, even in a
     * cause, is classed oom before any other check.
     */
    private static final String TAG_CRASH_OOM = "OutOfMemoryError";

    private static final String TAG_CRASH_IJK_NATIVE = "tv.danmaku.ijk.media.player";
    /**
     * The throwable this instance reports; one instance handles one crash.
     */
    private final Throwable mThrowable;

    MaxStatisticsCrashHelper(Throwable throwable) {
        mThrowable = throwable;
    }

    /**
     * 崩溃统计
     */
    public static void crash(Context context, HashMap<String, Object> params, Throwable ex) {
        new MaxStatisticsCrashHelper(ex).statistics(context, params);
    }

    /**
     * 组装崩溃数据并上报
     *
     * @param map 追加参数
     */
    private void statistics(Context context, HashMap<String, Object> map) {

        // The printed trace drives both classification and the info field; an empty trace from a
        // print failure gives no module and so no report.
        String crash = getStackTraceMessage(mThrowable);
        String currentCrashedModelPackage = getCrashModel(context, crash);

        if (!TextUtils.isEmpty(currentCrashedModelPackage)) { //如果没有需要统计的apk的情况，不上报

            HashMap<String, Object> header = new HashMap();
            header.put("appKey", AppInfoUtils.getMetaData(AppContextHolder.getInstance().getContext(), "APP_KEY"));
            header.put("appVersion", AppInfoUtils.getVersionName(context));
            header.put("osVersion", SystemInfoUtils.getOsVersion());
            header.put("device", SystemInfoUtils.getDeviceModel());
            header.put("client_ip", IpUtils.getClientIp());
            header.put("osType", "1");
            // The ABI arrays exist from API 21; they and the older CPU_ABI fields go into the
            // caller's map rather than the header, reaching params through the putAll below.
            if (Build.VERSION.SDK_INT >= 21) {
                String abis = shuzuToString(Build.SUPPORTED_ABIS);
                if (!TextUtils.isEmpty(abis)) {
                    map.put("SUPPORTED_ABIS", abis);
                }
                String abis32 = shuzuToString(Build.SUPPORTED_32_BIT_ABIS);
                if (!TextUtils.isEmpty(abis32)) {
                    map.put("SUPPORTED_32_BIT_ABIS", abis32);
                }
                String abis64 = shuzuToString(Build.SUPPORTED_64_BIT_ABIS);
                if (!TextUtils.isEmpty(abis64)) {
                    map.put("SUPPORTED_64_BIT_ABIS", abis64);
                }
            }
            String cpuAbi = Build.CPU_ABI;
            if (!TextUtils.isEmpty(cpuAbi)) {
                map.put("CPU_ABI", cpuAbi);
            }

            String cpuAbi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(cpuAbi2)) {
                map.put("CPU_ABI2", cpuAbi2);
            }


            header.put("uuid", UserInfoManager.getInstance().getUid());
            header.put("isLogin", UserInfoManager.getInstance().isLogin() ? "1" : "0");
            header.put("build", AppInfoUtils.getMetaData(context, "SDK_VERSION"));

            HashMap<String, Object> params = new HashMap<>();
            params.put("module", currentCrashedModelPackage);
            params.put("info", string2Json(crash));
            // verCode and did prefer the values held by ReportConfigManager and fall back to the
            // package version code and device id only when those are empty.
            params.put("verCode", !TextUtils.isEmpty(ReportConfigManager.getInstance().getAver()) ? ReportConfigManager.getInstance().getAver() : AppInfoUtils.getVersionCode(context));
            params.put("did", !TextUtils.isEmpty(ReportConfigManager.getInstance().getDid()) ? ReportConfigManager.getInstance().getDid() : SystemInfoUtils.getDeviceId(context));
            params.put("ch", ReportConfigManager.getInstance().getChannel());
            // Caller entries are applied last, so a caller key such as module replaces the
            // computed value.
            if (map != null) {
                params.putAll(map);
            }
            ReportManager.getInstance().reportCrash(params, header);
        }
    }

    /**
     * 数组转字符串，以"|"分隔
     */
    private String shuzuToString(String[] abis) {
        // Joins with a trailing separator, e.g. {"arm64-v8a","armeabi-v7a"} becomes
        // "arm64-v8a|armeabi-v7a|"; a null or empty array returns null, which callers treat as
        // empty and skip.
        String abiString = null;
        if (abis == null || abis.length <= 0) {
            return abiString;
        }
        int length = abis.length;
        for (int i = 0; i < length; i++) {
            abiString = (abiString == null ? "" : abiString) + abis[i] + "|";
        }
        return abiString;
    }

    /**
     * 区分芒果对应的apk异常
     */
    @NonNull
    private String getCrashModel(Context context, String crash) {
        String crashModel = "";
        String packageName = context.getPackageName();

        // Checks run in a fixed priority order, so a trace with both an OOM and a player package
        // is classed oom; a trace without the root package returns "" whatever else it contains.
        if (isMgliveCrash(crash)) {
            if (isOOM(crash)) {
                crashModel = "oom";
            } else if (isHJ(crash)) {
                crashModel = "huajiao";
            } else if (isIJKPlayNativeCrash(crash)) {
                crashModel = "ijknative";
            } else if (isCrashDetails(crash)){
                crashModel = "detail";
            } else if (isCrashLive(crash)) {
                crashModel = "pusher";
            } else if (isCrashPlayer(crash)) {
                crashModel = "player";
            } else if (isMgliveCrash(crash)) {
                crashModel = "app";
            } else {
                crashModel = "other";
            }
        } else if (TextUtils.equals(packageName, "com.rallerel.imgo.activity")) {
            //feed的崩溃不进行统计
        }
        return crashModel;
    }

    /**
     * 获取 crash 异常
     */
    private String getStackTraceMessage(Throwable throwable) {
        // Prints the trace into an in-memory buffer; both streams are closed in finally even when
        // printing fails, and a failure returns "" so no report follows.
        ByteArrayOutputStream byteArrayOutputStream = null;
        PrintStream printStream = null;
        String stackTrace;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            printStream = new PrintStream(byteArrayOutputStream);

            throwable.printStackTrace(printStream);
            printStream.flush();

            stackTrace = byteArrayOutputStream.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
            IoUtils.closeQuietly(printStream);
        }
        return stackTrace;
    }


    /**
     * 判断是否属于芒果直播包导致的异常
     */
    private boolean isMgliveCrash(String crash) {
        // A plain substring test, so a package named only in a message or a caused-by line also
        // counts.
        return TextUtils.isEmpty(crash) ? false : crash.contains(TAG_CRASH_MGLIVE_PKG);
    }

    /**
     * ijk native 层崩溃
     */
    private boolean isIJKPlayNativeCrash(String crash) {
        return TextUtils.isEmpty(crash) ? false : crash.contains(MaxStatisticsCrashHelper.TAG_CRASH_IJK_NATIVE);
    }

    // 直播播放器
    private boolean isCrashPlayer(String crash) {
        return TextUtils.isEmpty(crash) ? false : crash.contains(MaxStatisticsCrashHelper.TAG_CRASH_PLAYER);
    }

    // 直播推流
    private boolean isCrashLive(String crash) {
        return TextUtils.isEmpty(crash) ? false : crash.contains(MaxStatisticsCrashHelper.TAG_CRASH_LIVE);
    }

    // 详情页
    private boolean isCrashDetails(String crash) {
        return TextUtils.isEmpty(crash) ? false : crash.contains(MaxStatisticsCrashHelper.TAG_CRASH_DETAIL);
    }

    // 内存溢出
    private boolean isOOM(String crash) {
        return TextUtils.isEmpty(crash) ? false : crash.contains(MaxStatisticsCrashHelper.TAG_CRASH_OOM);
    }

    //花椒的崩溃
    private boolean isHJ(String crash) {
        return TextUtils.isEmpty(crash) ? false : (crash.contains(MaxStatisticsCrashHelper.TAG_CRASH_HJ_QIHOO) || crash.contains(MaxStatisticsCrashHelper.TAG_CRASH_HJ_SDK));
    }

    /**
     * 转义字符串
     */
    String string2Json(String template) {
        String returnStr;
        // Null or empty input returns an empty string, so info is never null.
        if (TextUtils.isEmpty(template)) {
            returnStr = "";
        } else {
            StringBuffer jsonSb = new StringBuffer();
            // Escapes quotes, backslash, slash and the common control characters so the trace can
            // sit inside a JSON string; e.g. a newline becomes backslash followed by n, while
            // other control characters pass through unchanged.
            for (int i = 0; i < template.length(); i++) {
                char c = template.charAt(i);
                switch (c) {
                    case '\"': jsonSb.append("\\\"");break;
                    case '\\': jsonSb.append("\\\\");break;
                    case '/':  jsonSb.append("\\/");break;
                    case '\b': jsonSb.append("\\b"); break;
                    case '\f': jsonSb.append("\\f"); break;
                    case '\n': jsonSb.append("\\n"); break;
                    case '\r': jsonSb.append("\\r"); break;
                    case '\t': jsonSb.append("\\t"); break;
                    default:   jsonSb.append(c);
                }
            }
            returnStr = jsonSb.toString();
        }
        return returnStr;
    }
}
