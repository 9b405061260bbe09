package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code P2pStaticsReporter.postError}: runs its body,
 * {@code postErrorInternal}, with the state the woven method packs, in order: code, msg, the join
 * point.
 */
public class PostErrorAction extends JoinPointInvoker {
    public PostErrorAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        P2pStaticsReporter.postErrorInternal(Conversions.intValue(st[0]), (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
