/*
 * Handles one barrage-read response for a playback position given in milliseconds. On success it
 * records the read time and derives how many seconds to wait before the next read from the
 * server's interval and the video speed. It then reschedules message 1 on the layer's handler when
 * pendingFlag is set, and passes the items to the layer's iterate. Failures are only logged and
 * cached previews are ignored; both run through the crash-handler aspect, while success is called
 * directly.
 */
package com.rallerel.player.barrage.layer;

import androidx.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BarrageLayer$7 extends ImgoHttpCallBack<MgtvDanmakusEntity> {
    private static JoinPoint.StaticPart previewCacheJoinPoint = null;
    private static JoinPoint.StaticPart failedJoinPoint = null;
    final BarrageLayer layer;
    /**
     * Playback position in milliseconds at the time of the read. It is divided by 1000 for the
     * interval arithmetic and formatted for logs.
     */
    final int position;

    static {
        initJoinPoints();
    }

    BarrageLayer$7(BarrageLayer barrageLayer, int i) {
        this.layer = barrageLayer;
        this.position = i;
    }

    @Override
    @WithTryCatchRuntime
    public void previewCache(MgtvDanmakusEntity entity) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DanmakuPreviewCacheClosure(new Object[]{this, entity, Factory.makeJP(previewCacheJoinPoint, this, this, entity)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void success(MgtvDanmakusEntity entity) {
        // Set before the null checks, so even an empty response updates the last read time.
        this.layer.lastReadTime = System.currentTimeMillis();
        if (entity == null || entity.data == null) {
            this.layer.log("BarrageLayer.success: no barrage data!");
            return;
        }
        MgtvDanmakusEntity.Data data = entity.data;
        int defInterval = data.interval;
        // Computes the seconds left until the next interval boundary, scaled by the speed and
        // truncated by the int cast. For example, position 95000 with interval 30 gives 95.0 % 30
        // = 5 and 30 - 5 = 25, which becomes 12 at speed 2. With a zero interval the float %
        // yields NaN, Math.round(NaN) is 0, and the result is 0.
        this.layer.spareCount = (int) ((defInterval - Math.round(this.position / 1000.0f % defInterval)) / this.layer.videoSpeedFactor);
        // Clamps the wait to at least one second. For example, position 29600 with interval 30
        // rounds 29.6 to 30, giving 0, which becomes 1.
        if (this.layer.spareCount <= 0) {
            this.layer.log("BarrageLayer.readBarrage: success, newInterval=" + this.layer.spareCount + " >> 1");
            this.layer.spareCount = 1;
        }
        this.layer.log("BarrageLayer.readBarrage: success, position=" + PlayerUtil.formatTime(this.position) + ", interval=" + this.layer.spareCount + ", videoSpeed=" + this.layer.videoSpeedFactor);
        if (this.layer.pendingFlag && this.layer.handler != null) {
            // Removing first leaves a single message 1 queued. Multiplying spareCount by 1000
            // turns seconds back into the millisecond delay.
            this.layer.handler.removeMessages(1);
            this.layer.handler.sendEmptyMessageDelayed(1, this.layer.spareCount * 1000);
        }
        // The items are handed on after rescheduling, so the next read is already queued while
        // these are processed.
        this.layer.iterate(data.items);
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable MgtvDanmakusEntity entity, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DanmakuFailedClosure(new Object[]{this, entity, Conversions.intObject(httpStatus), Conversions.intObject(code), info, e, Factory.makeJP(failedJoinPoint, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void previewCacheAdvice(BarrageLayer$7 barrageLayer_7, MgtvDanmakusEntity barrageItem, JoinPoint proceedingJoinPoint) {
    }

    static final void failedAdvice(BarrageLayer$7 barrageLayer_7, MgtvDanmakusEntity entity, int i, int i2, String str, Throwable th, JoinPoint proceedingJoinPoint) {
        // Only logs. No retry is scheduled, and spareCount and lastReadTime stay as they were.
        barrageLayer_7.layer.log("BarrageLayer.readBarrage: failed! position=" + PlayerUtil.formatTime(barrageLayer_7.position) + ", code=" + i2 + ", info=" + str + "" + th);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$7.class);
        previewCacheJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "previewCache", "com.rallerel.player.barrage.layer.BarrageLayer$7",
                "com.rallerel.player.barrage.entity.MgtvDanmakusEntity", "entity", "", "void"), 1131);
        failedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "failed", "com.rallerel.player.barrage.layer.BarrageLayer$7",
                "com.rallerel.player.barrage.entity.MgtvDanmakusEntity:int:int:java.lang.String:java.lang.Throwable",
                "resultData:httpStatus:code:info:e", "", "void"), 1167);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so checked throwables escape without
        // being declared.
        throw (T) thrown;
    }
}
