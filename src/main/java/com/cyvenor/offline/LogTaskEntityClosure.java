package com.cyvenor.offline;

import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.MLog}: runs its body, {@code doLogDownloadTask}, with
 * the state the woven method packs, in order: event, operation, task, message, the join point.
 */
public class LogTaskEntityClosure extends AroundClosure {
    public LogTaskEntityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doLogDownloadTask((String) st[0], (String) st[1], (DownloadTaskEntity) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
