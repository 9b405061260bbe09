/*
 * Runs DownloadNotificationActivity.logAndEnterDownload using the argument array handed to the
 * superclass constructor.
 */
package app.download.invoke;

import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;

/**
 * Forwards the stored arguments to DownloadNotificationActivity.logAndEnterDownload.
 */
public class DownloadActivityEnterDownloadInvoker extends aop.JoinPointInvoker {
    public DownloadActivityEnterDownloadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The activity is read from slot 0 and the join point from slot 1. A mistyped non-null
        // value throws ClassCastException. The method always returns null.
        DownloadNotificationActivity.logAndEnterDownload(((DownloadNotificationActivity)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
        return null;
    }
}
