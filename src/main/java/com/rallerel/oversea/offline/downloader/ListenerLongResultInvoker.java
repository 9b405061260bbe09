/*
 * Calls DownloaderManager.startTask with the manager, an int slot, a DownloadListener2 and the
 * JoinPoint from this.args, and hands its result back.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.cyvenor.downloader.download.DownloadListener2;
import org.aspectj.lang.JoinPoint;

public class ListenerLongResultInvoker extends JoinPointInvoker {
    public ListenerLongResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The startTask result is passed through ArgConverter.wrap before being returned as
        // Object.
        return ArgConverter.wrap(DownloaderManager.startTask((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (DownloadListener2) this.args[2],
                (JoinPoint) this.args[3]));
    }
}
