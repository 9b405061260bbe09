/*
 * Tracks one player's P2P tasks (StreamRequest objects, keyed by numeric vid and definition) and
 * drives them through P2pManager2: create, run, pause, release, and rewriting segment urls to a
 * task's host path. createP2pTask, runP2pTask, pauseP2pTask and resetAllTasks do no work
 * themselves. Each builds a JoinPoint from a static part made in the class initializer, then
 * passes an args array to LibTryCatchRuntimeAspect.excuteWithTryCatch. Each array has the same
 * order as the matching static *Internal method, which holds the logic. The tasks list, the
 * started flag and the primary and secondary references are shared state across these calls. Many
 * operations return early when AppConstants.isP2pEnabled is false.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.mpdt.statistics.bigdata.ApplicationEventReporter;
import com.rallerel.oversea.lansaza.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import app.core.AppContext;
import aspectreflect.JoinPointFactory;
import aspectruntime.BoxConversions;
import app.log4.LogController;
import app.p2p.P2pManager2;
import app.p2p.StreamRequest;
import app.brightness.PlayerConstants;
import app.tracking.StatEvent;
import app.util7.ParseUtils;
import app.util7.ToastUtils;

/**
 * 播放P2P
 */

public class PlayP2pHandler {

    public interface InfoListener {
        void onInfo(int type, int p1, String url);
    }

    /**
     * The only message code MemoryWarningHandler reacts to, by showing a memory toast.
     */
    public static final int MSG_MEMORY_NOT_ENOUGH = 0x0111;
    public static final String LOG_TAG =               "p2p"     ;
    /**
     * One static part per intercepted method; each call builds its JoinPoint from the matching
     * part.
     */
    public static JoinPoint.StaticPart createTaskByUrlPart;
    public static JoinPoint.StaticPart runTaskByVidPart;
    public static JoinPoint.StaticPart pauseTaskByVidPart;
    public static JoinPoint.StaticPart pauseTaskPart;
    public static JoinPoint.StaticPart resetAllTasksPart;
    public static JoinPoint.StaticPart createTaskPart;
    public static JoinPoint.StaticPart runTaskPart;
    public ApplicationEventReporter bigDataStatistics;
    /**
     * Holds tasks that createAndAddTask created successfully; lookups, pause, release and
     * pending-run loops all iterate it in insertion order.
     */
    public List<StreamRequest> tasks;
    public StreamRequest primaryTask;
    public StreamRequest secondaryTask;
    /**
     * Set true only when a run by vid succeeds, and cleared by removeTaskByVid and by a reset.
     */
    public boolean started;
    public Handler memoryHandler;
    public InfoListener infoListener;

    static {
        initJoinPointParts();
    }

    /**
     * Holds its owner through a WeakReference, so queued messages do not keep the handler
     * reachable; a collected owner makes messages no-ops.
     */
    public static class MemoryWarningHandler extends Handler {

        public WeakReference<PlayP2pHandler> handlerRef;

        public MemoryWarningHandler(PlayP2pHandler ref) {
            handlerRef = new WeakReference<PlayP2pHandler>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayP2pHandler ref = handlerRef.get();
            if (ref == null) {
                return;
            }
            if (msg.what == MSG_MEMORY_NOT_ENOUGH) {
                ToastUtils.showBottomResourceToast(AppResources.string.p2p_memory_not_enough);
            }
        }
    }

