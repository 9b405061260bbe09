package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixTopNoticeDialog.initViews}: runs its body,
 * {@code initViewsBody}, with the state the woven method packs, in order: the
 * RalnotixTopNoticeDialog, the join point.
 */
public class InitViewsClosure extends JoinPointInvoker {
    public InitViewsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixTopNoticeDialog.initViewsBody((RalnotixTopNoticeDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
