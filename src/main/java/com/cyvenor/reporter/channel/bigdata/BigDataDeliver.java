/*
 * Sends a formatted key-value map to the big-data SDK as a custom event, named by the eventName
 * given at construction. deliver builds an AspectJ join point and passes a DeliverClosure wrapping
 * sendToChannel to LibTryCatchRuntimeAspect's excuteWithTryCatch. sendToChannel enables
 * PlayerStatisticReporter and reports the event with the map.
 */
package com.cyvenor.reporter.channel.bigdata;

import android.util.ArrayMap;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import com.cyvenor.reporter.base.DataDeliver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 大数据平台的 Deliver
 * 大数据平台会统一收集通过该 Deliver 上传的数据
 */
public class BigDataDeliver implements DataDeliver {

    /**
     * Event names for the constructor; CvReporter uses CV_EVENT.
     */
    public static final String NEW_PV_EVENT = "event_newpv";
    public static final String CV_EVENT = "event_cv";

    // AspectJ 织入 deliver 时使用的连接点静态信息
    private static JoinPoint.StaticPart deliverStaticPart = null;

    private String eventName;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        // Built once in the static initializer and reused, so each deliver call creates only its
        // own join point.
        deliverStaticPart = (factory = new Factory("BigDataDeliver.java", BigDataDeliver.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "deliver", "com.cyvenor.reporter.channel.bigdata.BigDataDeliver", "android.util.ArrayMap",
                "arrayMap", "", "void"), 30);
    }

    public BigDataDeliver(String eventName) {
        this.eventName = eventName;
    }

    @WithTryCatchRuntime
    @Override
    public void deliver(final ArrayMap<String, String> arrayMap) {
        try {
            JoinPoint joinPoint = Factory.makeJP(deliverStaticPart, this, this, arrayMap);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match the casts in DeliverClosure.run: instance, then map, then join
            // point.
            Object[] state = {this, arrayMap, joinPoint};
            aspect.excuteWithTryCatch(new DeliverClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or not, leave this method unchanged without
            // being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    static final void sendToChannel(BigDataDeliver instance , final ArrayMap arrayMap, final JoinPoint point){
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent(instance.eventName, arrayMap, null);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
