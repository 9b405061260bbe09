/*
 * Forwards the manager, a CountdownListener and the join point from state slots 0 to 2 to
 * DownloaderManager.addListenerIfAbsent; returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ManagerVoidCallC extends JoinPointInvoker {
    public ManagerVoidCallC(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.addListenerIfAbsent((DownloaderManager) state[0], (CountdownListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
