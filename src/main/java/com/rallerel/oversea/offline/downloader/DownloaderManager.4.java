package com.rallerel.oversea.offline.downloader;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import conversions.ArgConverter;
import java.util.ArrayList;
import java.util.List;
import joinpoints.JoinPointFactory;
import app.util7.Logger2;
import org.aspectj.lang.JoinPoint;

/**
 * Holds the static join point descriptors for this class's woven methods, plus several of the
 * woven bodies. Each body is static and takes the manager and the join point as explicit
 * arguments.
 */
public class DownloaderManager {

    public static final int MSG_REFRESH = 3;
    public static final int ACTION_SD_REMOVED = 84;
    public static final int ACTION_NO_SD_CARD = 83;
    public static final int ACTION_TRIAL_START = 98;
    public static final String PREF_KEY_SERVER_PARALLEL_SWITCH = "pref_key_server_parallel_switch";
    /**
     * Every descriptor below stays null until initJoinPoints runs, because nothing else here
     * assigns them. A field's name does not always match the method it describes; go by the
     * signature assigned to it in initJoinPoints. For example, deinitPointcut describes
     * updateStatus, getCountJoinPoint describes updateMediaType and
     * removeDownloaderListenerPointcut describes restartDownload.
     */
    public static JoinPoint.StaticPart removeDownloaderListenerJoinPoint;
    public static JoinPoint.StaticPart addTryExpressListenerPoint;
    public static JoinPoint.StaticPart removeTryExpressListenerJoinPoint;
    public static JoinPoint.StaticPart getPlayUrlJoinPoint;
    public static JoinPoint.StaticPart deletePlayPoint;
    public static JoinPoint.StaticPart getLocalDbListPoint;
    public static JoinPoint.StaticPart getDownloadListPoint;
    public static JoinPoint.StaticPart getRunningListJoinPoint;
    public static JoinPoint.StaticPart getDownloadingProgressPoint;
    public static JoinPoint.StaticPart getCompletedListPoint;
    public static JoinPoint.StaticPart getUncompletedListJoinPoint;
    public static JoinPoint.StaticPart getUncompletedCountJoinPoint;
    public static JoinPoint.StaticPart getDownloadVideoIdListPoint;
    public static JoinPoint.StaticPart getDownloadInfoByVideoIdPoint;
    public static JoinPoint.StaticPart getDownloadInfoByClipIdPoint;
    public static JoinPoint.StaticPart getDownloadInfoByPlIdPoint;
    public static JoinPoint.StaticPart getVideoImageJoinPoint;
    public static JoinPoint.StaticPart getCollectionVideosPoint;
    public static JoinPoint.StaticPart getListByClipIdPoint;
    public static JoinPoint.StaticPart getListByPlIdPoint;
    public static JoinPoint.StaticPart existDownloadByIdPoint;
    public static JoinPoint.StaticPart existDownloadByInfoPoint;
    public static JoinPoint.StaticPart existLocalDbRecordPoint;
    public static JoinPoint.StaticPart existUncompletedDownloadPoint;
    public static JoinPoint.StaticPart getMediaTypePointcut;
    public static JoinPoint.StaticPart getRealFilePathJoinPoint;
    public static JoinPoint.StaticPart getListJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoKeyJoinPoint;
    public static JoinPoint.StaticPart getConcurrencyPointcut;
    public static JoinPoint.StaticPart activateTaskJoinPoint;
    public static JoinPoint.StaticPart existNotificationPoint;
    public static JoinPoint.StaticPart activateTaskJoinPoint2;
    public static JoinPoint.StaticPart initDownloadListJoinPoint;
    public static JoinPoint.StaticPart pauseTaskJoinPoint;
    public static JoinPoint.StaticPart getDownloadingJoinPoint;
    public static JoinPoint.StaticPart deleteTaskJoinPoint;
    public static JoinPoint.StaticPart initNetworkChangedListenerJoinPoint;
    public static JoinPoint.StaticPart deinitPointcut;
    public static JoinPoint.StaticPart handleNetworkChangedJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoPointcut;
    public static JoinPoint.StaticPart initReceiverJoinPoint;
    public static JoinPoint.StaticPart getCountJoinPoint;
    public static JoinPoint.StaticPart initVipDownloadJoinPoint;
    public static JoinPoint.StaticPart getProgressJoinPoint;
    public static JoinPoint.StaticPart loadListJoinPoint;
    public static JoinPoint.StaticPart getDownloadingPointcut;
    public static JoinPoint.StaticPart getDownloadStatusPointcut;
    public static JoinPoint.StaticPart sendMessagePoint;
    public static JoinPoint.StaticPart setCurrentMaxDownloadNumJoinPoint;
    public static JoinPoint.StaticPart sendBroadcastPoint;
    public static JoinPoint.StaticPart setExpressDownloadJoinPoint;
    public static JoinPoint.StaticPart logExceptionPoint;
    public static JoinPoint.StaticPart changeMediaTypePoint;
    public static JoinPoint.StaticPart logUninitializedPoint;
    public static JoinPoint.StaticPart pushEventJoinPoint;
    public static JoinPoint.StaticPart logJoinPoint;
    public static JoinPoint.StaticPart addDownloadPoint;
    public static JoinPoint.StaticPart mLogInfoPoint;
    public static JoinPoint.StaticPart activateDownloadPoint;
    public static JoinPoint.StaticPart logiPoint;
    public static JoinPoint.StaticPart activateDownloadJoinPoint;
    public static JoinPoint.StaticPart activateDownloadAllPoint;
    public static JoinPoint.StaticPart pauseDownloadJoinPoint;
    public static JoinPoint.StaticPart pauseDownloadAllJoinPoint;
    public static JoinPoint.StaticPart deleteDownloadPoint;
    public static JoinPoint.StaticPart deleteDownloadJoinPoint;
    public static JoinPoint.StaticPart deleteDownloadListPoint;
    public static JoinPoint.StaticPart deleteDownloadListJoinPoint;
    public static JoinPoint.StaticPart removeDownloaderListenerPointcut;
    public static JoinPoint.StaticPart addDownloaderListenerPoint;
    /**
     * This field is public and can be reassigned. addObserverBody replaces it with a fresh list
     * when it finds null, so anyone still holding the earlier reference will not see observers
     * added after that.
     */
    public List<CountdownListener> downloadObservers = new ArrayList<>();

