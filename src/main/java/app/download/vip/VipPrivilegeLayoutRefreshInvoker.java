/*
 * Calls DownloadVipPrivilegeLayout.showDialog, not a refresh method, with the stored layout and
 * JoinPoint; the throws Throwable clause lets the callee's exceptions reach whoever calls invoke.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeLayout;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegeLayoutRefreshInvoker extends JoinPointInvoker {
    public VipPrivilegeLayoutRefreshInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeLayout.showDialog((DownloadVipPrivilegeLayout) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
