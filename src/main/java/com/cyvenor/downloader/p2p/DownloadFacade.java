/*
 * Wraps a native download engine behind one lazily created singleton: most operations are native
 * methods keyed by an integer task id. Engine events enter through pushCallerMessage, which posts
 * them to the Handler built by initHandler so that dispatchCallerMessage runs on that Looper's
 * thread. There the untyped arguments are cast and forwarded to the IP2PListener or
 * IReportThreeListener, or report strings are parsed into analytics events. The needed order is
 * initHandler before any event is pushed, listeners set before events arrive, then init, which
 * applies user data after the native init.
 */
package com.cyvenor.downloader.p2p;

import android.os.Handler;
import android.os.Looper;

import com.cyvenor.downloader.p2p.mg.IP2PListener;
import com.cyvenor.downloader.p2p.mg.IReportThreeListener;
import com.cyvenor.downloader.p2p.mg.MGTaskInfo;
import com.cyvenor.downloader.p2p.mg.Utils;

import java.util.HashMap;
import java.util.Map;

import app.device.Logger;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import httpdns.HttpDnsManager;

public class DownloadFacade {
    /**
     * Codes matched in dispatchCallerMessage; most switch cases use the literal values, so
     * changing a constant means changing the matching case too.
     */
    private static final int MSG_DOWNLOAD_INFO = 11;
    private static final int MSG_OFFLINE_DOWNLOAD_ERROR = 101;
    private static final int MSG_OFFLINE_DOWNLOAD_FINISHED = 100;
    private static final int MSG_OFFLINE_PLAY_ERROR = 105;
    private static final int MSG_ONLINE_PLAY = 2;
    private static final int MSG_PARSE_M3U8_ERROR = 203;
    private static final int MSG_REP0RT_THREE_FAILED = 202;
    private static final int MSG_REPORT_P2P_PROXY = 200;
    private static final int MSG_REPORT_THREE_SUCCESS = 201;
    private static final String TAG = "DownloadSDK";
    private static DownloadFacade mInstance = null;
    private IP2PListener mDownloadListener;
    /**
     * Created once by initHandler; pushMessage posts through it, so initHandler must run before
     * any message is pushed.
     */
    private Handler mMsgHandler;
    private IReportThreeListener mReportListener;

    private DownloadFacade() {
    }

    /**
     * Delegates straight to HttpDnsManager.addDomain.
     */
    private static void addDomain(String domain) {
        HttpDnsManager.addDomain(domain);
    }

