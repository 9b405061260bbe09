/*
 * Carries a bound service's connection callback through the around advice. The state holds the
 * UpnpServiceConnection, ComponentName, IBinder and JoinPoint at indexes 0 to 3. run passes them
 * on unchanged.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import android.content.ComponentName;
import android.os.IBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that resumes ClingManager.UpnpServiceConnection.onServiceConnectedImpl with the arguments captured at
 * the join point.
 */
public class ServiceConnectedInvoker extends AroundClosure {

    public ServiceConnectedInvoker(Object[] fields) {
        super(fields);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager.UpnpServiceConnection connection = (ClingManager.UpnpServiceConnection) this.state[0];
        ComponentName name = (ComponentName) this.state[1];
        IBinder binder = (IBinder) this.state[2];
        JoinPoint joinPoint = (JoinPoint) this.state[3];
        // onServiceConnectedImpl is static, so the connection instance is passed explicitly as its
        // first argument.
        ClingManager.UpnpServiceConnection.onServiceConnectedImpl(connection, name, binder, joinPoint);
        return null;
    }
}
