/*
 * Generic reporter that turns a collector into a map with a formatter and passes the map to a
 * deliverer; subclasses such as CvReporter supply both in their constructor. report wraps
 * formatAndDeliver in a ReportClosure and hands it to LibTryCatchRuntimeAspect's
 * excuteWithTryCatch, so the work runs inside that aspect's wrapper.
 */
package com.cyvenor.reporter.channel.bigdata;

import android.util.ArrayMap;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.base.BaseCollector;
import com.cyvenor.reporter.base.DataDeliver;
import com.cyvenor.reporter.base.DataFormatter;
import com.cyvenor.reporter.base.DataReporter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 大数据相关的日志一般会用 App 包含的大数据 sdk 来上传
 * 主要逻辑就是：
 * 1.根据数据来源和目的先找到合适的 formatter 和 deliver
 * 2.子类调用 setter 将 deliver 和 formatter 注入
 * 3.{@link #report()} 调 format 和 deliver 来处理数据
 */
public class BigDataReporter<T extends BaseCollector> implements DataReporter {

    // AspectJ 织入 report 时使用的连接点静态信息
    private static JoinPoint.StaticPart reportStaticPart = null;

    private T collector;
    private DataFormatter<T> formatter;
    /**
     * Optional: without a deliverer, the map is still formatted but not sent anywhere.
     */
    private DataDeliver deliverer;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        reportStaticPart = (factory = new Factory("BigDataReporter.java", BigDataReporter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "report", "com.cyvenor.reporter.channel.bigdata.BigDataReporter", "", "", "", "void"), 40);
    }

    protected BigDataReporter(T collector) {
        this.collector = collector;
    }

    protected void setFormatter(DataFormatter<T> formatter) {
        this.formatter = formatter;
    }

    protected void setDeliverer(DataDeliver deliverer) {
        this.deliverer = deliverer;
    }

    @WithTryCatchRuntime
    @Override
    public void report() {
        try {
            JoinPoint joinPoint = Factory.makeJP(reportStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match ReportClosure.run's casts: instance first, then join point.
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new ReportClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, checked or not, without declaring it.
            throw rethrow(thrown);
        }
    }

    static final void formatAndDeliver(BigDataReporter instance , final JoinPoint point){
        // A null formatter or collector makes report a silent no-op; nothing is formatted or sent.
        if (null == instance.formatter || null == instance.collector) {
            return;
        }

        // For a CvReporter, this is CvFormatter's map, delivered as the event_cv custom event.
        ArrayMap<String, String> arrayMap = instance.formatter.format(instance.collector);
        if (null != instance.deliverer) {
            instance.deliverer.deliver(arrayMap);
        }
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
