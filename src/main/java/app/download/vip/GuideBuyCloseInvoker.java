/*
 * Defers DownloadGuideBuyDialog.dismissDialog: the constructor stores the array, and invoke reads
 * the dialog from slot 0 and the JoinPoint from slot 1, ignoring its own argument.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadGuideBuyDialog;

import org.aspectj.lang.JoinPoint;

public class GuideBuyCloseInvoker extends JoinPointInvoker {
    public GuideBuyCloseInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadGuideBuyDialog.dismissDialog((DownloadGuideBuyDialog) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
