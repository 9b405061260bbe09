/*
 * Turns a five-slot argument array into a typed call to DownloadNotification.loadImageIntoViews.
 */
package app.download.invoke;

import android.widget.RemoteViews;

import aop.ArgConverter;

import com.rallerel.oversea.offline.notification.DownloadNotification;

/**
 * Forwards the stored arguments to DownloadNotification.loadImageIntoViews.
 */
public class DownloadNotificationViewInvoker extends aop.JoinPointInvoker {
    public DownloadNotificationViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The slots are: 0 the notification, 1 an int unboxed through ArgConverter, 2 a
        // RemoteViews, 3 a String, and 4 the join point. A mistyped value throws
        // ClassCastException.
        DownloadNotification.loadImageIntoViews(((DownloadNotification)this.args[0]), ArgConverter.unboxInt(this.args[1]), ((RemoteViews)this.args[2]), ((String)this.args[3]), ((org.aspectj.lang.JoinPoint)this.args[4]));
        return null;
    }
}
