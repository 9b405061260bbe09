package com.cyvenor.offline;

import com.rallerel.imgo.database.dao3.DownloadInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.addDownload}: runs its body, {@code addDownload3},
 * with the state the woven method packs, in order: the DownloaderManager, detail, how, the join
 * point.
 */
public class AddDownloadClosure extends AroundClosure {
    public AddDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.addDownload3((DownloaderManager) st[0], (DownloadInfo) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
