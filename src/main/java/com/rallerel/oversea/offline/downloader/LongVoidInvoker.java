/*
 * Calls pushEvent2 with the manager, an int slot via ArgConverter.toInt, and the JoinPoint. It
 * returns null whatever the target produces.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongVoidInvoker extends JoinPointInvoker {
    public LongVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DownloaderManager.pushEvent2((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]);
        return null;
    }
}
