/*
 * Turns a ten-slot argument array into a typed call to
 * DownloadNotificationActivity.playLocalVideo.
 */
package app.download.invoke;

import aop.ArgConverter;

import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;

/**
 * Forwards the stored arguments to DownloadNotificationActivity.playLocalVideo.
 */
public class DownloadActivityPlayVideoInvoker extends aop.JoinPointInvoker {
    public DownloadActivityPlayVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The array must hold at least ten entries, or ArrayIndexOutOfBoundsException is thrown.
        // The slots are: 0 the activity, 1–5 and 7–8 strings, 6 an int unboxed through
        // ArgConverter, and 9 the join point. Anything playLocalVideo throws propagates through
        // the declared Throwable.
        DownloadNotificationActivity.playLocalVideo(((DownloadNotificationActivity)this.args[0]), ((String)this.args[1]), ((String)this.args[2]), ((String)this.args[3]), ((String)this.args[4]), ((String)this.args[5]), ArgConverter.unboxInt(this.args[6]), ((String)this.args[7]), ((String)this.args[8]), ((org.aspectj.lang.JoinPoint)this.args[9]));
        return null;
    }
}
