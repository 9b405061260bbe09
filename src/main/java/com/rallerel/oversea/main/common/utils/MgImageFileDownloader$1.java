package com.rallerel.oversea.main.common.utils;

import android.os.Handler;
import android.os.Looper;

import aopreflect.JoinPointFactory;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util7.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.aspectj.lang.JoinPoint;

/**
 * The download of one image, run on a network thread: writes a temporary file beside the target
 * and renames it when complete, then posts the result to the main thread.
 */
class MgImageFileDownloader$1 implements Runnable {
    public final String imgUrl;
    public final File target;
    public final boolean overwrite;
    public final MgImageFileDownloader.DownloadCallback callback;

    public static JoinPoint.StaticPart runJoinPoint;

    static {
        JoinPointFactory factory = new JoinPointFactory("MgImageFileDownloader.java", MgImageFileDownloader$1.class);
        runJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "run", "com.rallerel.oversea.main.common.utils.MgImageFileDownloader$1", "", "", "", "void"), 58);
    }

    MgImageFileDownloader$1(String imgUrl, File target, boolean overwrite, MgImageFileDownloader.DownloadCallback callback) {
        this.imgUrl = imgUrl;
        this.target = target;
        this.overwrite = overwrite;
        this.callback = callback;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(runJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new MgImageFileDownloaderTaskInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void runBody(MgImageFileDownloader$1 task, JoinPoint joinPoint) {
        String path = null;
        if (task.target.exists() && !task.overwrite) {
            path = task.target.getAbsolutePath();
        } else if (download(task.imgUrl, task.target)) {
            path = task.target.getAbsolutePath();
        }
        new Handler(Looper.getMainLooper()).post(new MgImageFileDownloader$1$1(task, path));
    }

    /**
     * Returns true once the whole body is saved; any failure leaves no file behind.
     */
    public static boolean download(String imgUrl, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File part = new File(target.getPath() + ".part");
        OkHttpClient client = HttpManager.getClient() != null ? HttpManager.getClient() : new OkHttpClient();
        try (Response response = client.newCall(new Request.Builder().url(imgUrl).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            Logger2.error("MgImageFileDownloader", "download " + imgUrl + " failed: " + e);
            return false;
        } finally {
            part.delete();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
