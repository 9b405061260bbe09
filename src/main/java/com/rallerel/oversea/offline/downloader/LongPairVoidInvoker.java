/*
 * Calls updateRange with the manager, two int slots each converted by ArgConverter.toInt, and the
 * JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongPairVoidInvoker extends JoinPointInvoker {
    public LongPairVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DownloaderManager.updateRange((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                ArgConverter.toInt(this.args[2]),
                (JoinPoint) this.args[3]);
        // invoke returns null whatever updateRange produces.
        return null;
    }
}
