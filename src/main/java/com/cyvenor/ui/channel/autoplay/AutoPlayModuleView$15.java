/*
 * Handles player errors for the enclosing AutoPlayModuleView. onError boxes what and extra into an
 * AspectJ join point and an OnErrorClosure, runs the closure via
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and unboxes the result to a boolean. onErrorBody
 * resets the view and reports the error codes through playListener's reporter.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.callback.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$15 implements PlayerEventHelper.PlayerErrorListener {

    static {
        ajc$preClinit();
    }

    AutoPlayModuleView$15(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onError(int what, int extra) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            // The returned boolean comes from the aspect's result, not directly from onErrorBody.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnErrorClosure(new Object[] {
                this, Conversions.intObject(what), Conversions.intObject(extra), joinpoint
            }).linkClosureAndJoinPoint(69648)));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final boolean onErrorBody(AutoPlayModuleView$15 self, int what, int extra, JoinPoint joinpoint) {
        // clear() runs first and unconditionally, so the view is reset even when there is no
        // playListener to report to.
        self.this_.clear();
        if(self.this_.playListener != null)
            self.this_.playListener.getReporter().reportError(what, extra, "");
        // Returns true for every error code.
        return true;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$15.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "", "int:int", "what:extra", "", "boolean"), 702);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
