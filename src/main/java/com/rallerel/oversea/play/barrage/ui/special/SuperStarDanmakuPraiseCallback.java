/*
 * Records a successful praise of a super-star danmaku item in the special-barrage cache. success
 * builds an AspectJ join point from the static part set up in the class initializer and hands a
 * PraiseSuccessClosure, carrying this callback, the response and that join point, to the try-catch
 * runtime aspect; successBody does the cache update.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;

import common.app.base.net.HttpCallback;
import common.app.module.play.barrage.special.helper.PraiseSuccessClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuperStarDanmakuPraiseCallback extends HttpCallback {
    public final SuperStarDanmakuView      view;
    public final MgtvDanmakusEntity.ItemInfo    info;

    public SuperStarDanmakuPraiseCallback(SuperStarDanmakuView view, MgtvDanmakusEntity.ItemInfo info) {
        this.view = view;
        this.info = info;
    }

    @WithTryCatchRuntime
    @Override
    public void success(JsonVoid jsonVoid) {
        // Any Throwable from building the join point or from the aspect goes through rethrow
        // unchanged, so checked exceptions escape without being declared.
        try {
            JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, jsonVoid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, jsonVoid, joinPoint};
            aspect.excuteWithTryCatch(new PraiseSuccessClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Set once by the static initializer, so it is ready before any success call builds a join
     * point from it.
     */
    private static JoinPoint.StaticPart        successJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SuperStarDanmakuView.java", SuperStarDanmakuPraiseCallback.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","success","com.rallerel.oversea.play.barrage.ui.special.SuperStarDanmakuView$3","com.cyvenor.json.JsonVoid","resultData","","void"),543);
    }

    public static final void successBody(SuperStarDanmakuPraiseCallback v, JsonVoid jsonVoid, JoinPoint joinPoint) {
        // Passes the item's id and v2_up_count to the cache helper, with both boolean flags set to
        // true.
        SpecialBarrageCacheHelper.addSpecialBarragePraise(
                v.info.id,
                true,
                v.info.v2_up_count,
                true
        );
    }

    /**
     * The cast to T is unchecked, so the original Throwable is thrown as is; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
