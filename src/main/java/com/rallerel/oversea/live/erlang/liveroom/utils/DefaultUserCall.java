package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveUtils.getDefaultUser}: runs its body,
 * {@code findDefaultUser}, with the state the woven method packs, in order: userList, the join
 * point.
 */
public class DefaultUserCall extends JoinPointInvoker {
    public DefaultUserCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangSceneLiveUtils.findDefaultUser((List) st[0], (JoinPoint) st[1]);
    }
}
