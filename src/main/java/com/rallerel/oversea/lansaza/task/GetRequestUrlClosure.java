package com.rallerel.oversea.lansaza.task;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayAsyncDefinitionTorrent.getRequestUrl}: runs its body,
 * {@code getRequestUrl_aroundBody5}, with the state the woven method packs, in order: the
 * PlayAsyncDefinitionTorrent, the join point.
 */
public class GetRequestUrlClosure extends a_2 {
    public GetRequestUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayAsyncDefinitionTorrent.getRequestUrl_aroundBody5((PlayAsyncDefinitionTorrent) st[0], (JoinPoint) st[1]);
    }
}
