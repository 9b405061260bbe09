/*
 * Wraps the EasyDataSourceJni native singleton in one shared manager that checks state and
 * arguments before each call. initSDK must succeed first: it loads the library, stores the
 * callback and opens the initSuccess gate. Until then most methods return -10000, "-10000", false
 * or null, and empty or out-of-range required arguments mostly give -10001. Tasks go through
 * create, run, then pause, resume, seek or stop. startP2PPlayer chains creation, port lookup, run
 * and proxy URL building, and stops the task when a later step fails. unInitSDK closes the gate
 * again.
 */
package com.cyvenor.easydatasource;

import android.text.TextUtils;

import com.cyvenor.easydatasource.jni.EasyDataSourceJni;
import com.cyvenor.easydatasource.jni.EasyPreTaskInfo;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.easydatasource.log.LocalLog;
import com.cyvenor.easydatasource.util.MGEasyDataLoader;

public class EasyDataSourceManager {


    private static final String TAG = "EasyDataSourceJni";

    /**
     * Callback registered by initSDK. The two forwarding methods near the end of the class pass
     * events to it and do nothing while it is null.
     */
    private OnEasyDataSourceCallBack onEasyDataSourceCallBack;

    /**
     * Gate for the native calls. It is set when initSDK's native init returns zero or more, or
     * through setInitSuccess, and cleared by unInitSDK.
     */
    private boolean initSuccess = false;

    /**
     * Key of the task last run from second 0 by runP2PPlayer; it stays empty until then.
     */
    private String taskHash = "";
    /**
     * Port last obtained by startP2PPlayer or startP2PTask, written only after it proved positive;
     * it stays 0 until then.
     */
    private int taskPort = 0;

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Callers can flip the gate directly. The wrappers below read only this flag, not native
     * state, before calling through.
     */
    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    /**
     * Returns the single instance held by ManagerHolder, whose static field is initialized when
     * the holder class is first used.
     */
    public static synchronized EasyDataSourceManager instance() {
        return ManagerHolder.instance;
    }

    public static class ManagerHolder {
        public static EasyDataSourceManager instance = new EasyDataSourceManager();

        private ManagerHolder() {}
    }

    /*********************************参数获取相关方法************************************/

    /***
     * 判断sdk是否已经初始化
     *
     * @return 如果已经初始化返回true，否则返回false
     */
    public boolean isInited() {
        // Both the Java flag and the native side must report initialized. While the flag is false
        // the native layer is not queried, so this also works before the library is loaded.
        if (isInitSuccess()) {
            return EasyDataSourceJni.instance().isInited();
        }
        return isInitSuccess();
    }


    /***
     * 设置日志等级，仅在已初始化且等级大于0时生效
     * @param logLevel 日志等级
     */
    public void setLogLevel(int logLevel) {
        if (isInitSuccess()) {
            // Levels of zero or below are dropped silently, and nothing reports that they were
            // ignored.
            if (logLevel > 0) {
                EasyDataSourceJni.instance().setLogLevel(logLevel);
            }
        }
    }

    public boolean getPreheatTaskEnable() {
        if (!isInitSuccess()) {
            // Here false also stands for "not initialized", so it cannot be told apart from a
            // disabled feature.
            return false;
        }
        return EasyDataSourceJni.instance().getPreheatTaskEnable();
    }

    public int getPreheatTaskLimitCount() {
        if (!isInitSuccess()) {
            // -10000 here means not initialized, so callers must tell it apart from a real limit.
            return -10000;
        }
        return EasyDataSourceJni.instance().getPreheatTaskLimitCount();
    }


    /**
     * 设置服务上报域名是否HTTPS
     */
    public void enableHttpsReport(boolean enableHttpsReport) {
        if (isInitSuccess()) {
            EasyDataSourceJni.instance().enableHttpsReport(enableHttpsReport);
        }
    }

    public void enableP2PDownload(boolean enableP2PDownload) {
        if (isInitSuccess()) {
            EasyDataSourceJni.instance().enableP2PDownload(enableP2PDownload);
        }
    }

