/*
 * Defers DownloadVipPrivilegeDialog.show using the stored array, with the dialog in slot 0 and the
 * JoinPoint in slot 1; invoke ignores its own argument and returns null.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeDialog;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegeShowInvoker extends JoinPointInvoker {
    public VipPrivilegeShowInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeDialog.show((DownloadVipPrivilegeDialog) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
