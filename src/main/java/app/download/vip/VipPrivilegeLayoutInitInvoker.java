/*
 * Defers DownloadVipPrivilegeLayout.inflateLayout, passing the layout, an Android Context and the
 * JoinPoint from slots 0 to 2 of the constructor array; invoke never reads its own argument and
 * returns null.
 */
package app.download.vip;

import android.content.Context;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeLayout;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegeLayoutInitInvoker extends JoinPointInvoker {
    public VipPrivilegeLayoutInitInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeLayout.inflateLayout((DownloadVipPrivilegeLayout) outerArgs[0], (Context) outerArgs[1], (JoinPoint) outerArgs[2]);
        return null;
    }
}
