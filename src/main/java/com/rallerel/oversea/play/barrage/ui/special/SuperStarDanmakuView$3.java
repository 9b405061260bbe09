/*
 * Handles the response to a barrage praise request. It keeps the view and the praised item, and on
 * success hands the call, with a fresh join point, to LibTryCatchRuntimeAspect.excuteWithTryCatch.
 * onSuccessBody holds the body, which records the praise in SpecialBarrageCacheHelper.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import com.rallerel.imgo.net.EmptyHttpCallBack;
import com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity.ItemInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;

import org.aspectj.lang.JoinPoint;

import hx.JoinPointFactory;

class SuperStarDanmakuView$3 extends EmptyHttpCallBack<JsonVoid> {

    /**
     * Built once by the static block before any instance exists, and shared by every instance when
     * it builds a join point.
     */
    public static JoinPoint.StaticPart successPointcut;

    public final SuperStarDanmakuView danmakuView;
    public final ItemInfo itemInfo;

    static {
        initPointcuts();
    }

    public static void initPointcuts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("SuperStarDanmakuView.java", SuperStarDanmakuView$3.class);
        // The signature names the public method success, taking one JsonVoid called resultData and
        // returning void.
        successPointcut = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "success", "com.rallerel.oversea.play.barrage.ui.special.SuperStarDanmakuView$3", "com.cyvenor.json.JsonVoid", "resultData", "", "void"), 539);
    }

    public SuperStarDanmakuView$3(SuperStarDanmakuView superStarDanmakuView, ItemInfo itemInfo) {
        this.danmakuView = superStarDanmakuView;
        this.itemInfo = itemInfo;
    }

    @Override
    @WithTryCatchRuntime
    public void success(JsonVoid param) {
        try {
            // A new join point is made on each call from the shared static part, with this as both
            // this and target and param as the argument.
            JoinPoint make = JoinPointFactory.makeJoinPoint(successPointcut, this, this, param);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // Packed in the order this, param, join point, which is the parameter order of
            // onSuccessBody.
            Object[] args = {this, param, make};
            aspectOf.excuteWithTryCatch(new GridOffsetInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Any Throwable is rethrown unchanged through sneakyThrow, because success declares no
            // checked exceptions.
            throw sneakyThrow(e);
        }
    }

    public static final void onSuccessBody(SuperStarDanmakuView$3 _this, JsonVoid param, JoinPoint joinPoint) throws Throwable {
        ItemInfo itemInfo = _this.itemInfo;
        // Only the item's id and its current v2_up_count are read; the response body is ignored.
        SpecialBarrageCacheHelper.addSpecialBarragePraise(itemInfo.id, true, itemInfo.v2_up_count, true);
    }

    // 在未声明受检异常的方法中原样抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
