package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.initSDK}: runs its body, {@code initSDKBody}, with
 * the state the woven method packs, in order: the DownloaderManager, externStoragePath, the join
 * point.
 */
public class InitSDKClosure extends AroundClosure {
    public InitSDKClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.initSDKBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
