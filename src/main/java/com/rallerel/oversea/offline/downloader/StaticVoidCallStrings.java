/*
 * Forwards five state slots (two Strings, a DownloadTask, a String and the join point) in order to
 * DownloaderManager.logOperation; returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import task.DownloadTask;

public class StaticVoidCallStrings extends JoinPointInvoker {
    public StaticVoidCallStrings(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.logOperation((String) state[0], (String) state[1], (DownloadTask) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
