package com.rallerel.oversea.offline.downloader;

import app.data2.DownloadTaskInfo;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.MLog}: runs its body, {@code logInfoOperation}, with
 * the state the woven method packs, in order: action, operation, info, message, the join point.
 */
public class LogOperationClosure extends JoinPointInvoker {
    public LogOperationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.logInfoOperation((String) st[0], (String) st[1], (DownloadTaskInfo) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
