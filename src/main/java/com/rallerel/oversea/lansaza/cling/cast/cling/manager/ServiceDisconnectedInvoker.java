/*
 * Reads the UpnpServiceConnection, the ComponentName and the JoinPoint from state indexes 0, 1 and
 * 2, and passes them in that order to the static disconnect implementation. It handles the
 * service-disconnect path the same way its connect counterpart handles connection.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import android.content.ComponentName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that resumes ClingManager.UpnpServiceConnection.onServiceDisconnectedImpl. It always returns null.
 */
public class ServiceDisconnectedInvoker extends AroundClosure {

    public ServiceDisconnectedInvoker(Object[] fields) {
        super(fields);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager.UpnpServiceConnection connection = (ClingManager.UpnpServiceConnection) this.state[0];
        ComponentName name = (ComponentName) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        ClingManager.UpnpServiceConnection.onServiceDisconnectedImpl(connection, name, joinPoint);
        return null;
    }
}
