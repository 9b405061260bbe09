/*
 * Forwards the manager, a DownloadStore and the join point from state slots 0 to 2 to
 * DownloaderManager.addListener; always returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ManagerVoidCallDownloadTask extends JoinPointInvoker {


    public ManagerVoidCallDownloadTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.addListener((DownloaderManager) state[0], (DownloadStore) state[1], (JoinPoint) state[2]);
        return null;
    }

}
