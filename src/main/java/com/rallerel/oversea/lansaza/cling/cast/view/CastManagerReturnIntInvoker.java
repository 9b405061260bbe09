/*
 * Calls CastManager.isPlayingState with the stored CastManager and JoinPoint and hands the boolean
 * back boxed, so the playing state becomes the run result rather than null.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Returns isPlayingState's result through Conversions.booleanObject, as an Object rather than directly.
 */
public class CastManagerReturnIntInvoker extends AroundClosure {

    public CastManagerReturnIntInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        return Conversions.booleanObject(CastManager.isPlayingState((CastManager) originArgs[0], (JoinPoint) originArgs[1]));
    }
}
