/*
 * Handles taps on danmaku in the player's barrage layer. Only a single plain click does anything;
 * long clicks, view clicks and c all return false. A click passes through
 * LibTryCatchRuntimeAspect. The static onDanmakuClick helper then stores the bounds of the first
 * tapped danmaku on its ItemInfo tag and opens the owning BarrageLayer's feedback dialog. The
 * static join-point part is built once by ajc$preClinit from the static initializer, before any
 * click can use it.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.AppLogger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$1 implements master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener {
    /**
     * Static description of the onDanmakuClick execution. Factory.makeJP pairs it with each call's
     * target and argument, so it must be set before the first click arrives.
     */
    public static JoinPoint.StaticPart danmakuClickPoint;
    public final BarrageLayer this$0;

    static {
        ajc$preClinit();
    }

    public BarrageLayer$1(BarrageLayer this$0) {
        this.this$0 = this$0;
    }

    public boolean c(master.flame.danmaku.danmaku.model.IDanmakus danmakus) {
        return false;
    }

    @Override
    public boolean onViewClick(master.flame.danmaku.controller.IDanmakuView view) {
        return false;
    }

    @Override
    public boolean onDanmakuLongClick(master.flame.danmaku.danmaku.model.IDanmakus danmakus) {
        return false;
    }

    @WithTryCatchRuntime
    @Override
    public boolean onDanmakuClick(master.flame.danmaku.danmaku.model.IDanmakus danmakus) {
        try {
            JoinPoint joinPoint = Factory.makeJP(danmakuClickPoint, this, this, danmakus);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order (this, click set, join point) matches the parameters of the static
            // helper below. The aspect's Object result is unboxed back to boolean.
            Object[] args = {this, danmakus, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new DanmakuClickClosure(args).e(69648)));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked or not, leave this method unchanged without a
            // throws clause.
            throw rethrow$(undeclared$);
        }
    }

    public static final boolean ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$1$onDanmakuClick(BarrageLayer$1 barrageLayer$1, master.flame.danmaku.danmaku.model.IDanmakus danmakus, JoinPoint joinPoint) throws Throwable {
        // Clears the layer's clicked danmaku first. A click that ends early, or that hits a
        // non-zero type, therefore leaves none recorded.
        BarrageLayer.setClickedDanmaku(barrageLayer$1.this$0, null);
        master.flame.danmaku.danmaku.model.BaseDanmaku[] danmakuArray = new master.flame.danmaku.danmaku.model.BaseDanmaku[1];
        try {
            // With a one-slot array, an empty collection returns that same array with slot 0 set
            // to null, and one element fills slot 0. Two or more elements give a new, larger
            // array. If this throws, the one-slot null array stays and the method returns false.
            danmakuArray = danmakus.getCollection().toArray(danmakuArray);
        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
        if (danmakuArray.length != 0) {
            master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuArray[0];
            if (danmaku != null) {
                // tag must hold an ItemInfo; an item with no tag is not handled.
                MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
                if (itemInfo == null) {
                    return false;
                }
                // Copies the danmaku's current bounds onto the item, so they travel with it into
                // the feedback dialog call.
                itemInfo.left = danmaku.getLeft();
                itemInfo.right = danmakuArray[0].getRight();
                itemInfo.top = danmakuArray[0].getTop();
                itemInfo.bottom = danmakuArray[0].getBottom();
                // Only type 0 items are remembered as the clicked danmaku; other types still open
                // the dialog.
                if (itemInfo.type == 0) {
                    BarrageLayer.setClickedDanmaku(barrageLayer$1.this$0, danmakuArray[0]);
                }
                BarrageLayer.showFeedbackDialog(barrageLayer$1.this$0, itemInfo, null);
                return true;
            }
        }
        return false;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$1.class);
        danmakuClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDanmakuClick", "com.rallerel.oversea.play.player.layer.BarrageLayer$1", "master.flame.danmaku.danmaku.model.IDanmakus", "danmakus", "", "boolean"), 213);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
