/*
 * Defers DownloadGuideBuyDialog.callSuperShow using the array stored at construction, not the one
 * passed to invoke; slot 0 must be the dialog and slot 1 the JoinPoint.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadGuideBuyDialog;

import org.aspectj.lang.JoinPoint;

public class GuideBuyDialogInvoker extends JoinPointInvoker {
    public GuideBuyDialogInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadGuideBuyDialog.callSuperShow((DownloadGuideBuyDialog) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
