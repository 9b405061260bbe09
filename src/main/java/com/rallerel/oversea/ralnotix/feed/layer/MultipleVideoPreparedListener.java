/*
 * Forwards the player's three preparation events to the enclosing MultipleVideoLayer. Each
 * callback builds a join point from a static part that initJoinPoints creates once, then runs
 * through LibTryCatchRuntimeAspect. aroundBody1, aroundBody3 and aroundBody5 hold the steps whose
 * log text names onAVPrepared, onFramePrepared and onSurfacePrepared. AV preparation attaches the
 * render view, and surface preparation resumes the player and reports render start. Frame
 * preparation only logs its event.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aspectinternal.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;

/**
 * 播放启动流程事件转发
 */
class MultipleVideoPreparedListener implements MgtvPlayer.PreparedStatusListener {
    /**
     * One static part per prepared event; all three are assigned together in initJoinPoints before
     * any instance exists.
     */
    public static JoinPoint.StaticPart surfacePreparedJoinPoint;
    public static JoinPoint.StaticPart framePreparedJoinPoint;
    public static JoinPoint.StaticPart avPreparedJoinPoint;
    public final MultipleVideoLayer outer;

    /**
     * The two no-argument events get empty parameter lists; only onFramePrepared records a single
     * int parameter.
     */
    private static void initJoinPoints() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("MultipleVideoLayer.java", MultipleVideoPreparedListener.class);
        avPreparedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onAVPrepared", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoPreparedListener", "", "", "", "void"), 616);
        surfacePreparedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onSurfacePrepared", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoPreparedListener", "", "", "", "void"), 623);
        framePreparedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onFramePrepared", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoPreparedListener", "int", "var1", "", "void"), 633);
    }

    @WithTryCatchRuntime
    @Override // player3.MgtvPlayer.PreparedStatusListener
    public void onAVPrepared() {
        try {
            // With no arguments to carry, the join point and the array hold only this.
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPoint(avPreparedJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleVideoLayer4BInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    @Override // player3.MgtvPlayer.PreparedStatusListener
    public void onFramePrepared(int i) {
        try {
            // The frame argument is boxed for both the join point and the argument array, whose
            // order matches aroundBody3 (self, var1, joinPoint).
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArg(framePreparedJoinPoint, this, this, ArgConverter.boxInt(i));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, ArgConverter.boxInt(i), joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleVideoLayer4CInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    @Override // player3.MgtvPlayer.PreparedStatusListener
    public void onSurfacePrepared() {
        try {
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPoint(surfacePreparedJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleVideoLayer4DInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public MultipleVideoPreparedListener(MultipleVideoLayer outer) {
        this.outer = outer;
    }

    static {
        initJoinPoints();
    }

    /**
     * Takes the same (self, joinPoint) shape as the array packed in onAVPrepared, then logs and
     * asks the layer to attach its render view.
     */
    public static final void aroundBody1(MultipleVideoPreparedListener self, JoinPoint joinPoint) {
        MultipleVideoLayer.logPositionAt(self.outer, 3, "onAVPrepared");
        MultipleVideoLayer.attachRenderViewAction(self.outer);
    }

    /**
     * var1 is accepted but not used; the frame event only produces a log line.
     */
    public static final void aroundBody3(MultipleVideoPreparedListener self, int var1, JoinPoint joinPoint) {
        MultipleVideoLayer.logPositionAt(self.outer, 3, "onFramePrepared");
    }

    public static final void aroundBody5(MultipleVideoPreparedListener self, JoinPoint joinPoint) {
        MultipleVideoLayer.logPositionAt(self.outer, 3, "onSurfacePrepared");
        // The player is resumed before render start is reported, and the resume happens even when
        // no reporter exists.
        MultipleVideoLayer.resumePlayerAction(self.outer);
        if (MultipleVideoLayer.getPlayReporterOf(self.outer) != null) {
            // Render start is reported with both arguments fixed at 0, whatever the event carried.
            MultipleVideoLayer.getPlayReporterOf(self.outer).onPlayRenderStart(0, 0);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
