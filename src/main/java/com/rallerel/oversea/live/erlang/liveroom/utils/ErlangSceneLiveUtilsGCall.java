package com.rallerel.oversea.live.erlang.liveroom.utils;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Holds the arguments of a _findGiftById call so that the call can run later through f; the order
 * of the array is the contract.
 */
public class ErlangSceneLiveUtilsGCall extends b80.a_2 {

    public ErlangSceneLiveUtilsGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] params) {
        Object[] args = this.a;
        // The first slot goes through b80.e_2.n before the call, then come the List and the
        // JoinPoint, in that order.
        return ErlangSceneLiveUtils._findGiftById(b80.e_2.n(args[0]), (List) args[1], (JoinPoint) args[2]);
    }
}
