/*
 * Unlike most invokers here, returns the call's result: VodOtherReportHelper.buildErrorStatistics
 * gets eight slots, namely the helper, a String, an int, three Strings, another int, and the
 * JoinPoint last.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OtherReportHelperInvoker extends JoinPointInvoker {

    public OtherReportHelperInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return VodOtherReportHelper.buildErrorStatistics((VodOtherReportHelper) this.args[0], (String) this.args[1], ArgConverter.toInt(this.args[2]), (String) this.args[3], (String) this.args[4], (String) this.args[5], ArgConverter.toInt(this.args[6]), (JoinPoint) this.args[7]);
    }
}
