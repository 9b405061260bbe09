package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.callback.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Forwards playback progress ticks from the player to the enclosing view's playListener. onTick
 * builds an AspectJ join point and an OnTickClosure holding this, the three boxed ints and that
 * point, then passes the closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. onTickBody holds
 * the forwarding.
 */
class AutoPlayModuleView$14 implements PlayerEventHelper.PlayerTickListener {

    static {
        ajc$preClinit();
    }

    AutoPlayModuleView$14(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void onTick(int position, int tickcount, int tickdelay) {
        try {
            // This join point is given an empty argument array, so the three tick values travel
            // only inside the closure.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[0]);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnTickClosure(new Object[] {
                this, Conversions.intObject(position), Conversions.intObject(tickcount), Conversions.intObject(tickdelay), joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            // Anything thrown out of the aspect call propagates unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onTickBody(AutoPlayModuleView$14 self, int position, int tickcount, int tickdelay, JoinPoint joinpoint) {
        // Only position and tickcount are passed on; tickdelay reaches this method but is dropped,
        // and a null playListener drops the tick entirely.
        if(self.this_.playListener != null)
            self.this_.playListener.onTick(position, tickcount);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$14.class);
        // Registers the onTick signature with its three int parameter names for ajc$tjp_0.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTick", "", "int:int:int", "position:tickcount:tickdelay", "", "void"), 692);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