    /**
     * Runs on the handler's looper thread. For every handled code obj is the task id as an
     * Integer; obj2 is either an Integer error code or a byte array payload, depending on the
     * code; obj3 to obj5 are not read. Any exception, such as a failed cast or an absent listener,
     * is caught and only logged, so that message is dropped.
     */
    private void dispatchCallerMessage(int what, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        try {
            switch (what) {
                case 2:
                    Logger.log(TAG, "Dispatch callback: online play, taskID: " + obj);
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onOnlinePlayError(((Integer) obj).intValue(), ((Integer) obj2).intValue());
                        return;
                    }
                    return;
                case 11:
                    // The payload bytes become the progress text; the numeric progress arguments
                    // are always passed as zero.
                    String byteArrayToString = Utils.byteArrayToString((byte[]) obj2);
                    Logger.log(TAG, "Dispatch callback: download info: " + byteArrayToString);
                    this.mDownloadListener.onOfflineDownloadProgress(((Integer) obj).intValue(), 0L, 0, 0L, byteArrayToString);
                    return;
                case 100:
                    Logger.log(TAG, "Dispatch callback: offline download finish, taskID: " + obj);
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onOfflineDownloadFinish(((Integer) obj).intValue());
                        return;
                    }
                    return;
                case 101:
                    Logger.log(TAG, "Dispatch callback: offline download taskID: " + obj + ", errorCode: " + obj2);
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onOfflineDownloadError(((Integer) obj).intValue(), ((Integer) obj2).intValue());
                        return;
                    }
                    return;
                case 105:
                    Logger.log(TAG, "Dispatch callback: offline play error, taskID: " + obj);
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onOfflinePlayError(((Integer) obj).intValue());
                        return;
                    }
                    return;
                case 200:
                    String byteArrayToString2 = Utils.byteArrayToString((byte[]) obj2);
                    Logger.log(TAG, "Dispatch callback: report info: " + byteArrayToString2);
                    // Turns the query-style payload into event parameters for the statistics
                    // reporter.
                    Map<String, String> hashMap = new HashMap<>();
                    String[] split = byteArrayToString2.split("&");
                    for (int i = 0; i < split.length; i++) {
                        String str = split[i];
                        if (str.contains("=")) {
                            // Splits at the first '=', so "a=1&b=x=y" yields a to "1" and b to
                            // "x=y"; pieces without '=' are skipped and a repeated key keeps its
                            // last value.
                            hashMap.put(str.substring(0, str.indexOf("=")), str.substring(str.indexOf("=") + 1, str.length()));
                        }
                    }
                    // The check searches the whole raw string, values included, so "dlRs" anywhere
                    // selects the dlrs event; every other payload goes to the dlproc event.
                    if (byteArrayToString2.contains("dlRs")) {
                        PlayerStatisticReporter.getInstance().reportCustomEvent("event_hls_dlrs_new", hashMap, null);
                        return;
                    } else {
                        PlayerStatisticReporter.getInstance().reportCustomEvent("event_hls_dlproc_new", hashMap, null);
                        return;
                    }
                case MSG_REPORT_THREE_SUCCESS /* 201 */:
                    Logger.log(TAG, "Dispatch callback: report three success, taskID: " + obj);
                    this.mReportListener.onReportThreeSuccess(((Integer) obj).intValue());
                    return;
                case MSG_REP0RT_THREE_FAILED /* 202 */:
                    Logger.log(TAG, "Dispatch callback: report three failed, taskID: " + obj + ", errorCode: " + obj2);
                    this.mReportListener.onReportThreeFailed(((Integer) obj).intValue(), ((Integer) obj2).intValue());
                    return;
                // A parse failure uses the same failed callback as code 202, so a listener cannot
                // tell the two apart by callback alone.
                case MSG_PARSE_M3U8_ERROR /* 203 */:
                    Logger.log(TAG, "Dispatch callback: parse m3u8 error, taskID: " + obj + ", errorCode: " + obj2);
                    this.mReportListener.onReportThreeFailed(((Integer) obj).intValue(), ((Integer) obj2).intValue());
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            Logger.log(TAG, th.toString());
        }
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized DownloadFacade instance() {
        DownloadFacade downloadFacade;
        synchronized (DownloadFacade.class) {
            if (mInstance == null) {
                mInstance = new DownloadFacade();
            }
            downloadFacade = mInstance;
        }
        return downloadFacade;
    }

    /**
     * Forwards to Utils.printTag and drops the int i argument.
     */
    private void printTag(String str, int i, int i2, String str2, String str3) {
        Utils.printTag(str, i2, str2, str3);
    }

    /**
     * Goes through the singleton so a static caller reaches the one handler and its listeners.
     */
    private static void pushCallerMessage(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        instance().pushMessage(i, obj, obj2, obj3, obj4, obj5);
    }

    /**
     * Posting instead of calling directly moves listener callbacks onto the looper thread and
     * keeps them in the order they were pushed.
     */
    private synchronized void pushMessage(final int i, final Object obj, final Object obj2, final Object obj3, final Object obj4, final Object obj5) {
        this.mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadFacade.this.dispatchCallerMessage(i, obj, obj2, obj3, obj4, obj5);
            }
        });
    }

    private native int initNative(String str, String str2, String str3);

    /**
     * Native init runs first; user data is applied afterwards whatever code it returns, and that
     * code is passed back unchanged.
     */
    public int init(String str, String str2, String str3, Map<String, Object> map) {
        int initNative = initNative(str, str2, str3);
        setUserData(map);
        return initNative;
    }

    public native byte[] buildURL(int i);

    public native int createTask(int i, int i2, String str, String str2, String str3, String str4, String str5, int i3, int i4);

    public native void deinit();

    public native int deleteOfflineCache(String str, String str2);

    public native int deleteOfflineCacheAll();

    public native int getErrorCode(int i);

    public native byte[] getOfflineM3U8Path(int i);

    public native byte[] getTaskInfoByJson(int i);

    public native MGTaskInfo getTaskInfoByStruct(int i);

    public native byte[] getVersion();

    /**
     * Only the first call takes effect; later loopers are ignored, so all callbacks run on the
     * first looper's thread.
     */
    public void initHandler(Looper looper) {
        if (this.mMsgHandler == null) {
            this.mMsgHandler = new Handler(looper);
        }
    }

    public native int pauseTask(int i);

    public native void pushEvent(int i);

    public native int runTask(int i);

    /**
     * Read on the handler thread at dispatch; while it is null the null-checked download callbacks
     * are skipped.
     */
    public synchronized void setDownloadListener(IP2PListener iP2PListener) {
        this.mDownloadListener = iP2PListener;
    }

    public native void setPlayTime(int i, int i2, int i3);

    public native void setPlayingPos(int i, int i2);

    public synchronized void setReportDownloadListener(IReportThreeListener iReportThreeListener) {
        this.mReportListener = iReportThreeListener;
    }

    public native void setServerConfig(String str);

    /**
     * Sends each entry to native by its exact value class: Integer or Long via setUserDataInt,
     * String via setUserDataString. Other types, null entries or values, and a null or empty map
     * are skipped. Long values are narrowed with intValue, so their high bits are lost. A failure
     * on one entry is printed and the loop goes on to the next.
     */
    public void setUserData(Map<String, Object> map) {
        if (map != null && map.size() != 0) {
            try {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    try {
                        Object value = entry.getValue();
                        if (value == null) {
                            continue;
                        }
                        if (value.getClass() != Integer.class && value.getClass() != Long.class) {
                            if (value.getClass() == String.class) {
                                setUserDataString(entry.getKey(), (String) entry.getValue());
                            }
                            continue;
                        }
                        // -1 marks an unset numeric value
                        if (((Number) value).intValue() == -1) {
                            continue;
                        }
                        setUserDataInt(entry.getKey(), ((Number) value).intValue());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public native void setUserDataInt(String str, int i);

    public native void setUserDataString(String str, String str2);

    public native int stopTask(int i);
}
