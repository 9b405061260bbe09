/*
 * Turns every player error reported to the enclosing ImmersiveVideoView into a retry. onError
 * boxes both codes, builds a join point and runs a closure through LibTryCatchRuntimeAspect, then
 * unboxes the aspect's result as the listener's answer. onErrorBody logs and calls retrySecondStep
 * with the same codes.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.util.Log;

import com.rallerel.player.core.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ImmersiveVideoView$5 implements PlayerEventHelper.OnErrorListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ImmersiveVideoView this$0;

    ImmersiveVideoView$5(ImmersiveVideoView immersiveVideoView) {
        this.this$0 = immersiveVideoView;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onError(int what, int extra) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint};
            // The aspect returns an Object, which is converted back to the primitive boolean the
            // OnErrorListener signature requires.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new OnErrorClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean onErrorBody(ImmersiveVideoView$5 immersiveVideoView$5, int what, int extra, JoinPoint joinPoint) {
        Log.e("[jianglin]", "");
        immersiveVideoView$5.this$0.logMessage("");
        // Passes true as the third argument, the same as the completion listener's retry for its
        // special codes, so errors and those codes take the same retry path.
        immersiveVideoView$5.this$0.retrySecondStep(what, extra, true);
        // The body returns false whatever the codes were, after the retry has been started.
        return false;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "", "int:int", "what:extra", "", "boolean"), 443);
    }

    static {
        ajc$preClinit();
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
