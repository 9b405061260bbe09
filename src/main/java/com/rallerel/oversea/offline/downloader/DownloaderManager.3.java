package com.rallerel.oversea.offline.downloader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteFullException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.notification.DownloadNotification;
import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import conversion.ArgConverter;
import app.core.AppContext;
import app.data2.DownloadTaskInfo;
import app.database.DatabaseManager;
import java.util.ArrayList;
import java.util.List;
import joinpoint.JoinPointFactory;
import app.login.facade.LoginManager2;
import app.network.NetworkListener;
import org.aspectj.lang.JoinPoint;
import resources.R;
import app.download6.DownloadInitInfo2;
import sessionapi.OnSessionChangedListener;
import task.DownloadTask;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.PendingIntentUtils;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;

public class DownloaderManager {

    public static final int ACTION_FREE_ENABLED = 88;
    public static final int ACTION_MD5_FAILED = 96;
    public static final int ACTION_SERVER_LIMIT = 97;
    public static final int ACTION_TRIAL_START = 98;
    public static final String PREF_KEY_VIP_MAX_TASK_NUM = "pref_key_vip_max_task_num";
    public static final String PREF_KEY_SERVER_MAX_TASK_NUM = "pref_key_server_max_task_num";
    public static final int DELAY_MS = 2000;
    public static final int INTERVAL_SAVE_MS = 3000;
    public static final String TAG = "DownloaderManager";
    public static final int OP_START = 1;
    public static final int OP_PAUSE = 2;
    public static final int MSG_REFRESH = 3;
    public static final int OP_RESUME = 4;
    public static final int ACTION_STORAGE_FULL = 81;
    public static final int ACTION_NETWORK_LOST = 82;
    public static final int ACTION_PROGRESS_ZERO = 85;

    // join point static parts used by the try-catch aspect
    public static JoinPoint.StaticPart initStaticPart;
    public static JoinPoint.StaticPart initSdkStaticPart;
    public static JoinPoint.StaticPart initReceiverStaticPart;
    public static JoinPoint.StaticPart initVipDownloadStaticPart;
    public static JoinPoint.StaticPart pauseTaskStaticPart;
    public static JoinPoint.StaticPart sortDownloadListStaticPart;
    public static JoinPoint.StaticPart notifyCompleteStaticPart;
    public static JoinPoint.StaticPart updateMediaTypeStaticPart;
    public static JoinPoint.StaticPart sendEmptyMessageStaticPart;
    public static JoinPoint.StaticPart sendEmptyMessageDelayStaticPart;
    public static JoinPoint.StaticPart sendMessageStaticPart;
    public static JoinPoint.StaticPart addObserverStaticPart;
    public static JoinPoint.StaticPart sendBroadcastStaticPart;
    public static JoinPoint.StaticPart activateDownloadModelStaticPart;
    public static JoinPoint.StaticPart logExceptionStaticPart;
    public static JoinPoint.StaticPart activateDownloadStaticPart;
    public static JoinPoint.StaticPart logUninitializedStaticPart;
    public static JoinPoint.StaticPart activateDownloadAllStaticPart;
    public static JoinPoint.StaticPart activateTaskStaticPart;
    public static JoinPoint.StaticPart activateTaskWithUrlStaticPart;
    public static JoinPoint.StaticPart logiStaticPart;
    public static JoinPoint.StaticPart addDownloadStaticPart;
    public static JoinPoint.StaticPart pauseDownloadStaticPart;
    public static JoinPoint.StaticPart pauseDownloadAllStaticPart;
    public static JoinPoint.StaticPart mlogTaskStaticPart;
    public static JoinPoint.StaticPart mlogInfoStaticPart;
    public static JoinPoint.StaticPart getDownloadInfoStaticPart;

    /**
     * Volatile, so a reference written by one thread is visible to other threads.
     */
    public static volatile DownloaderManager instance;

    public static int parallelSwitch;
    public static int vipMaxTaskNum;
    public static int expressSwitch;
    public static int trialTime;
    // result of the download SDK initialization
    public static int activeSessionId;

