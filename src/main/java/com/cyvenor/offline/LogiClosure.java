package com.cyvenor.offline;

import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.logi}: runs its body, {@code doLogi}, with the state
 * the woven method packs, in order: the DownloaderManager, event, taskId, task, errorCode, the
 * join point.
 */
public class LogiClosure extends AroundClosure {
    public LogiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doLogi((DownloaderManager) st[0], (String) st[1], (String) st[2], (DownloadTaskEntity) st[3], (String) st[4], (JoinPoint) st[5]);
        return null;
    }
}
