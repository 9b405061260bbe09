package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getPlayUrl}: runs its body, {@code resolvePlayUrl},
 * with the state the woven method packs, in order: the DownloaderManager, videoId, the join point.
 */
public class GetPlayUrlClosure extends AroundClosure {
    public GetPlayUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.resolvePlayUrl((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
