package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deleteTask}: runs its body, {@code doDeleteTask},
 * with the state the woven method packs, in order: the DownloaderManager, model, the join point.
 */
public class DeleteTaskClosure extends AroundClosure {
    public DeleteTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.doDeleteTask((DownloaderManager) st[0], (DownloadModel) st[1], (JoinPoint) st[2]));
    }
}
