/*
 * Calls activateTaskDefault with the manager, a DownloadModel, a boolean from
 * ArgConverter.toBoolean and the JoinPoint, and returns the result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ModelBoolResultInvoker extends JoinPointInvoker {
    public ModelBoolResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.activateTaskDefault((DownloaderManager) this.args[0],
                (DownloadModel) this.args[1],
                ArgConverter.toBoolean(this.args[2]),
                (JoinPoint) this.args[3]));
    }
}
