/*
 * Unpacks four positional state slots into typed values (manager, list, DownloadListener2 and join
 * point) and calls DownloaderManager.deleteDownloadListImpl with them.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import java.util.List;

import com.cyvenor.downloader.download.DownloadListener2;

import org.aspectj.lang.JoinPoint;

public class ManagerListCallWithListener extends JoinPointInvoker {

    public ManagerListCallWithListener(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] objectArray = this.state;
        Object value = objectArray[0];
        DownloaderManager downloaderManager = (DownloaderManager) value;
        objectArray = this.state;
        value = objectArray[1];
        List list = (List) value;
        objectArray = this.state;
        value = objectArray[2];
        DownloadListener2 downloadListener2 = (DownloadListener2) value;
        objectArray = this.state;
        value = objectArray[3];
        JoinPoint joinPoint = (JoinPoint) value;
        // The result goes through ArgConverter.toObject so run can hand back an Object. A
        // ClassCastException is thrown if any slot holds the wrong type, because the casts above
        // come first.
        return ArgConverter.toObject(DownloaderManager.deleteDownloadListImpl(downloaderManager, list, downloadListener2, joinPoint));
    }
}
