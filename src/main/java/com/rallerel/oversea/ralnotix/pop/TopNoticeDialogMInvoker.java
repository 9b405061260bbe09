/*
 * Invoker whose run hands state[0] as the RalnotixTopNoticeDialog and state[1] as the JoinPoint to
 * startFadeIn, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TopNoticeDialogMInvoker extends JoinPointInvoker {
    public TopNoticeDialogMInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixTopNoticeDialog.startFadeIn((RalnotixTopNoticeDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
