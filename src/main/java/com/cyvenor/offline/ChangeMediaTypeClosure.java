package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.changeMediaType}: runs its body,
 * {@code changeMediaTypeInternal}, with the state the woven method packs, in order: the
 * DownloaderManager, type, autoResume, the join point.
 */
public class ChangeMediaTypeClosure extends AroundClosure {
    public ChangeMediaTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.changeMediaTypeInternal((DownloaderManager) st[0], Conversions.intValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
