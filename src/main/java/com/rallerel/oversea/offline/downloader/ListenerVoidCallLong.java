/*
 * Replays a stored call to InnerDownloaderMessageListener.reportPlayError with the listener in
 * slot 0, slot 1 converted to int, the DownloadTask in slot 2 and the join point in slot 3; always
 * returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import task.DownloadTask;

public class ListenerVoidCallLong extends JoinPointInvoker {
    public ListenerVoidCallLong(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DownloaderManager.InnerDownloaderMessageListener.reportPlayError((DownloaderManager.InnerDownloaderMessageListener) state[0],
                ArgConverter.intValue(state[1]), (DownloadTask) state[2], (JoinPoint) state[3]);
        return null;
    }
}
