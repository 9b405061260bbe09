package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveUtils.getActStar}: runs its body,
 * {@code getActStarFromList}, with the state the woven method packs, in order: act, the join
 * point.
 */
public class ActStarListCall extends JoinPointInvoker {
    public ActStarListCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangSceneLiveUtils.getActStarFromList((List) st[0], (JoinPoint) st[1]);
    }
}
