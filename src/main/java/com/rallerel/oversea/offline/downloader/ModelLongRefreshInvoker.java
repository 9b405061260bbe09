/*
 * Calls refreshModel with the manager, a DownloadModel, an int slot from ArgConverter.toInt and
 * the JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ModelLongRefreshInvoker extends JoinPointInvoker {
    public ModelLongRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DownloaderManager.refreshModel((DownloaderManager) this.args[0],
                (DownloadModel) this.args[1],
                ArgConverter.toInt(this.args[2]),
                (JoinPoint) this.args[3]);
        // invoke returns null whatever refreshModel produces.
        return null;
    }
}
