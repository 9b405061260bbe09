/*
 * Wraps a P2P/HLS engine, reached through the MgP2pMgr singleton, behind a process-wide singleton
 * that gates almost every call on mHlsInitState. downloaderInitialize must run first. It registers
 * this class's own listeners, derives an "hls" storage folder under the current download
 * directory, gathers device and session parameters into a map and calls initHLS, whose result
 * becomes the init state. The task methods reject calls while that state is negative, then forward
 * to the engine with type code 10, 11 or 1. The engine's callbacks write into the shared fields
 * HLS_DOWNLOAD_SELECT, hasReportCDN3 and mErrorCode, which callers poll through getters;
 * downloaderDeinitialize resets the state so a later init runs again.
 */
package com.cyvenor.downloader.p2p.mg;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import channel.AppSession;
import app.download6.DownloadLog;
import app.download6.DownloadUtils;
import download.dir.DownloadDirManager2;
import task.DownloadTask;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.StringUtils2;

public class DownloadHlsManager {
    private Context mContext;
    /**
     * Negative means not ready. It is set from the initHLS return value, and forced back to -1 by
     * deinitialization or by an exception thrown during init.
     */
    private int mHlsInitState = -1;
    private static volatile DownloadHlsManager instance = null;
    /**
     * Latest failure code from either an offline download error or a CDN3 report failure. Nothing
     * here resets it, so it keeps the most recent failure across tasks.
     */
    private int mErrorCode = 0;
    /**
     * Marker substring: isHlsVersion treats a URL containing it as version 1.
     */
    private final String mM3u8Version = "playlist.m3u8";
    /**
     * 0 after each task creation, 1 once the report listener signals success, 2 on failure.
     */
    private int hasReportCDN3 = 0;
    /**
     * Offline download outcome: 0 after task creation, then 1 finished, 2 error or 3 removed, as
     * set by iDownloadListener.
     */
    private int HLS_DOWNLOAD_SELECT = 0;
    /**
     * Replaced on every getDownloadInfoParameter call by whatever the engine returns; that method
     * checks the result for null.
     */
    private MGTaskInfo taskInfo = new MGTaskInfo();
    private static final String TAG = "DownloadSDK_10.1.6_1_oversea";

