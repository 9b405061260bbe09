/*
 * Handles the response to the barrage API configuration request for the enclosing layer. Every
 * callback runs through the crash-handler aspect's excuteWithTryCatch, with a join point made from
 * a static part set during class initialization. On success the config is stored in the
 * MetadataManager singleton, and the layer is set up according to the switcher and rendering flags
 * read back from it. On failure the manager is given null instead, and cached previews are
 * ignored.
 */
package com.rallerel.player.barrage.layer;

import androidx.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BarrageLayer$6 extends ImgoHttpCallBack<BarrageApiConfigEntity> {
    private static JoinPoint.StaticPart previewCacheJoinPoint = null;
    private static JoinPoint.StaticPart successJoinPoint = null;
    private static JoinPoint.StaticPart failedJoinPoint = null;
    final BarrageLayer layer;

    static {
        initJoinPoints();
    }

    BarrageLayer$6(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void previewCache(BarrageApiConfigEntity resultData) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ApiPreviewCacheClosure(new Object[]{this, resultData, Factory.makeJP(previewCacheJoinPoint, this, this, resultData)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * applyConfig must run first, because isRenderingEnabled and isSwitcherOn are read from the
     * manager afterwards. Reading them earlier would reflect the previous configuration.
     */
    static final void successAdvice(BarrageLayer$6 barrageLayer_6, BarrageApiConfigEntity barrageApiConfigEntity, JoinPoint proceedingJoinPoint) {
        MetadataManager.getInstance().applyConfig(barrageApiConfigEntity);
        barrageLayer_6.layer.log("BarrageLayer.requestApiConfig: success, isRendering=" + MetadataManager.getInstance().isRenderingEnabled() + ", isSupport=" + MetadataManager.getInstance().isSwitcherOn());
        if (MetadataManager.getInstance().isSwitcherOn()) {
            barrageLayer_6.layer.initSettings();
            barrageLayer_6.layer.configDanmaku();
        }
        // This flag is checked separately from the switcher, so onSwitchOpen can run even when
        // initSettings and configDanmaku were skipped.
        if (MetadataManager.getInstance().isRenderingEnabled()) {
            barrageLayer_6.layer.onSwitchOpen();
        }
        // Runs on every success whichever flags were set, so the initial switch state is always
        // reported.
        barrageLayer_6.layer.notifySwitchInitState();
    }

    @Override
    @WithTryCatchRuntime
    public void success(BarrageApiConfigEntity resultData) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ApiSuccessClosure(new Object[]{this, resultData, Factory.makeJP(successJoinPoint, this, this, resultData)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable BarrageApiConfigEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        try {
            // The join point gets an empty argument array, while the closure carries the five real
            // arguments. The two ints are boxed with Conversions.intObject.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ApiFailedClosure(new Object[]{this, resultData, Conversions.intObject(httpStatus), Conversions.intObject(code), info, e, Factory.makeJP(failedJoinPoint, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Cached previews of the config are ignored; only a live success applies one.
     */
    static final void previewCacheAdvice(BarrageLayer$6 barrageLayer_6, BarrageApiConfigEntity barrageApiConfigEntity, JoinPoint proceedingJoinPoint) {
    }

    static final void failedAdvice(BarrageLayer$6 barrageLayer_6, BarrageApiConfigEntity barrageApiConfigEntity, int i, int i2, String str, Throwable th, JoinPoint proceedingJoinPoint) {
        // info and the throwable are joined with an empty string, so they run together in the log.
        // httpStatus is not logged.
        barrageLayer_6.layer.log("BarrageLayer.requestApiConfig: failed! code=" + i2 + ", info=" + str + "" + th);
        // Null is passed to applyConfig on failure. The flag-driven setup from successAdvice does
        // not run on this path.
        MetadataManager.getInstance().applyConfig((BarrageApiConfigEntity) null);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$6.class);
        previewCacheJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "previewCache", "com.rallerel.player.barrage.layer.BarrageLayer$6",
                "com.rallerel.player.barrage.entity.BarrageApiConfigEntity", "resultData", "", "void"), 1064);
        successJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "success", "com.rallerel.player.barrage.layer.BarrageLayer$6",
                "com.rallerel.player.barrage.entity.BarrageApiConfigEntity", "resultData", "", "void"), 1070);
        failedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "failed", "com.rallerel.player.barrage.layer.BarrageLayer$6",
                "com.rallerel.player.barrage.entity.BarrageApiConfigEntity:int:int:java.lang.String:java.lang.Throwable",
                "resultData:httpStatus:code:info:e", "", "void"), 1087);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the throwable reaches the caller as
        // it was thrown.
        throw (T) thrown;
    }

}
