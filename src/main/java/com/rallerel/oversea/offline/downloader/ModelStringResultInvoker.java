/*
 * Calls startOrResumeTask from five stored slots: manager, DownloadModel, a boolean via
 * ArgConverter.toBoolean, String and JoinPoint, and returns the result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ModelStringResultInvoker extends JoinPointInvoker {
    public ModelStringResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.wrap(DownloaderManager.startOrResumeTask((DownloaderManager) this.args[0],
                (DownloadModel) this.args[1],
                ArgConverter.toBoolean(this.args[2]),
                (String) this.args[3],
                (JoinPoint) this.args[4]));
    }
}
