/*
 * Forwards five state slots (two Strings, a DownloadTaskInfo, a String and the join point) in
 * order to DownloaderManager.logTaskInfoOperation; returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.data2.DownloadTaskInfo;

public class StaticVoidCallStringsHandler extends JoinPointInvoker {
    public StaticVoidCallStringsHandler(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.logTaskInfoOperation((String) state[0], (String) state[1], (DownloadTaskInfo) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
