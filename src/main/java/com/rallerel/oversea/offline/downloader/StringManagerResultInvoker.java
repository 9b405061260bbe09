/*
 * Calls findByKey with the manager, a String key and the JoinPoint from slots 0 to 2, and returns
 * the result as is.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StringManagerResultInvoker extends JoinPointInvoker {
    public StringManagerResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.findByKey((DownloaderManager) this.args[0],
                (String) this.args[1],
                (JoinPoint) this.args[2]);
    }
}
