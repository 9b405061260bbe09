package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.setConfig}: runs its body, {@code setConfigBody},
 * with the state the woven method packs, in order: the DownloaderManager, config, the join point.
 */
public class SetConfigClosure extends AroundClosure {
    public SetConfigClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.setConfigBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
