package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixVideoShareDialog.close}: runs its body, {@code closeAOP4}, with
 * the state the woven method packs, in order: the RalnotixVideoShareDialog, the join point.
 */
public class CloseClosure extends JoinPointInvoker {
    public CloseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixVideoShareDialog.closeAOP4((RalnotixVideoShareDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
