/*
 * Handles the HTTP reply that carries the barrage API configuration for a BarrageLayer. A
 * successful reply goes to the layer through triggerApiConfigReceived; failure and cancellation
 * both log an error and call ConfigManager.applyConfig with null, and a cached preview is ignored.
 * previewCache, success and failed pass through the crash-handling aspect with a join point built
 * from their static parts, and the matching static body methods hold the logic; onCancelled runs
 * directly, without the aspect. The static parts are assigned when the class loads, before any
 * reply can arrive.
 */
package com.rallerel.oversea.play.vod.player.layer;

import androidx.annotation.Nullable;

import app.barrage3.BarrageHelper;
import aopruntime.ArgConverter;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageLayer$6 extends ImgoHttpCallBack<BarrageApiConfigEntity> {
    /**
     * One static part per wrapped callback; onCancelled has none because it is not wrapped.
     */
    public static JoinPoint.StaticPart previewCacheJoinPoint;
    public static JoinPoint.StaticPart successJoinPoint;
    public static JoinPoint.StaticPart failedJoinPoint;
    public final BarrageLayer layer;

    public BarrageLayer$6(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void previewCache(BarrageApiConfigEntity barrageApiConfigEntity) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner6GCall(new Object[]{this, barrageApiConfigEntity, JoinPointFactory.makeJPWithArg(previewCacheJoinPoint, this, this, barrageApiConfigEntity)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Empty, so a cached configuration is never applied; only success, failure or cancellation
     * change it.
     */
    public static final void previewCacheBody(BarrageLayer$6 self, BarrageApiConfigEntity barrageApiConfigEntity, JoinPoint joinPoint) {
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void success(BarrageApiConfigEntity barrageApiConfigEntity) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner6HCall(new Object[]{this, barrageApiConfigEntity, JoinPointFactory.makeJPWithArg(successJoinPoint, this, this, barrageApiConfigEntity)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The entity is forwarded exactly as received, without a null check in this method.
     */
    public static final void successBody(BarrageLayer$6 self, BarrageApiConfigEntity barrageApiConfigEntity, JoinPoint joinPoint) throws Throwable {
        BarrageLayer.triggerApiConfigReceived(self.layer, barrageApiConfigEntity);
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void onCancelled(HttpResponseObject httpResponseObject, Object obj, Throwable th) {
        BarrageHelper.logError("BarrageLayer.requestApiConfig: onCancelled!");
        // Null is applied just as in failedBody, so a cancelled request and a failed one leave
        // ConfigManager in the same state.
        ConfigManager.getInstance().applyConfig(null);
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void failed(@Nullable BarrageApiConfigEntity barrageApiConfigEntity, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        try {
            // The two int arguments are boxed with ArgConverter.intObject so they fit in the
            // Object array beside the entity, info and throwable, once for the closure array and
            // once more for the join point's argument list.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner6FCall(new Object[]{this, barrageApiConfigEntity, ArgConverter.intObject(httpStatus), ArgConverter.intObject(code), info, e, JoinPointFactory.makeJPWithArgs(failedJoinPoint, this, this, new Object[]{barrageApiConfigEntity, ArgConverter.intObject(httpStatus), ArgConverter.intObject(code), info, e})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void failedBody(BarrageLayer$6 self, BarrageApiConfigEntity barrageApiConfigEntity, int httpStatus, int code, String info, Throwable e, JoinPoint joinPoint) {
        // info and e may be null and are then printed as null, for example "code=500, info=null,
        // e=null"; httpStatus and the entity are not logged.
        BarrageHelper.logError("BarrageLayer.requestApiConfig: failed! code=" + code + ", info=" + info + ", e=" + e);
        ConfigManager.getInstance().applyConfig(null);
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$6.class);
        previewCacheJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "previewCache", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$6", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity", "resultData", "", "void"), 982);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$6", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity", "resultData", "", "void"), 987);
        // The failed signature lists its five parameter types and names as colon-separated
        // strings, in the same order as the method's own parameters.
        failedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "failed", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$6", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:info:e", "", "void"), 993);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable from the woven advice without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
