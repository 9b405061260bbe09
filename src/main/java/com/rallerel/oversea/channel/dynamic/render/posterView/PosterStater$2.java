/*
 * A Runnable that a PosterStater posts on its poster view to hide the poster after a delay. run
 * wraps the work as a closure for the try-catch aspect. doRun then makes the poster view gone
 * through hidePosterView, unless the owner's fragment check fails.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class PosterStater$2 implements Runnable {

    public final PosterStater owner;

    public PosterStater$2(PosterStater stater) {
        owner = stater;
    }

    public static JoinPoint.StaticPart runJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("PosterStater.java", PosterStater$2.class);
        runJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "run", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater$2", "", "", "", "void"), 111);
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(runJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array holds this runnable and the join point, in the order doRun takes them.
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DelayedHideClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doRun(PosterStater$2 runnable, JoinPoint joinpoint) throws Throwable {
        // The check runs when the delay ends, not when the runnable was posted, so it sees the
        // owner's state as it is at that time.
        if (PosterStater.checkFragmentIllegal(runnable.owner)) return;
        PosterStater.hidePosterView(runnable.owner);
    }

    /**
     * Throws the caught Throwable as is, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
