/*
 * Carries an intercepted call's arguments; running it passes the stored list and join point to
 * ErlangSceneLiveUtils.secondListAroundBody.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.AdviceBase;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class ErlangSceneLiveUtilsSecondListInvoker extends AdviceBase {
    public ErlangSceneLiveUtilsSecondListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // The objects argument goes unused; state must hold the list in slot 0 and the join point
        // in slot 1.
        return ErlangSceneLiveUtils.secondListAroundBody((List) state[0], (JoinPoint) state[1]);
    }
}
