/*
 * Runs DownloadNotificationActivity.openDownloadPages using the argument array given to the
 * constructor.
 */
package app.download.invoke;

import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;

/**
 * Forwards the stored arguments to DownloadNotificationActivity.openDownloadPages.
 */
public class DownloadActivityOpenPagesInvoker extends aop.JoinPointInvoker {
    public DownloadActivityOpenPagesInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The activity is read from slot 0 and the join point from slot 1. A wrong type in either
        // slot throws ClassCastException, and null is returned.
        DownloadNotificationActivity.openDownloadPages(((DownloadNotificationActivity)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
        return null;
    }
}
