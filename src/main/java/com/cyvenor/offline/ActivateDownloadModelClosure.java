package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.activateDownload}: runs its body,
 * {@code activateDownloadModel}, with the state the woven method packs, in order: the
 * DownloaderManager, model, the join point.
 */
public class ActivateDownloadModelClosure extends AroundClosure {
    public ActivateDownloadModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.activateDownloadModel((DownloaderManager) st[0], (DownloadModel) st[1], (JoinPoint) st[2]));
    }
}
