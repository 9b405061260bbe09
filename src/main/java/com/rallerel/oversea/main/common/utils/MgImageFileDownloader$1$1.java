package com.rallerel.oversea.main.common.utils;

import aopreflect.JoinPointFactory;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

/**
 * Hands a finished download to its callback on the main thread; path is null after a failure.
 */
class MgImageFileDownloader$1$1 implements Runnable {
    public final MgImageFileDownloader$1 task;
    public final String path;

    public static JoinPoint.StaticPart runJoinPoint;

    static {
        JoinPointFactory factory = new JoinPointFactory("MgImageFileDownloader.java", MgImageFileDownloader$1$1.class);
        runJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "run", "com.rallerel.oversea.main.common.utils.MgImageFileDownloader$1$1", "", "", "", "void"), 75);
    }

    MgImageFileDownloader$1$1(MgImageFileDownloader$1 task, String path) {
        this.task = task;
        this.path = path;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(runJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new MgImageFileDownloaderInnerTaskInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void runBody(MgImageFileDownloader$1$1 result, JoinPoint joinPoint) {
        if (result.task.callback != null) {
            result.task.callback.onDownloadResult(result.task.imgUrl, result.path);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
