/*
 * Holds the state of one download manager: preference-backed limits for parallel and express
 * downloads, message codes, notification maps keyed by video id and by APK URL, the list of
 * download models and the registered listeners. Loading the class runs the static block, which
 * first calls initPointcuts to build one AspectJ static join-point part per recorded method
 * signature. It then reads four server switches from preferences into public static fields and
 * copies the trial length into expressTrialSecond. Instance fields are set when the private
 * constructor runs, so the network check behind autoResume reflects the moment the object is
 * created.
 */
package com.cyvenor.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.feed.FeedHelperHandle;
import com.rallerel.imgo.global.UserData;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.mgdownloader.callback.InnerStateCallback;
import com.cyvenor.notification.ImgoNotification;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理器（单例）
 */
public class DownloaderManager {

    /**
     * Mutable box around a single int: whoever holds a reference can write value and every other
     * holder of that reference reads the new number.
     */
    public static final class IntHolder {
        public int value;
    }

    /**
     * Preference keys for the VIP task limit and the express trial date; nothing in the static
     * block reads these two.
     */
    public final static String PREF_KEY_VIP_MAX_TASK_NUM = "pref_key_vip_max_task_num";
    public final static String PREF_KEY_TRY_EXPRESS_DATE = "pref_key_try_express_date";
    /**
     * The static block reads the server keys through string literals equal to these constants, not
     * through the constants. Changing a constant's value therefore leaves the key that is read
     * unchanged, and the literal has to be changed too.
     */
    public final static String PREF_KEY_SERVER_PARALLEL_SWITCH = "pref_key_server_parallel_switch";
    public final static String PREF_KEY_SERVER_MAX_TASK_NUM = "pref_key_server_max_task_num";
    public final static String PREF_KEY_SERVER_EXPRESS_DOWNLOAD_SWITCH = "pref_key_server_express_download_switch";
    public final static String PREF_KEY_SERVER_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";
    /**
     * Equals the literal fallback of 3 that the static block passes for serverMaxTaskNum, but that
     * call does not refer to this constant. currentMaxDownloadNum starts at 1, not at this value.
     */
    public static final int DEFAULT_MAX_TASK_NUM = 3;

    public final static String TAG = "DownloaderManager";

    /**
     * Message codes fall into three groups: 1 to 9, 81 to 87 plus 89, and 96 to 97 for APK
     * downloads. Within each group the values are distinct, so a new code should take a number
     * that no existing constant uses.
     */
    private static final int MSG_ACTIVATE = 1;
    private static final int MSG_WAITING = 2;
    private static final int MSG_STATUS = 3;
    private static final int MSG_COMPLETE = 4;
    private static final int MSG_PAUSED = 5;
    private static final int MSG_RESUMED = 6;
    private static final int MSG_DELETED = 7;
    private static final int MSG_MEDIA_TYPE = 8;
    private static final int MSG_CACHE = 9;
    private static final int MSG_DB_FULL = 81;
    private static final int MSG_NETWORK_INTERRUPTED = 82;
    private static final int MSG_NO_SD_CARD = 83;
    private static final int MSG_PROGRESS = 84;
    private static final int MSG_ERROR = 85;
    private static final int MSG_MEDIA_TYPE_CHANGED = 86;
    private static final int MSG_FINISHED = 87;
    /**
     * Sits in the same numeric range as the message codes, between MSG_FINISHED at 87 and
     * MSG_PLAY_UPDATED at 89. A new message code set to 88 would be equal to this value.
     */
    private static final int DEFAULT_MAX_CODE = 88;
    private static final int MSG_PLAY_UPDATED = 89;

    /**
     * APK download codes use their own block, 96 and 97, well above the video codes ending at 89.
     */
    private static final int MSG_APK_PROGRESS = 96;
    private static final int MSG_APK_DONE = 97;

    /**
     * Per their names these are durations in milliseconds, 2000 and 3000, so the long delay is one
     * and a half times the timeout.
     */
    private static final int DEFAULT_TIMEOUT_MS = 2000;
    private static final int DELAY_LONG_MS = 3000;

