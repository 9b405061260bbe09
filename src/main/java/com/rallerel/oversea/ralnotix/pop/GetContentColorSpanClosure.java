package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixVideoShareDialog.getContentColorSpan}: runs its body,
 * {@code getContentColorSpanAOP4}, with the state the woven method packs, in order: the
 * RalnotixVideoShareDialog, content, the join point.
 */
public class GetContentColorSpanClosure extends JoinPointInvoker {
    public GetContentColorSpanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        return RalnotixVideoShareDialog.getContentColorSpanAOP4((RalnotixVideoShareDialog) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
