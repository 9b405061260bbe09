package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 is converted by e_2.b before showHorizontalPanelAction. The CastManager sits in slot 0,
 * the JoinPoint in slot 2.
 */
public class CastManagerBooleanParamInvoker extends AroundClosure {

    public CastManagerBooleanParamInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.showHorizontalPanelAction((CastManager) originArgs[0], e_2.b(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