    /**
     * The try/catch annotation is on the declaration and the body runs through
     * LibTryCatchRuntimeAspect. Keep the annotation and the aspect call together when changing
     * this method.
     */
    @WithTryCatchRuntime
    private void updateStatus(DownloadModel downloadModel, int status) throws Throwable {
        // deinitPointcut carries the updateStatus(DownloadModel, int) signature, so the arguments
        // go in that order: model first, then status boxed as an Integer. The same object is
        // passed as both this and target. If initJoinPoints has not run, this call receives a null
        // descriptor.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(deinitPointcut, this, this, downloadModel, ArgConverter.box(status));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        // The invoker gets the same arguments as the join point, preceded by the manager and
        // followed by the join point itself.
        Object[] objArr = new Object[]{this, downloadModel, ArgConverter.box(status), joinPoint};
        aspectOf.excuteWithTryCatch(new DownloaderManager$ModelLongVoidInvoker(objArr).invoke(69648));
    }

    // Woven body: registers an observer once, creating the list if needed.
    public static final void addObserverBody(DownloaderManager manager, CountdownListener listener, JoinPoint joinPoint) {
        // A null listener returns before the list is touched, so it never causes the list to be
        // created.
        if (listener == null) {
            return;
        }
        // The list may have been set to null from outside, since the field is public. It is
        // recreated lazily here instead of failing on the contains check below.
        if (manager.downloadObservers == null) {
            manager.downloadObservers = new ArrayList<>();
        }
        // contains compares with equals, so a listener equal to one already registered is skipped.
        // Adding the same observer twice therefore leaves a single entry, and it is notified once.
        if (manager.downloadObservers.contains(listener)) {
            return;
        }
        // The list is not synchronized here. Concurrent callers can race between the contains
        // check and the add.
        manager.downloadObservers.add(listener);
    }

