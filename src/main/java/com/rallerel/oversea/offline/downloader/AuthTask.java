/*
 * Adapts a stored argument array into one call to DownloaderManager.deletePlayPoint. Slot 0 is the
 * manager, slot 1 is converted to an int id, slot 2 is passed on untyped and slot 3 is the join
 * point. run always returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AuthTask extends JoinPointInvoker {
    public AuthTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] objectArray = this.state;
        Object value = objectArray[0];
        DownloaderManager manager = (DownloaderManager) value;
        objectArray = this.state;
        Object boxedId = objectArray[1];
        int id = ArgConverter.intValue(boxedId);
        objectArray = this.state;
        value = objectArray[2];
        DownloaderManager.deletePlayPoint(manager, id, value, (JoinPoint) objectArray[3]);
        return null;
    }
}
