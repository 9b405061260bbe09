/*
 * Sends a fixed BigDataReporter3 event through the crash handler aspect. run builds a join point
 * from the static ajc$tjp_0 and passes a StatisticsReportClosure, holding this runnable and the
 * join point, to excuteWithTryCatch. reportStatistics holds the report call itself.
 */
package com.cyvenor.ui.channel.immersive;

import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImmersivePlayActivity$29 implements Runnable {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ ImmersivePlayActivity this$0;

    static {
        // ajc$tjp_0 is created once at class load, before any run call needs it.
        ajc$preClinit();
    }

    ImmersivePlayActivity$29(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersivePlayActivity.java", ImmersivePlayActivity$29.class);
        // The static part records run's name, declaring class, empty parameter list and void
        // return, and every call shares it.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.channel.immersive.ImmersivePlayActivity$29", "", "", "", "void"), 1924);
    }

    final static void reportStatistics(ImmersivePlayActivity$29 self, JoinPoint thisJoinPoint) {
        // Every argument is a constant, so each run sends the same event whatever the activity's
        // state.
        BigDataReporter3.getInstance(AppContext.getInstance()).report("1101", "", "", "112", "smod=1");
    }

    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The body runs through the crash handler aspect, which wraps it in a try-catch.
            aspect.excuteWithTryCatch(new StatisticsReportClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable out of run unchecked, since run declares no checked
            // exceptions.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
