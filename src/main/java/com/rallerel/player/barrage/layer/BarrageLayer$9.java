/*
 * Handles the response to posting a new barrage for the enclosing layer. All three callbacks build
 * a join point from a static part set during class initialization and run through the
 * crash-handler aspect's excuteWithTryCatch. stuffBarrageAdvice passes the posted result to the
 * layer's stuffBarrage. failedAdvice shows the server's message as a toast when there is one, and
 * cached previews are ignored.
 */
package com.rallerel.player.barrage.layer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.barrage.entity.PostBarrageEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BarrageLayer$9 extends ImgoHttpCallBack<PostBarrageEntity> {
    /**
     * Filled by initJoinPoints in the static initializer, before any callback can call
     * Factory.makeJP with them.
     */
    private static JoinPoint.StaticPart previewCacheJoinPoint = null;
    private static JoinPoint.StaticPart successJoinPoint = null;
    private static JoinPoint.StaticPart failedJoinPoint = null;
    final BarrageLayer layer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$9.class);
        previewCacheJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "previewCache", "com.rallerel.player.barrage.layer.BarrageLayer$9",
                "com.rallerel.player.barrage.entity.PostBarrageEntity", "resultData", "", "void"), 1267);
        successJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "success", "com.rallerel.player.barrage.layer.BarrageLayer$9",
                "com.rallerel.player.barrage.entity.PostBarrageEntity", "resultData", "", "void"), 1272);
        failedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "failed", "com.rallerel.player.barrage.layer.BarrageLayer$9",
                "com.rallerel.player.barrage.entity.PostBarrageEntity:int:int:java.lang.String:java.lang.Throwable",
                "resultData:httpStatus:code:info:e", "", "void"), 1278);
    }

    BarrageLayer$9(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void previewCache(PostBarrageEntity resultData) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PostPreviewCacheClosure(new Object[]{this, resultData, Factory.makeJP(previewCacheJoinPoint, this, this, resultData)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Forwards the result unchanged. What gets inserted into the view is decided by the layer's
     * stuffBarrage.
     */
    static final void stuffBarrageAdvice(BarrageLayer$9 barrageLayer_9, PostBarrageEntity resultData, JoinPoint proceedingJoinPoint) {
        barrageLayer_9.layer.stuffBarrage(resultData);
    }

    @Override
    @WithTryCatchRuntime
    public void success(PostBarrageEntity resultData) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PostSuccessClosure(new Object[]{this, resultData, Factory.makeJP(successJoinPoint, this, this, resultData)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable PostBarrageEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        try {
            // Boxes httpStatus and code for the Object[] closure arguments. The join point itself
            // is given no arguments.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PostFailedClosure(new Object[]{this, resultData, Conversions.intObject(httpStatus), Conversions.intObject(code), info, e, Factory.makeJP(failedJoinPoint, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void previewCacheAdvice(BarrageLayer$9 barrageLayer_9, PostBarrageEntity postBarrageEntity, JoinPoint proceedingJoinPoint) {
    }

    static final void failedAdvice(BarrageLayer$9 barrageLayer_9, PostBarrageEntity entity, int i, int i2, String str, Throwable th, JoinPoint proceedingJoinPoint) {
        // No toast is shown when the layer has no activity, the entity is null or its msg is
        // empty, so such failures pass silently. httpStatus, code, info and the throwable are not
        // used.
        if (barrageLayer_9.layer.activity != null) {
            if (entity != null && !TextUtils.isEmpty(entity.msg)) {
                ToastUtils.show(entity.msg);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the caught throwable is rethrown as
        // it was.
        throw (T) thrown;
    }
}
