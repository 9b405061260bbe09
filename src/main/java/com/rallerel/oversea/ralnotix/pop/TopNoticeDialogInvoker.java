/*
 * Invoker whose run hands state[0] as the RalnotixTopNoticeDialog and state[1] as the JoinPoint to
 * setupViews, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TopNoticeDialogInvoker extends JoinPointInvoker {
    public TopNoticeDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixTopNoticeDialog.setupViews((RalnotixTopNoticeDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
