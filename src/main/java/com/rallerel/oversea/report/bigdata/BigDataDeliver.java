/*
 * Sends a formatted report map as a custom event through PlayerStatisticReporter, under the event
 * name given at construction, for example EVENT_CV or EVENT_NEWPV. deliver wraps the call in a
 * join point and a closure, which LibTryCatchRuntimeAspect.excuteWithTryCatch runs. sendEvent
 * holds the reporting step.
 */
package com.rallerel.oversea.report.bigdata;

import android.util.ArrayMap;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import report3.DeliverCallback;

import org.aspectj.lang.JoinPoint;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import bigdatareport.DeliverClosure;

public class BigDataDeliver implements DeliverCallback {
    public final static String EVENT_CV = "event_cv";
    public final static String EVENT_NEWPV = "event_newpv";
    public String eventName;

    public BigDataDeliver(String eventName) {
        this.eventName = eventName;
    }

    @Override
    @WithTryCatchRuntime
    public void deliver(ArrayMap<String, String> content) {
        try {
            // this is passed as both the this and the target of the join point, followed by the
            // map.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(deliverPoint, this, this , content);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objs = new Object[3];
            objs[0] = this;
            objs[1] = content;
            objs[2] = joinPoint;
            aspect.excuteWithTryCatch(new DeliverClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect call is rethrown unchanged, checked ones included,
            // even though deliver declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    final static public void sendEvent(BigDataDeliver bigDataDeliver, ArrayMap<String, String> content, JoinPoint joinPoint) {
        // setEnabled(true) is applied on every send before reporting, and the last argument is
        // passed as null.
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent(bigDataDeliver.eventName, content,null);
    }

    public static JoinPoint.StaticPart deliverPoint ;
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BigDataDeliver.java",
                        BigDataDeliver.class);
        deliverPoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "deliver",
                            "com.rallerel.oversea.report.bigdata.BigDataDeliver",
                            "android.util.ArrayMap",
                            "arrayMap", "", "void"),
                    30);
        }
    static{
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
