/*
 * Same four-slot layout as the call invoker, but this one targets playLiveAction and its run
 * declares no checked exceptions. The Integer and String slots are only cast, so nulls pass
 * through.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManagerIntegerStringInvoker extends AroundClosure {

    public CastManagerIntegerStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager.playLiveAction((CastManager) originArgs[0], (Integer) originArgs[1], (String) originArgs[2], (JoinPoint) originArgs[3]);
        return null;
    }
}
