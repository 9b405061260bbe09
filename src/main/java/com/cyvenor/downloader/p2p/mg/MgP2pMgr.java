/*
 * Wraps the P2P download engine as one lazily created shared instance, forwarding nearly every
 * call to the DownloadFacade singleton and turning its byte-array results into strings through
 * Utils. initHLS must succeed before tasks are used: it starts a shared handler thread, hands its
 * looper to the facade, loads the native library and runs the facade's init. deinitHLS clears the
 * init flag so initHLS can run again. createTask chains task creation with runTask, and
 * getTaskInfo parses the facade's JSON status into an MGTaskInfo.
 */
package com.cyvenor.downloader.p2p.mg;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyvenor.downloader.p2p.DownloadFacade;
import com.cyvenor.downloader.p2p.MGP2pLoader;

import java.util.Map;

import app.util7.Logger2;

import app.download6.DownloadLog;

public class MgP2pMgr implements IMgP2pMgr {
    /**
     * Static and created by the first initHLS only, then reused across later deinit and init
     * cycles because nothing here stops or clears it.
     */
    private static HandlerThread handlerThread;
    private static MgP2pMgr mInstance;
    public final String TAG = "P2P";
    /**
     * Set only when the facade's init returns a non-negative code and cleared by deinitHLS; while
     * true, initHLS returns 0 at once without touching the facade.
     */
    private boolean mIsInit = false;

    private MgP2pMgr() {
    }

    /**
     * The null check outside the lock skips synchronization once the instance exists; syncInit
     * checks again under the lock so two racing first calls still build a single object.
     */
    public static MgP2pMgr getInstance() {
        if (mInstance == null) {
            syncInit();
        }
        return mInstance;
    }

    /**
     * Static, so the loader's update path can be set before any instance exists or initHLS runs.
     */
    public static void setUpdatePath(String str) {
        MGP2pLoader.setUpdatePath(str);
    }

    private static synchronized void syncInit() {
        // The static synchronized method already holds the class monitor, so this block takes the
        // same lock again.
        synchronized (MgP2pMgr.class) {
            if (mInstance == null) {
                mInstance = new MgP2pMgr();
            }
        }
    }

    @Override
    public String buildURL(int i) {
        return Utils.byteArrayToString(DownloadFacade.instance().buildURL(i));
    }

    @Override
    public int createTask(int i, int i2, String str, String str2, String str3, String str4, String str5, int i3, int i4) {
        int createTask = DownloadFacade.instance().createTask(i, i2, str, str2, str3, str4, str5, i3, i4);
        if (createTask >= 0) {
            int runTask = runTask(createTask);
            // If the facade creates task 5 but runTask returns -3, the caller gets -3 and never
            // sees the id; if runTask returns 0 or more, 5 is returned.
            if (runTask < 0) {
                return runTask;
            }
        }
        return createTask;
    }

    @Override
    public void deinitHLS() {
        DownloadLog.logInfo("hls p2p is deinit");
        this.mIsInit = false;
        DownloadFacade.instance().deinit();
    }

    @Override
    public int deleteOfflineCache(String str, String str2) {
        return DownloadFacade.instance().deleteOfflineCache(str, str2);
    }

    @Override
    public int deleteOfflineCacheAll() {
        return DownloadFacade.instance().deleteOfflineCacheAll();
    }

    @Override
    public int getErrorCode(int i) {
        return DownloadFacade.instance().getErrorCode(i);
    }

    @Override
    public String getOfflineM3U8Path(int i) {
        return Utils.byteArrayToString(DownloadFacade.instance().getOfflineM3U8Path(i));
    }

