/*
 * Runs RalnotixCreditWidgetHolder.showCarBubbleTipBody for the aspect runtime. It reads the holder
 * from state[0] and the JoinPoint from state[1], ignores args, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ShowCarBubbleTipInvoker extends JoinPointInvoker {
    public ShowCarBubbleTipInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditWidgetHolder.showCarBubbleTipBody((RalnotixCreditWidgetHolder) state[0], (JoinPoint) state[1]);
        return null;
    }
}
