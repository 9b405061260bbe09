/*
 * Starts Qt for an activity, passing the app key and device id from DeviceInfo. initQM is the
 * entry point. It builds a join point from the static part prepared at class load, packs the
 * activity and that join point into a ClickBinding, and hands the ClickBinding to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. initQt holds the Qt.init call itself.
 */
package com.rallerel.oversea.starter.qt;

import android.app.Activity;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.q.Qt;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import qtinit.ClickBinding;

import app.device.DeviceInfo;

public class QtSdkInit {

    public static JoinPoint.StaticPart initJoinPoint;

    static {
        // Runs once at class load, so initJoinPoint is set before initQM can build a join point
        // from it.
        createJoinPoints();
    }

    public static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("QtSdkInit.java", QtSdkInit.class);
        initJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("9", "initQM", "com.rallerel.oversea.starter.qt.QtSdkInit", "android.app.Activity", "activity", "", "void"), 20);
    }

    @WithTryCatchRuntime
    public static void initQM(Activity activity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initJoinPoint, (Object) null, (Object) null, activity);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new ClickBinding(new Object[]{activity, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void initQt(final Activity activity, final JoinPoint joinPoint) {
        Qt.init(activity, DeviceInfo.getAppKey(), DeviceInfo.getDeviceId(), null);
    }

    // 以非受检方式重新抛出 Throwable
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...), so the
        // compiler treats the catch branch as ending there.
        throw (T) thrown;
    }
}
