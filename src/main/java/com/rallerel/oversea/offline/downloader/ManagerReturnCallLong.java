/*
 * Calls DownloaderManager.getDownloadedSize with the manager in slot 0, slot 1 converted to int
 * and the join point in slot 2, returning the result without ArgConverter.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ManagerReturnCallLong extends JoinPointInvoker {
    public ManagerReturnCallLong(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        return DownloaderManager.getDownloadedSize((DownloaderManager) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
    }
}
