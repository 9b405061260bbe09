/*
 * Handles a click on the poster view for a PosterStater. onClick builds a join point and packs
 * itself and that join point into a closure for the try-catch aspect, and doOnClick does the
 * poster work. Unless the owner's fragment check fails, doOnClick resets the tab color and opens
 * the jump URL on the poster view if one exists, then schedules the delayed hide.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class PosterStater$1 implements PropagandaPosterView.ClickListener {

    /**
     * The stater whose poster view and fragment this click acts on. It is fixed at construction.
     */
    public final PosterStater owner;

    public PosterStater$1(PosterStater stater) {
        owner = stater;
    }

    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Builds the static join-point part once, when the class loads, so each click only creates
        // its own per-call join point.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("PosterStater.java", PosterStater$1.class);
        onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater$1", "", "", "", "void"), 85);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array holds this listener and then the join point, the same order as the
            // parameters of doOnClick.
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PosterClickClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doOnClick(PosterStater$1 listener, JoinPoint joinpoint) throws Throwable {
        if (PosterStater.checkFragmentIllegal(listener.owner)) {
            return;
        }
        if (PosterStater.getPosterView(listener.owner) != null) {
            PosterStater.getPosterView(listener.owner).resetTabColor();
            PosterStater.getPosterView(listener.owner).openJumpUrl();
        }
        // The hide is scheduled even when there is no poster view; postDelayedHide then does
        // nothing.
        PosterStater.hideDelayed(listener.owner);
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, because the unchecked cast to T
     * lets it pass without wrapping. The return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
