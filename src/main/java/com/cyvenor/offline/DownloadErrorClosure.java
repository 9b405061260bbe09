package com.cyvenor.offline;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager$9.onDownloadError}: runs its body,
 * {@code onDownloadErrorBody}, with the state the woven method packs, in order: the
 * DownloaderManager$9, fileId, info, msg, the join point.
 */
public class DownloadErrorClosure extends AroundClosure {
    public DownloadErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager$9.onDownloadErrorBody((DownloaderManager$9) st[0], (String) st[1], (FileDownloadInfo) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
