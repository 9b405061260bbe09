/*
 * Drives one report through three parts: a collector that holds the fields, a ParamFormatter that
 * turns it into a string map, and a DeliverCallback that sends the map. report runs the work
 * through the try-catch aspect with a join point, and doReport does the formatting and delivery.
 * The formatter and deliverer must be set through their setters before report is called, or
 * nothing is sent.
 */
package com.rallerel.oversea.report.bigdata;

import android.util.ArrayMap;

import com.rallerel.oversea.report.base.BaseCollector;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import report3.DeliverCallback;
import report3.ParamFormatter;
import report3.Reporter;

import org.aspectj.lang.JoinPoint;

import bigdatareport.ReportClosure;

public class BigDataReporter<T extends BaseCollector> implements Reporter {
    public ParamFormatter<T> formatter;
    public DeliverCallback deliverer;
    public T collector;

    public BigDataReporter(T collector) {
        this.collector = collector;
    }

    public void setDeliverer(DeliverCallback deliverer) {
        this.deliverer = deliverer;
    }

    public void setFormatter(ParamFormatter<T> formatter) {
        this.formatter = formatter;
    }

    @Override
    @WithTryCatchRuntime
    public void report() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objs = new Object[2];
            objs[0] = this;
            objs[1] = joinPoint;
            aspect.excuteWithTryCatch(new ReportClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect call propagate unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart reportPoint;

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BigDataReporter.java",
                BigDataReporter.class);
        reportPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "report",
                        "com.rallerel.oversea.report.bigdata.BigDataReporter",
                        "", "", "","void"),
                40);
    }

    /**
     * The parameter has the raw type, so the collector reaches format without a compile-time check
     * against the formatter's T.
     */
    public final static void doReport(BigDataReporter bigDataReporter, JoinPoint joinPoint) {
        // Without a formatter or a collector there is nothing to format, so the method returns
        // before touching the deliverer.
        if (null == bigDataReporter.formatter || null == bigDataReporter.collector) {
            return;
        }
        //进行格式化
        ArrayMap<String, String> argumentMap = bigDataReporter.formatter.format(bigDataReporter.collector);
        // Without a deliverer, the formatted map is built and then discarded.
        if (null != bigDataReporter.deliverer) {
            bigDataReporter.deliverer.deliver(argumentMap);
        }
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
