/*
 * Calls getTaskStatus with the manager, an int slot converted by ArgConverter.toInt, and the
 * JoinPoint, and returns the status through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongReturnInvoker extends JoinPointInvoker {
    public LongReturnInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.wrap(DownloaderManager.getTaskStatus((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]));
    }
}
