/*
 * Holds a ClingManager and a JoinPoint in state; run passes them to
 * ClingManager.unregisterAVTransportImpl, ignoring its own arguments, and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerMCall extends AroundClosure {

    public ClingManagerMCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        ClingManager.unregisterAVTransportImpl((ClingManager) state[0], (JoinPoint)state[1]);
        return null;
    }


}