    /**
     * Overloads are told apart by their parameter-type strings, such as runP2pTask taking (String,
     * int) versus a single task.
     */
    public static void initJoinPointParts() {
        JoinPointFactory factory = new JoinPointFactory("PlayP2pHandler.java", PlayP2pHandler.class);
        createTaskByUrlPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("21", "createP2pTask", "com.rallerel.oversea.lansaza.p2p.PlayP2pHandler",
                "java.lang.String:java.lang.String:java.lang.String:int:java.lang.String",
                "url:isOtherCdn:vid:definition:tag", "", "com.cyvenor.p2p.ImgoP2pTask"), 267);
        runTaskByVidPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "runP2pTask", "com.rallerel.oversea.lansaza.p2p.PlayP2pHandler", "java.lang.String:int",
                "vid:definition", "", "com.cyvenor.p2p.ImgoP2pTask"), 374);
        pauseTaskByVidPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "pauseP2pTask", "com.rallerel.oversea.lansaza.p2p.PlayP2pHandler", "java.lang.String:int",
                "vid:definition", "", "void"), 395);
        pauseTaskPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "pauseP2pTask", "com.rallerel.oversea.lansaza.p2p.PlayP2pHandler", "com.cyvenor.p2p.ImgoP2pTask",
                "task", "", "void"), 403);
        resetAllTasksPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "resetAllTasks", "com.rallerel.oversea.lansaza.p2p.PlayP2pHandler", "", "", "", "void"), 421);
        createTaskPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "createP2pTask", "com.rallerel.oversea.lansaza.p2p.PlayP2pHandler", "com.cyvenor.p2p.ImgoP2pTask",
                "task", "", "int"), 455);
        runTaskPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "runP2pTask", "com.rallerel.oversea.lansaza.p2p.PlayP2pHandler", "com.cyvenor.p2p.ImgoP2pTask",
                "task", "", "int"), 472);
    }

    /**
     * 设置p2p次要播放任务
     */
    public void setSecondaryTask(StreamRequest task) {
        secondaryTask = task;
    }

    /**
     * 设置p2p播放优先级
     */
    public void setTaskLimit(StreamRequest task, int playing) {
        // A null task is ignored, as is any task while P2P is disabled.
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        if (task != null) {
            P2pManager2.getInstance().setPriority(task, playing);
        }
    }


    /**
     * 运行p2p任务并获取任务地址
     */
    public String getTaskTag(String uri, int definition) {
        // Returns null when disabled or when runP2pTask yields no task; otherwise it returns the
        // manager's url for the task it ran.
        if (!AppConstants.isP2pEnabled) {
            return null;
        }
        StreamRequest task = runP2pTask(uri, definition);
        if (task != null) {
            return P2pManager2.getInstance().getTaskUrl(task);
        }
        return null;
    }

    public PlayP2pHandler(Context context) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the object
        // must be built on a thread that has one.
        memoryHandler = new MemoryWarningHandler(this);
        tasks = new ArrayList<>();
        bigDataStatistics = ApplicationEventReporter.create(context);
    }

    /**
     * 去除掉任务
     */
    public final void removeTask(StreamRequest task) {
        // Pauses first, then releases the task in the manager and drops it from the list; a null
        // task does nothing.
        if (task != null) {
            pauseP2pTask(task);
            if (tasks != null) {
                P2pManager2.getInstance().releaseTask(task);
                tasks.remove(task);
            }
        }
    }

    /**
     * 删除指定vid与清晰度的p2p任务
     */
    public void removeTaskByVid(String vid, int definition) {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        StreamRequest task = findTaskByVid(vid, definition);
        removeTask(task);
        // Cleared even when no task matched, because removeTask treats null as a no-op.
        started = false;
    }

    public static final StreamRequest createAndAddTask(PlayP2pHandler handler, String url, String isOtherCdn, String vid, int definition, String tag, JoinPoint joinPoint) throws Throwable {
        // Requires P2P enabled, non-null strings, definition >= 0, and a vid that parses to an int
        // other than -1; otherwise it returns null.
        if (AppConstants.isP2pEnabled && url != null && isOtherCdn != null && vid != null && definition >= 0 && ParseUtils.parseIntOrDefault(vid, -1) != -1) {

            // An existing task for the same vid and definition is paused, released and removed
            // first, so this path never leaves two entries for one pair.
            StreamRequest task = handler.findTaskByVid(vid, definition);
            if (task != null) {
                handler.removeTask(task);
            }
            task = new StreamRequest(url, PlayerConstants.pendingFlag, "").setTags(isOtherCdn, vid, String.valueOf(definition));
            task.prefix = tag;
            // The task is tracked only when creation returns 0; on failure it is dropped and null
            // is returned.
            if (handler.createP2pTask(task) == 0) {
                handler.tasks.add(task);
                return task;
            }
        }
        return null;
    }

    /**
     * Returns -1 for a null task, otherwise the manager's createTask code. A non-zero code is
     * reported through the mapping, so -3 is posted as 100003.
     */
    public static final int createTaskInternal(PlayP2pHandler handler, StreamRequest task, JoinPoint joinPoint) throws Throwable {
        if (task == null) {
            return -1;
        }
        LogController.logInfo("80", LOG_TAG, "createP2pTask definition:" + task.definition);
        int error = P2pManager2.getInstance().createTask(task);
        if (error != 0) {
            P2pStaticsReporter.postError(P2pStaticsReporter.ErrorCode.toErrorCode(error),
                    AppContext.getContext().getResources().getString(AppResources.string.p2p_create_error));
        }
        return error;
    }

    public static final void pauseTaskByVidInternal(PlayP2pHandler handler, String vid, int definition, JoinPoint joinPoint) {
        // Has no isP2pEnabled check of its own; pauseTaskInternal applies it.
        StreamRequest task = handler.findTaskByVid(vid, definition);
        if (task != null) {
            handler.pauseP2pTask(task);
        }
    }

    public static final void resetAllTasksInternal(PlayP2pHandler handler, JoinPoint joinPoint) {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        // Pauses, then releases, then clears; both loops need the list intact, so clear must come
        // last.
        handler.pauseAllTasks();
        handler.releaseAllTasks();
        handler.tasks.clear();
        handler.started = false;
    }

    public static final StreamRequest runTaskByVidInternal(PlayP2pHandler handler, String vid, int definition, JoinPoint joinPoint) {
        if (!AppConstants.isP2pEnabled) {
            return null;
        }
        StreamRequest task = handler.findTaskByVid(vid, definition);
        // Skips tasks in state 0. It marks a found task with setTaskPaused(task, true) before
        // running it, and sets started and returns the task only when the run code is 0.
        if (task != null && task.getState() != 0) {
            P2pManager2.getInstance().setTaskPaused(task, true);
            if (handler.runP2pTask(task) == 0) {
                handler.started = true;
                return task;
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    public synchronized StreamRequest createP2pTask(String url, String isOtherCdn, String vid, int definition, String tag) {
        try {
            // The method is synchronized on the handler, so two creations cannot interleave their
            // lookup, remove and add. The args array mirrors createAndAddTask's parameters.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(createTaskByUrlPart, this, this, new Object[]{url, isOtherCdn, vid, BoxConversions.intToObject(definition), tag});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, url, isOtherCdn, vid, BoxConversions.intToObject(definition), tag, joinPoint};
            return (StreamRequest) aspect.excuteWithTryCatch(new CreateTaskByUrlAction(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables leave through rethrow without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * 释放所有任务
     */
    public final void releaseAllTasks() {
        // Releases each task in the manager but leaves the list unchanged; resetAllTasksInternal
        // clears it afterwards.
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        for (StreamRequest task : tasks) {
            P2pManager2.getInstance().releaseTask(task);
        }
    }

    /**
     * 根据vid 与 definition定位任务
     */
    public final StreamRequest findTask(int vid, int definition) {
        // Matches only vid > 0 and definition >= 0 against each task's parsed strings; unparsable
        // fields become -1 and never match. The first match wins. Any exception while iterating,
        // such as a concurrent modification, ends the search with null.
        if (vid > 0 && definition >= 0) {
            try {
                for (StreamRequest task : tasks) {
                    if (vid == ParseUtils.parseIntOrDefault(task.vid, -1) && definition == ParseUtils.parseIntOrDefault(task.definition, -1)) {
                        return task;
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public StreamRequest findTaskByVid(String vid, int definition) {
        // A non-numeric vid parses to -1 and so finds nothing.
        return findTask(ParseUtils.parseIntOrDefault(vid, -1), definition);
    }

    /**
     * The local address the player reads the vid's task at this definition from; empty when no
     * such task was created.
     */
    public String getProxyUrl(String vid, int definition) {
        StreamRequest task = findTaskByVid(vid, definition);
        return task == null ? "" : P2pManager2.getInstance().getTaskUrl(task);
    }

    /**
     * 替换ts的地址
     */
    public String rewriteTsUrl(String url, int vid, int definition) {
        if (url.contains("yfhttpagent") && vid >= 0) {
            try {
                URL u = new URL(url);
                String file = u.getPath();
                if (file.endsWith(".ts")) {
                    String[] parts = file.split("/");
                    if (parts.length > 0) {
                        file = parts[parts.length - 1];
                        // indexOf takes the first occurrence of the file name in the whole url,
                        // and replace below substitutes every occurrence of the prefix.
                        file = url.substring(0, url.indexOf(file));
                        StreamRequest task = findTask(vid, definition);
                        if (task != null) {
                            url = url.replace(file, task.getHostPath());
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed url is logged, and the original string is returned.
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 获取p2p主任务
     */
    public StreamRequest getPrimaryTask() {
        return primaryTask;
    }

    /**
     * 获取P2P次要任务
     */
    public StreamRequest getSecondaryTask() {
        return secondaryTask;
    }

    /**
     * 释放P2pManager
     */
    public void releaseP2pManager() {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        P2pManager.applyUploadSetting();
    }

    /**
     * Returns -1 for a null task. Otherwise it only queries getTaskError, reports a non-zero code
     * through the mapping, and returns it, so 0 means success to callers.
     */
    public static final int runTaskInternal(PlayP2pHandler handler, StreamRequest task, JoinPoint joinPoint) throws Throwable {
        if (task == null) {
            return -1;
        }
        final String definition = task.definition;
        LogController.logInfo("80", LOG_TAG, "runP2pTask" + " definition" + ':' + definition);
        int error = P2pManager2.getInstance().getTaskError(task);
        if (error != 0) {
            String errorMessage = AppContext.getContext().getResources().getString(AppResources.string.p2p_run_error);
            P2pStaticsReporter.postError(P2pStaticsReporter.ErrorCode.toErrorCode(error),errorMessage);
        }
        return error;
    }

    @WithTryCatchRuntime
    private int runP2pTask(StreamRequest task) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(runTaskPart, this, this, task);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, task, joinPoint};
            // The aspect returns an Object that is unboxed to int; the args array mirrors
            // runTaskInternal's parameters.
            return BoxConversions.objectToInt(aspect.excuteWithTryCatch(new RunTaskAction(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 运行p2p后台任务
     */
    @WithTryCatchRuntime
    public StreamRequest runP2pTask(String uri, int definition) {
        try {
            // The args array mirrors runTaskByVidInternal's parameters, with uri in the vid
            // position.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(runTaskByVidPart, this, this, uri, BoxConversions.intToObject(definition));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, uri, BoxConversions.intToObject(definition), joinPoint};
            return (StreamRequest) aspect.excuteWithTryCatch(new RunTaskByVidAction(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 释放所有p2p任务
     */
    public void resetAll() throws Throwable {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        // Removes the manager listener by passing null before the tasks are reset.
        P2pManager2.getInstance().addListener(null);
        resetAllTasks();
    }

    @WithTryCatchRuntime
    public void resetAllTasks() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetAllTasksPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // The args array mirrors resetAllTasksInternal's parameters; the isP2pEnabled test happens
        // there.
        aspect.excuteWithTryCatch(new ResetAllTasksAction(args).linkJoinPoint(69648));
    }

    /**
     * 运行处于待运行状态的p2p任务
     */
    public void runPendingTasks() {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        for (StreamRequest task : tasks) {
            // Runs only tasks whose takePendingState returns 0. Run results are ignored, and
            // started is left unchanged.
            if (task.takePendingState() == 0) {
                runP2pTask(task);
            }
        }
    }


    /**
     * 保存所有任务的待运行状态
     */
    public void initAllTasks() {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        for (StreamRequest task : tasks) {
            // Records each task's pending state, which runPendingTasks later reads through
            // takePendingState.
            task.savePendingState();
        }
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    /**
     * 设置p2p主任务
     */
    public void setPrimaryTask(StreamRequest task) {
        primaryTask = task;
    }

    /**
     * 设置p2p任务优先级
     */
    public void setTaskOption(StreamRequest task, int taskMax, boolean limit) {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        if (task != null) {
            P2pManager2.getInstance().setTaskPriority(task, taskMax, limit);
        }
    }

    /***
     * 设置点播倍速播放
     */
    public void setPlaySpeed(float speed) {

        // Passes speed in hundredths, truncated, so 1.5 becomes 150 and 0.75 becomes 75. Zero or
        // negative speeds are ignored, and there is no isP2pEnabled check.
        if (speed > 0){
            P2pManager2.getInstance().setPlaySpeed((int)(speed*100));
        }

    }


    /**
     * 是否已经运行p2p后台任务
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 暂停所有p2p任务
     */
    public void pauseAllTasks() {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        for (StreamRequest task : tasks) {
            pauseP2pTask(task);
        }
    }

    @WithTryCatchRuntime
    public void pauseP2pTask(String uri, int definition) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(pauseTaskByVidPart, this, this, uri, BoxConversions.intToObject(definition));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, uri, BoxConversions.intToObject(definition), joinPoint};
            // The args array mirrors pauseTaskByVidInternal's parameters.
            aspect.excuteWithTryCatch(new PauseTaskByVidAction(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void pauseTaskInternal(PlayP2pHandler handler, StreamRequest task, JoinPoint joinPoint) {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        if (task != null) {
            // Tasks in state 1 are left alone. Any other task gets setTaskPaused(task, false)
            // followed by startTask on the manager.
            if (task.getState() == 1) {
                return;
            }
            final String definition = task.definition;
            LogController.logInfo("80", LOG_TAG, "pauseP2pTask" +
                    " definition" + ':' + definition);
            P2pManager2.getInstance().setTaskPaused(task, false);
            P2pManager2.getInstance().startTask(task);
        }
    }

    @StatEvent(bid = "01", isPublic = true, step = "18")
    @WithTryCatchRuntime
    private int createP2pTask(StreamRequest task) throws Throwable {
        // Unlike the other wrappers, this one declares throws Throwable instead of using rethrow;
        // its args array mirrors createTaskInternal's parameters.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(createTaskPart, this, this, task);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, task, joinPoint};
        return BoxConversions.objectToInt(aspect.excuteWithTryCatch(new CreateTaskAction(args).linkJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    private void pauseP2pTask(StreamRequest task) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(pauseTaskPart, this, this, task);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, task, joinPoint};
            // The args array mirrors pauseTaskInternal's parameters.
            aspect.excuteWithTryCatch(new PauseTaskAction(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不经检查地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast lets any Throwable through unchecked. The method never returns
        // normally; the RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

}
