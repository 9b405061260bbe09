/*
 * Handles the response to the praise POST that requestPraiseBarrageBody sends, keeping the view
 * and the praised item it was built with. On success it does no work inline. It builds a JoinPoint
 * from successSignature and hands this callback, the response and that JoinPoint to
 * LibTryCatchRuntimeAspect through SuperStarDanmakuViewPraiseSuccessInvoker. recordPraise takes
 * those same three values and records the praise in SpecialBarrageCacheHelper. The static
 * initializer must set successSignature before success can build its JoinPoint.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.play.vod.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;

import aop.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

/**
 * 点赞上报统计
 *
 * @see SuperStarDanmakuView#requestPraiseBarrage(MgtvDanmakusEntity.ItemInfo)
 */
class SuperStarDanmakuView$3 extends JsonVoidCallBack {
    public final SuperStarDanmakuView view;
    public final MgtvDanmakusEntity.ItemInfo info;

    public SuperStarDanmakuView$3(SuperStarDanmakuView paramSuperStarDanmakuView, MgtvDanmakusEntity.ItemInfo paramItemInfo) {
        super();
        this.view = paramSuperStarDanmakuView;
        this.info = paramItemInfo;
    }

    @Override
    @WithTryCatchRuntime
    public void success(JsonVoid jsonObj) {
        try {
            JoinPoint qjoinPoint = JoinPointFactory.makeJoinPoint(successSignature, this, this, jsonObj);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slots are filled as receiver, response, JoinPoint, which matches the parameter
            // order of recordPraise.
            Object[] os = new Object[]{this, null, null};
            os[0]               = this;
            os[1]               = jsonObj;
            os[2]               = qjoinPoint;
            aspect.excuteWithTryCatch(new SuperStarDanmakuViewPraiseSuccessInvoker(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any Throwable escapes unchanged, checked ones included, because rethrow's generic
            // cast lets it pass without a throws clause.
            throw rethrow(undeclared);
        }
    }

    public static final void recordPraise(SuperStarDanmakuView$3 callback, JsonVoid jsonObj, JoinPoint joinPoint) {
        MgtvDanmakusEntity.ItemInfo info = callback.info;
        // On the star path, bindPraiseButton increments v2_up_count before the request, so the
        // count cached here already includes this praise. For example, 4 becomes 5 and 5 is
        // stored.
        SpecialBarrageCacheHelper.addSpecialBarragePraise(info.id, true, info.v2_up_count, true);
    }

    public static JoinPoint.StaticPart successSignature;

    private static void initJoinPoints() {
        JoinPointFactory qfactory = new JoinPointFactory("SuperStarDanmakuView.java", SuperStarDanmakuView$3.class);
        successSignature = qfactory.makeStaticPart("method-execution", qfactory.makeMethodSignature("1", "success", "com.rallerel.oversea.play.vod.barrage.ui.special.SuperStarDanmakuView$3", "com.cyvenor.json.JsonVoid", "resultData", "", "void"), 539);
    }

    static {
        // Runs once at class load, so successSignature is set before any success call.
        initJoinPoints();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This unchecked cast to a type variable throws the original object at runtime. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