    public void enableP2PUpload(boolean enableP2PUpload) {
        if (isInitSuccess()) {
            EasyDataSourceJni.instance().enableP2PUpload(enableP2PUpload);
        }
    }

    public void enableTrickleICE(boolean enableTrickleICE) {
        if (isInitSuccess()) {
            EasyDataSourceJni.instance().enableTrickleICE(enableTrickleICE);
        }
    }

    public void enableLogCallback(boolean enableLogCallback) {
        if (isInitSuccess()) {
            EasyDataSourceJni.instance().enableLogCallback(enableLogCallback);
        }
    }

    public void setAppScene(int appScene) {
        if (isInitSuccess()) {
            EasyDataSourceJni.instance().setAppScene(appScene);
        }
    }

    public String getSdkVersion() {
        if (!isInitSuccess()) {
            return "-10000";
        }
        // Before init this returns the string "-10000" rather than a version, so callers should
        // check the gate first.
        return EasyDataSourceJni.instance().getSdkVersion();
    }


    //////////////////////////////////////////////////////////////////////////////////

    /*********************************业务操作相关方法********************************/

    /**
     * 初始化sdk，已初始化时直接返回0
     *
     * @param onEasyDataSourceCallBack 回调，不可以为null
     * @return >=0 成功；<0 错误码
     */
    public int initSDK(String agentUuid, String agentCustom,
                       int p2pUserType, int agentSimplifiedMode, String appKey,
                       OnEasyDataSourceCallBack onEasyDataSourceCallBack) {
        // Library loading comes first. A load failure returns the same -10000 that the other
        // methods use for an uninitialized manager.
        if (!MGEasyDataLoader.loadLibrary()) {
            return -10000;
        }

        // Once init has succeeded, later calls return 0 without looking at their arguments, so a
        // new callback passed later is not stored.
        if (isInited()) {
            return 0;
        }
        // appKey is not checked here and goes to the native init as given; p2pUserType and
        // agentSimplifiedMode are likewise unchecked.
        if (TextUtils.isEmpty(agentUuid) || TextUtils.isEmpty(agentCustom) || onEasyDataSourceCallBack == null) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        // The callback is stored before native init, so it stays registered even when init returns
        // a negative code.
        setOnEasyDataSourceCallBack(onEasyDataSourceCallBack);
        int ret = EasyDataSourceJni.instance().initSDK(agentUuid, agentCustom,
                p2pUserType, agentSimplifiedMode, appKey, onEasyDataSourceCallBack);
        // Only a non-negative result opens the gate. A negative code is returned unchanged and the
        // flag stays false, so a retry can run the whole sequence again.
        if (ret >= 0) {
            setInitSuccess(true);
        }
        return ret;

    }

    /***
     * 此方法用于获取本地http代理的端口号
     * @return >0,成功返回端口号；错误返回负值
     */
    public int getHttpport() {

        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }

