/*
 * Resumes ClingManager.setAVTransportUriImpl with a URI string. The state array must hold the
 * manager, URI, result callback and join point at indexes 0 to 3. run returns null regardless of
 * the outcome.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import cast.CastResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerStringCallbackVoidInvoker extends AroundClosure {

    public ClingManagerStringCallbackVoidInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        java.lang.String uri = (String) this.state[1];
        CastResultCallback callback = (CastResultCallback) this.state[2];
        JoinPoint joinPoint = (JoinPoint) this.state[3];
        ClingManager.setAVTransportUriImpl(manager, uri, callback, joinPoint);
        return null;
    }
}
