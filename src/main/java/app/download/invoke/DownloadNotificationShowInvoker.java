/*
 * Turns a seven-slot argument array into a typed call to
 * DownloadNotification.updateProgressNotification.
 */
package app.download.invoke;

import aop.ArgConverter;

import com.rallerel.oversea.offline.notification.DownloadNotification;

/**
 * Forwards the stored arguments to DownloadNotification.updateProgressNotification.
 */
public class DownloadNotificationShowInvoker extends aop.JoinPointInvoker {
    public DownloadNotificationShowInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The slots are: 0 the notification, 1 an int, 2–3 strings, 4–5 longs unboxed by
        // ArgConverter, and 6 the join point. Exceptions from the callee propagate, and null is
        // returned.
        DownloadNotification.updateProgressNotification(((DownloadNotification)this.args[0]), ArgConverter.unboxInt(this.args[1]), ((String)this.args[2]), ((String)this.args[3]), ArgConverter.unboxLong(this.args[4]), ArgConverter.unboxLong(this.args[5]), ((org.aspectj.lang.JoinPoint)this.args[6]));
        return null;
    }
}
