/*
 * Calls getCount with the manager, an int slot and the JoinPoint, and returns the count after
 * passing it through ArgConverter.wrapResult.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongResultInvoker extends JoinPointInvoker {
    public LongResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Converts through wrapResult rather than wrap, which the other wrapping invokers here
        // use.
        return ArgConverter.wrapResult(DownloaderManager.getCount((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]));
    }
}
