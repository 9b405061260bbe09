/*
 * Calls findDownloadInfoByVideoId with the manager, a String and the JoinPoint from this.args, and
 * returns the result as is.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StringSecondaryResultInvoker extends JoinPointInvoker {
    public StringSecondaryResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.findDownloadInfoByVideoId((DownloaderManager) this.args[0],
                (String) this.args[1],
                (JoinPoint) this.args[2]);
    }
}