        // The port is passed on exactly as the native layer reports it; no range check is done
        // here.
        return EasyDataSourceJni.instance().getLocalServerPort();
    }


    /**
     * 此方法用于sdk反初始化，未初始化时返回-1
     */
    public int unInitSDK() {
        try {
            // The flag is cleared before the native call. If that call throws, the manager still
            // counts as uninitialized and the method falls through to -1.
            if (isInitSuccess()) {
                setInitSuccess(false);
                return EasyDataSourceJni.instance().unInitSDK();
            }
        } catch (Exception e) {
            LocalLog.e(TAG, e.toString());
        }
        return -1;
    }


    /**
     * 以键值对的形式设置全局配置
     *
     * @param configKey   键值对中的key值
     * @param internalVal 键值对中的value值
     * @return 错误码或sdk的返回值
     */
    public int setGlobalConfigPair(String configKey, String internalVal) {

        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }

        // Only the key is required; internalVal may be empty or null and is forwarded as is.
        if (TextUtils.isEmpty(configKey)) {
            LocalLog.d(TAG, "传入key不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setGlobalConfigPair(configKey, internalVal);
    }


    /***
     * 返回本地代理的m3u8 URL路径
     * @param taskKey 任务key
     * @param httpPort 本地代理端口
     * @return 本地代理URL或错误码
     */
    public String getLocalProxyPath(String taskKey, int httpPort) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(taskKey) || httpPort <= 0) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return "-10001";
        }
        // The path is built locally from the loopback host, the given port, a fixed agent segment,
        // the task key and a playlist file name; no native call is made.
        return "http://127.0.0.1:" + httpPort
                + "/mghttpagent/" + taskKey + "/playlist.m3u8";

    }


    /**
     * 根据url生成代理地址
     *
     * @param url 播放的url
     * @return sdk返回的结果或错误码
     */
    public String genAgentUrl(String url) {
        if (!isInitSuccess()) {
            return "-10000";
        }
        if (TextUtils.isEmpty(url)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return "-10001";
        }
        // The native result is returned unchanged; this wrapper does not check it for empty or
        // error strings.
        return EasyDataSourceJni.instance().genAgentUrl(url);
    }


    /**
     * 此函数用于查询特定任务的相关状态信息
     *
     * @param taskKey 任务key
     * @param info    任务信息
     * @return 错误码或sdk的返回值
     */
    public int queryTaskInfo(String taskKey, EasyTaskInfo info) {
        if (!isInitSuccess()) {
            return -10000;
        }

        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().queryTaskInfo(taskKey, info);
    }

    /***
     * 设置任务的p2p缓存策略
     * @param taskKey 任务的key
     * @return <0 错误码；否则为sdk的返回值
     */
    public int shiftCachePolicy(String taskKey, int policyType, int start, int end) {

        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }

        // policyType must be zero or more. start and end are passed on without any checks,
        // including their order.
        if (TextUtils.isEmpty(taskKey) || policyType < 0) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().shiftCachePolicy(taskKey, policyType, start, end);
    }


    /**
     * 播放器拖动跳转到指定位置时调用
     *
     * @param taskKey 任务的key
     * @param second  拖动的位置（秒数）
     */
    public int seekTask(String taskKey, int second) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }
        // Negative seek positions are rejected; zero passes.
        if (TextUtils.isEmpty(taskKey) || second < 0) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;

        }
        return EasyDataSourceJni.instance().seekTask(taskKey, second);
    }

    /**
     * 此方法设置m3u8内容
     *
     * @param taskKey 任务的key
     * @param value   m3u8内容
     */
    public int setM3u8Content(String taskKey, String value) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskKey) || TextUtils.isEmpty(value)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setM3u8Content(taskKey, value);
    }


    /**
     * 设置索引文件hash
     *
     * @param taskKey      任务的key
     * @param indexesfiles 索引文件hash
     */
    public int setIndexesFileHash(String taskKey, String indexesfiles) {
        if (!isInitSuccess()) {
            return -10000;
        }

        if (TextUtils.isEmpty(taskKey) || TextUtils.isEmpty(indexesfiles)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setIndexesFileHash(taskKey, indexesfiles);
    }


    /**
     * 此方法是设置统计时的业务类型。
     *
     * @param taskKey      任务的key
     * @param businessType 业务类型，不可为负
     */
    public int setBusinessType(String taskKey, int businessType) {
        if (!isInitSuccess()) {
            return -10000;
        }

        if (TextUtils.isEmpty(taskKey) || businessType < 0) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setBusinessType(taskKey, businessType);
    }

    /**
     * 此方法是设置统计时的业务videoid。
     *
     * @param taskKey         任务的key
     * @param businessVideoId contentID
     */
    public int setBusinessSuuid(String taskKey, String businessVideoId) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskKey) || TextUtils.isEmpty(businessVideoId)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setBusinessSuuid(taskKey, businessVideoId);
    }


    /**
     * 此方法是设置日志统计时的播放器id。
     *
     * @param taskKey       任务的key
     * @param businessVvsid 业务上报用id
     */
    public int setPlayerSuuid(String taskKey, String businessVvsid) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskKey) || TextUtils.isEmpty(businessVvsid)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setPlayerSuuid(taskKey, businessVvsid);
    }

    /***
     * 表明播放器的自身buffer大小
     * @param taskKey 任务的key
     * @param timeMs 播放器可以缓存的时间（毫秒）
     */
    public int setPlayerBuffer(String taskKey, int timeMs) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }

        // 毫秒转为秒
        int timeSecond = timeMs / 1000;
        // Integer division truncates. 1500 ms becomes 1 s and anything under 1000 ms becomes 0,
        // and that truncated value is what reaches the native side.
        return EasyDataSourceJni.instance().setPlayerBuffer(taskKey, timeSecond);
    }

    /**
     * 此方法设置全局配置的json
     *
     * @param globalConfig json
     */
    public int setGlobalConfig(String globalConfig) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(globalConfig)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setGlobalConfig(globalConfig);
    }

    /**
     * 设置备用地址
     *
     * @param taskKey           任务的key
     * @param backUpUrisJsonstr 备用地址的json数组
     */
    public int setBackupUrlJson(String taskKey, String backUpUrisJsonstr) {

        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskKey) || TextUtils.isEmpty(backUpUrisJsonstr)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;

        }
        return EasyDataSourceJni.instance().setBackupUrlJson(taskKey, backUpUrisJsonstr);
    }

    /**
     * 播放速率设置接口
     *
     * @param speed 播放器速率，需大于0
     */
    public int setPlaySpeed(String taskKey, float speed) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }
        // Speed must be strictly positive; 0 and negatives give -10001.
        if (TextUtils.isEmpty(taskKey) || speed <= 0) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setPlaySpeed(taskKey, speed);
    }


    /**
     * 此方法是指定m3u8的时长
     *
     * @param duration m3u8的时长
     */
    public int setFileDuration(String taskKey, int duration) {
        if (!isInitSuccess()) {
            return -10000;
        }
        // duration has no range check, so zero or negative values reach the native call.
        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().setFileDuration(taskKey, duration);
    }


    public String getTaskHash() {
        return taskHash;
    }

    public void setTaskHash(String taskHash) {
        // Also written by runP2PPlayer when a task starts at second 0.
        this.taskHash = taskHash;
    }

    public int getTaskPort() {
        return taskPort;
    }

    public void setTaskPort(int taskPort) {
        // Also written by startP2PPlayer and startP2PTask once the native port is positive.
        this.taskPort = taskPort;
    }


    /**
     * 下载优先级
     *
     * @param taskKey  任务的key
     * @param priority 优先级
     */
    public int setPriority(String taskKey, int priority) {
        if (!isInitSuccess()) {
            return -10000;
        }
        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;

        }
        // priority is forwarded with no range check.
        return EasyDataSourceJni.instance().setPriority(taskKey, priority);
    }

    /**
     * 同步停止任务
     *
     * @param taskKey 任务的key
     */
    public int syncStopTask(String taskKey) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }
        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().syncStopTask(taskKey);
    }

    /**
     * 任务预热信息
     *
     * @return EasyPreTaskInfo，未初始化时返回null
     */
    public EasyPreTaskInfo[] queryPreTaskInfo() {
        if (!isInitSuccess()) {
            return null;
        }
        // The array comes straight from the native layer. Only the uninitialized case is known
        // here to produce null.
        return EasyDataSourceJni.instance().queryPreTaskInfo();
    }


    /**
     * 创建并启动任务，成功返回本地代理路径，失败返回错误码字符串
     */
    public String startP2PPlayer(String url,
                                 String taskTitle, int taskType,
                                 int second, int syncStop,
                                 int maxNum) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(taskTitle)) {
            LocalLog.d(TAG, "startP2PPlayer 传入参数不可以为null");
            return "-10001";
        }
        // createTask returns the task key. An empty key means no task exists yet, so nothing needs
        // stopping on this path.
        String taskKey = EasyDataSourceJni.instance().createTask(url, taskTitle, taskType);
        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "startP2PPlayer 创建任务失败");
            return "-10002";
        }
        // The port is fetched from the native layer on each call rather than read from taskPort.
        int httpPort = EasyDataSourceJni.instance().getLocalServerPort();
        if (httpPort <= 0) {
            // The created task is stopped before returning, so a failed start does not leave a
            // created task behind.
            destoryP2PPlayer(taskKey);
            LocalLog.d(TAG, "startP2PPlayer 获取端口号失败");
            // The port and the code are concatenated as strings. A port of -1 gives "-1-10003" and
            // a port of 0 gives "0-10003", so the prefix carries the native value.
            return httpPort + "-10003";
        }
        // Recorded only after the port check passed.
        setTaskPort(httpPort);
        int runRsult = EasyDataSourceJni.instance().runTask(taskKey, second, syncStop, maxNum);
        if (runRsult < 0) {
            destoryP2PPlayer(taskKey);
            LocalLog.d(TAG, "startP2PPlayer 启动任务失败");
            // Same concatenation: a run result of -3 yields "-3-10004". Only negative results
            // count as failure here, and the created task is stopped.
            return runRsult + "-10004";
        }

        // With a positive port and a non-empty key, the two-argument overload passes both checks
        // and builds the proxy URL.
        String localProxyPath = getLocalProxyPath(taskKey, httpPort);
        return localProxyPath;
    }


    public String createP2PPlayer(String title, String path, int syncStop) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(path)) {
            LocalLog.d(TAG, "createP2PPlayer 传入参数不可以为null");
            return "-10001";
        }
        // The native createTask result is returned directly, without the empty-key check that
        // startP2PPlayer applies.
        return EasyDataSourceJni.instance().createTask(title, path, syncStop);
    }


    public int destoryP2PPlayer(String taskKey) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }

        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        // The start methods also call this to stop a task whose run or port lookup failed.
        return EasyDataSourceJni.instance().stopTask(taskKey);
    }

    public int runP2PPlayer(String taskKey, int second, int syncStop, int maxNum) {


        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }

        // An empty key returns -10002 here, not the -10001 used by most other methods.
        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "startP2PTask 创建任务失败");
            return -10002;
        }
        // Only a start from second 0 records the key in taskHash; a start at a later second leaves
        // the previous value.
        if (second == 0) {
            setTaskHash(taskKey);
        }
        int runRsult = EasyDataSourceJni.instance().runTask(taskKey, second, syncStop, maxNum);
        // Any non-zero result, positive ones included, counts as failure here and the task is
        // stopped. startP2PPlayer stops the task only on negative results.
        if (runRsult != 0) {
            destoryP2PPlayer(taskKey);
            LocalLog.d(TAG, "runP2PPlayer 启动任务失败");
        }
        return runRsult;
    }

    public int pauseP2PPlayer(String taskKey) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }

        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().pauseTask(taskKey);
    }


    public int resumeP2PPlayer(String taskKey) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return -10000;
        }

        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().resumeTask(taskKey);
    }


    /**
     * Unlike the two-argument overload, this does not build the string locally; it hands the key
     * to the native genAgentUrl.
     */
    public String getLocalProxyPath(String taskKey) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(taskKey)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return "-10001";
        }
        return EasyDataSourceJni.instance().genAgentUrl(taskKey);
    }

    public int readDataDirect(String key, String path, byte[] outData, long outRangeOff, long outDataLen,
                              long[] outReadLen, int[] outBegIdx) {


        if (!isInitSuccess()) {
            return -10000;
        }
        // Only key is checked. path, the range values and the arrays go to the native call as
        // given, and a null path is allowed.
        if (TextUtils.isEmpty(key)) {
            LocalLog.d(TAG, "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceJni.instance().readDataDirect(key, path, outData, outRangeOff, outDataLen, outReadLen, outBegIdx);
    }

    /**
     * 启动已创建的任务，成功返回本地代理路径，失败返回错误码字符串
     */
    public String startP2PTask(String key, int second, int syncStop, int maxNum) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        // An empty key gives "-10002", the code used for a failed creation, since this method
        // works on a key from an earlier create call.
        if (TextUtils.isEmpty(key)) {
            LocalLog.d(TAG, "startP2PTask 创建任务失败");
            return "-10002";
        }
        // When the port lookup fails no task is stopped, unlike in startP2PPlayer.
        int httpPort = EasyDataSourceJni.instance().getLocalServerPort();
        if (httpPort <= 0) {
            LocalLog.d(TAG, "startP2PTask 获取端口号失败");
            return httpPort + "-10003";
        }
        setTaskPort(httpPort);
        int runRsult = EasyDataSourceJni.instance().runTask(key, second, syncStop, maxNum);
        // Any non-zero run result counts as failure. For example, 2 yields "2-10004" after the
        // task is stopped.
        if (runRsult != 0) {
            destoryP2PPlayer(key);
            LocalLog.d(TAG, "startP2PTask 启动任务失败");
            return runRsult + "-10004";
        }

        String localProxyPath = getLocalProxyPath(key, httpPort);
        return localProxyPath;
    }

    public OnEasyDataSourceCallBack getOnEasyDataSourceCallBack() {
        return onEasyDataSourceCallBack;
    }

    public void setOnEasyDataSourceCallBack(OnEasyDataSourceCallBack onEasyDataSourceCallBack) {
        this.onEasyDataSourceCallBack = onEasyDataSourceCallBack;
    }

    public void onLogCallBack(int level, String logMessage) {
        // Events are dropped while no callback is registered.
        if (getOnEasyDataSourceCallBack() != null) {
            getOnEasyDataSourceCallBack().onLogCallback(level, logMessage);
        }
    }

    public void onPreTaskCallBack(String key, int errorType) {
        // Same null check as the log forwarder; the key and error type pass through unchanged.
        if (getOnEasyDataSourceCallBack() != null) {
            getOnEasyDataSourceCallBack().onPreTaskCallBack(key, errorType);
        }
    }

    /**
     * Creates a live P2P task; "-10000" before initialisation, "-10001" for missing arguments.
     */
    public String createLiveTask(String title, String path, int connType, int flags) {
        if (!isInitSuccess()) {
            LocalLog.d(TAG, "自研p2p初始化失败");
            return "-10000";
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(path)) {
            LocalLog.d(TAG, "createLiveTask 传入参数不可以为null");
            return "-10001";
        }
        return EasyDataSourceJni.instance().createLiveTask(title, path, connType, flags);
    }

    public boolean isLiveInited() {
        // Short-circuit evaluation keeps the native layer from being asked before initialization.
        return isInitSuccess() && EasyDataSourceJni.instance().isLiveInited();
    }

    /**
     * Lets the user turn P2P sharing on or off; ignored before initialisation.
     */
    public void enableP2PbilityByUser(boolean enable) {
        if (isInitSuccess()) {
            EasyDataSourceJni.instance().enableP2PbilityByUser(enable);
        }
    }

    public int setVtp(String taskKey, int vtp) {
        if (!isInitSuccess()) {
            return -10000;
        }
        // There are no argument checks. Once initialized, taskKey goes straight to the native call
        // even when null or empty.
        return EasyDataSourceJni.instance().setVtp(taskKey, vtp);
    }

    public int setAbrTag(String taskKey, String abrTag) {
        if (!isInitSuccess()) {
            return -10000;
        }
        // Same pattern as setVtp: only the init gate, with no key or tag checks.
        return EasyDataSourceJni.instance().setAbrTag(taskKey, abrTag);
    }

    public int setAbrTaskHash(String taskKey, String newTaskHash) {
        if (!isInitSuccess()) {
            return -10000;
        }
        // newTaskHash is forwarded as is; the taskHash field of this manager is not updated here.
        return EasyDataSourceJni.instance().setAbrTaskHash(taskKey, newTaskHash);
    }

    public int setDefLevel(String taskKey, int defLevel) {
        if (!isInitSuccess()) {
            return -10000;
        }
        // defLevel has no range check.
        return EasyDataSourceJni.instance().setDefLevel(taskKey, defLevel);
    }

    /**
     * The HTTP-DNS servers the library resolves CDN hosts with, comma separated.
     */
    public int setMgHttpdnsSvrIps(String ips) {
        if (!isInitSuccess()) {
            return -10000;
        }
        // ips is passed as given; an empty or null string is not rejected here.
        return EasyDataSourceJni.instance().setMgHttpdnsSvrIps(ips);
    }
}
