package com.cyvenor.offline;

import com.rallerel.imgo.database.dao3.DownloadInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.MLog}: runs its body, {@code doLogDatabaseTask}, with
 * the state the woven method packs, in order: event, operation, task, message, the join point.
 */
public class LogDownloadInfoClosure extends AroundClosure {
    public LogDownloadInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doLogDatabaseTask((String) st[0], (String) st[1], (DownloadInfo) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
