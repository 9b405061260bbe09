/*
 * Reads the manager from slot 0, an Android Intent from slot 1 and the join point from slot 2,
 * then calls DownloaderManager.addTryExpressListenerPoint and returns null. Each slot is cast
 * before the call, so a wrong type fails there.
 */
package com.rallerel.oversea.offline.downloader;

import android.content.Intent;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ManagerVoidCallIntent extends JoinPointInvoker {

    public ManagerVoidCallIntent(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] objectArray = this.state;
        Object value = objectArray[0];
        DownloaderManager manager = (DownloaderManager) value;
        objectArray = this.state;
        value = objectArray[1];
        Intent intent = (Intent) value;
        objectArray = this.state;
        DownloaderManager.addTryExpressListenerPoint(manager, intent, (JoinPoint) objectArray[2]);
        return null;
    }
}
