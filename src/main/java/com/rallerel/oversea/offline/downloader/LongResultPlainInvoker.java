/*
 * Calls pauseDownload2 with the manager, an int slot from ArgConverter.toInt and the JoinPoint,
 * and returns the result wrapped by ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongResultPlainInvoker extends JoinPointInvoker {
    public LongResultPlainInvoker(Object[] args) {
        super(args);
    }

    /**
     * Any Throwable from pauseDownload2 propagates, since invoke declares throws Throwable.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.pauseDownload2((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]));
    }
}
