/*
 * Stand-in for com.cyvenor.easydatasource.jni.EasyDataSourceJni, the JNI entry of the native P2P
 * data-source and download library (EasyDataSource), which no registry serves. The library joins
 * a peer network through native code that cannot run here, so this stand-in behaves as the SDK
 * does when its library is not loaded: initialisation fails (-1), nothing is inited, task calls
 * return -1 or no task key, no agent URL is made, no preheat task exists. Callers then play their
 * sources directly, which is their own fallback.
 */
package com.cyvenor.easydatasource.jni;

import com.cyvenor.easydatasource.download.DownloadInfo;
import com.cyvenor.easydatasource.download.IDownloadMessageListener;

public class EasyDataSourceJni {

    /** The SDK's result for a call it could not carry out. */
    private static final int ERROR = -1;

    private static final EasyDataSourceJni INSTANCE = new EasyDataSourceJni();

    public static EasyDataSourceJni instance() {
        return INSTANCE;
    }

    public int initSDK(String agentUuid, String agentCustom, int p2pUserType, int agentSimplifiedMode,
                       String appKey, OnEasyDataSourceCallBack callBack) {
        return ERROR;
    }

    public int unInitSDK() {
        return ERROR;
    }

    public boolean isInited() {
        return false;
    }

    public String getSdkVersion() {
        return "";
    }

    public int getLocalServerPort() {
        return 0;
    }

    public int setGlobalConfig(String globalConfig) {
        return ERROR;
    }

    public int setGlobalConfigPair(String key, String value) {
        return ERROR;
    }

    public void setLogLevel(int logLevel) {
    }

    public void enableLogCallback(boolean enable) {
    }

    public void enableHttpsReport(boolean enable) {
    }

    public void enableP2PDownload(boolean enable) {
    }

    public void enableP2PUpload(boolean enable) {
    }

    public void enableTrickleICE(boolean enable) {
    }

    public void setAppScene(int appScene) {
    }

    public boolean getPreheatTaskEnable() {
        return false;
    }

    public int getPreheatTaskLimitCount() {
        return 0;
    }

    public EasyPreTaskInfo[] queryPreTaskInfo() {
        return new EasyPreTaskInfo[0];
    }

    /** No task is created: null key. */
    public String createTask(String url, String title, int taskType) {
        return null;
    }

    /** No agent (local proxy) URL exists without the library. */
    public String genAgentUrl(String key) {
        return null;
    }

    public int runTask(String taskKey, int second, int syncStop, int maxNum) {
        return ERROR;
    }

    public int pauseTask(String taskKey) {
        return ERROR;
    }

    public int resumeTask(String taskKey) {
        return ERROR;
    }

    public int stopTask(String taskKey) {
        return ERROR;
    }

    public int syncStopTask(String taskKey) {
        return ERROR;
    }

    public int seekTask(String taskKey, int second) {
        return ERROR;
    }

    public int queryTaskInfo(String taskKey, EasyTaskInfo info) {
        return ERROR;
    }

    public int readDataDirect(String key, String path, byte[] outData, long outRangeOff, long outDataLen,
                              long[] outReadLen, int[] outBegIdx) {
        return ERROR;
    }

    public int setBackupUrlJson(String taskKey, String json) {
        return ERROR;
    }

    public int setBusinessSuuid(String taskKey, String suuid) {
        return ERROR;
    }

    public int setBusinessType(String taskKey, int businessType) {
        return ERROR;
    }

    public int setFileDuration(String taskKey, int duration) {
        return ERROR;
    }

    public int setIndexesFileHash(String taskKey, String indexesFiles) {
        return ERROR;
    }

    public int setM3u8Content(String taskKey, String content) {
        return ERROR;
    }

    public int setPlaySpeed(String taskKey, float speed) {
        return ERROR;
    }

    public int setPlayerBuffer(String taskKey, int timeSecond) {
        return ERROR;
    }

    public int setPlayerSuuid(String taskKey, String suuid) {
        return ERROR;
    }

    public int setPriority(String taskKey, int priority) {
        return ERROR;
    }

    public int shiftCachePolicy(String taskKey, int policyType, int start, int end) {
        return ERROR;
    }

    public int setDownloadDir(String downloadPath) {
        return ERROR;
    }

    public void setDownloadMaxTaskNum(int maxTaskNum) {
    }

    public void setDownloadVIP(int vipType, int vipLevel) {
    }

    public int downloadInit(int maxDownloadTask, String downloadDir, IDownloadMessageListener listener) {
        return ERROR;
    }

    public void downloadUnInit() {
    }

    public int downloadStartTask(int taskId, int priority, DownloadInfo info, String cmdParam) {
        return ERROR;
    }

    public int downloadPauseTask(int taskId) {
        return ERROR;
    }

    public int downloadReusmeTask(int taskId) {
        return ERROR;
    }

    public int downloadStopTask(int taskId) {
        return ERROR;
    }

    public int downloadDeleteTask(int taskId) {
        return ERROR;
    }

    public int downloadDeleteFileTask(String filePath, String fileId) {
        return ERROR;
    }

    public void continueDownloadFileTask(int taskId, String cmdParam) {
    }

    public String createLiveTask(String title, String path, int connType, int flags) {
        return null;
    }

    public boolean isLiveInited() {
        return false;
    }

    public void enableP2PbilityByUser(boolean enable) {
    }

    public int setVtp(String taskKey, int vtp) {
        return ERROR;
    }

    public int setAbrTag(String taskKey, String abrTag) {
        return ERROR;
    }

    public int setAbrTaskHash(String taskKey, String taskHash) {
        return ERROR;
    }

    public int setDefLevel(String taskKey, int defLevel) {
        return ERROR;
    }
}
