/*
 * Receives the HTTP reply for a BarrageLayer's barrage items but only checks it: success logs an
 * error when the entity or its data is null and otherwise does nothing, and a cached preview is
 * ignored. previewCache alone goes through the crash-handling aspect with a join point built from
 * its static part; success runs directly without it. The static part is assigned when the class
 * loads.
 */
package com.rallerel.oversea.play.vod.player.layer;

import app.barrage3.BarrageHelper;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageLayer$7 extends ImgoHttpCallBack<MgtvDanmakusEntity> {
    /**
     * Only previewCache has a static part, because success is not wrapped by the aspect.
     */
    public static JoinPoint.StaticPart previewCacheJoinPoint;
    public final BarrageLayer layer;

    public BarrageLayer$7(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void previewCache(MgtvDanmakusEntity mgtvDanmakusEntity) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner7FCall(new Object[]{this, mgtvDanmakusEntity, JoinPointFactory.makeJPWithArg(previewCacheJoinPoint, this, this, mgtvDanmakusEntity)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Empty: cached barrage items are neither shown nor stored.
     */
    public static final void previewCacheBody(BarrageLayer$7 self, MgtvDanmakusEntity mgtvDanmakusEntity, JoinPoint joinPoint) {
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void success(MgtvDanmakusEntity mgtvDanmakusEntity) {
        // The entity is tested before its data, so a null entity is logged instead of throwing; a
        // non-null entity with data leaves no effect in this method.
        if (mgtvDanmakusEntity == null || mgtvDanmakusEntity.data == null) {
            BarrageHelper.logError("BarrageLayer.success: no barrage data!");
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$7.class);
        previewCacheJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "previewCache", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$7", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity", "entity", "", "void"), 1171);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable from the woven advice without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
