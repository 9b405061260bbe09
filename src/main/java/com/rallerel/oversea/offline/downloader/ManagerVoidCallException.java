/*
 * Forwards the manager, an Exception and the join point from state slots 0 to 2 to
 * DownloaderManager.logExceptionMessage; always returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ManagerVoidCallException extends JoinPointInvoker {
    public ManagerVoidCallException(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.logExceptionMessage((DownloaderManager) state[0], (Exception) state[1], (JoinPoint) state[2]);
        return null;
    }
}
