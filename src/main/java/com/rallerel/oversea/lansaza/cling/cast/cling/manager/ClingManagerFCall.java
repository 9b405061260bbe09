/*
 * Holds a ClingManager, a ClingUpnpService and a JoinPoint in state, in that order; run passes
 * them to ClingManager.setUpnpServiceImpl and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerFCall extends AroundClosure {

    public ClingManagerFCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        ClingManager.setUpnpServiceImpl((ClingManager) state[0], (ClingUpnpService) state[1], (JoinPoint)state[2]);
        return null;
    }


}