    // AspectJ join point static parts, filled in by initPointcuts()
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart initSDKJoinPoint;
    private static JoinPoint.StaticPart releaseJoinPoint;
    private static JoinPoint.StaticPart setConfigJoinPoint;
    private static JoinPoint.StaticPart setCurrentMaxDownloadNumJoinPoint;
    private static JoinPoint.StaticPart setExpressDownloadJoinPoint;
    private static JoinPoint.StaticPart changeMediaTypeJoinPoint;
    private static JoinPoint.StaticPart pushEventJoinPoint;
    private static JoinPoint.StaticPart addDownloadJoinPoint;
    private static JoinPoint.StaticPart activateDownloadModelJoinPoint;
    private static JoinPoint.StaticPart activateDownloadJoinPoint;
    private static JoinPoint.StaticPart activateDownloadAllJoinPoint;
    private static JoinPoint.StaticPart obtainNotificationJoinPoint;
    private static JoinPoint.StaticPart pauseDownloadJoinPoint;
    private static JoinPoint.StaticPart pauseDownloadAllJoinPoint;
    private static JoinPoint.StaticPart deleteDownloadJoinPoint;
    private static JoinPoint.StaticPart deleteDownloadWithListenerJoinPoint;
    private static JoinPoint.StaticPart deleteDownloadListJoinPoint;
    private static JoinPoint.StaticPart deleteDownloadListWithListenerJoinPoint;
    private static JoinPoint.StaticPart restartDownloadJoinPoint;
    private static JoinPoint.StaticPart addDownloaderListenerJoinPoint;
    private static JoinPoint.StaticPart removeDownloaderListenerJoinPoint;
    private static JoinPoint.StaticPart addTryExpressListenerJoinPoint;
    private static JoinPoint.StaticPart existNotificationJoinPoint;
    private static JoinPoint.StaticPart removeTryExpressListenerJoinPoint;
    private static JoinPoint.StaticPart getPlayUrlJoinPoint;
    private static JoinPoint.StaticPart deletePlayJoinPoint;
    private static JoinPoint.StaticPart getAPKNotificationJoinPoint;
    private static JoinPoint.StaticPart getAPKNotificationWithIdJoinPoint;
    private static JoinPoint.StaticPart deleteAPKNotificationJoinPoint;
    private static JoinPoint.StaticPart getLocalDbListJoinPoint;
    private static JoinPoint.StaticPart getDownloadListJoinPoint;
    private static JoinPoint.StaticPart getRunningListJoinPoint;
    private static JoinPoint.StaticPart getCompletedListJoinPoint;
    private static JoinPoint.StaticPart initDownloadListJoinPoint;
    private static JoinPoint.StaticPart getUncompletedListJoinPoint;
    private static JoinPoint.StaticPart getUncompletedCountJoinPoint;
    private static JoinPoint.StaticPart getDownloadVideoIdListJoinPoint;
    private static JoinPoint.StaticPart getDownloadInfoByVideoIdJoinPoint;
    private static JoinPoint.StaticPart getDownloadInfoByClipIdJoinPoint;
    private static JoinPoint.StaticPart getDownloadInfoByPlIdJoinPoint;
    private static JoinPoint.StaticPart getVideoImageJoinPoint;
    private static JoinPoint.StaticPart getCollectionVideosJoinPoint;
    private static JoinPoint.StaticPart getListByClipIdJoinPoint;
    private static JoinPoint.StaticPart getListByPlIdJoinPoint;
    private static JoinPoint.StaticPart sortDownloadListJoinPoint;
    private static JoinPoint.StaticPart existDownloadJoinPoint;
    private static JoinPoint.StaticPart existDownloadInfoJoinPoint;
    private static JoinPoint.StaticPart existLocalDbRecordJoinPoint;
    private static JoinPoint.StaticPart existUncompletedDownloadJoinPoint;
    private static JoinPoint.StaticPart getRealFilePathJoinPoint;
    private static JoinPoint.StaticPart getDownloadInfoKeyJoinPoint;
    private static JoinPoint.StaticPart activateTaskForceJoinPoint;
    private static JoinPoint.StaticPart activateTaskJoinPoint;
    private static JoinPoint.StaticPart pauseTaskJoinPoint;
    private static JoinPoint.StaticPart deleteTaskJoinPoint;
    private static JoinPoint.StaticPart initNetworkChangedJoinPoint;
    private static JoinPoint.StaticPart updateStatusJoinPoint;
    private static JoinPoint.StaticPart updateMediaTypeJoinPoint;
    private static JoinPoint.StaticPart sendEmptyMessageJoinPoint;
    private static JoinPoint.StaticPart sendMessageJoinPoint;
    private static JoinPoint.StaticPart sendBroadcastJoinPoint;
    private static JoinPoint.StaticPart logExceptionJoinPoint;
    private static JoinPoint.StaticPart logUninitializedJoinPoint;
    /**
     * The two MLog entries differ only in the type of their third parameter; see initPointcuts.
     */
    private static JoinPoint.StaticPart mLogDownloadJoinPoint;
    private static JoinPoint.StaticPart mLogDatabaseJoinPoint;
    private static JoinPoint.StaticPart logiJoinPoint;
    private static JoinPoint.StaticPart handleNetworkChangedJoinPoint;
    private static JoinPoint.StaticPart startApkDownloadJoinPoint;
    private static JoinPoint.StaticPart startAdApkDownloadJoinPoint;
    private static JoinPoint.StaticPart pauseOrResumeApkDownloadJoinPoint;
    private static JoinPoint.StaticPart installAPKJoinPoint;
    private static JoinPoint.StaticPart getAPKFilePackageNameJoinPoint;
    private static JoinPoint.StaticPart showPermissionExceptionDialogJoinPoint;
    private static JoinPoint.StaticPart initReceiverJoinPoint;
    private static JoinPoint.StaticPart initVipDownloadJoinPoint;