    /**
     * 单例获取 DownloadHlsManager 对象
     *
     * @return 单例
     */
    public static DownloadHlsManager getInstance() {
        // Double-checked locking. Because instance is volatile, a thread that sees it non-null
        // also sees the fully built object, and the lock is taken only while it is still null.
        if (instance == null) {
            synchronized (DownloadHlsManager.class) {
                if (instance == null) {
                    instance = new DownloadHlsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置自定义服务配置信息
     *
     * @param serverConfig 服务配置信息
     */
    @WithTryCatchRuntime
    public void setServerConfig(String serverConfig) {
        // Forwarded without any init check, so it may be called before downloaderInitialize.
        MgP2pMgr.getInstance().setServerConfig(serverConfig);
    }

    /**
     * 设置sdk升级路径
     *
     * @param updatePath 升级路径
     */
    public static void setUpdatePath(String updatePath) {
        // Static, so the path can be set before the singleton exists.
        MgP2pMgr.setUpdatePath(updatePath);
    }


    /**
     * 初始化
     *
     * @param context      上下文
     * @param serverConfig P2P服务器下发配置信息
     * @return 错误码
     */
    @WithTryCatchRuntime
    public int downloaderInitialize(Context context, String serverConfig) {
        // Any non-negative state counts as initialized, and the method returns 0 even if the
        // earlier initHLS call returned a positive value.
        if (mHlsInitState >= 0) {
            DownloadLog.logInfo("downloader already init, return");
            return 0;
        }
        // Null becomes empty so initHLS always receives a non-null config.
        if (TextUtils.isEmpty(serverConfig)) serverConfig = "";
        DownloadLog.logInfo("hls module start init serverConfig:" + serverConfig);
        // Only the first non-null context is kept; deinitialization does not clear it, so later
        // contexts are ignored.
        if (mContext == null) {
            mContext = context;
        }
        DownloadDirInfo curDir = DownloadDirManager2.getInstance().getCurDir();
        // Asks the directory manager to initialize once more. If there is still no directory,
        // initHLS is skipped and the current, still negative, state is returned.
        if (curDir == null) {
            DownloadLog.logInfo("no cur dir, ask DownloadDirManager to initialize dirs again");
            DownloadDirManager2.getInstance().init(mContext);
            curDir = DownloadDirManager2.getInstance().getCurDir();
        }
        if (curDir != null) {
            // The listeners are registered before initHLS, so callbacks from the engine update
            // this object's shared status fields.
            MgP2pMgr.getInstance().setDownloadListener(iDownloadListener);
            MgP2pMgr.getInstance().setReportThreeListener(iReportThreeListener);

            // Example: a directory path "/sdcard/dl" becomes "/sdcard/dl/hls". deleteOfflineCache
            // appends the same suffix, so both point at the same folder.
            String storePath = curDir.path;
            if (!storePath.endsWith(File.separator)) {
                storePath += File.separator;
            }
            storePath += "hls";
            Map<String, Object> initParams = new HashMap<>();
            // Each value is fetched in its own try block, so a failing getter only drops its key
            // and the remaining keys are still collected.
            try {
                try {
                    initParams.put("mobile_company", DownloadUtils.getCarrierType());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getMobileCompany error：" + th.toString());
                }
                try {
                    initParams.put("network_type", DownloadUtils.getPlatformInfo());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getNetWorkType error：" + th.toString());
                }
                try {
                    initParams.put("guid", DeviceInfo.getGUID());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getGUID error：" + th.toString());
                }
                try {
                    // Above API 28 the privacy device id is used; otherwise getDeviceId is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        initParams.put("did", DeviceInfo.getPrivacyDeviceId());
                    } else {
                        initParams.put("did", DeviceInfo.getDeviceId());
                    }
                } catch (Throwable th) {
                    DownloadLog.logInfo("getDeviceId error：" + th.toString());
                }
                try {
                    initParams.put("uuid", DeviceInfo.getUUId());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getUUId error：" + th.toString());
                }
                try {
                    // getSid creates and stores an id when the session has none, so repeated inits
                    // send the same value.
                    initParams.put("sid", getSid());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getSid error：" + th.toString());
                }
                try {
                    initParams.put("net", NetworkUtils.getCurrentNetworkType());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getNetwork error：" + th.toString());
                }
                try {
                    initParams.put("mf", DeviceInfo.getMf());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getMf error：" + th.toString());
                }
                try {
                    initParams.put("mod", DeviceInfo.getModel());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getModel error：" + th.toString());
                }
                try {
                    initParams.put("sver", DeviceInfo.getOsVersionWithAphone());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getOsVersionWithAphone error：" + th.toString());
                }
                try {
                    initParams.put("aver", DeviceInfo.getVersionNameByTablet());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getVersionNameByTablet error：" + th.toString());
                }
                try {
                    initParams.put("ch", DeviceInfo.getChannel());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getChannel error：" + th.toString());
                }
                try {
                    initParams.put("ua", DownloadUtils.getUserAgent());
                } catch (Throwable th) {
                    DownloadLog.logInfo("getUA error：" + th.toString());
                }
                // These two puts have no guard of their own; the outer catch logs a failure there,
                // and the finally block still initializes.
                initParams.put("platform", 3);
                initParams.put("isdebug", AppConstants.sIsPlaying ? "1" : "0");
            } catch (Exception e) {
                DownloadLog.logInfo("init parameter error：" + e.toString());
            } finally {
                // 参数收集无论成功与否都要初始化
                try {
                    // Runs in finally, so the engine is initialized even when building the map
                    // threw. An exception from initHLS leaves the state at -1, so a later call can
                    // retry.
                    mHlsInitState = MgP2pMgr.getInstance().initHLS(mContext, storePath, storePath, serverConfig, initParams);
                } catch (Exception e) {
                    mHlsInitState = -1;
                    DownloadLog.logInfo("init hls error：" + e.toString());
                }
            }
        }
        return mHlsInitState;
    }

    /**
     * 反初始化
     *
     * @return errCode
     */
    @WithTryCatchRuntime
    public int downloaderDeinitialize() {
        // Returns -1 when not initialized. Otherwise it tears the engine down and resets the
        // state, so the next downloaderInitialize runs in full; mContext is kept.
        if (mHlsInitState < 0) {
            return -1;
        } else {
            DownloadLog.logInfo("hls deinitialize");
            MgP2pMgr.getInstance().deinitHLS();
            mHlsInitState = -1;
            return 0;
        }
    }

    /**
     * 创建下载任务
     *
     * @param taskID             任务id
     * @param fullPath           源地址
     * @param videoID            视频ID
     * @param definition         码率
     * @param fileID             文件ID
     * @param storageDestination 存放目录
     * @param sliceId            大于0且为v1地址时先删除已有离线缓存
     * @param sliceLength        透传给任务的free参数
     * @return errorCode
     */
    @WithTryCatchRuntime
    public int createDownloadTask(int taskID, String fullPath, String videoID, String definition, String fileID, String storageDestination, long sliceId, int sliceLength) {
        DownloadLog.logInfo("[createDownloadTask]start, taskID: " + taskID + ", videoId: " + videoID + ", definition: " + definition + ", free: " + sliceLength + ", fileId: " + fileID + ", path: " + storageDestination + ", url: " + fullPath);
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("[createDownloadTask][error] init state failed");
            return -1;
        }
        if (TextUtils.isEmpty(videoID) || TextUtils.isEmpty(definition) || TextUtils.isEmpty(fullPath)) {
            DownloadLog.logInfo("[createDownloadTask][error] videoId:" + videoID + ", definition: " + definition + ", url: " + fullPath);
            return -1;
        }
        // Returns 1 when the URL contains "playlist.m3u8" and 2 otherwise; 0 cannot occur here
        // because an empty URL was rejected above.
        int urlVersion = isHlsVersion(fullPath);
        if (1 == urlVersion) {
            DownloadLog.logInfo("v1 version url"); //旧的播放url
            //遇到该fileID已经存在离线则先删除
            if (sliceId > 0) {
                deleteOfflineCache(fileID, storageDestination);
                DownloadLog.logInfo("already exist，delete");
            }
        } else if (2 == urlVersion) {
            DownloadLog.logInfo("v2 version url");
        } else {
            DownloadLog.logInfo("other version url");
        }
        // Clears the shared outcome flags so their getters reflect the new task. The flags are
        // global, so with several tasks the last one to create or call back wins.
        setHlsDownloadSelect(0);
        setHasReportCDN3(0);
        // Type 10 with sliceLength passed as the free argument. A negative result is logged and
        // returned unchanged to the caller.
        int errCode = MgP2pMgr.getInstance().createTask(taskID, 10, videoID, definition, fileID, fullPath, storageDestination,
                sliceLength, 0);
        if (errCode < 0) {
            DownloadLog.logInfo("create task failed, taskID: " + errCode);
        }
        return errCode;
    }

    /**
     * 创建离线播放任务
     *
     * @param taskID     任务id
     * @param videoID    视频ID
     * @param definition 视频码率
     * @param fileID     文件ID
     * @param path       文件路径
     * @return errorCode
     */
    @WithTryCatchRuntime
    public int createOfflinePlayTask(int taskID, String videoID, String definition, String fileID, String path) {
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("hls sdk not init, can`t offline play");
            return -1;
        }
        if (TextUtils.isEmpty(videoID) || TextUtils.isEmpty(definition) || TextUtils.isEmpty(fileID)) {
            DownloadLog.logInfo("param is error, videoID: " + videoID + ", definition: " + definition + ", fileID: " + fileID);
            return -2;
        }
        // Type 11 with an empty URL, because playback uses the stored files under path. Unlike the
        // other creators, it does not reset the shared outcome flags.
        int error = MgP2pMgr.getInstance().createTask(taskID, 11, videoID, definition, fileID, "", path, 0, 0);
        DownloadLog.logInfo("create task , taskID: " + error);
        if (error < 0) {
            DownloadLog.logInfo("create task failed, taskID: " + error);
        }
        return error;
    }

    /**
     * 创建在线播放任务
     *
     * @param taskID       任务id
     * @param fullPath     url
     * @param videoID      视频ID
     * @param definition   码率
     * @param fileID       文件id
     * @param tsStartTime  开始时间
     * @param tsEndTime    结束时间
     * @param timeShiftTag 透传给任务的free参数
     * @param token        透传给任务的最后一个参数
     * @return errCode
     */
    @WithTryCatchRuntime
    public int createPlayTask(int taskID, String fullPath, String videoID, String definition, String fileID, int tsStartTime, int tsEndTime, int timeShiftTag, int token) {
        DownloadLog.logInfo("[createPlayTask]start, taskID: " + taskID + ", videoId: " + videoID + ", definition: " + definition + ", free: " + timeShiftTag + ", fileId: " + fileID + ", url: " + fullPath);
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("[createPlayTask][error] init state failed");
            return -1;
        }
        if (TextUtils.isEmpty(videoID) || TextUtils.isEmpty(definition) || TextUtils.isEmpty(fullPath)) {
            DownloadLog.logInfo("[createPlayTask][error] videoId:" + videoID + ", definition: " + definition + ", url: " + fullPath);
            return -1;
        }
        setHlsDownloadSelect(0);
        setHasReportCDN3(0);
        // Type 1 with no storage path. The returned value serves as the task id for setPlayTime,
        // so the time range is applied only when creation succeeded.
        int taskId = MgP2pMgr.getInstance().createTask(taskID, 1, videoID, definition, fileID, fullPath,
                "", timeShiftTag, token);
        if (taskId < 0) {
            DownloadLog.logInfo("[createPlayTask]create task failed, taskID: " + taskId);
            return taskId;
        }
        // The start and end times go to the engine only after the task exists; a failed creation
        // returns early above without them.
        MgP2pMgr.getInstance().setPlayTime(taskId, tsStartTime, tsEndTime);
        return taskId;
    }

