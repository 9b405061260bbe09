package com.cyvenor.offline;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deleteDownloadList}: runs its body,
 * {@code deleteDownloadList3}, with the state the woven method packs, in order: the
 * DownloaderManager, models, the join point.
 */
public class DeleteDownloadListClosure extends AroundClosure {
    public DeleteDownloadListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.deleteDownloadList3((DownloaderManager) st[0], (List) st[1], (JoinPoint) st[2]));
    }
}
