/*
 * Calls DownloadVipPrivilegeDialog.close with the dialog in slot 0 and the JoinPoint in slot 1 of
 * the constructor array; invoke declares Throwable, so checked exceptions from close propagate.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeDialog;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegeCloseInvoker extends JoinPointInvoker {
    public VipPrivilegeCloseInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeDialog.close((DownloadVipPrivilegeDialog) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
