/*
 * Unpacks the {holder, joinPoint} array built by RalnotixCreditWidgetHolder.checkDate, runs
 * checkDateBody and boxes its boolean so the aspect can hand it back; the indices must match that
 * order.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CheckDateInvoker extends JoinPointInvoker {

    public CheckDateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditWidgetHolder $this = (RalnotixCreditWidgetHolder) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        return ArgConverter.booleanObject(RalnotixCreditWidgetHolder.checkDateBody($this, joinPoint));
    }
}
