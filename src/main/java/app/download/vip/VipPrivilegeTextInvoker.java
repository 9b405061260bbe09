/*
 * Calls DownloadVipPrivilegeDialog.setText with the stored dialog in slot 0 and JoinPoint in slot
 * 2; the boxed value in slot 1 goes through ArgConverter.unbox before the call.
 */
package app.download.vip;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeDialog;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegeTextInvoker extends JoinPointInvoker {
    public VipPrivilegeTextInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeDialog.setText((DownloadVipPrivilegeDialog) outerArgs[0], ArgConverter.unbox(outerArgs[1]), (JoinPoint) outerArgs[2]);
        return null;
    }
}
