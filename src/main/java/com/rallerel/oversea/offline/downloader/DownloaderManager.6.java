package com.rallerel.oversea.offline.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import aopconversion.ArgConverter;
import aopfactory.JoinPointFactory;
import com.rallerel.oversea.offline.notification.DownloadNotification;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.download.DownloadListener2;
import app.core.AppContext;
import app.data2.DownloadTaskInfo;
import org.aspectj.lang.JoinPoint;
import res.R;
import sessionapi.OnSessionChangedListener;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.ToastUtils;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理类
 */
public class DownloaderManager {
    /**
     * The join point static parts are shared by every instance. Each wrapper passes its own part
     * to the factory, so two methods must never share one.
     */
    public static JoinPoint.StaticPart removeDownloaderListenerJoinPoint;
    public static JoinPoint.StaticPart removeTryExpressListenerJoinPoint;
    public static JoinPoint.StaticPart getPlayUrlJoinPoint;
    public static final int ACTION_TRIAL_START = 98;
    public static final String PREF_KEY_SERVER_PARALLEL_SWITCH = "pref_key_server_parallel_switch";
    public static JoinPoint.StaticPart getRunningListJoinPoint;
    public static JoinPoint.StaticPart getUncompletedListJoinPoint;
    public static JoinPoint.StaticPart getUncompletedCountJoinPoint;
    public static JoinPoint.StaticPart getVideoImageJoinPoint;
    public static boolean isDebug;
    public static JoinPoint.StaticPart existDownloadJoinPoint;
    public static JoinPoint.StaticPart initJoinPoint;
    public static JoinPoint.StaticPart getRealFilePathJoinPoint;
    public static JoinPoint.StaticPart initSdkJoinPoint;
    public static JoinPoint.StaticPart getNotificationJoinPoint;
    public static JoinPoint.StaticPart addDownloadJoinPoint;
    public static JoinPoint.StaticPart activateTaskJoinPoint;
    public static JoinPoint.StaticPart initVipDownloadJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;
    public static JoinPoint.StaticPart setConfigJoinPoint;
    public static JoinPoint.StaticPart setCurrentMaxDownloadNumJoinPoint;
    public static JoinPoint.StaticPart setExpressDownloadJoinPoint;
    public static final String TAG = "DownloaderManager";
    /**
     * Volatile, so a write to this field from one thread is visible to reads on other threads.
     */
    public static volatile DownloaderManager instance;
    public static JoinPoint.StaticPart pushEventJoinPoint;

    //增加下载
    public static final int OP_START = 1;
    public static JoinPoint.StaticPart existUncompletedDownloadJoinPoint;
    public static JoinPoint.StaticPart logJoinPoint;
    public static JoinPoint.StaticPart activateDownloadJoinPoint;
    public static final int MSG_COUNTDOWN_TICK = 9;
    public static JoinPoint.StaticPart pauseDownloadJoinPoint;
    public static JoinPoint.StaticPart pauseDownloadAllJoinPoint;
    public static JoinPoint.StaticPart deleteDownloadJoinPoint;
    public static final int MSG_SDCARD_IO_EXCEPTION = 84;
    public static final int MSG_VIDEO_FILE_DELETED = 85;
    public static JoinPoint.StaticPart deleteDownloadListJoinPoint;
    public static JoinPoint.StaticPart restartDownloadJoinPoint;
    public static final int ACTION_FREE_DISABLED = 87;
    /**
     * Only the countdown-tick message (what = 9) writes this field. It holds the latest tick
     * count.
     */
    public static int errorCount;
    /**
     * A static int starts at 0, so isInitialized() returns true until some code sets this below 0.
     */
    public static int initState;
    public Context context;
    /**
     * Final fixes only the list reference. The list contents still change.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();

    //当前最大下载任务数
    public int activeTaskLimit = 1;

    //下载消息通信
    public OnSessionChangedListener messageListener = new OnSessionChangedListener() {
    };

    /**
     * Tag strings for download logging. Keep them stable if log filtering depends on them.
     */
    public static final class LogTags {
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