    /**
     * Public static flags that start false by Java default and are not set by the static block.
     */
    public static boolean vipDownloadEnabled;
    public static boolean tryExpressEnabled;
    /**
     * Volatile, so a reference written by one thread is visible to others without further locking;
     * the private constructor means instances can only be created inside this class.
     */
    private static volatile DownloaderManager instance;
    /**
     * Filled once during class initialisation from preferences. The fields are public and
     * non-final, so any code may later overwrite them without touching the stored preferences.
     */
    public static int serverParallelSwitch;
    public static int serverMaxTaskNum;
    public static int serverExpressDownloadSwitch;
    public static int serverExpressTrialSecond;
    /**
     * Starts equal to serverExpressTrialSecond, which uses 60 as its fallback argument. It is a
     * separate field, so later changes to one do not carry over to the other.
     */
    public static int expressTrialSecond;
    /**
     * Starts at -1; the static block assigns it explicitly.
     */
    private static int initResult;
    /**
     * Static, so one media type value is shared by the whole class rather than held per instance;
     * it starts at 1.
     */
    private static int mediaType;
    /**
     * False by Java default; the static block writes false again explicitly.
     */
    private static boolean initialized;

    private Context context;
    private InnerHandler handler;
    private BroadcastReceiver receiver;
    private FeedHelperHandle networkListener;
    /**
     * Tracks whether receiver is currently registered, so registration state does not have to be
     * inferred from receiver being non-null.
     */
    private boolean receiverRegistered;
    /**
     * Package-private, so other classes in com.cyvenor.offline can read or replace the dialog
     * directly.
     */
    CommonDialog commonDialog;
    /**
     * Evaluated when the constructor runs, not at class load. It is true whenever
     * NetworkUtil.isMobileNetwork() reports false at that moment, and it is not recomputed by this
     * initializer if the network changes later.
     */
    private boolean autoResume = !NetworkUtil.isMobileNetwork();
    /**
     * Keyed by boxed video id; lookups compare Integer values, so vid 42 finds the entry stored
     * under 42 regardless of which Integer object is used.
     */
    private Map<Integer, ImgoNotification> notificationsByVid = new HashMap<>();
    /**
     * Keyed by the exact URL string, so two URLs that differ by even one character, such as a
     * trailing slash, get separate notification entries.
     */
    private Map<String, ImgoNotification> apkNotificationsByUrl = new HashMap<>();
    /**
     * Only the reference is final; the list contents change freely. It is the only collection here
     * declared final, so the others may also be replaced wholesale.
     */
    private final List<DownloadModel> downloadModels = new ArrayList<>();
    private List<DownloaderListener> downloaderListeners = new ArrayList<>();
    private List<DownloadTryExpressListener> tryExpressListeners = new ArrayList<>();
    /**
     * Starts at 1, below both DEFAULT_MAX_TASK_NUM and the server fallback of 3.
     */
    private int currentMaxDownloadNum = 1;

