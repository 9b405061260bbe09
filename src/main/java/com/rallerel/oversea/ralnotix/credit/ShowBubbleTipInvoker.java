/*
 * Runs RalnotixCreditWidgetHolder.showBubbleTipBody for the aspect runtime. The state array must
 * hold the holder, a String and the JoinPoint, in that order, and run returns null.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ShowBubbleTipInvoker extends JoinPointInvoker {
    public ShowBubbleTipInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditWidgetHolder.showBubbleTipBody((RalnotixCreditWidgetHolder) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
