/*
 * Handles taps on the danmaku view. The first hit danmaku gets its on-screen bounds copied onto
 * its ItemInfo tag, becomes the clicked danmaku when its type is 0, and is shown in the feedback
 * display. onDanmakuClick only hands a closure to the crash-catching aspect, which runs
 * onDanmakuClick_agroundBody0. The static initializer must build ajc$tjp_0 before that path can
 * run.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.barrage3.BarrageHelper;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$1 implements IDanmakuView.OnDanmakuClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageLayer this$0;

    public BarrageLayer$1(BarrageLayer barrageLayer) {
        this.this$0 = barrageLayer;
    }

    @Override
    public boolean onDanmakuLongClick(IDanmakus danmakus) {
        return false;
    }

    @Override
    public boolean onViewClick(IDanmakuView danmakuView) {
        return false;
    }

    public boolean c(IDanmakus danmakus) {
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onDanmakuClick(IDanmakus danmakus) {
        // Runs the body through the crash-catching aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, danmakus);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, danmakus, joinPoint};
            // The aspect returns an Object, which is unboxed here so that the body's true or false
            // decides whether the click is consumed.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new BarrageLayer$1$DanmakuClickClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final boolean onDanmakuClick_agroundBody0(BarrageLayer$1 barrageLayer$1, IDanmakus danmakus, JoinPoint joinPoint) throws Throwable {
        // Cleared first so that any early return leaves no danmaku selected.
        BarrageLayer.setClickedDanmaku(barrageLayer$1.this$0, null);
        BaseDanmaku[] danmakuArr = new BaseDanmaku[1];
        try {
            // With a one-slot array, toArray fills slot 0 for one hit, sets slot 0 to null for no
            // hits, and returns a larger new array for several hits. Only slot 0 is used below, so
            // of three hits only the first counts.
            danmakuArr = danmakus.getCollection().toArray(danmakuArr);
        } catch (Exception e) {
            // If reading the collection throws, the array keeps its single null slot and the
            // method returns false.
            BarrageHelper.logError(e.getMessage());
        }
        if (danmakuArr.length != 0 && danmakuArr[0] != null) {
            MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmakuArr[0].tag;
            if (itemInfo == null) {
                return false;
            }
            itemInfo.left = danmakuArr[0].getLeft();
            itemInfo.right = danmakuArr[0].getRight();
            itemInfo.top = danmakuArr[0].getTop();
            itemInfo.bottom = danmakuArr[0].getBottom();
            // Only type 0 items become the clicked danmaku, but any type still opens the feedback
            // display.
            if (itemInfo.type == 0) {
                BarrageLayer.setClickedDanmaku(barrageLayer$1.this$0, danmakuArr[0]);
            }
            BarrageLayer.showDanmakuFeedback(barrageLayer$1.this$0, itemInfo, null);
            return true;
        }
        return false;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDanmakuClick", BarrageLayer$1.class.getName(), "master.flame.danmaku.danmaku.model.IDanmakus", "danmakus", "", "boolean"), 205);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
