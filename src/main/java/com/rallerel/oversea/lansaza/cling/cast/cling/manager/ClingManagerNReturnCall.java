/*
 * Holds a ClingManager and a JoinPoint in state; run returns ClingManager.getControlPointImpl's
 * result instead of null, letting its exceptions propagate.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerNReturnCall extends AroundClosure {

    public ClingManagerNReturnCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable{
        return ClingManager.getControlPointImpl((ClingManager) state[0], (JoinPoint)state[1]);
    }


}
