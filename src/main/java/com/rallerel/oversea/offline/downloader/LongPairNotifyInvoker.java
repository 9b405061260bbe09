/*
 * Calls setRangeValue with the manager, slot 1 converted by ArgConverter.toInt, slot 2 converted
 * by ArgConverter.toLong, and the JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongPairNotifyInvoker extends JoinPointInvoker {
    public LongPairNotifyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DownloaderManager.setRangeValue((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                ArgConverter.toLong(this.args[2]),
                (JoinPoint) this.args[3]);
        // invoke returns null whatever setRangeValue produces.
        return null;
    }
}
