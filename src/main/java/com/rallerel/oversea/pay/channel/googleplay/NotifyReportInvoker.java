/*
 * Takes seven positional values from the inherited state array and passes them to
 * NotifyCallback.notifyReportBody, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleNotify;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class NotifyReportInvoker extends AdviceBase {
    public NotifyReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        // Slots 2 and 3 are boxed flags that BoxingUtils unboxes to primitive booleans. All seven
        // slots must stay in this order, or a cast throws ClassCastException.
        GooglePayManager.NotifyCallback.notifyReportBody(
                (GooglePayManager.NotifyCallback) getArg[0],
                (GoogleNotify) getArg[1],
                BoxingUtils.booleanValue(getArg[2]),
                BoxingUtils.booleanValue(getArg[3]),
                (String) getArg[4],
                (Throwable) getArg[5],
                (JoinPoint) getArg[6]);
        return null;
    }
}
