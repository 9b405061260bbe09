package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixTopNoticeDialog.onStart}: runs its body, {@code onStartBody},
 * with the state the woven method packs, in order: the RalnotixTopNoticeDialog, the join point.
 */
public class OnStartClosure extends JoinPointInvoker {
    public OnStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixTopNoticeDialog.onStartBody((RalnotixTopNoticeDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
