package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deleteTask}: runs its body,
 * {@code deleteTaskAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, model, the join point.
 */
public class DeleteTaskClosure extends JoinPointInvoker {
    public DeleteTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.deleteTaskAroundBody((DownloaderManager) st[0], (DownloadModel) st[1], (JoinPoint) st[2]));
    }
}
