package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.AppLogger;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener for the barrage view. Only a single click is handled; the other three callbacks
 * always return false.
 */
class BarrageLayer$1 implements zv.f_2.a_2 {
    public static JoinPoint.StaticPart danmakuClickPoint;
    public final BarrageLayer this$0;

    static {
        // The join-point fields must be set before any instance method runs, because every wrapped
        // method passes them to the aspect.
        ajc$preClinit();
    }

    public BarrageLayer$1(BarrageLayer this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean c(cw.m_2 danmakus) {
        return false;
    }

    @Override
    public boolean b(zv.f_2 view) {
        return false;
    }

    @Override
    public boolean a(cw.m_2 danmakus) {
        return false;
    }

    @WithTryCatchRuntime
    @Override
    public boolean onDanmakuClick(cw.m_2 danmakus) {
        try {
            JoinPoint joinPoint = hx.e_2.w(danmakuClickPoint, this, this, danmakus);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, danmakus, joinPoint};
            // The wrapped body's result is handed back as this method's boolean. Any Throwable
            // leaving the aspect is rethrown unchanged through rethrow$.
            return fx.e_2.b(aspect.excuteWithTryCatch(new DanmakuClickClosure(args).e(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final boolean ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$1$onDanmakuClick(BarrageLayer$1 barrageLayer$1, cw.m_2 danmakus, JoinPoint joinPoint) throws Throwable {
        // The previous selection is cleared first, so a click that yields no usable item leaves
        // nothing selected.
        BarrageLayer.setClickedDanmaku(barrageLayer$1.this$0, null);
        cw.d_2[] danmakuArray = new cw.d_2[1];
        try {
            // If this throws, the one-slot array keeps its null slot. The null check below then
            // returns false.
            danmakuArray = danmakus.c().toArray(danmakuArray);
        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
        if (danmakuArray.length != 0) {
            cw.d_2 danmaku = danmakuArray[0];
            if (danmaku != null) {
                MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.f;
                if (itemInfo == null) {
                    return false;
                }
                // The on-screen bounds are copied into itemInfo before it is passed to
                // showFeedbackDialog.
                itemInfo.left = danmaku.g();
                itemInfo.right = danmakuArray[0].i();
                itemInfo.top = danmakuArray[0].l();
                itemInfo.bottom = danmakuArray[0].d();
                // Only type 0 items are remembered as the clicked barrage. Other types still open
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
        hx.e_2 factory = new hx.e_2("BarrageLayer.java", BarrageLayer$1.class);
        danmakuClickPoint = factory.H("method-execution", factory.E("1", "onDanmakuClick", "com.rallerel.oversea.play.player.layer.BarrageLayer$1", "master.flame.danmaku.danmaku.model.IDanmakus", "danmakus", "", "boolean"), 213);
    }

    /**
     * The cast to T is erased at runtime, so checked exceptions pass through without being
     * declared. The return type lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
