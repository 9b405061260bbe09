/*
 * Calls getCompletedList with the manager and the JoinPoint from slots 0 and 1.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerVoidInvoker extends JoinPointInvoker {
    public ManagerVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DownloaderManager.getCompletedList((DownloaderManager) this.args[0],
                (JoinPoint) this.args[1]);
        // Any value getCompletedList returns is dropped here, and invoke returns null.
        return null;
    }
}