    public Context context;
    public InnerHandler handler;
    public BroadcastReceiver receiver;
    public NetworkListener networkListener;
    /**
     * Evaluated once when the manager is built: true when Wi-Fi is unavailable at that moment.
     */
    public boolean isMobileNetworkAllowed = !NetworkUtils.isWifiAvailable();
    /**
     * This list is the lock for every scan and insert of download models, so it must stay final;
     * swapping the instance would let threads lock different objects.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();
    public List<CountdownListener> downloadObservers = new ArrayList<>();
    public List<DownloadStore> downloaderListeners = new ArrayList<>();
    public int activeTaskLimit = 1;
    public int concurrency = 1;

    public OnSessionChangedListener messageListener = new OnSessionChangedListener() {

        @Override
        public void onSessionQuit(int reason) {
            // A quit with reason 0 keeps the current session ID. Any other reason sets it to -1,
            // the same value a failed SDK init leaves.
            if (reason != 0) {
                activeSessionId = -1;
            }
        }
    };

    public static final class DownloadAction {
        public static final String OPERATION = "Download-Operation";
        public static final String PROGRESS = "Download-Progress";
        public static final String ERROR = "Download-Error";
        public static final String FINISH = "Download-Finish";
        public static final String MD5_CHECK = "Download-MD5-Check";
        public static final String FREE = "Download-Free";
        public static final String SLOW = "Download-Slow";
        public static final String RESUME = "Download-Resume";
        public static final String REMOVE_CACHE = "Download-Remove-Cache";
        public static final String MEDIA_TYPE_CHANGED = "Download-MediaType-Changed";
        public static final String OFFLINE_PLAY = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }

    public static final void initReceiverAroundBody(DownloaderManager manager, JoinPoint joinPoint) {
        // The receiver object is created once and reused on later calls. The filter is rebuilt and
        // registered on every call.
        if (manager.receiver == null) {
            manager.receiver = new OrderFreeReceiver(manager);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvenor.broadcast.ORDER_FREE_SUCCESS");
        LocalBroadcastManager.getInstance(manager.context).registerReceiver(manager.receiver, filter);
    }

    /**
     * A public static entry point so code outside this class can reach the private
     * sendEmptyMessage.
     */
    public static void callSendEmptyMessage(DownloaderManager manager, int what) throws Throwable {
        manager.sendEmptyMessage(what);
    }

    public static final int initSdkAroundBody(DownloaderManager manager, String extra, JoinPoint joinPoint)
            throws Throwable {
        // A second call does not re-initialize the SDK; it only logs and returns the session ID
        // already held.
        if (manager.isInitialized()) {
            Logger2.error(TAG, "initSDK: has Initialized");
            return activeSessionId;
        }

        DownloadInitInfo2 initInfo = new DownloadInitInfo2();
        // The mobile number stays unset when no user is logged in.
        if (LoginManager2.getInstance().getUserInfo() != null) {
            initInfo.mobile = LoginManager2.getInstance().getUserInfo().relate_mobile;
        }
        initInfo.deviceId = DeviceInfo.getDeviceId();
        initInfo.downloadUrl = "https://api.video.example/v10/video/downloadUrl";
        initInfo.downloadUrlV11 = "https://api.video.example/v11/video/downloadUrl";
        initInfo.extra = extra;
        initInfo.maxTaskNum = manager.getMaxTaskNum();

        // The SDK result is stored in the static session ID before it is tested. A non-negative
        // value means success, and only then are the network listener and the order-free receiver
        // set up, so a failed init leaves both unregistered.
        if ((activeSessionId = DownloadManager.getInstance().downloaderInitialize(manager.context, initInfo)) >= 0) {
            manager.initNetworkChangedListener();
            manager.initReceiver();
        }

        MLog.Download.log(TAG, "init DownloadSDK: " + (activeSessionId >= 0 ? "---SUCCESS---" : "---FAILED---"));
        return activeSessionId;
    }

