/*
 * Forwards the manager, a String and the join point from state slots 0 to 2 to
 * DownloaderManager.logUninitializedPosition; always returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ManagerVoidCallString extends JoinPointInvoker {
    public ManagerVoidCallString(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.logUninitializedPosition((DownloaderManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
