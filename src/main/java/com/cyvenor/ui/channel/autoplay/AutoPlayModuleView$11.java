/*
 * Handles the player's pause callback for the enclosing AutoPlayModuleView. onPause builds an
 * AspectJ join point and passes an OnPauseClosure carrying this and that point to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. onPauseBody holds the handling.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.callback.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$11 implements PlayerEventHelper.PlayerPauseListener {

    static {
        // Fills ajc$tjp_0 at class load, before any onPause can use it.
        ajc$preClinit();
    }

    AutoPlayModuleView$11(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnPauseClosure(new Object[] {
                this, joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            // Rethrows whatever escaped the aspect call as it is, without wrapping.
            throw rethrow(throwable);
        }
    }

    static final void onPauseBody(AutoPlayModuleView$11 self, JoinPoint joinpoint) {
        // Only playListener is told. Unlike the start handler, pausing never touches the float
        // layer, and a null playListener makes this a no-op.
        if(self.this_.playListener != null)
            self.this_.playListener.onPause();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$11.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "", "", "", "", "void"), 652);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
