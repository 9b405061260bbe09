/*
 * Receives download callbacks for single files and forwards them to the manager as messages
 * carrying a TaskState: 5 on completion, 6 on progress, 7 on error with the message text, 8 on
 * stop. Each public callback builds an AspectJ join point from a static part prepared once in the
 * static initializer, packs itself, its arguments and the join point into a closure, and hands
 * that closure to LibTryCatchRuntimeAspect's excuteWithTryCatch. The matching static Body method
 * builds the state and calls sendMessage. Progress is deduplicated per listener instance through
 * lastProgress.
 */
package com.cyvenor.offline;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgdownloader.dao3.FileDownloadInfo;
import com.cyvenor.mgdownloader.listener.DownloadListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: DownloaderManager */
class DownloaderManager$9 implements DownloadListener {
    /**
     * Each static part describes one callback's signature for its join point; all four are set
     * only by initStaticParts, which the static initializer runs before any instance exists.
     */
    private static JoinPoint.StaticPart downloadProgressStaticPart = null;
    private static JoinPoint.StaticPart downloadErrorStaticPart = null;
    private static JoinPoint.StaticPart downloadCompletedStaticPart = null;
    private static JoinPoint.StaticPart downloadStoppedStaticPart = null;
    /**
     * Last progress value sent to the manager; it starts at 0, so a first report of 0 sends
     * nothing, and repeated values are dropped until the number changes.
     */
    private int lastProgress;
    final DownloaderManager manager;

    private static void initStaticParts() {
        Factory factory = new Factory("DownloaderManager.java", DownloaderManager$9.class);
        downloadProgressStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDownloadProgress", "", "java.lang.String:com.cyvenor.mgdownloader.dao3.FileDownloadInfo:int", "fileId:info:progress", "", "void"), 3266);
        downloadErrorStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDownloadError", "", "java.lang.String:com.cyvenor.mgdownloader.dao3.FileDownloadInfo:java.lang.String", "fileId:info:msg", "", "void"), 3279);
        downloadCompletedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDownloadCompleted", "", "java.lang.String:com.cyvenor.mgdownloader.dao3.FileDownloadInfo", "fileId:info", "", "void"), 3288);
        downloadStoppedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDownloadStoped", "", "java.lang.String:com.cyvenor.mgdownloader.dao3.FileDownloadInfo", "fileId:info", "", "void"), 3296);
    }

    static {
        initStaticParts();
    }

    DownloaderManager$9(DownloaderManager manager) {
        this.manager = manager;
        this.lastProgress = 0;
    }

    static final void onDownloadProgressBody(DownloaderManager$9 listener, String fileId, FileDownloadInfo info, int progress, JoinPoint joinPoint) {
        DownloaderManager.TaskState state = listener.manager.new TaskState();
        state.task = info;
        state.progress = progress;
        // Only report when the progress value changed
        if (listener.lastProgress != progress) {
            // Example: reports of 10, 10 and 25 send two messages, for 10 and 25, and leave
            // lastProgress at 25.
            listener.manager.sendMessage(6, state);
            listener.lastProgress = progress;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDownloadProgress(String fileId, FileDownloadInfo info, int progress) {
        try {
            // This join point carries no arguments, while the completed and stopped callbacks pass
            // fileId and info to theirs.
            JoinPoint joinPoint = Factory.makeJP(downloadProgressStaticPart, this, this, new Object[0]);
            // The int progress is boxed with Conversions.intObject because the closure takes an
            // Object array, in the same order as the Body method's parameters.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadProgressClosure(new Object[]{this, fileId, info, Conversions.intObject(progress), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever escapes the aspect call, checked or not, is thrown again unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    static final void onDownloadErrorBody(DownloaderManager$9 listener, String fileId, FileDownloadInfo info, String msg, JoinPoint joinPoint) {
        DownloaderManager.TaskState state = listener.manager.new TaskState();
        state.task = info;
        state.message = msg;
        // Only task and message are set on the state for an error.
        listener.manager.sendMessage(7, state);
    }

    @Override
    @WithTryCatchRuntime
    public void onDownloadError(String fileId, FileDownloadInfo info, String msg) {
        try {
            JoinPoint joinPoint = Factory.makeJP(downloadErrorStaticPart, this, this, new Object[0]);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadErrorClosure(new Object[]{this, fileId, info, msg, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onDownloadCompletedBody(DownloaderManager$9 listener, String fileId, FileDownloadInfo info, JoinPoint joinPoint) {
        DownloaderManager.TaskState state = listener.manager.new TaskState();
        state.task = info;
        // Completion and stop messages carry only the file info and differ only in message code, 5
        // here versus 8 for a stop.
        listener.manager.sendMessage(5, state);
    }

    @Override
    @WithTryCatchRuntime
    public void onDownloadCompleted(String fileId, FileDownloadInfo info) {
        try {
            JoinPoint joinPoint = Factory.makeJP(downloadCompletedStaticPart, this, this, fileId, info);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadCompletedClosure(new Object[]{this, fileId, info, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onDownloadStopedBody(DownloaderManager$9 listener, String fileId, FileDownloadInfo info, JoinPoint joinPoint) {
        DownloaderManager.TaskState state = listener.manager.new TaskState();
        state.task = info;
        listener.manager.sendMessage(8, state);
    }

    @Override
    @WithTryCatchRuntime
    public void onDownloadStoped(String fileId, FileDownloadInfo info) {
        try {
            JoinPoint joinPoint = Factory.makeJP(downloadStoppedStaticPart, this, this, fileId, info);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadStoppedClosure(new Object[]{this, fileId, info, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so it never fails and the original
        // throwable propagates as itself.
        throw (T) thrown;
    }
}
