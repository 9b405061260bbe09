package com.rallerel.oversea.lansaza.task;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayAsyncDefinitionTorrent.startRequest}: runs its body,
 * {@code startRequest_aroundBody1}, with the state the woven method packs, in order: the
 * PlayAsyncDefinitionTorrent, the join point.
 */
public class StartRequestClosure extends AroundClosure {
    public StartRequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayAsyncDefinitionTorrent.startRequest_aroundBody1((PlayAsyncDefinitionTorrent) st[0], (JoinPoint) st[1]);
        return null;
    }
}
