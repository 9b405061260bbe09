package com.cyvenor.offline;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager$9.onDownloadCompleted}: runs its body,
 * {@code onDownloadCompletedBody}, with the state the woven method packs, in order: the
 * DownloaderManager$9, fileId, info, the join point.
 */
public class DownloadCompletedClosure extends AroundClosure {
    public DownloadCompletedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager$9.onDownloadCompletedBody((DownloaderManager$9) st[0], (String) st[1], (FileDownloadInfo) st[2], (JoinPoint) st[3]);
        return null;
    }
}
