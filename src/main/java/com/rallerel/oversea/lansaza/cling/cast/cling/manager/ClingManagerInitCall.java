/*
 * Holds a ClingManager, an Android Context and a JoinPoint in state and forwards them to
 * ClingManager.registerRenderingControlImpl, letting its exceptions propagate from run.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerInitCall extends AroundClosure {

    public ClingManagerInitCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable{
        ClingManager.registerRenderingControlImpl((ClingManager) state[0], (Context)state[1], (JoinPoint)state[2]);
        return null;
    }


}
