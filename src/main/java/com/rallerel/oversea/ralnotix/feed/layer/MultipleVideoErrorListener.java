/*
 * Handles player errors for the enclosing MultipleVideoLayer. onError passes what, extra and a
 * join point through LibTryCatchRuntimeAspect and turns the returned Object into a boolean.
 * onErrorAdvice logs both codes, sets the layer's status to 4 and records extra as the view's last
 * error code. It also passes both codes to the reporter, tagged "vod", and returns true.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aspectinternal.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;

/**
 * 错误处理具体实现
 */
class MultipleVideoErrorListener implements MgtvPlayer.ErrorListener {
    /**
     * Created once in the static initializer and reused by every onError call.
     */
    public static JoinPoint.StaticPart errorJoinPoint;
    public final MultipleVideoLayer outer;

    private static void initJoinPoint() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("MultipleVideoLayer.java", MultipleVideoErrorListener.class);
        errorJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onError", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoErrorListener", "int:int", "what:extra", "", "boolean"), 743);
    }

    @WithTryCatchRuntime
    @Override
    public boolean onError(int what, int extra) {
        try {
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithTwoArgs(errorJoinPoint, this, this, ArgConverter.boxInt(what), ArgConverter.boxInt(extra));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, ArgConverter.boxInt(what), ArgConverter.boxInt(extra), joinPoint};
            // The aspect returns an Object, so ArgConverter.toBoolean converts it back to the
            // primitive the listener interface requires.
            return ArgConverter.toBoolean(aspectOf.excuteWithTryCatch(new MultipleVideoLayer7WithTwoValuesReturning(objArr).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public MultipleVideoErrorListener(MultipleVideoLayer outer) {
        this.outer = outer;
    }

    static {
        initJoinPoint();
    }

    public static final boolean onErrorAdvice(MultipleVideoErrorListener self, int what, int extra, JoinPoint joinPoint) {
        MultipleVideoLayer.logPositionAt(self.outer, 3, "onError,what=" + what + ",extra=" + extra);
        // The completion listener writes 0 to this same status field, so the layer's status is 4
        // only until the next completion.
        MultipleVideoLayer.updatePlayerStatusOf(self.outer, 4);
        if (!(MultipleVideoLayer.getPlayerView(self.outer) == null || MultipleVideoLayer.getPlayerView(self.outer).getReportParams() == null)) {
            // Keeps the extra of the latest failure in the report params until a completion resets
            // it to 0; this is skipped when the view or its params are null.
            MultipleVideoLayer.getPlayerView(self.outer).getReportParams().setLastErrorCodeExtra(extra);
        }
        if (MultipleVideoLayer.getPlayReporterOf(self.outer) != null) {
            MultipleVideoLayer.getPlayReporterOf(self.outer).onPlayError(what, extra, "vod");
        }
        // The only return path, so true is returned for every what/extra pair.
        return true;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
