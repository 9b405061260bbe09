/*
 * Calls changeMediaTypeImpl with the manager, an int from ArgConverter.toInt, a boolean from
 * ArgConverter.toBoolean and the JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LongBoolVoidInvoker extends JoinPointInvoker {
    public LongBoolVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DownloaderManager.changeMediaTypeImpl((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                ArgConverter.toBoolean(this.args[2]),
                (JoinPoint) this.args[3]);
        // invoke returns null whatever changeMediaTypeImpl produces.
        return null;
    }
}
