/*
 * Receives the result of a praise or unpraise request sent by AudioCommentPraiseManager and
 * applies the matching local database change. onPostExecute hands its arguments to
 * LibTryCatchRuntimeAspect in a closure, and handlePostExecute, which takes the same arguments,
 * first lets the base ImgoHttpCallBack process the response, then calls addCommentPraise or
 * removeCommentPraise with the comment ID as a string. success and previewCache do nothing, and
 * failed only shows the server message as a toast.
 */
package com.cyvenor.ui.audioroom.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description 点赞请求回调
 */
class PraiseCallback extends ImgoHttpCallBack<EmptyEntity> {
    private static StaticPart onPostExecuteJoinPoint = null;
    /**
     * Fixed at construction: the direction of the request and the comment ID it targeted, read
     * back once the response arrives.
     */
    final boolean isAddPraise;
    final long commentId;
    final AudioCommentPraiseManager object;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AudioCommentPraiseManager.java", PraiseCallback.class);
        onPostExecuteJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPostExecute", "", "com.cyvenor.task.http.HttpResponseObject:java.lang.Object:java.lang.Throwable", "result:extra:throwable", "", "void"), 220);
    }


    PraiseCallback(AudioCommentPraiseManager manager, boolean isAddPraise, long commentId) {
        super();
        this.object = manager;
        this.isAddPraise = isAddPraise;
        this.commentId = commentId;
    }

    @Override
    public void success(EmptyEntity emptyEntity) {
    }

    @Override
    public void previewCache(EmptyEntity emptyEntity) {
    }

    @Override
    public void failed(@Nullable EmptyEntity emptyEntity, int requestTag, int subTag, @Nullable String message, @Nullable Throwable ex) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPostExecute(HttpResponseObject result, Object extra, Throwable throwable) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onPostExecuteJoinPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, result, extra, throwable, joinPoint};
            aspectOf.excuteWithTryCatch(new OnPostExecuteClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void handlePostExecute(PraiseCallback callback, HttpResponseObject result, Object extra, Throwable throwable,
            org.aspectj.lang.JoinPoint jp) {
        // The base class handles the response before the local record changes.
        callback.callSuperOnPostExecute(result, extra, throwable);
        if (callback.isAddPraise) {
            // Example: commentId 42 with isAddPraise true inserts a row for "42" under the current
            // user; a logged-out user gets no row.
            AudioCommentPraiseManager.addCommentPraise(String.valueOf(callback.commentId));
        } else {
            AudioCommentPraiseManager.removeCommentPraise(String.valueOf(callback.commentId));
        }
    }

    /**
     * A static method cannot use super, so this instance method exposes the base onPostExecute to
     * handlePostExecute; calling callback.onPostExecute there would re-enter the wrapper.
     */
    private void callSuperOnPostExecute(HttpResponseObject result, Object extra, Throwable throwable) {
        super.onPostExecute(result, extra, throwable);
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
