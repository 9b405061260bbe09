package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

/**
 * Around closure of {@code DownloaderManager.MLog}: runs its body, {@code logTaskOperation}, with
 * the state the woven method packs, in order: action, operation, task, message, the join point.
 */
public class MLogClosure extends JoinPointInvoker {
    public MLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.logTaskOperation((String) st[0], (String) st[1], (DownloadTask) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
