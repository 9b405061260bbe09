/*
 * Calls activateResumableDownloads with the manager and the JoinPoint from slots 0 and 1, and
 * returns the result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerLongResultInvoker extends JoinPointInvoker {
    public ManagerLongResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.activateResumableDownloads((DownloaderManager) this.args[0],
                (JoinPoint) this.args[1]));
    }
}
