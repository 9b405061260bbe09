/*
 * Calls pauseTask2 with the manager, a DownloadModel and the JoinPoint, and returns the result
 * through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ModelResultInvoker extends JoinPointInvoker {
    public ModelResultInvoker(Object[] args) {
        super(args);
    }

    /**
     * There is no throws clause, so pauseTask2 can raise only unchecked exceptions.
     */
    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.wrap(DownloaderManager.pauseTask2((DownloaderManager) this.args[0],
                (DownloadModel) this.args[1],
                (JoinPoint) this.args[2]));
    }
}
