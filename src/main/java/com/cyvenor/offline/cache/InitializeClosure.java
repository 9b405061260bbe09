/*
 * Lets the aspect run initialization. run calls initializeInternal with the manager and join point
 * taken from state, then returns null.
 */
package com.cyvenor.offline.cache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitializeClosure extends AroundClosure {
    public InitializeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DownloadDirManager.initializeInternal((DownloadDirManager)state[0], (JoinPoint)state[1]);
        return null;
    }
}
