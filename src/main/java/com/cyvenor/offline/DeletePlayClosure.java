package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deletePlay}: runs its body, {@code deletePlayTask},
 * with the state the woven method packs, in order: the DownloaderManager, videoId, the join point.
 */
public class DeletePlayClosure extends AroundClosure {
    public DeletePlayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.deletePlayTask((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
