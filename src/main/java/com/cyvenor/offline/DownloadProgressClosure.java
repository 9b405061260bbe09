package com.cyvenor.offline;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager$9.onDownloadProgress}: runs its body,
 * {@code onDownloadProgressBody}, with the state the woven method packs, in order: the
 * DownloaderManager$9, fileId, info, progress, the join point.
 */
public class DownloadProgressClosure extends AroundClosure {
    public DownloadProgressClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager$9.onDownloadProgressBody((DownloaderManager$9) st[0], (String) st[1], (FileDownloadInfo) st[2], Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