    /**
     * Each annotated wrapper builds a join point and runs the matching around-body through the
     * try-catch aspect, so an exception inside the body is handled by the aspect instead of
     * reaching the caller.
     */
    @WithTryCatchRuntime
    private void logException(Exception e) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(logExceptionStaticPart, this, this, e);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, e, joinPoint};
        aspect.excuteWithTryCatch(new LogExceptionClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void logUninitialized(String position) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(logUninitializedStaticPart, this, this, position);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, position, joinPoint};
        aspect.excuteWithTryCatch(new LogUninitializedClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void logi(String action, String taskId, DownloadTask task, String errorCode) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(logiStaticPart, this, this,
                new Object[]{action, taskId, task, errorCode});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, action, taskId, task, errorCode, joinPoint};
        aspect.excuteWithTryCatch(new LogiClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change the same observers.
     */
    public static List getObservers(DownloaderManager manager) {
        return manager.downloadObservers;
    }

    public static final void initVipDownloadAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        if (!manager.isInitialized()) {
            manager.logUninitialized("initVipDownload");
            return;
        }

        MLog.Download.log(TAG, String.format("Init Vip Download."
                        + "ParallelSwitch(%1$s),"
                        + "MaxTask(%2$s),"
                        + "ExpressSwitch(%3$s),"
                        + "TrialTime(%4$s),"
                        + "isVIP(%5$s)",
                parallelSwitch,
                vipMaxTaskNum,
                expressSwitch,
                trialTime,
                LoginManager2.getInstance().isBound()));

        UserInfo userInfo = LoginManager2.getInstance().getUserInfo();

        // Parallel and express settings apply only to a logged-in VIP user, and each only when its
        // switch equals 1.
        if (userInfo != null && userInfo.isVIP()) {

            if (parallelSwitch == 1) {
                // The stored per-user limit defaults to 3 and is capped at the server's VIP
                // maximum. A stored 5 with a VIP maximum of 4 gives 4; a stored 2 gives 2.
                int num = PrefsKeys.getInt(PREF_KEY_VIP_MAX_TASK_NUM, 3);
                manager.setCurrentMaxDownloadNum(num > vipMaxTaskNum ? vipMaxTaskNum : num);
            }

            if (expressSwitch == 1) {
                manager.setExpressDownload(expressSwitch, 0);
            }
        }
    }

    public static final int activateDownloadAllAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int count = -1;
        if (!initialized) {
            manager.logUninitialized("activateDownloadAll");
            return -1;
        }

        // The lock is held across every activateTask call, so the list cannot change while tasks
        // are being started.
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }

                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }

                Integer status = downloadInfo.getStatus();
                int statusVal;
                if (status == null) {
                    statusVal = 0;
                } else {
                    statusVal = status;
                }

                Logger2.info(TAG, "statusVal:" + statusVal);

                // A null status counts as 0 and is skipped. Only statuses 2, 6, 5 and 3 are
                // reactivated here, a wider set than the 2 and 6 that activateDownload() accepts.
                if (2 != statusVal && 6 != statusVal && 5 != statusVal && 3 != statusVal) {
                    continue;
                }

                manager.activateTask(model, false);
                count++;
            }
        }

        Logger2.info(TAG, "activateDownloadAll: " + count);
        return count;
    }

    public static final void initAroundBody(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        // Context and handler must be set before the download list and SDK init run, because SDK
        // init passes this context to the SDK and registers the receiver against it. The session
        // listener is added first so a quit during init is still seen.
        manager.context = AppContext.getContext();
        manager.handler = new InnerHandler(manager);
        LoginManager2.getInstance().addSessionChangedListener(manager.messageListener);
        manager.initDownloadList();
        manager.initSDK("");
        MLog.Download.log(TAG, "init : ---NECESSARY INIT COMPLETED---");
    }

    @WithTryCatchRuntime
    private void notifyComplete(DownloadTaskInfo info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(notifyCompleteStaticPart, this, this, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, info, joinPoint};
        aspect.excuteWithTryCatch(new NotifyCompleteClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final int activateDownloadModelAroundBody(DownloaderManager manager, DownloadModel model,
            JoinPoint joinPoint) throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("activateDownload(*)");
            return -1;
        }

        if (model == null) {
            return -1;
        }

        DownloadTaskInfo downloadInfo = model.getDownloadInfo();
        if (downloadInfo == null) {
            return -1;
        }

        synchronized (manager.downloadModels) {
            // Only models already in the managed list are activated. An unknown model leaves the
            // result at -1, the same value as a rejection.
            if (manager.downloadModels.contains(model)) {
                // Status 1 with an attached task counts as already downloading and is rejected.
                // Status 1 without a task falls through and is activated again.
                if (downloadInfo.status.intValue() == 1 && model.hasDownloadTask()) {
                    Logger2.error(TAG, "[error]activateDownload :status is downloading");
                    return -1;
                }

                if (downloadInfo.status.intValue() == 7) {
                    Logger2.error(TAG, "[error]activateDownload :status is deleted");
                    return -1;
                }

                // Only status 2 is activated with force set. Every other status that reaches here
                // uses the non-forced path.
                if (downloadInfo.status.intValue() == 2) {
                    manager.activateTask(model, true);
                } else {
                    manager.activateTask(model, false);
                }
                result = 0;
            }
        }

        Logger2.info(TAG, "activateDownload: " + result);
        return result;
    }

    public static final int activateDownloadAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int count = -1;
        if (!initialized) {
            manager.logUninitialized("activateDownload()");
            return -1;
        }

        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }

                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }

                Integer status = downloadInfo.getStatus();
                int statusVal;
                if (status == null) {
                    statusVal = 0;
                } else {
                    statusVal = status;
                }

                // Only statuses 2 and 6 are reactivated, all without force.
                if (2 != statusVal && 6 != statusVal) {
                    continue;
                }

                manager.activateTask(model, false);
                count++;
            }
        }

        Logger2.info(TAG, "activateDownload: " + count);
        return count;
    }

    public static final void logExceptionAroundBody(DownloaderManager manager, Exception e, JoinPoint joinPoint) {
        // A null exception is ignored and nothing is logged.
        if (e == null) {
            return;
        }

        MLog.Download.log(TAG, String.format("[Download-Exception] Message(%1$s)", e.getMessage()));
    }

    @WithTryCatchRuntime
    private int pauseTask(DownloadModel model) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(pauseTaskStaticPart, this, this, model);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, model, joinPoint};
        // The aspect returns an Object, so the pause result is converted back to int here.
        return ArgConverter.toInt(aspect.excuteWithTryCatch(new PauseTaskClosure(args).linkClosureAndJoinPoint(69648)));
    }

    public static final int activateTaskAroundBody(DownloaderManager manager, DownloadModel model, boolean isForce,
            JoinPoint joinPoint) throws Throwable {
        return manager.activateTask(model, isForce, "");
    }

    public static final void logUninitializedAroundBody(DownloaderManager manager, String position,
            JoinPoint joinPoint) {
        MLog.Download.log(TAG,
                String.format("[Download-Uninitialized] DownloadSDK uninitialized: Position(%1$s)", position));
    }

    /**
     * Resumes the model's existing task, or starts a new one when it has none.
     *
     * @return the task ID reported by the download SDK, or -1 when the model has no download info
     */
    public static final int activateTaskWithUrlAroundBody(DownloaderManager manager, DownloadModel model,
            boolean isForce, String url, JoinPoint joinPoint) {
        if (model != null && model.getDownloadInfo() != null) {
            int taskId;
            // An existing task is resumed by its stored ID. Without one, a new task of type 10 is
            // started, and the ID the SDK returns is kept on the model so later calls take the
            // resume branch.
            if (model.hasDownloadTask()) {
                taskId = DownloadManager.getInstance().downloaderResumeTask(model.getTaskID(), isForce);

                Logger2.error(TAG, "activateTask: name=" + model.getDownloadInfo().filePath
                        + " ,downloaderResumeTask=" + taskId);
            } else {
                model.setTaskType(10);
                taskId = DownloadManager.getInstance().downloaderStartTask(model.getDownloadDBInfo(),
                        10, url, manager.new InnerDownloaderMessageListener(model, null));

                model.setTaskID(taskId);

                Logger2.error(TAG, "activateTask: name=" + model.getDownloadInfo().filePath
                        + " ,downloaderStartTask=" + taskId);
            }

            return taskId;
        }

        return -1;
    }

    public static final void logiAroundBody(DownloaderManager manager, String action, String taskId,
            DownloadTask task, String errorCode, JoinPoint joinPoint) {
        String name;
        String status;
        String size;
        String speed;
        String mediaType;
        String fileMd5;
        String fileMd5Cal;
        String vipSpeed;
        String trial;
        // With no task, every field logs as an empty string. With a task, media type is always
        // logged as 1.
        if (task != null) {
            name = task.name;
            status = String.valueOf(task.status);
            size = task.completeSize + "/" + task.totalSize;
            speed = String.valueOf(task.speed);
            mediaType = String.valueOf(1);
            fileMd5 = task.fileMd5;
            fileMd5Cal = task.fileMd5Cal;
            vipSpeed = String.valueOf(task.vipSpeed);
            trial = String.valueOf(task.trialTime);
        } else {
            name = "";
            trial = "";
            status = "";
            size = "";
            speed = "";
            mediaType = "";
            fileMd5 = "";
            fileMd5Cal = "";
            vipSpeed = "";
        }

        Logger2.info(TAG, String.format("%1$s: taskID :%2$s,name :%3$s,status :%4$s,size :%5$s,speed :%6$s,"
                        + "mediaType :%7$s,errorCode :%8$s,fileMD5 :%9$s,fileMD5Cal :%10$s,vipSpeed :%11$s,"
                        + "trialTime :%12$s",
                action, taskId, name, status, size, speed, mediaType, errorCode, fileMd5, fileMd5Cal, vipSpeed, trial));
    }

    public static final void notifyCompleteAroundBody(DownloaderManager manager, DownloadTaskInfo info,
            JoinPoint joinPoint) throws Throwable {
        if (info == null) {
            return;
        }

        Integer videoIdValue = info.getVideoId();
        int defaultId = -1;
        int videoId;
        // A missing video ID or cid becomes -1 before being put into the intent extras.
        if (videoIdValue == null) {
            videoId = -1;
        } else {
            videoId = info.getVideoId();
        }

        int cid = info.getCid() != null ? info.getCid().intValue() : defaultId;
        String name = info.getName();

        Intent intent = new Intent(AppContext.getContext(), DownloadNotificationActivity.class);
        intent.putExtra("KEY_NOTIFICATION_TYPE", 2);
        intent.putExtra("video_name", name);
        intent.putExtra("video_path", info.getVideoPath());
        intent.putExtra("video_id", videoId);
        intent.putExtra("video_cid", cid);
        intent.putExtra("video_clip_id", info.getClipId());
        intent.putExtra("video_pl_id", info.getPlId());
        intent.putExtra("video_data_type", info.getDataType());
        intent.putExtra("video_data_seriesid", info.getSeriesId());
        intent.putExtra("video_data_playPriority", info.getPlayPriority());

        // The video ID serves as both the PendingIntent request code and the notification ID. Each
        // video therefore keeps one completion notification, and all videos with a null ID share
        // -1. The flag value equals PendingIntent.FLAG_UPDATE_CURRENT, so a repeat for the same
        // video replaces the extras.
        PendingIntent pendingIntent = PendingIntentUtils.getActivity(AppContext.getContext(), videoId, intent, 134217728);
        new DownloadNotification(AppContext.getContext(), videoId, pendingIntent).showComplete(info.getImage(), name);
    }

    @WithTryCatchRuntime
    private void sendBroadcast(Intent intent) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(sendBroadcastStaticPart, this, this, intent);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, intent, joinPoint};
        aspect.excuteWithTryCatch(new SendBroadcastClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void sendEmptyMessage(int what) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(sendEmptyMessageStaticPart, this, this,
                ArgConverter.boxInt(what));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(what), joinPoint};
        aspect.excuteWithTryCatch(new SendEmptyMessageClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void sendEmptyMessageDelay(int what, long interval) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(sendEmptyMessageDelayStaticPart, this, this,
                ArgConverter.boxInt(what), ArgConverter.boxLong(interval));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(what), ArgConverter.boxLong(interval), joinPoint};
        aspect.excuteWithTryCatch(new SendEmptyMessageDelayClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void sendMessage(int what, Object obj) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(sendMessageStaticPart, this, this,
                ArgConverter.boxInt(what), obj);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(what), obj, joinPoint};
        aspect.excuteWithTryCatch(new SendMessageClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void sortDownloadList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(sortDownloadListStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SortDownloadListClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final int addDownloadAroundBody(DownloaderManager manager, DownloadTaskInfo info, int addType,
            JoinPoint joinPoint) throws Throwable {
        if (info == null) {
            Logger2.error(TAG, "[error]addDownload failed.info is null :");
            return -1;
        }

        if (manager.existDownload(info) != null) {
            Logger2.error(TAG, "[error]addDownload failed.download is exist :" + info.filePath);
            return -1;
        }

        // A new download always starts at status 2 and 0 percent, whatever the caller set.
        info.setStatus(2);
        info.setPercent(0);

        // Null sizes are set to 0 so later code can unbox them without a null check.
        if (info.getCompleteSize() == null) {
            info.setCompleteSize(0L);
        }

        if (info.getTotalSize() == null) {
            info.setTotalSize(0L);
        }

        // Only info without a task ID is written to the database, stamped with the current time.
        if (info.getTaskId() == null) {
            info.setOperateTime(System.currentTimeMillis());

            try {
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadDao().insert(info);
            } catch (SQLiteFullException e) {
                ToastUtils.showBottomResourceToast(R.string.database_or_disk_is_full);
                e.printStackTrace();
                manager.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                manager.logException(e);
            }
        }

        DownloadModel model = new DownloadModel(info);

        synchronized (manager.downloadModels) {
            manager.downloadModels.add(model);
        }

        manager.sendMessage(OP_START, model);

        // Committed synchronously, so the refresh flag is stored before this method returns.
        PrefsKeys.putBooleanCommit("download_need_refresh", true);

        // Only add types 0 and 1 start the download at once. Other types just queue the model.
        if (addType == 0 || addType == 1) {
            MLog("Download-Operation", "Add", info, "result:" + -1);
            manager.activateDownload(model);
        }

        return -1;
    }

    public static final int pauseDownloadAllAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        if (!manager.isInitialized()) {
            manager.logUninitialized("pauseDownloadAll");
            return -1;
        }

        // This pauses every task inside the SDK in one call and returns the SDK's result. It does
        // not touch the model list or status values.
        int pauseResult = DownloadManager.getInstance().downloaderPauseTaskAll();
        Logger2.info(TAG, "pauseDownloadAll: " + pauseResult);
        return pauseResult;
    }

    public static final void addObserverAroundBody(DownloaderManager manager, CountdownListener observer,
            JoinPoint joinPoint) {
        if (observer == null) {
            return;
        }

        // The list is recreated if it was nulled, and an observer already present is not added a
        // second time.
        if (manager.downloadObservers == null) {
            manager.downloadObservers = new ArrayList<>();
        }

        if (manager.downloadObservers.contains(observer)) {
            return;
        }

        manager.downloadObservers.add(observer);
    }

    public static final int pauseDownloadAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("pauseDownload");
            return -1;
        }

        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }

                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                // Models with no video ID never match. The loop stops at the first model with the
                // given video ID, even when its status does not allow a pause.
                if (downloadInfo == null || downloadInfo.getVideoId() == null
                        || videoId != downloadInfo.getVideoId().intValue()) {
                    continue;
                }

                Integer status = downloadInfo.getStatus();
                int statusVal;
                if (status == null) {
                    statusVal = 0;
                } else {
                    statusVal = status;
                }

                // Only status 2 or 1 is paused, and only then does the result become 0. Any other
                // status returns -1.
                if (2 == statusVal || 1 == statusVal) {
                    manager.pauseTask(model);
                    result = 0;
                }
                break;
            }
        }

        Logger2.info(TAG, "pauseDownload: " + result);
        return result;
    }

    @WithTryCatchRuntime
    private void updateMediaType(DownloadModel model, int mediaType) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(updateMediaTypeStaticPart, this, this, model,
                ArgConverter.boxInt(mediaType));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, model, ArgConverter.boxInt(mediaType), joinPoint};
        aspect.excuteWithTryCatch(new UpdateMediaTypeClosure(args).linkClosureAndJoinPoint(69648));
    }
}