    public boolean isInitHls() {
        return mHlsInitState >= 0;
    }

    /**
     * 获取播放URL
     *
     * @param taskID 任务ID
     * @return 播放url
     */
    @WithTryCatchRuntime
    public String getPlayUrl(int taskID) {
        // Both failure cases return an empty string, not null, so callers should check for
        // emptiness.
        if (taskID < 0) {
            DownloadLog.logInfo("taskID: " + taskID + ", can`t get hls play url");
            return "";
        }
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("hls sdk not init, can`t get hls play url");
            return "";
        }
        return MgP2pMgr.getInstance().buildURL(taskID);
    }

    /**
     * 启动任务
     *
     * @param taskId 任务ID
     * @return 错误码
     */
    @WithTryCatchRuntime
    public int runTask(int taskId) {
        // Like pauseTask and stopTask, this returns -1 when not initialized and otherwise passes
        // the engine's code back unchanged.
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("hls not init, run Task failed, taskID: " + taskId);
            return -1;
        }
        DownloadLog.logInfo("run Task failed, taskID: " + taskId);
        int errCode = MgP2pMgr.getInstance().runTask(taskId);
        return errCode;
    }

    /**
     * 暂停任务
     *
     * @param taskId 任务ID
     * @return 错误码
     */
    @WithTryCatchRuntime
    public int pauseTask(int taskId) {
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("hls not init, pause hls Task failed, taskID: " + taskId);
            return -1;
        }
        DownloadLog.logInfo("pause task taskID= " + taskId);
        int errCode = MgP2pMgr.getInstance().pauseTask(taskId);
        return errCode;
    }

    /**
     * 停止任务
     *
     * @param taskId 任务ID
     * @return 错误码
     */
    @WithTryCatchRuntime
    public int stopTask(int taskId) {
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("hls not init, stop Task failed, taskID: " + taskId);
            return -1;
        }
        DownloadLog.logInfo("stop task taskID= " + taskId);
        int errCode = MgP2pMgr.getInstance().stopTask(taskId);
        return errCode;
    }

    /**
     * 推送任务事件，url 未使用
     *
     * @param url    播放url
     * @param taskID 任务ID
     */
    public void pushEvent(int taskID, String url) {
        // Does nothing when not initialized; the url argument is never passed on.
        if (mHlsInitState < 0) {
            return;
        }
        MgP2pMgr.getInstance().pushEvent(taskID);
    }

    /**
     * 任务监听器
     *
     * @param iDownloadListener 下载监听器
     */
    public void setDownloadListener(IP2PListener iDownloadListener) {
        // No init check here. A full downloaderInitialize calls the same setter with
        // iDownloadListener.
        MgP2pMgr.getInstance().setDownloadListener(iDownloadListener);
    }

    /**
     * cdn3上报监听器
     *
     * @param iReportThreeListener 上报监听器
     */
    public void setReportThreeListener(IReportThreeListener iReportThreeListener) {
        MgP2pMgr.getInstance().setReportThreeListener(iReportThreeListener);
    }

    /**
     * 设置用户上报数据
     *
     * @param userData 用户上报数据
     */
    @WithTryCatchRuntime
    public void setUserData(Map<String, Object> userData) {
        // Data is silently dropped before init; it is not queued for later.
        if (mHlsInitState < 0) {
            return;
        }
        MgP2pMgr.getInstance().setUserData(userData);
    }

    /**
     * 删除离线缓存
     *
     * @param fileId fileId
     * @param path   下载路径
     * @return 状态码
     */
    @WithTryCatchRuntime
    public int deleteOfflineCache(String fileId, String path) {
        // path is the base download directory; "hls" is appended as in init. Example: "/data/x/"
        // becomes "/data/x/hls".
        if (mHlsInitState < 0) {
            DownloadLog.logInfo("deleteOfflineCache failed, fileID: " + fileId);
            return -1;
        }
        DownloadLog.logInfo("delete hls Task fileID= " + fileId + ", path= " + path);
        if (!path.endsWith(File.separator)) path = path + File.separator;
        path += "hls";
        return MgP2pMgr.getInstance().deleteOfflineCache(fileId, path);
    }

    /**
     * 离线缓存播放
     *
     * @param fileId 任务ID
     * @return 离线缓存的m3u8文件路径
     */
    @WithTryCatchRuntime
    public String getOfflineM3U8Path(int fileId) {
        // Returns an empty string before init, matching getPlayUrl.
        if (mHlsInitState < 0) {
            return "";
        }
        return MgP2pMgr.getInstance().getOfflineM3U8Path(fileId);
    }

    /*-------------------------------IP2PListener start-----------------------------------*/
    public IP2PListener iDownloadListener = new IP2PListener() {

        // Each terminal offline callback records its outcome code and then calls stopTask. If the
        // manager was deinitialized in the meantime, that stop returns -1 without reaching the
        // engine.
        @Override
        public void onOfflineDownloadError(int taskID, int errorCode) {
            setHlsDownloadSelect(2);
            setErrorCode(errorCode);
            stopTask(taskID);
            DownloadLog.logInfo("onDownloadError, taskID: " + taskID + ", errorCode: " + errorCode);
        }

        @Override
        public void onOfflineDownloadFinish(int taskID) {
            setHlsDownloadSelect(1);
            stopTask(taskID);
            Logger2.info(TAG, "onDownloadFinish, taskID: " + taskID);
        }

        @Override
        public void onOfflineDownloadRemoved(int taskID) {
            setHlsDownloadSelect(3);
            stopTask(taskID);
            Logger2.info(TAG, "onDownloadRemoved, taskID: " + taskID);
        }

        // Empty; progress is read by polling getDownloadInfoParameter.
        @Override
        public void onOfflineDownloadProgress(int taskID, long fileSize, int bitrate, long downloadSize, String oscUUID) {
        }

        // Stops the task but leaves HLS_DOWNLOAD_SELECT and mErrorCode untouched.
        @Override
        public void onOfflinePlayError(int taskID) {
            stopTask(taskID);
            DownloadLog.logInfo("onOfflinePlayError, taskID: " + taskID);
        }

        // Only logged: online play errors neither stop the task nor change mErrorCode.
        @Override
        public void onOnlinePlayError(int taskID, int errorCode) {
            DownloadLog.logInfo("onOnlinePlayError, taskID: " + taskID + ",  errorCode: " + errorCode);
        }

    };
    /*-------------------------------IP2PListener end-----------------------------------*/


    /*-------------------------------IReportThreeListener start-----------------------------------*/
    public IReportThreeListener iReportThreeListener = new IReportThreeListener() {
        @Override
        public void onReportThreeSuccess(int taskId) {
            // Apart from the resets in the task creators, only these two callbacks write
            // hasReportCDN3.
            setHasReportCDN3(1);
            DownloadLog.logInfo("onReportThreeSuccess: " + taskId);
        }

        @Override
        public void onReportThreeFailed(int taskId, int errorCode) {
            setHasReportCDN3(2);
            setErrorCode(errorCode);
            DownloadLog.logInfo("onReportThreeFailed: " + taskId);
        }
    };

    /*-------------------------------IReportThreeListener end-----------------------------------*/

    @WithTryCatchRuntime
    public void getDownloadInfoParameter(int taskID, DownloadTask task) {
        // Copies the engine's latest statistics into the caller's DownloadTask. A field is
        // overwritten only when the engine value passes its check, so otherwise the previous value
        // stays.
        if (mHlsInitState < 0) {
            return;
        }
        setTaskInfo(MgP2pMgr.getInstance().getTaskInfo(taskID));
        if (getTaskInfo() != null) {
            // Comparing the decimal string with task.fileSize skips setting a size that is already
            // equal; a size of 0 or less is never copied.
            if (getTaskInfo().fileSize > 0 && !String.valueOf(getTaskInfo().fileSize).equals(task.fileSize)) {
                task.setFileSize("" + getTaskInfo().fileSize);
            }
            if (getTaskInfo().downloadSize > 0) {
                task.setDownloadSize(getTaskInfo().downloadSize);
            }
            if (getTaskInfo().httpSpeed > 0) {
                // Shifting right by 10 divides by 1024, so 5120 bytes/s becomes 5 KB/s and
                // anything under 1024 becomes 0. httpSpeed must be above 0, but vipSpeed may be 0.
                task.setSpeed(getTaskInfo().httpSpeed >> 10);//字节转换为KB
            }
            if (getTaskInfo().vipSpeed >= 0) {
                task.setVipSpeed(getTaskInfo().vipSpeed >> 10);
            }
            // A negative trialTime leaves both the task and DownloadUtils unchanged; any other
            // value is passed to both as is.
            if (getTaskInfo().trialTime >= 0) {
                task.setTrialTime(getTaskInfo().trialTime);
                DownloadUtils.setNetworkType(getTaskInfo().trialTime);
            }
        } else {
            DownloadLog.logInfo("getTaskInfo= null");
        }
    }

    public int getHasReportCDN3() {
        return hasReportCDN3;
    }

    public void setHasReportCDN3(int hasReportCDN3) {
        this.hasReportCDN3 = hasReportCDN3;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * Example: ".../playlist.m3u8?x=1" gives 1, ".../index.m3u8" gives 2, and null or empty gives
     * 0.
     */
    private int isHlsVersion(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return 0;
        }
        return fullPath.contains(mM3u8Version) ? 1 : 2;
    }

    public int getHlsDownloadSelect() {
        return HLS_DOWNLOAD_SELECT;
    }

    public void setHlsDownloadSelect(int HLS_DOWNLOAD_SELECT) {
        this.HLS_DOWNLOAD_SELECT = HLS_DOWNLOAD_SELECT;
    }

    public MGTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(MGTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    @WithTryCatchRuntime
    private String getSid() {
        // Reuses the session value when present. Otherwise a random UUID is written back to the
        // session, so later calls and other readers of that field get the same value.
        String sid = AppSession.getInstance().vipStatus;
        if (StringUtils2.isEmptyText(sid)) {
            sid = UUID.randomUUID().toString();
            AppSession.getInstance().vipStatus = sid;
        }
        return sid;
    }


}
