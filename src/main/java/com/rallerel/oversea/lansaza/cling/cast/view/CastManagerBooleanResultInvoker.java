/*
 * Reads a CastManager and JoinPoint from the stored state, calls getPositionAction and returns its
 * int result boxed, unlike the void closures that return null; exceptions from the call propagate
 * out of run.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Passes getPositionAction's result through Conversions.intObject, so callers receive it as an Object.
 */
public class CastManagerBooleanResultInvoker extends AroundClosure {

    public CastManagerBooleanResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        return Conversions.intObject(CastManager.getPositionAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]));
    }
}
