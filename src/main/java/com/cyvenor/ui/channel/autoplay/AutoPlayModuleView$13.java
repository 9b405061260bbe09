/*
 * Reacts to player info codes for the enclosing AutoPlayModuleView. onInfo boxes what and extra
 * into an AspectJ join point and into an OnInfoClosure, runs the closure through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and unboxes the Object it returns back to a
 * boolean. onInfoBody acts on a single code: it tells playListener that playback started, hides
 * the float layer and the loading view, and logs.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.util.LogUtil;
import com.rallerel.player.callback.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$13 implements PlayerEventHelper.PlayerInfoListener {

    static {
        ajc$preClinit();
    }

    AutoPlayModuleView$13(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            // The listener's result is whatever Conversions.booleanValue makes of the aspect's
            // return value, not a value computed here.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInfoClosure(new Object[] {
                this, Conversions.intObject(what), Conversions.intObject(extra), joinpoint
            }).linkClosureAndJoinPoint(69648)));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final boolean onInfoBody(AutoPlayModuleView$13 self, int what, int extra, JoinPoint joinpoint) {
        // Only what == 900 triggers any action; every other code is ignored, and extra is never
        // read.
        if(what == 900) {
            // playListener is notified before the float layer and the loading view are hidden, and
            // a null listener skips only this call.
            if(self.this_.playListener != null)
                self.this_.playListener.onPlayStart();
            self.this_.switchFloatLayer(false);
            self.this_.hideLoadingView();
            LogUtil.info(self.this_.TAG, "onInfo: RENDERING_START");
        }
        // Returns false for every code, including 900.
        return false;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$13.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onInfo", "", "int:int", "what:extra", "", "boolean"), 676);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
