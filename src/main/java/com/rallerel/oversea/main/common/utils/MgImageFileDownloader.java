package com.rallerel.oversea.main.common.utils;

import androidx.annotation.Nullable;

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;

import org.aspectj.lang.JoinPoint;

/**
 * Downloads an image (the bottom tab icons) into a directory on a network thread and reports the
 * saved file to its callback on the main thread.
 */
public class MgImageFileDownloader {

    /**
     * Result of one {@link #savePicture} call.
     */
    public interface DownloadCallback {
        /**
         * @param requestImgUrl  the URL that was asked for
         * @param resultFilePath the saved file, or null when the download failed
         */
        void onDownloadResult(String requestImgUrl, @Nullable String resultFilePath);
    }

    public static JoinPoint.StaticPart savePictureJoinPoint;

    static {
        JoinPointFactory factory = new JoinPointFactory("MgImageFileDownloader.java", MgImageFileDownloader.class);
        savePictureJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "savePicture", "com.rallerel.oversea.main.common.utils.MgImageFileDownloader", "java.lang.String:java.lang.String:java.lang.String:boolean:com.rallerel.oversea.main.common.utils.MgImageFileDownloader$DownloadCallback", "imgUrl:fileName:fileDir:overwrite:callback", "", "void"), 40);
    }

    /**
     * Saves imgUrl as fileDir/fileName. A file already there is reported as it is unless
     * overwrite is set.
     */
    @WithTryCatchRuntime
    public void savePicture(String imgUrl, String fileName, String fileDir, boolean overwrite, DownloadCallback callback) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(savePictureJoinPoint, this, this, new Object[]{imgUrl, fileName, fileDir, ArgConverter.boxBoolean(overwrite), callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, imgUrl, fileName, fileDir, ArgConverter.boxBoolean(overwrite), callback, joinPoint};
            aspect.excuteWithTryCatch(new MgImageFileDownloadInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void downloadBody(MgImageFileDownloader downloader, String imgUrl, String fileName, String fileDir, boolean overwrite, DownloadCallback callback, JoinPoint joinPoint) {
        ThreadManager.getNetWorkExecutorService().execute(new MgImageFileDownloader$1(imgUrl, new File(fileDir, fileName), overwrite, callback));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
