/*
 * Calls MoreHalfScreenDialog.showDialog$xweb_release with this.args rather than invoke's
 * parameter: an Activity, a data string, the dialog callback and the AspectJ JoinPoint, in that
 * order. It then returns null, and an element of another type throws ClassCastException.
 */
package app.xweb.dialog;

import android.app.Activity;

import aop.JoinPointInvoker;

import com.rallerel.oversea.xweb.widget.MoreHalfScreenDialog;

import org.aspectj.lang.JoinPoint;

public class HalfScreenDialogCall extends JoinPointInvoker {
    public HalfScreenDialogCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Activity activity = (Activity) this.args[0];
        String data = (String) this.args[1];
        MoreHalfScreenDialog.IMoreDialogCallback callback = (MoreHalfScreenDialog.IMoreDialogCallback) this.args[2];
        JoinPoint joinPoint = (JoinPoint) this.args[3];
        MoreHalfScreenDialog.showDialog$xweb_release(activity, data, callback, joinPoint);

        return null;
    }
}
