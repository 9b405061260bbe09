package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 is converted by Conversions.booleanValue before showHorizontalPanelAction. The CastManager sits in slot 0,
 * the JoinPoint in slot 2.
 */
public class CastManagerBooleanParamInvoker extends AroundClosure {

    public CastManagerBooleanParamInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.showHorizontalPanelAction((CastManager) originArgs[0], Conversions.booleanValue(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
