package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RalnotixWidgetHolderLCall extends JoinPointInvoker {
    public RalnotixWidgetHolderLCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Ignores args; state order is holder, untyped argument, then JoinPoint.
        RalnotixCreditWidgetHolder.enterPageBody((RalnotixCreditWidgetHolder) state[0], state[1], (JoinPoint) state[2]);
        return null;
    }
}
