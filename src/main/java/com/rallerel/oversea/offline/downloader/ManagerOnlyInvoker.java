/*
 * Calls getMode with the manager and the JoinPoint from this.args, and returns the result directly
 * with no ArgConverter step.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerOnlyInvoker extends JoinPointInvoker {
    public ManagerOnlyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.getMode((DownloaderManager) this.args[0],
                (JoinPoint) this.args[1]);
    }
}
