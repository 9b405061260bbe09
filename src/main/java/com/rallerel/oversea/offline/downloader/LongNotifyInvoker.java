/*
 * Calls notifyStatus with the manager, an int slot converted by ArgConverter.toInt, and the
 * JoinPoint, then returns null.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongNotifyInvoker extends JoinPointInvoker {
    public LongNotifyInvoker(Object[] args) {
        super(args);
    }

    /**
     * There is no throws clause, so notifyStatus can raise only unchecked exceptions.
     */
    @Override
    public Object invoke(Object[] args) {
        DownloaderManager.notifyStatus((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]);
        return null;
    }
}
