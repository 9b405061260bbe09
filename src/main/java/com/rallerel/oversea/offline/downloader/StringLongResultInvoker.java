/*
 * Calls findCompletedByTaskId with the manager, an int slot from ArgConverter.toInt and the
 * JoinPoint, and returns the result without ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StringLongResultInvoker extends JoinPointInvoker {
    public StringLongResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.findCompletedByTaskId((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]);
    }
}
