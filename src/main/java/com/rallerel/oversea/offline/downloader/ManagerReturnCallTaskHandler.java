/*
 * Reads the manager from slot 0, a DownloadTaskInfo from slot 1 and the join point from slot 2,
 * then returns DownloaderManager.getTaskHandler's result directly. The slot order must match the
 * array the caller built, or the casts fail.
 */
package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.data2.DownloadTaskInfo;

public class ManagerReturnCallTaskHandler extends JoinPointInvoker{

    public ManagerReturnCallTaskHandler(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] objectArray = this.state;
        Object value = objectArray[0];
        DownloaderManager manager = (DownloaderManager) value;
        objectArray = this.state;
        value = objectArray[1];
        DownloadTaskInfo taskInfo = (DownloadTaskInfo) value;
        objectArray = this.state;
        return DownloaderManager.getTaskHandler(manager, taskInfo, (JoinPoint) objectArray[2]);
    }

}
