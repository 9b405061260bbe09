/*
 * Forwards the manager, list and join point from state slots 0 to 2 to
 * DownloaderManager.deleteDownloadListDefault, and returns that result passed through
 * ArgConverter.toObject.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class GetDataSourceTypeRunnable extends JoinPointInvoker {

    public GetDataSourceTypeRunnable(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
       return ArgConverter.toObject(DownloaderManager.deleteDownloadListDefault((DownloaderManager) state[0], (List) state[1], (JoinPoint) state[2]));
    }
}
