/*
 * HTTP callback for posting a barrage, bound to one BarrageLayer. Each of its three callbacks
 * (previewCache, success and failed) packs its arguments and a static join point into a closure
 * and runs it through LibTryCatchRuntimeAspect.excuteWithTryCatch. Any throwable that escapes is
 * rethrown unchanged. The static helpers take the same arguments: previewCacheAdvice does nothing,
 * notifyLayer hands the response to BarrageLayer.invokeSendPostBarrage, and showFailureToast can
 * show the server's message.
 */
package com.rallerel.oversea.play.player.layer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import boxing.IntBoxer;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import toast.ToastUtil;

class BarrageLayer$8 extends ImgoHttpCallBack<PostBarrageEntity> {
    /**
     * Owning layer; the static helpers read its mActivity and pass it back to BarrageLayer.
     */
    public final BarrageLayer layer;
    public static JoinPoint.StaticPart previewCachePoint;
    public static JoinPoint.StaticPart successPoint;
    public static JoinPoint.StaticPart failedPoint;

    static {
        // Runs at class load, so every StaticPart is set before any callback builds a join point
        // from it.
        ajc$preClinit();
    }

    public BarrageLayer$8(BarrageLayer layer) {
        this.layer = layer;
    }

    public static void ajc$preClinit() {
        JoinPointFactory Factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$8.class);
        previewCachePoint = Factory.createPointcut("method-execution", Factory.createMethodSignature("1", "previewCache", "com.rallerel.oversea.play.player.layer.BarrageLayer$8", "com.rallerel.oversea.lansaza.entity.PostBarrageEntity", "resultData", "", "void"), 1234);
        successPoint = Factory.createPointcut("method-execution", Factory.createMethodSignature("1", "success", "com.rallerel.oversea.play.player.layer.BarrageLayer$8", "com.rallerel.oversea.lansaza.entity.PostBarrageEntity", "resultData", "", "void"), 1239);
        failedPoint = Factory.createPointcut("method-execution", Factory.createMethodSignature("1", "failed", "com.rallerel.oversea.play.player.layer.BarrageLayer$8", "com.rallerel.oversea.lansaza.entity.PostBarrageEntity:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:info:e", "", "void"), 1245);
    }

    @Override
    @WithTryCatchRuntime
    public void previewCache(PostBarrageEntity resultData) {
        try {
            // The join point records this callback as both this and target, with resultData as its
            // only argument.
            JoinPoint join_point = JoinPointFactory.makeJoinPoint(previewCachePoint, this, this, (Object) resultData);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PreviewCacheClosure(new Object[]{this, resultData, join_point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows the throwable as it is, so checked exceptions pass out of a method that
            // declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void success(PostBarrageEntity resultData) {
        try {
            JoinPoint join_point = JoinPointFactory.makeJoinPoint(successPoint, this, this, (Object) resultData);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PostSuccessClosure(new Object[]{this, resultData, join_point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable PostBarrageEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
        try {
            // The ints are boxed through IntBoxer because join point arguments and closure state
            // are Object arrays.
            JoinPoint join_point = JoinPointFactory.makeJoinPointWithArgs(failedPoint, this, this, new Object[]{resultData, IntBoxer.box(httpStatus), IntBoxer.box(code), info, throwable});
            // Closure state holds the callback, the five arguments in the order the failed
            // signature lists them, and then the join point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PostFailedClosure(new Object[]{this, resultData, IntBoxer.box(httpStatus), IntBoxer.box(code), info, throwable, join_point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Empty body, so a cached preview of the post response leaves the layer untouched.
     */
    public static final void previewCacheAdvice(BarrageLayer$8 proceed_1, PostBarrageEntity entity, JoinPoint joinPoint) {
    }

    /**
     * Forwards the server response to the owning layer and lets anything
     * BarrageLayer.invokeSendPostBarrage throws propagate.
     */
    public static final void notifyLayer(BarrageLayer$8 barrageLayer, PostBarrageEntity resultData, JoinPoint joinPoint) throws Throwable {
        BarrageLayer.invokeSendPostBarrage(barrageLayer.layer, resultData);
    }

    public static final void showFailureToast(BarrageLayer$8 barrageLayer, PostBarrageEntity resultData, int httpStatus, int code, String info, Throwable throwable, JoinPoint joinPoint) {
        // A toast appears only when the layer still has an activity and the server sent a
        // non-empty msg. httpStatus, code, info and the throwable are never read, so a failure
        // with a null resultData shows nothing.
        if (barrageLayer.layer.mActivity != null && resultData != null && !TextUtils.isEmpty(resultData.msg)) {
            ToastUtil.show(resultData.msg);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
