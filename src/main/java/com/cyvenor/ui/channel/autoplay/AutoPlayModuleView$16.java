/*
 * Passes network-type changes on to the enclosing AutoPlayModuleView. onNetworkChanged boxes
 * networkType into an AspectJ join point and an OnNetworkChangedClosure and hands the closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. onNetworkChangedBody makes the one
 * handleNetworkChanged call.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.net.FeedHelperHandle;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$16 implements FeedHelperHandle {

    static {
        // Initialises ajc$tjp_0 at class load, before any network change arrives.
        ajc$preClinit();
    }

    AutoPlayModuleView$16(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void onNetworkChanged(int networkType) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(networkType));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnNetworkChangedClosure(new Object[] {
                this, Conversions.intObject(networkType), joinpoint
            }).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            // Propagates any throwable from the aspect call unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onNetworkChangedBody(AutoPlayModuleView$16 self, int networkType, JoinPoint joinpoint) {
        // The value is forwarded as received; no type is filtered or mapped here.
        self.this_.handleNetworkChanged(networkType);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$16.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNetworkChanged", "", "int", "networkType", "", "void"), 886);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final AutoPlayModuleView this_;
    private static JoinPoint.StaticPart ajc$tjp_0;
}
