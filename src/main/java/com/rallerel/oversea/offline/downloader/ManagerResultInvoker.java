/*
 * Calls getUncompletedCount2 with the manager and the JoinPoint from slots 0 and 1, and returns
 * the result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerResultInvoker extends JoinPointInvoker {
    public ManagerResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.getUncompletedCount2((DownloaderManager) this.args[0],
                (JoinPoint) this.args[1]));
    }
}
