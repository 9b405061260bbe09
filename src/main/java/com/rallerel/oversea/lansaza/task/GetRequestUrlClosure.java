package com.rallerel.oversea.lansaza.task;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayAsyncDefinitionTorrent.getRequestUrl}: runs its body,
 * {@code getRequestUrl_aroundBody5}, with the state the woven method packs, in order: the
 * PlayAsyncDefinitionTorrent, the join point.
 */
public class GetRequestUrlClosure extends AroundClosure {
    public GetRequestUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayAsyncDefinitionTorrent.getRequestUrl_aroundBody5((PlayAsyncDefinitionTorrent) st[0], (JoinPoint) st[1]);
    }
}
