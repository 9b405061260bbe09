package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.activateTask}: runs its body, {@code doActivateTask},
 * with the state the woven method packs, in order: the DownloaderManager, model, hasTranscode,
 * savePath, the join point.
 */
public class ActivateTaskClosure extends AroundClosure {
    public ActivateTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.doActivateTask((DownloaderManager) st[0], (DownloadModel) st[1], Conversions.booleanValue(st[2]), (String) st[3], (JoinPoint) st[4]));
    }
}
