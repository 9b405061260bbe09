package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixVideoShareDialog.initShareNewDialog}: runs its body,
 * {@code initShareNewDialogAOP4}, with the state the woven method packs, in order: the
 * RalnotixVideoShareDialog, the join point.
 */
public class InitShareNewDialogClosure extends JoinPointInvoker {
    public InitShareNewDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixVideoShareDialog.initShareNewDialogAOP4((RalnotixVideoShareDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
