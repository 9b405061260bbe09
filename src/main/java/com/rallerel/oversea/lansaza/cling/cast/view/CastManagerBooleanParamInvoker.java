package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 is converted by e_2.b before showHorizontalPanelAction. The CastManager sits in slot 0,
 * the JoinPoint in slot 2.
 */
public class CastManagerBooleanParamInvoker extends a_2 {

    public CastManagerBooleanParamInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.showHorizontalPanelAction((CastManager) originArgs[0], e_2.b(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