    @Override
    public MGTaskInfo getTaskInfo(int i) {
        MGTaskInfo mGTaskInfo = new MGTaskInfo();
        String byteArrayToString = Utils.byteArrayToString(DownloadFacade.instance().getTaskInfoByJson(i));
        Logger2.debug(this.TAG, "taskInfo: " + byteArrayToString);
        try {
            // If the text is not a JSON object, the cast or the parse throws and the catch below
            // handles it.
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(byteArrayToString);
            if (jsonObject == null) {
                Logger2.info(this.TAG, "json is null");
                return null;
            }
            mGTaskInfo.taskID = jsonObject.get("taskID") == null ? 0 : jsonObject.get("taskID").getAsInt();
            mGTaskInfo.taskType = jsonObject.get("taskType") == null ? 0 : jsonObject.get("taskType").getAsInt();
            mGTaskInfo.keyID = jsonObject.get("keyID") == null ? "" : jsonObject.get("keyID").getAsString();
            mGTaskInfo.httpSpeed = jsonObject.get("httpSpeed") == null ? 0 : jsonObject.get("httpSpeed").getAsInt();
            mGTaskInfo.vipSpeed = jsonObject.get("vipSpeed") == null ? 0 : jsonObject.get("vipSpeed").getAsInt();
            // The byte count for CDN downloads is read from the key "http", not from a key named
            // after the field.
            mGTaskInfo.cdnDownloadBytes = jsonObject.get("http") == null ? 0 : jsonObject.get("http").getAsLong();
            mGTaskInfo.totalTsNum = jsonObject.get("totalTsNum") == null ? 0 : jsonObject.get("totalTsNum").getAsInt();
            mGTaskInfo.playableTsNum = jsonObject.get("playableTsNum") == null ? 0 : jsonObject.get("playableTsNum").getAsInt();
            mGTaskInfo.playableTime = jsonObject.get("playableTime") == null ? 0 : jsonObject.get("playableTime").getAsInt();
            mGTaskInfo.fileSize = jsonObject.get("fileSize") == null ? 0 : jsonObject.get("fileSize").getAsLong();
            mGTaskInfo.downloadSize = jsonObject.get("downloadSize") == null ? 0 : jsonObject.get("downloadSize").getAsLong();
            mGTaskInfo.checkMD5Success = jsonObject.get("checkMD5Success") == null ? 0 : jsonObject.get("checkMD5Success").getAsInt();
            mGTaskInfo.trialTime = jsonObject.get("trialTime") == null ? -1 : jsonObject.get("trialTime").getAsInt();
            mGTaskInfo.cdnIP = jsonObject.get("cdnIP") == null ? "" : jsonObject.get("cdnIP").getAsString();
        } catch (Throwable th) {
            Logger2.info(this.TAG, th.toString());
        }
        return mGTaskInfo;
    }

    @Override
    public String getVersion() {
        return Utils.byteArrayToString(DownloadFacade.instance().getVersion());
    }

    @Override
    public int initHLS(Context context, String str, String str2, String str3, Map<String, Object> map) {
        Looper myLooper;
        if (this.mIsInit) {
            DownloadLog.logInfo("hls p2p is already init, return ");
            return 0;
        }
        if (handlerThread == null) {
            handlerThread = new HandlerThread("mgtvdl_downloadSDK_DownloadFacadeHandlerThread");
            handlerThread.setPriority(Thread.NORM_PRIORITY);
            handlerThread.start();
        }
        HandlerThread handlerThread2 = handlerThread;
        // Looper choice: the worker thread's looper if available, else the main looper, else the
        // calling thread's looper; if none exists, only a log line is written and init continues
        // without a handler.
        if (handlerThread2 == null || (myLooper = handlerThread2.getLooper()) == null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                DownloadFacade.instance().initHandler(mainLooper);
            } else {
                Looper myLooper2 = Looper.myLooper();
                if (myLooper2 != null) {
                    DownloadFacade.instance().initHandler(myLooper2);
                } else {
                    DownloadLog.logInfo("Download init, handler is not init");
                }
            }
        } else {
            DownloadFacade.instance().initHandler(myLooper);
        }
        // With the retries below, the library load is tried at most three times in all.
        boolean loadLibrary = MGP2pLoader.loadLibrary();
        if (!loadLibrary) {
            // retry loading the native library up to two more times
            int i = 2;
            while (i-- > 0) {
                loadLibrary = MGP2pLoader.loadLibrary();
                if (loadLibrary) {
                    break;
                }
            }
        }
        // Both the loader's own loaded state and the last load result must be true before the
        // facade's init is called.
        if (MGP2pLoader.isSoLoad() && loadLibrary) {
            int init = DownloadFacade.instance().init(str, str2, str3, map);
            // A negative init code leaves the flag false, so the next initHLS tries the whole
            // sequence again.
            if (init >= 0) {
                this.mIsInit = true;
            }
            return init;
        }
        DownloadLog.logInfo("so load failed, return");
        return -1;
    }

    @Override
    public int pauseTask(int i) {
        return DownloadFacade.instance().pauseTask(i);
    }

    @Override
    public void pushEvent(int i) {
        DownloadFacade.instance().pushEvent(i);
    }

    @Override
    public int runTask(int i) {
        return DownloadFacade.instance().runTask(i);
    }

    @Override
    public void setDownloadListener(IP2PListener iP2PListener) {
        DownloadFacade.instance().setDownloadListener(iP2PListener);
    }

    @Override
    public void setPlayTime(int i, int i2, int i3) {
        DownloadFacade.instance().setPlayTime(i, i2, i3);
    }

    @Override
    public void setPlayingPos(int i, int i2) {
        DownloadFacade.instance().setPlayingPos(i, i2);
    }

    @Override
    public void setReportThreeListener(IReportThreeListener iReportThreeListener) {
        // The report listener is handed to the facade's setReportDownloadListener.
        DownloadFacade.instance().setReportDownloadListener(iReportThreeListener);
    }

    @Override
    public void setServerConfig(String str) {
        DownloadFacade.instance().setServerConfig(str);
    }

    @Override
    public void setUserData(Map<String, Object> map) {
        DownloadFacade.instance().setUserData(map);
    }

    @Override
    public int stopTask(int i) {
        return DownloadFacade.instance().stopTask(i);
    }
}