    @WithTryCatchRuntime
    public DownloadNotification getNotification(int sessionId) throws Throwable {
        // Every aspect wrapper follows the same steps: build the join point, then pack the
        // receiver, the arguments and the join point in that order, then run the closure through
        // excuteWithTryCatch. The closure reads the args array by position, so adding or
        // reordering a parameter must change both the join point call and the array together.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getNotificationJoinPoint, this, this, ArgConverter.intObject(sessionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(sessionId), joinPoint};
        // The cast relies on the closure returning a DownloadNotification or null. Any other type
        // throws ClassCastException here.
        return (DownloadNotification) aspect.excuteWithTryCatch(new GetNotificationClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public String getPlayUrl(int sessionId) {
        // This method has no throws clause, so anything the aspect throws is passed to sneakyThrow
        // and still reaches the caller unwrapped.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getPlayUrlJoinPoint, this, this, ArgConverter.intObject(sessionId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(sessionId), joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetPlayUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public String getRealFilePath(DownloadTaskInfo info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getRealFilePathJoinPoint, this, this, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, info, joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetRealFilePathClosure(args).linkClosureAndJoinPoint(69648));
    }

    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getRunningList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getRunningListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // The cast is unchecked. @NonNull is only a promise from this declaration, not a check at
        // run time.
        return (List<DownloadModel>) aspect.excuteWithTryCatch(new GetRunningListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public int getUncompletedCount() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getUncompletedCountJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect returns an Object. ArgConverter turns it back into a primitive int.
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new GetUncompletedCountClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getUncompletedList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getUncompletedListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (List<DownloadModel>) aspect.excuteWithTryCatch(new GetUncompletedListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public String getVideoImage(int sessionId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getVideoImageJoinPoint, this, this, ArgConverter.intObject(sessionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(sessionId), joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetVideoImageClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void init() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int initSDK(String UHID) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(initSdkJoinPoint, this, this, UHID);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, UHID, joinPoint};
            // UHID is passed through as given. This wrapper adds no null or empty check.
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new InitSdkClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void initVipDownload() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initVipDownloadJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitVipDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 是否初始化
     */
    public boolean isInitialized() {
        // Treats 0 as initialized. Only a negative initState counts as not initialized.
        return initState >= 0;
    }

    @WithTryCatchRuntime
    public int pauseDownload(int sessionId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(pauseDownloadJoinPoint, this, this, ArgConverter.intObject(sessionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(sessionId), joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new PauseDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public int pauseDownloadAll() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(pauseDownloadAllJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new PauseDownloadAllClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public void pushEvent(int eventId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(pushEventJoinPoint, this, this, ArgConverter.intObject(eventId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(eventId), joinPoint};
        aspect.excuteWithTryCatch(new PushEventClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public int release() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(releaseJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new ReleaseClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void removeDownloaderListener(DownloadStore listener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(removeDownloaderListenerJoinPoint, this, this, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, listener, joinPoint};
            aspect.excuteWithTryCatch(new RemoveDownloaderListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void removeTryExpressListener(CountdownListener listener) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(removeTryExpressListenerJoinPoint, this, this, listener);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, listener, joinPoint};
        aspect.excuteWithTryCatch(new RemoveTryExpressListenerClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public int restartDownload(int sessionId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(restartDownloadJoinPoint, this, this, ArgConverter.intObject(sessionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(sessionId), joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new RestartDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    public int addDownloadDefault(DownloadTaskInfo info) throws Throwable {
        return addDownload(info, 0);
    }

    @WithTryCatchRuntime
    public void setConfig(String config) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setConfigJoinPoint, this, this, config);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, config, joinPoint};
            aspect.excuteWithTryCatch(new SetConfigClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void setCurrentMaxDownloadNum(int num) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setCurrentMaxDownloadNumJoinPoint, this, this, ArgConverter.intObject(num));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(num), joinPoint};
            aspect.excuteWithTryCatch(new SetCurrentMaxDownloadNumClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void setExpressDownload(int sessionId, int express) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(setExpressDownloadJoinPoint, this, this, ArgConverter.intObject(sessionId), ArgConverter.intObject(express));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(sessionId), ArgConverter.intObject(express), joinPoint};
        aspect.excuteWithTryCatch(new SetExpressDownloadClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public static void MLog(String tag, String operation, DownloadTaskInfo info, String desc) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(logJoinPoint, null, null, new Object[]{tag, operation, info, desc});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {tag, operation, info, desc, joinPoint};
        // This method is static, so the args array begins with tag instead of a receiver, and the
        // join point is built with a null target. The flag passed here differs from the 69648 used
        // by the instance wrappers.
        aspect.excuteWithTryCatch(new LogOperationClosure(args).linkClosureAndJoinPoint(65536));
    }

    @WithTryCatchRuntime
    private int activateTask(DownloadModel model, boolean notify, String action) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(activateTaskJoinPoint, this, this, new Object[]{model, ArgConverter.booleanObject(notify), action});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, model, ArgConverter.booleanObject(notify), action, joinPoint};
        // Private, so only code inside this class can start a task through this path.
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new ActivateTaskClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public int activateDownload() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(activateDownloadJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new ActivateDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public int deleteDownload(int sessionId, DownloadListener2 listener2) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(deleteDownloadJoinPoint, this, this, ArgConverter.intObject(sessionId), listener2);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(sessionId), listener2, joinPoint};
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new DeleteDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int deleteDownloadList(List<DownloadModel> list, DownloadListener2 listener2) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(deleteDownloadListJoinPoint, this, this, list, listener2);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, listener2, joinPoint};
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new DeleteDownloadListClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public DownloadModel existDownload(DownloadTaskInfo info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(existDownloadJoinPoint, this, this, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, info, joinPoint};
        return (DownloadModel) aspect.excuteWithTryCatch(new ExistDownloadClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This always throws and never returns. The RuntimeException return type lets callers
        // write "throw sneakyThrow(t)", so the compiler accepts that the branch ends there. The
        // caller infers T as RuntimeException, so the cast is unchecked and no checked-exception
        // declaration is needed.
        throw (T) thrown;
    }

    /**
     * The handler holds the manager only through a WeakReference. A pending message therefore does
     * not keep the manager alive, and messages that arrive after the manager is collected are
     * dropped.
     */
    public static class InnerHandler extends Handler {
        public static JoinPoint.StaticPart handleMessageJoinPoint;
        public WeakReference<DownloaderManager> managerRef;

        static {
            // Runs once when the class loads, so handleMessageJoinPoint is set before the first
            // handleMessage call.
            initJoinPoints();
        }

        public InnerHandler(DownloaderManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("DownloaderManager.java", InnerHandler.class);
            // The method name, owner class, parameter type and return type in this signature must
            // match handleMessage. Renaming or changing the method without updating this string
            // leaves the join point describing a different method. The "1" matches the public
            // modifier value.
            handleMessageJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "handleMessage", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerHandler",
                            "android.os.Message", "msg", "", "void"), 2796);
        }

        /**
         * This holds the real message handling. It is static and takes the handler explicitly, so
         * the closure can call it with the values packed in the args array.
         */
        public static final void handleMessageBody(InnerHandler handler, Message message, JoinPoint joinPoint) throws Throwable {
            Reference<DownloaderManager> reference = handler.managerRef;
            // Both checks return quietly, so a message sent to a handler whose manager is gone
            // does nothing.
            if (reference == null) {
                return;
            }
            DownloaderManager manager = reference.get();
            if (manager == null) {
                return;
            }
            // Unknown what values fall through to default and are ignored.
            switch (message.what) {
                case 1: {
                    // With no stores registered, the message is dropped before message.obj is even
                    // read.
                    if (CollectionUtils.isEmpty(DownloaderManager.getDownloadStores(manager))) {
                        return;
                    }
                    // message.obj must be a DownloadModel. Any other object throws
                    // ClassCastException here. A null obj is passed to each store as null.
                    DownloadModel model = (DownloadModel) message.obj;
                    for (DownloadStore store : (List<DownloadStore>) DownloaderManager.getDownloadStores(manager)) {
                        store.add(model);
                    }
                    break;
                }
                case 2: {
                    if (CollectionUtils.isEmpty(DownloaderManager.getDownloadStores(manager))) {
                        return;
                    }
                    DownloadModel model = (DownloadModel) message.obj;
                    for (DownloadStore store : (List<DownloadStore>) DownloaderManager.getDownloadStores(manager)) {
                        store.remove(model);
                    }
                    break;
                }
                case 3: {
                    if (CollectionUtils.isEmpty(DownloaderManager.getDownloadStores(manager))) {
                        return;
                    }
                    DownloadModel model = (DownloadModel) message.obj;
                    for (DownloadStore store : (List<DownloadStore>) DownloaderManager.getDownloadStores(manager)) {
                        store.update(model);
                    }
                    break;
                }
                case 4: {
                    // This is the only store case that checks obj for null. A null model skips
                    // both the toast and the store callbacks.
                    DownloadModel model = (DownloadModel) message.obj;
                    if (model == null) {
                        return;
                    }
                    // The toast choice depends on the state of the whole manager, not on this
                    // model. A file path is shown only when the info is present and its path is
                    // non-empty.
                    if (manager.existUncompletedDownload()) {
                        DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                        if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getFilePath())) {
                            ToastUtils.showBottomToast(AppContext.getContext().getString(R.string.video_cache_success, downloadInfo.getFilePath()));
                        }
                    } else {
                        ToastUtils.showBottomResourceToast(R.string.download_no_more_task);
                    }
                    // The toast is shown before this check, so it appears even when no store is
                    // registered.
                    if (CollectionUtils.isEmpty(DownloaderManager.getDownloadStores(manager))) {
                        return;
                    }
                    for (DownloadStore store : (List<DownloadStore>) DownloaderManager.getDownloadStores(manager)) {
                        store.complete(model);
                    }
                    break;
                }
                case 9: {
                    // message.obj must be an Integer. A null obj returns before any static field
                    // changes.
                    Integer count = (Integer) message.obj;
                    if (count == null) {
                        return;
                    }
                    // The static fields are updated before the listener check, so they change even
                    // when no listener is registered. Any non-zero count sets isDebug to true. For
                    // example, a tick of 3 gives errorCount 3 and isDebug true, while a tick of 0
                    // gives errorCount 0 and isDebug false.
                    DownloaderManager.errorCount = count;
                    DownloaderManager.isDebug = count.intValue() != 0;
                    if (CollectionUtils.isEmpty(DownloaderManager.getCountdownListeners(manager))) {
                        return;
                    }
                    for (CountdownListener listener : (List<CountdownListener>) DownloaderManager.getCountdownListeners(manager)) {
                        listener.onTick(count);
                    }
                    break;
                }
                // Codes 81 to 86, 97 and 98 only show a resource toast. 84 and 85 match
                // MSG_SDCARD_IO_EXCEPTION and MSG_VIDEO_FILE_DELETED.
                case 81:
                    ToastUtils.showLongBottomResourceToast(R.string.sdcard_not_enough_space);
                    break;
                case 82:
                    ToastUtils.showLongBottomResourceToast(R.string.network_unavailable);
                    break;
                case 83:
                    ToastUtils.showLongBottomResourceToast(R.string.moreapp_nosdcard);
                    break;
                case 84:
                    ToastUtils.showLongBottomResourceToast(R.string.sdcard_io_exception);
                    break;
                case 85:
                    ToastUtils.showLongBottomResourceToast(R.string.video_file_deleted);
                    break;
                case 86:
                    ToastUtils.showLongBottomResourceToast(R.string.cache_dir_cant_write);
                    break;
                // 87 matches ACTION_FREE_DISABLED. Codes 87 to 89 and 96 only write an info log
                // and show nothing to the user.
                case 87:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onFreeDefinitionFailed");
                    break;
                case 88:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onGetFreeUrlFailed");
                    break;
                case 89:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onSyncOrderFailed");
                    break;
                case 96:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onMD5CheckedFailed");
                    break;
                case 97:
                    ToastUtils.showLongBottomResourceToast(R.string.str_retry_download);
                    break;
                case 98:
                    // 98 matches ACTION_TRIAL_START. Only this toast is guarded, so a failure here
                    // is printed and swallowed, while a failing toast in any other case propagates
                    // out of the handler.
                    try {
                        ToastUtils.showLongBottomResourceToast(R.string.download_mobile_network_tips);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message message) {
            // Android calls handleMessage on the handler's looper thread. The aspect wrapper runs
            // handleMessageBody through the closure on that same thread.
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessageJoinPoint, this, this, message);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, message, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * This is a non-static inner class, so every instance holds a reference to its enclosing
     * DownloaderManager.
     */
    public final class InnerDownloaderMessageListener extends DownloaderMessageListener {
        public static JoinPoint.StaticPart addJoinPoint;
        public static JoinPoint.StaticPart startJoinPoint;
        public static JoinPoint.StaticPart progressJoinPoint;
        public static JoinPoint.StaticPart pauseJoinPoint;
        public static JoinPoint.StaticPart completeJoinPoint;
        public static JoinPoint.StaticPart errorJoinPoint;
        public static JoinPoint.StaticPart removeJoinPoint;
        public static JoinPoint.StaticPart messageJoinPoint;
    }
}
