/*
 * Carries an intercepted call's arguments; running it passes a stored value, list and join point
 * to ErlangSceneLiveUtils.valueListAroundBody.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.AdviceBase;
import aspectruntime.BoxingUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class ErlangSceneLiveUtilsValueListInvoker extends AdviceBase {
    public ErlangSceneLiveUtilsValueListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // Slot 0 goes through BoxingUtils.unboxValue instead of a cast, while slots 1 and 2 must
        // be a List and a JoinPoint.
        return ErlangSceneLiveUtils.valueListAroundBody(BoxingUtils.unboxValue(state[0]), (List) state[1], (JoinPoint) state[2]);
    }
}