    // Woven body of pauseTask; returns -1 when there is nothing to pause.
    public static final int pauseTaskBody(DownloaderManager manager, DownloadModel model, JoinPoint joinPoint) {
        // -1 is returned when the model is null, when it has no download info, or when it has no
        // task. Callers cannot tell these cases apart from the return value.
        int result = -1;
        // Download info is required because the log line below reads its name. A model without
        // info is neither paused nor logged.
        if (model != null && model.getDownloadInfo() != null) {
            // A model that has info but no task skips the pause call and is still logged. For
            // example, the log shows "pauseTask: name=<name> ,downloaderPauseTask=-1".
            if (model.hasDownloadTask()) {
                result = DownloadManager.getInstance().downloaderPauseTask(model.getTaskID());
            }
            // getDownloadInfo is called a second time here. The log assumes it still returns
            // non-null, as the check above found.
            Logger2.info("DownloaderManager",
                    "pauseTask: name=" + model.getDownloadInfo().name + " ,downloaderPauseTask=" + result);
        }
        // Otherwise the value is whatever downloaderPauseTask returned for the model's task ID,
        // passed through unchanged.
        return result;
    }

    // Builds the static join point descriptors of the woven methods.
    public static void initJoinPoints() {
        // The file name and class given here are attached to every descriptor this factory
        // creates.
        JoinPointFactory jpf = new JoinPointFactory("DownloaderManager.java", DownloaderManager.class);
        // Each method signature lists, in order: a modifier string, method name, declaring type,
        // parameter types, parameter names, exception types and return type. Multiple parameters
        // are joined with ':' in the same order in both the types and names strings, as in
        // "int:int" / "expressDownload:trialTime". A method with no parameters passes empty
        // strings for both.
        getMediaTypePointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "init", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 206);
        getListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "initSDK", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "serverConfig", "", "int"), 222);
        loadListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "release", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 488);
        getDownloadStatusPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "setConfig", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "json", "", "void"), 570);
        setCurrentMaxDownloadNumJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "setCurrentMaxDownloadNum", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "num", "", "void"), 582);
        setExpressDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "setExpressDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:int", "expressDownload:trialTime", "", "void"), 597);
        changeMediaTypePoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "changeMediaType", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:boolean", "mediaType:autoResume", "", "void"), 619);
        pushEventJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "pushEvent", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "event", "", "void"), 730);
        // Parameter types are fully qualified class names. Renaming or moving DownloadInfo or
        // DownloadModel means updating every signature string that names them, because these
        // strings are not checked against the real types.
        addDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "addDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo:int", "info:addAction", "", "int"), 751);
        activateDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "activateDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel", "download", "", "int"), 813);
        // activateDownload has two descriptors: this no-argument one and the DownloadModel one
        // above. Overloads are told apart only by their parameter strings, so both must stay
        // distinct.
        activateDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "activateDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 858);
        activateDownloadAllPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "activateDownloadAll", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 897);
        getConcurrencyPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getNotification", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "vid", "", "com.rallerel.oversea.offline.notification.DownloadNotification"), 252);
        pauseDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "pauseDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 936);
        pauseDownloadAllJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "pauseDownloadAll", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 977);
        deleteDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 996);
        // This is the deleteDownload overload that also takes an IDownloaderMessageListener.
        // deleteDownloadList below follows the same pattern, with one descriptor with the listener
        // and one without.
        deleteDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:com.cyvenor.downloader.download.IDownloaderMessageListener", "videoId:listener", "", "int"), 1007);
        deleteDownloadListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.util.List", "list", "", "int"), 1068);
        deleteDownloadListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.util.List:com.cyvenor.downloader.download.IDownloaderMessageListener", "list:listener", "", "int"), 1079);
        removeDownloaderListenerPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "restartDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 1139);
        addDownloaderListenerPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "addDownloaderListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloaderListener", "listener", "", "void"), 1189);
        removeDownloaderListenerJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "removeDownloaderListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloaderListener", "listener", "", "void"), 1203);
        addTryExpressListenerPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "addTryExpressListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadTryExpressListener", "listener", "", "void"), 1212);
        existNotificationPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existNotification", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "vid", "", "boolean"), 266);
        removeTryExpressListenerJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "removeTryExpressListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadTryExpressListener", "listener", "", "void"), 1226);
        getPlayUrlJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getPlayUrl", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "java.lang.String"), 1239);
        deletePlayPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deletePlay", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 1276);
        getLocalDbListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getLocalDbList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1301);
        getDownloadListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1317);
        getRunningListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getRunningList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1330);
        getDownloadingProgressPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadingProgress", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "float"), 1350);
        getCompletedListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getCompletedList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1385);
        getUncompletedListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getUncompletedList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1416);
        getUncompletedCountJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getUncompletedCount", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 1444);
        initDownloadListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "initDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 271);
        getDownloadVideoIdListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadVideoIdList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1453);
        getDownloadInfoByVideoIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadInfoByVideoId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1479);
        getDownloadInfoByClipIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadInfoByClipId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "clipId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1507);
        getDownloadInfoByPlIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadInfoByPlId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "plId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1538);
        getVideoImageJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getVideoImage", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "java.lang.String"), 1568);
        getCollectionVideosPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getCollectionVideos", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "cid", "", "java.util.List"), 1599);
        getListByClipIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getListByClipId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "clipId", "", "java.util.List"), 1678);
        getListByPlIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getListByPlId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "plId", "", "java.util.List"), 1760);
        existDownloadByIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "com.rallerel.oversea.offline.downloader.DownloadModel"), 1844);
        existDownloadByInfoPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "com.rallerel.oversea.offline.downloader.DownloadModel"), 1875);
        getDownloadingJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sortDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 312);
        existLocalDbRecordPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existLocalDbRecord", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "boolean"), 1915);
        existUncompletedDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existUncompletedDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "boolean"), 1938);
        getRealFilePathJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getRealFilePath", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "java.lang.String"), 1970);
        getDownloadInfoKeyJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "getDownloadInfoKey", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "java.lang.String"), 1993);
        activateTaskJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "activateTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:boolean", "model:isForce", "", "int"), 2019);
        // This is the second activateTask overload, adding an exInfo String after model and
        // isForce. Its field name differs from the one above only by the trailing 2.
        activateTaskJoinPoint2 = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "activateTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:boolean:java.lang.String", "model:isForce:exInfo", "", "int"), 2031);
        pauseTaskJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "pauseTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel", "model", "", "int"), 2054);
        deleteTaskJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "deleteTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel", "model", "", "int"), 2071);
        // deinitPointcut is assigned the updateStatus signature. This is the descriptor that
        // updateStatus passes to JoinPointFactory.makeJoinPoint.
        deinitPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "updateStatus", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:int", "model:status", "", "void"), 2091);
        getDownloadInfoPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "notifyComplete", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "void"), 2124);
        initNetworkChangedListenerJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "initNetworkChangedListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 395);
        getCountJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "updateMediaType", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:int", "model:mediaType", "", "void"), 2153);
        getProgressJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendEmptyMessage", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "what", "", "void"), 2172);
        getDownloadingPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendEmptyMessageDelay", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:long", "what:delayMillis", "", "void"), 2180);
        sendMessagePoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendMessage", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:java.lang.Object", "what:obj", "", "void"), 2188);
        sendBroadcastPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendBroadcast", "com.rallerel.oversea.offline.downloader.DownloaderManager", "android.content.Intent", "intent", "", "void"), 2199);
        logExceptionPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "logException", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.Exception", "e", "", "void"), 2259);
        logUninitializedPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "logUninitialized", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "location", "", "void"), 2271);
        // Both MLog overloads share the type and operation parameters. They differ only in the
        // third parameter, DownloadDBInfo here and DownloadInfo in the next one, so each needs its
        // own descriptor.
        logJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("9", "MLog", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String:java.lang.String:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "type:operation:dbInfo:msg", "", "void"), 2284);
        mLogInfoPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("9", "MLog", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String:java.lang.String:com.rallerel.imgo.database.dao3.DownloadInfo:java.lang.String", "type:operation:info:msg", "", "void"), 2309);
        logiPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "logi", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String:java.lang.String:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "method:taskID:dbInfo:errorCode", "", "void"), 2334);
        handleNetworkChangedJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "handleNetworkChanged", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "networkType", "", "void"), 409);
        initReceiverJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "initReceiver", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 436);
        initVipDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "initVipDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 460);
    }

    // Woven body of pushEvent.
    public static final void pushEventBody(DownloaderManager manager, int event, JoinPoint joinPoint) {
        // This always passes an empty string as the second argument. The event value is forwarded
        // as given, with no range check here.
        DownloadManager.getInstance().downloaderPushEvent(event, "");
        // The log runs after the forward, so it appears only if downloaderPushEvent returns
        // normally.
        Logger2.info("DownloaderManager", "pushEvent: " + event);
    }

}
