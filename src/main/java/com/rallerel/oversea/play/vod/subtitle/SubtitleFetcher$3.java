/*
 * OkHttp callback for a subtitle file download started by SubtitleFetcher.startDownload. A
 * response goes through the try/catch aspect to handleResponse. handleResponse either sends the
 * body bytes to the fetcher's handler as a message or, on a bad status, posts a failure. A network
 * failure posts the same failure directly. Each failure shows a toast and reports a tip error for
 * the entity's info on the handler's thread.
 */
package com.rallerel.oversea.play.vod.subtitle;

import android.os.Handler;
import android.os.Message;

import app.res.ResourceIds;
import app.util7.ToastUtils;

import com.rallerel.oversea.play.vod.entity.PlayerSubtitleUrlEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import reflect.JoinPointFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.jetbrains.annotations.NotNull;

class SubtitleFetcher$3 implements Callback {
    /**
     * Static part describing onResponse, set once at class load by the static block and shared by
     * every instance.
     */
    public static JoinPoint.StaticPart downloadJoinPoint;
    public final SubtitleFetcher ths;
    /**
     * The url result whose info was downloaded; kept so a failure can report that location.
     */
    public final PlayerSubtitleUrlEntity entity;

    static {
        initJoinPoints();
    }

    public SubtitleFetcher$3(SubtitleFetcher fetcher, PlayerSubtitleUrlEntity urlEntity) {
        this.ths = fetcher;
        this.entity = urlEntity;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SubtitleFetcher.java", SubtitleFetcher$3.class);
        downloadJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onResponse", "com.rallerel.oversea.play.vod.subtitle.SubtitleFetcher$3", "okhttp3.Call:okhttp3.Response", "call:response", "java.io.IOException", "void"), 198);
    }

    public static final void handleResponse(SubtitleFetcher$3 callback, Call call, Response response, JoinPoint joinPoint) {
        try {
            PlayerUrlEntity urlEntity = new PlayerUrlEntity();
            urlEntity.info = callback.entity.info;
            // Bytes are forwarded only when response.code() is 200 and response.body() is non-null. Any
            // other response is closed and reported like a failed download.
            if (response.code() == 200 && response.body() != null) {
                byte[] bytes = response.body().bytes();
                // Message.obtain hands back a pooled message, and only obj is set; SubtitleHandler
                // casts it back to byte[]. Sending it moves the bytes from OkHttp's thread to the
                // handler's thread.
                Message message = Message.obtain();
                message.obj = bytes;
                SubtitleFetcher.getHandler(callback.ths).sendMessage(message);
            } else {
                response.close();
                SubtitleFetcher.getHandler(callback.ths).post(() -> callback.reportDownloadFailure(callback.entity));
            }
        } catch (Throwable throwable) {
            // Any throwable, including an IOException while reading the body, is rethrown
            // unchanged even though the signature declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through handler.post, so the toast and the tip-error report run on the
     * handler's thread rather than on OkHttp's.
     */
    public final void reportDownloadFailure(PlayerSubtitleUrlEntity urlEntity) {
        ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_subtitle_failed);
        SubtitleFetcher.showTipError(this.ths, urlEntity.info);
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        if (SubtitleFetcher.getHandler(this.ths) != null) {
            Handler handler = SubtitleFetcher.getHandler(this.ths);
            SubtitleFetcher$3 callback = this;

            // A network failure reaches this method directly, not through the aspect, and ends in
            // the same failure report as a bad status.
            handler.post(() -> {
                callback.reportDownloadFailure(callback.entity);
            });
        }

    }

    // The body runs in handleResponse, wrapped by the try/catch aspect.
    @Override
    @WithTryCatchRuntime
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        try {
            // Packs this callback, the call, the response and the join point in the order
            // SubtitleSourceInvoker reads them back from state.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(downloadJoinPoint, this, this, call, response);
            SubtitleSourceInvoker invoker = new SubtitleSourceInvoker(new Object[]{this, call, response, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.link(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
