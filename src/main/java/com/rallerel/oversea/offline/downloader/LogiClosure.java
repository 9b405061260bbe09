package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

/**
 * Around closure of {@code DownloaderManager.logi}: runs its body, {@code logiAroundBody}, with
 * the state the woven method packs, in order: the DownloaderManager, action, taskId, task,
 * errorCode, the join point.
 */
public class LogiClosure extends JoinPointInvoker {
    public LogiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.logiAroundBody((DownloaderManager) st[0], (String) st[1], (String) st[2], (DownloadTask) st[3], (String) st[4], (JoinPoint) st[5]);
        return null;
    }
}
