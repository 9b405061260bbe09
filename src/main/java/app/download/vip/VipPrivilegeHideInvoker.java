/*
 * Forwards to DownloadVipPrivilegeDialog.hide, casting slot 0 to the dialog and slot 1 to
 * JoinPoint, both read from the stored array rather than from invoke's argument.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeDialog;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegeHideInvoker extends JoinPointInvoker {
    public VipPrivilegeHideInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeDialog.hide((DownloadVipPrivilegeDialog) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
