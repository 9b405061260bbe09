/*
 * Calls initDownloaderSdk with the manager, a String and the JoinPoint from slots 0 to 2, and
 * returns the result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StringResultInvoker extends JoinPointInvoker {
    public StringResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.initDownloaderSdk((DownloaderManager) this.args[0],
                (String) this.args[1],
                (JoinPoint) this.args[2]));
    }
}
