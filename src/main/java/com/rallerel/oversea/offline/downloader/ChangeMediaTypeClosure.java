package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.changeMediaType}: runs its body,
 * {@code changeMediaTypeBody}, with the state the woven method packs, in order: the
 * DownloaderManager, mediaType, autoResume, the join point.
 */
public class ChangeMediaTypeClosure extends JoinPointInvoker {
    public ChangeMediaTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.changeMediaTypeBody((DownloaderManager) st[0], Conversions.intValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
