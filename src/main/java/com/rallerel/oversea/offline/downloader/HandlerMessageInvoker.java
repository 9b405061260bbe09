/*
 * Calls InnerHandler.handleMessageBody with the array given at construction, casting slots 0 to 2
 * to the handler, an Android Message and the JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import android.os.Message;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class HandlerMessageInvoker extends JoinPointInvoker {
    public HandlerMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DownloaderManager.InnerHandler.handleMessageBody((DownloaderManager.InnerHandler) this.args[0],
                (Message) this.args[1],
                (JoinPoint) this.args[2]);
        // invoke returns null whatever handleMessageBody produces.
        return null;
    }
}
