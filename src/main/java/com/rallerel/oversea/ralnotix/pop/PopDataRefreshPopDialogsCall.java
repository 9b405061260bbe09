/*
 * Calls RalnotixPopData.refreshPopDialogs with the stored instance and JoinPoint, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataRefreshPopDialogsCall extends JoinPointInvoker {

    public PopDataRefreshPopDialogsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 holds the RalnotixPopData instance and slot 1 the JoinPoint.
        RalnotixPopData.refreshPopDialogs((RalnotixPopData) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
