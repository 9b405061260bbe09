package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import app.share.ShareChannel;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixVideoShareDialog.handleShareCommand}: runs its body,
 * {@code handleShareCommandAOP4}, with the state the woven method packs, in order: the
 * RalnotixVideoShareDialog, shareItem, the join point.
 */
public class HandleShareCommandClosure extends JoinPointInvoker {
    public HandleShareCommandClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixVideoShareDialog.handleShareCommandAOP4((RalnotixVideoShareDialog) st[0], (ShareChannel) st[1], (JoinPoint) st[2]);
        return null;
    }
}
