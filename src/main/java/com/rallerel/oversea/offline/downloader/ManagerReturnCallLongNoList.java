/*
 * Calls DownloaderManager.removeDownloaderListenerJoinPoint with the manager in slot 0, slot 1
 * converted to int and the join point in slot 2. Its result is wrapped by ArgConverter.toObject.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ManagerReturnCallLongNoList extends JoinPointInvoker {
    public ManagerReturnCallLongNoList(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        return ArgConverter.toObject(DownloaderManager.removeDownloaderListenerJoinPoint((DownloaderManager) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]));
    }
}
