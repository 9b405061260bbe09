/*
 * Continues ClingManager.setVolumeImpl from four captured values: the manager, a boxed volume, the
 * result callback and the join point. run returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import cast.CastResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClingManagerLongCallbackVoidInvoker extends AroundClosure  {

    public ClingManagerLongCallbackVoidInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        // The volume arrives boxed in the Object[] state, and Conversions.longValue restores the
        // primitive long before the call.
        long volume = Conversions.longValue(this.state[1]);
        CastResultCallback callback = (CastResultCallback) this.state[2];
        JoinPoint joinPoint = (JoinPoint) this.state[3];
        ClingManager.setVolumeImpl(manager, volume, callback, joinPoint);
        return null;
    }
}
