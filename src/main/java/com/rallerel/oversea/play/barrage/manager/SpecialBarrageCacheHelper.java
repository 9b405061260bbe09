/*
 * Sends two static helpers through LibTryCatchRuntimeAspect. Each one builds a JoinPoint from a
 * static part that initPoints prepares, puts its arguments and that join point into an array, and
 * passes a closure over the array to excuteWithTryCatch. The static initializer calls initPoints
 * when the class loads, so both static parts are set before either helper can run.
 */
package com.rallerel.oversea.play.barrage.manager;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import helperclosure.GridOffsetInvocation;
import helperclosure.VideoLayerHost;

import boxing.BooleanBoxer;

import weaving.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class SpecialBarrageCacheHelper {
    /**
     * Static part for addSpecialBarragePraise. In the shown code it is set only by initPoints.
     */
    public static JoinPoint.StaticPart addPraisePoint;

    // 方法体经 LibTryCatchRuntimeAspect 包装后执行
    @WithTryCatchRuntime
    public static void addSpecialBarragePraise( final long id, final boolean upFlag, final int upNum,
                                                final boolean needAddToDB ) throws Throwable {
        // The four primitives are boxed once for the join point's argument list and again for the
        // closure array, which ends with the join point itself.
        JoinPoint joinPoint = JoinPointFactory.makeJP(addPraisePoint, null, null, new Object[]{BooleanBoxer.box(id), BooleanBoxer.box(upFlag), BooleanBoxer.box(upNum), BooleanBoxer.box(needAddToDB)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {BooleanBoxer.box(id), BooleanBoxer.box(upFlag), BooleanBoxer.box(upNum), BooleanBoxer.box(needAddToDB), joinPoint};
        aspect.excuteWithTryCatch(new GridOffsetInvocation(args).linkClosureAndJoinPoint(65536));
    }

    public static final void addSpecialBarragePraiseBody( long id, boolean upFlag, int upNum,
                                                          boolean isFromIm, JoinPoint joinPoint ) {
    }

    public static JoinPoint.StaticPart checkInfoPoint;
    @WithTryCatchRuntime
    public static void checkCacheBarrageInfo(final MgtvDanmakusEntity.ItemInfo infoEntity) {
        try {
            // The single argument goes into the join point directly, with no boxing.
            JoinPoint joinPoint = JoinPointFactory.makeJP(checkInfoPoint, null, null, infoEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {infoEntity, joinPoint};
            aspect.excuteWithTryCatch(new VideoLayerHost(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // The method declares no throws clause, so any Throwable from the aspect is rethrown
            // unchecked rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final void checkCacheBarrageInfoBody(MgtvDanmakusEntity.ItemInfo infoEntity, JoinPoint joinPoint) {
    }

    public static void initPoints() {
        JoinPointFactory makeJP = new JoinPointFactory("SpecialBarrageCacheHelper.java", SpecialBarrageCacheHelper.class);
        // Parameter types and names are colon-separated lists in the same order as the wrapper's
        // parameters.
        addPraisePoint = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("9", "addSpecialBarragePraise", "com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper", "long:boolean:int:boolean", "id:upFlag:upNum:needAddToDB", "", "void"), 80);
        checkInfoPoint = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("9", "checkCacheBarrageInfo", "com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity$ItemInfo", "info", "", "void"), 97);
    }

    static {
        SpecialBarrageCacheHelper.initPoints();
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original Throwable propagates.
        // The RuntimeException return type only exists so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
