/*
 * Calls removeTask with the manager, a DownloadModel and the JoinPoint from slots 0 to 2, and
 * returns the result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ModelDetailResultInvoker extends JoinPointInvoker {
    public ModelDetailResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.removeTask((DownloaderManager) this.args[0],
                (DownloadModel) this.args[1],
                (JoinPoint) this.args[2]));
    }
}
