/*
 * Forwards a URL string and a callback to ClingManager.playNewImpl, reading the manager, URL,
 * callback and join point from state indexes 0 to 3.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import cast.CastResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerStringCallbackInvoker extends AroundClosure {

    public ClingManagerStringCallbackInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) {
        ClingManager manager = (ClingManager) this.state[0];
        String url = (String) this.state[1];
        CastResultCallback callback = (CastResultCallback) this.state[2];
        JoinPoint joinPoint = (JoinPoint) this.state[3];
        ClingManager.playNewImpl(manager, url, callback, joinPoint);
        return null;
    }
}