    /**
     * All four account callbacks have empty bodies, so login, logout or user-data events delivered
     * to this object change no manager state.
     */
    private UserManager.UserInfoListener globalListener = new UserManager.UserInfoListener() {
        @Override
        public void onLoginSuccess(UserData userData) {
        }

        @Override
        public void onLogOutSuccess() {
        }

        @Override
        public void onGetUserWholeData(UserData userData) {
        }

        @Override
        public void onGetBaseUserData(UserData userData) {
        }
    };
    /**
     * The seven dispatch overrides all have empty bodies. Paused and error events carry an extra
     * int code alongside the DownloadInfo.
     */
    private InnerStateCallback downloadCallback = new InnerStateCallback() {
        @Override
        protected void dispatchActivated(DownloadInfo info) {
        }

        @Override
        protected void dispatchWaiting(DownloadInfo info) {
        }

        @Override
        protected void dispatchCompleted(DownloadInfo info) {
        }

        @Override
        protected void dispatchPaused(DownloadInfo info, int code) {
        }

        @Override
        protected void dispatchResumed(DownloadInfo info) {
        }

        @Override
        protected void dispatchProgress(DownloadInfo info) {
        }

        @Override
        protected void dispatchError(DownloadInfo info, int code) {
        }
    };

    static {
        // Called first, so the join-point static parts are assigned before the preference reads.
        // The block comes after every static field declaration, so no field initializer runs after
        // it and overwrites what it assigns.
        initPointcuts();
        // These reads happen on the first use that initialises the class, such as a static method
        // call. Reading a compile-time constant like TAG or a PREF_KEY string does not trigger
        // initialisation, so preferences must be readable by the first real use.
        serverParallelSwitch = PrefUtils.getInt("pref_key_server_parallel_switch", 1);
        serverMaxTaskNum = PrefUtils.getInt("pref_key_server_max_task_num", 3);
        serverExpressDownloadSwitch = PrefUtils.getInt("pref_key_server_express_download_switch", 1);
        serverExpressTrialSecond = PrefUtils.getInt("pref_key_server_express_trial_second", 60);
        // Copies the value just read, for example 60 when the trial key falls back, into the
        // working trial length.
        expressTrialSecond = serverExpressTrialSecond;
        initResult = -1;
        mediaType = 1;
        initialized = false;
    }

    /**
     * Private and empty; all instance setup comes from the field initializers above.
     */
    private DownloaderManager() {
    }

