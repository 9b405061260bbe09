package com.rallerel.oversea.live.erlang.liveroom.utils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the arguments of a _findDefaultUser call so that the call can run later through run; the
 * order of the array is the contract.
 */
public class ErlangSceneLiveUtilsFCall extends AroundClosure {

    public ErlangSceneLiveUtilsFCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // args[0] must be the List and args[1] the JoinPoint. Any other order fails with a
        // ClassCastException here.
        return ErlangSceneLiveUtils._findDefaultUser((List) args[0], (JoinPoint) args[1]);
    }
}
