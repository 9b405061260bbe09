package com.rallerel.oversea.live.erlang.liveroom.utils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Holds the arguments of a _findGiftById call so that the call can run later through run; the order
 * of the array is the contract.
 */
public class ErlangSceneLiveUtilsGCall extends AroundClosure {

    public ErlangSceneLiveUtilsGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // The first slot goes through Conversions.longValue before the call, then come the List and the
        // JoinPoint, in that order.
        return ErlangSceneLiveUtils._findGiftById(Conversions.longValue(args[0]), (List) args[1], (JoinPoint) args[2]);
    }
}
