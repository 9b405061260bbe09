/*
 * Calls pauseDownloadAll2, which takes only the manager and the JoinPoint from slots 0 and 1, and
 * returns its result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerFlagResultInvoker extends JoinPointInvoker {
    public ManagerFlagResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.pauseDownloadAll2((DownloaderManager) this.args[0],
                (JoinPoint) this.args[1]));
    }
}
