/*
 * Handles the player's start callback for the enclosing AutoPlayModuleView. onStart does not do
 * the work itself: it builds an AspectJ join point, wraps this and that point in an
 * OnStartClosure, and hands the closure to LibTryCatchRuntimeAspect.excuteWithTryCatch.
 * onStartBody takes the same two values and holds the handling.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.callback.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$10 implements PlayerEventHelper.PlayerStartListener {

    static {
        // Runs ajc$preClinit when the class loads, so ajc$tjp_0 is set before the first onStart
        // builds a join point from it.
        ajc$preClinit();
    }

    AutoPlayModuleView$10(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnStartClosure(new Object[] {
                this, joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            // A throwable that escapes the aspect call leaves unchanged through rethrow, whether
            // it is checked or not.
            throw rethrow(throwable);
        }
    }

    static final void onStartBody(AutoPlayModuleView$10 self, JoinPoint joinpoint) {
        if(self.this_.playListener != null)
            self.this_.playListener.onStart();
        // A kept float layer is left alone; only an unkept one is switched off.
        if(!self.this_.floatLayerState.isKept())
            self.this_.switchFloatLayer(false);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$10.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "", "", "", "", "void"), 639);
    }

    /**
     * The unchecked cast to T lets any throwable leave without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
