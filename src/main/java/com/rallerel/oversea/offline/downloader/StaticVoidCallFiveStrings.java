/*
 * Forwards six state slots (manager, two Strings, a DownloadTask, a String, the join point) in
 * order to DownloaderManager.logTaskInfo; returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import task.DownloadTask;

public class StaticVoidCallFiveStrings extends JoinPointInvoker {
    public StaticVoidCallFiveStrings(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.logTaskInfo((DownloaderManager) state[0], (String) state[1], (String) state[2], (DownloadTask) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
