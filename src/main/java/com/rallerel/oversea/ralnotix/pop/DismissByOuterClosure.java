package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixTopNoticeDialog.dismissByOuter}: runs its body,
 * {@code dismissByOuterBody}, with the state the woven method packs, in order: the
 * RalnotixTopNoticeDialog, the join point.
 */
public class DismissByOuterClosure extends JoinPointInvoker {
    public DismissByOuterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixTopNoticeDialog.dismissByOuterBody((RalnotixTopNoticeDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
