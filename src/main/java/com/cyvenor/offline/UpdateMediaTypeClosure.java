package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.updateMediaType}: runs its body,
 * {@code doUpdateMediaType}, with the state the woven method packs, in order: the
 * DownloaderManager, model, mediaType, the join point.
 */
public class UpdateMediaTypeClosure extends AroundClosure {
    public UpdateMediaTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doUpdateMediaType((DownloaderManager) st[0], (DownloadModel) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
