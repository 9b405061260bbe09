/*
 * Reports an event through BigDataReporter3 for the host's current video, with run() passing its
 * body through LibTryCatchRuntimeAspect rather than executing it directly. The static join-point
 * description is built once when the class loads. Each run wraps this instance and a fresh join
 * point in a RunAroundClosure for the aspect's excuteWithTryCatch.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.app.Activity;

import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.interactvod.InteractVodActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayerInfoData$22 implements Runnable {
    private static JoinPoint.StaticPart runStaticPart = null;
    final PlayerInfoData host;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("PlayerInfoData.java", PlayerInfoData$22.class);
        runStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.player.detail.dataLayer.PlayerInfoData$22", "", "", "", "void"), 2147);
    }

    PlayerInfoData$22(PlayerInfoData this$0) {
        this.host = this$0;
    }

    // Body of run(), invoked through the try-catch aspect.
    static final void runBody(PlayerInfoData$22 self, JoinPoint joinPoint) {
        // Nothing is reported when the activity reference is missing or its activity is gone. The
        // event code depends on whether the activity is an InteractVodActivity, and the other
        // arguments are the same in both cases.
        if (self.host.activityRef != null && self.host.activityRef.get() != null) {
            Activity activity = self.host.activityRef.get();
            if (activity instanceof InteractVodActivity) {
                BigDataReporter3.getInstance(activity).report("8121", self.host.currentVideoId, "", "112", "smod=1");
            } else {
                BigDataReporter3.getInstance(activity).report("40", self.host.currentVideoId, "", "112", "smod=1");
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(runStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RunAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it, because the generic cast
     * is not checked at run time; the declared return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