    /**
     * Builds every static join-point part through a single AspectJ Factory and stores each one in
     * its own field. Each signature is plain text, so renaming a method or changing its parameters
     * leaves the matching string here describing the old declaration until it is edited by hand.
     */
    private static void initPointcuts() {
        // The factory is bound to the source file name and class, and each static part it makes
        // reports them.
        Factory jpf = new Factory("DownloaderManager.java", DownloaderManager.class);
        // makeMethodSig takes modifiers, method name, declaring type, parameter types, parameter
        // names, exception types and return type. makeSJP wraps that as a method-execution join
        // point, with the trailing number as the source location it reports. Modifier "1" is the
        // reflection flag for public.
        initJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "init", "com.cyvenor.offline.DownloaderManager", "", "", "", "void"), 220);
        // A single parameter gives one type and one name, here java.lang.String and serverConfig,
        // with return type int.
        initSDKJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "initSDK", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "serverConfig", "", "int"), 236);
        releaseJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "release", "com.cyvenor.offline.DownloaderManager", "", "", "", "int"), 501);
        setConfigJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "setConfig", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "json", "", "void"), 582);
        setCurrentMaxDownloadNumJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "setCurrentMaxDownloadNum", "com.cyvenor.offline.DownloaderManager", "int", "num", "", "void"), 594);
        // Several parameters are joined with colons, and types and names must line up by position:
        // int:int pairs with expressDownload:trialTime.
        setExpressDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "setExpressDownload", "com.cyvenor.offline.DownloaderManager", "int:int", "expressDownload:trialTime", "", "void"), 609);
        changeMediaTypeJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "changeMediaType", "com.cyvenor.offline.DownloaderManager", "int:boolean", "mediaType:autoResume", "", "void"), 631);
        pushEventJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "pushEvent", "com.cyvenor.offline.DownloaderManager", "int", "event", "", "void"), 728);
        addDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "addDownload", "com.cyvenor.offline.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo:int", "info:addAction", "", "int"), 749);
        // The two activateDownload entries share a name and differ only in their parameter
        // strings, one taking a DownloadModel and the next taking none, which is how the two
        // overloads are told apart.
        activateDownloadModelJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "activateDownload", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadModel", "download", "", "int"), 811);
        activateDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "activateDownload", "com.cyvenor.offline.DownloaderManager", "", "", "", "int"), 856);
        activateDownloadAllJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "activateDownloadAll", "com.cyvenor.offline.DownloaderManager", "", "", "", "int"), 895);
        // The field is named for obtaining a notification, but the recorded method name is
        // getNotification, and that string is what the static part reports.
        obtainNotificationJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getNotification", "com.cyvenor.offline.DownloaderManager", "int", "vid", "", "com.cyvenor.notification.ImgoNotification"), 266);
        pauseDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "pauseDownload", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "int"), 914);
        pauseDownloadAllJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "pauseDownloadAll", "com.cyvenor.offline.DownloaderManager", "", "", "", "int"), 955);
        deleteDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "deleteDownload", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "int"), 974);
        // Parameter types are fully qualified, so a listener type moved to another package needs
        // this string updated to match.
        deleteDownloadWithListenerJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "deleteDownload", "com.cyvenor.offline.DownloaderManager", "int:com.cyvenor.downloader.download.IDownloaderMessageListener", "videoId:listener", "", "int"), 985);
        deleteDownloadListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "deleteDownloadList", "com.cyvenor.offline.DownloaderManager", "java.util.List", "list", "", "int"), 1046);
        deleteDownloadListWithListenerJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "deleteDownloadList", "com.cyvenor.offline.DownloaderManager", "java.util.List:com.cyvenor.downloader.download.IDownloaderMessageListener", "list:listener", "", "int"), 1057);
        restartDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "restartDownload", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "int"), 1117);
        addDownloaderListenerJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "addDownloaderListener", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloaderListener", "listener", "", "void"), 1167);
        removeDownloaderListenerJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "removeDownloaderListener", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloaderListener", "listener", "", "void"), 1181);
        addTryExpressListenerJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "addTryExpressListener", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadTryExpressListener", "listener", "", "void"), 1189);
        existNotificationJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "existNotification", "com.cyvenor.offline.DownloaderManager", "int", "vid", "", "boolean"), 280);
        removeTryExpressListenerJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "removeTryExpressListener", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadTryExpressListener", "listener", "", "void"), 1203);
        getPlayUrlJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getPlayUrl", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "java.lang.String"), 1216);
        deletePlayJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "deletePlay", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "int"), 1253);
        getAPKNotificationJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getAPKNotification", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "url", "", "com.cyvenor.notification.ImgoNotification"), 1277);
        getAPKNotificationWithIdJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getAPKNotification", "com.cyvenor.offline.DownloaderManager", "java.lang.String:int", "url:notificationID", "", "com.cyvenor.notification.ImgoNotification"), 1305);
        deleteAPKNotificationJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "deleteAPKNotification", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "url", "", "void"), 1330);
        getLocalDbListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getLocalDbList", "com.cyvenor.offline.DownloaderManager", "", "", "", "java.util.List"), 1343);
        getDownloadListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getDownloadList", "com.cyvenor.offline.DownloaderManager", "", "", "", "java.util.List"), 1359);
        getRunningListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getRunningList", "com.cyvenor.offline.DownloaderManager", "", "", "", "java.util.List"), 1372);
        getCompletedListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getCompletedList", "com.cyvenor.offline.DownloaderManager", "", "", "", "java.util.List"), 1394);
        // Modifier "2" is the private flag, used for internal helpers such as initDownloadList.
        initDownloadListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "initDownloadList", "com.cyvenor.offline.DownloaderManager", "", "", "", "void"), 285);
        getUncompletedListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getUncompletedList", "com.cyvenor.offline.DownloaderManager", "", "", "", "java.util.List"), 1425);
        getUncompletedCountJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getUncompletedCount", "com.cyvenor.offline.DownloaderManager", "", "", "", "int"), 1453);
        getDownloadVideoIdListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getDownloadVideoIdList", "com.cyvenor.offline.DownloaderManager", "", "", "", "java.util.List"), 1462);
        getDownloadInfoByVideoIdJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getDownloadInfoByVideoId", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1488);
        // Modifier "0" means no access flag, that is package-private, for the two lookups by clip
        // id and by playlist id.
        getDownloadInfoByClipIdJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("0", "getDownloadInfoByClipId", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "clipId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1516);
        getDownloadInfoByPlIdJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("0", "getDownloadInfoByPlId", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "plId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1547);
        getVideoImageJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getVideoImage", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "java.lang.String"), 1577);
        getCollectionVideosJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getCollectionVideos", "com.cyvenor.offline.DownloaderManager", "int", "cid", "", "java.util.List"), 1608);
        getListByClipIdJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getListByClipId", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "clipId", "", "java.util.List"), 1687);
        getListByPlIdJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getListByPlId", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "plId", "", "java.util.List"), 1769);
        sortDownloadListJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "sortDownloadList", "com.cyvenor.offline.DownloaderManager", "", "", "", "void"), 326);
        existDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "existDownload", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "com.cyvenor.offline.DownloadModel"), 1853);
        existDownloadInfoJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "existDownload", "com.cyvenor.offline.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "com.cyvenor.offline.DownloadModel"), 1884);
        existLocalDbRecordJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "existLocalDbRecord", "com.cyvenor.offline.DownloaderManager", "int", "videoId", "", "boolean"), 1924);
        existUncompletedDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "existUncompletedDownload", "com.cyvenor.offline.DownloaderManager", "", "", "", "boolean"), 1947);
        getRealFilePathJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "getRealFilePath", "com.cyvenor.offline.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "java.lang.String"), 1979);
        getDownloadInfoKeyJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "getDownloadInfoKey", "com.cyvenor.offline.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "java.lang.String"), 1998);
        // The two activateTask overloads differ by a trailing String exInfo parameter; both are
        // private.
        activateTaskForceJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "activateTask", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadModel:boolean", "model:isForce", "", "int"), 2024);
        activateTaskJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "activateTask", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadModel:boolean:java.lang.String", "model:isForce:exInfo", "", "int"), 2036);
        pauseTaskJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "pauseTask", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadModel", "model", "", "int"), 2059);
        deleteTaskJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "deleteTask", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadModel", "model", "", "int"), 2076);
        initNetworkChangedJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "initNetworkChangedListener", "com.cyvenor.offline.DownloaderManager", "", "", "", "void"), 409);
        updateStatusJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "updateStatus", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadModel:int", "model:status", "", "void"), 2096);
        updateMediaTypeJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "updateMediaType", "com.cyvenor.offline.DownloaderManager", "com.cyvenor.offline.DownloadModel:int", "model:mediaType", "", "void"), 2144);
        sendEmptyMessageJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "sendEmptyMessage", "com.cyvenor.offline.DownloaderManager", "int", "what", "", "void"), 2163);
        sendMessageJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "sendMessage", "com.cyvenor.offline.DownloaderManager", "int:java.lang.Object", "what:obj", "", "void"), 2171);
        sendBroadcastJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "sendBroadcast", "com.cyvenor.offline.DownloaderManager", "android.content.Intent", "intent", "", "void"), 2182);
        logExceptionJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "logException", "com.cyvenor.offline.DownloaderManager", "java.lang.Exception", "e", "", "void"), 2242);
        logUninitializedJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "logUninitialized", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "location", "", "void"), 2254);
        // Modifier "9" is public plus static (1 + 8). The two MLog overloads differ only in their
        // third parameter type, a downloader DownloadDBInfo or a database DownloadInfo.
        mLogDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("9", "MLog", "com.cyvenor.offline.DownloaderManager", "java.lang.String:java.lang.String:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "type:operation:dbInfo:msg", "", "void"), 2267);
        mLogDatabaseJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("9", "MLog", "com.cyvenor.offline.DownloaderManager", "java.lang.String:java.lang.String:com.rallerel.imgo.database.dao3.DownloadInfo:java.lang.String", "type:operation:info:msg", "", "void"), 2292);
        logiJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "logi", "com.cyvenor.offline.DownloaderManager", "java.lang.String:java.lang.String:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "method:taskID:dbInfo:errorCode", "", "void"), 2317);
        handleNetworkChangedJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "handleNetworkChanged", "com.cyvenor.offline.DownloaderManager", "int", "networkType", "", "void"), 423);
        // Names are recorded as written, so the Context parameter appears as activity and the
        // static part reports that name.
        startApkDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "startApkDownload", "com.cyvenor.offline.DownloaderManager", "android.content.Context:java.lang.String:java.lang.String", "activity:uuid:url", "", "void"), 3042);
        startAdApkDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "startAdApkDownload", "com.cyvenor.offline.DownloaderManager", "android.content.Context:java.lang.String:java.lang.String", "activity:uuid:url", "", "void"), 3074);
        // Four parameters give four colon-separated types and names, ending with the int
        // notice_id.
        pauseOrResumeApkDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "pauseOrResumeApkDownload", "com.cyvenor.offline.DownloaderManager", "android.content.Context:java.lang.String:java.lang.String:int", "context:uuid:url:notice_id", "", "void"), 3108);
        installAPKJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "installAPK", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "url", "", "void"), 3167);
        getAPKFilePackageNameJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "getAPKFilePackageName", "com.cyvenor.offline.DownloaderManager", "java.lang.String", "filePath", "", "java.lang.String"), 3211);
        showPermissionExceptionDialogJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "showPermissionExceptionDialog", "com.cyvenor.offline.DownloaderManager", "android.content.Context", "context", "", "void"), 3232);
        initReceiverJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "initReceiver", "com.cyvenor.offline.DownloaderManager", "", "", "", "void"), 449);
        // The final static part, for the public void initVipDownload, completes the set assigned
        // before the static block goes on to read preferences.
        initVipDownloadJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "initVipDownload", "com.cyvenor.offline.DownloaderManager", "", "", "", "void"), 473);
    }
}
