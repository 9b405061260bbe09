package com.cyvenor.downloader.p2p.mg;

import android.content.Context;

import java.util.Map;

/**
 * The P2P download engine as the downloader drives it: initialisation, tasks, offline caches,
 * play position and the listeners it reports to ({@link MgP2pMgr} forwards to the native engine).
 */
public interface IMgP2pMgr {

    String buildURL(int taskId);

    int createTask(int taskId, int taskType, String videoId, String definition, String fileId, String path,
                   String storePath, int startTime, int endTime);

    void deinitHLS();

    int deleteOfflineCache(String fileId, String path);

    int deleteOfflineCacheAll();

    int getErrorCode(int taskId);

    String getOfflineM3U8Path(int taskId);

    MGTaskInfo getTaskInfo(int taskId);

    String getVersion();

    int initHLS(Context context, String storePath, String cachePath, String serverConfig, Map<String, Object> userData);

    int pauseTask(int taskId);

    void pushEvent(int event);

    int runTask(int taskId);

    void setDownloadListener(IP2PListener listener);

    void setPlayTime(int taskId, int startTime, int endTime);

    void setPlayingPos(int taskId, int position);

    void setReportThreeListener(IReportThreeListener listener);

    void setServerConfig(String config);

    void setUserData(Map<String, Object> userData);

    int stopTask(int taskId);
}
