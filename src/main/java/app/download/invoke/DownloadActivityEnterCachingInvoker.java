/*
 * Runs DownloadNotificationActivity.logAndEnterCaching using the argument array given to the
 * constructor.
 */
package app.download.invoke;

import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;

/**
 * Forwards the stored arguments to DownloadNotificationActivity.logAndEnterCaching.
 */
public class DownloadActivityEnterCachingInvoker extends aop.JoinPointInvoker {
    public DownloadActivityEnterCachingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The activity is read from slot 0 and the join point from slot 1. A non-null value of the
        // wrong type throws ClassCastException. The callee's result is not returned; null is.
        DownloadNotificationActivity.logAndEnterCaching(((DownloadNotificationActivity)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
        return null;
    }
}
