/*
 * Calls DownloadVipPrivilegeLayout.loadPromotionIfHidden with four stored slots in order: the
 * layout, an HttpClient, a String and the JoinPoint; a mismatched slot throws ClassCastException
 * inside invoke.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import app.http.trace.HttpClient;

import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeLayout;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegeLayoutBindInvoker extends JoinPointInvoker {
    public VipPrivilegeLayoutBindInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeLayout.loadPromotionIfHidden((DownloadVipPrivilegeLayout) outerArgs[0], (HttpClient) outerArgs[1], (String) outerArgs[2], (JoinPoint) outerArgs[3]);
        return null;
    }
}
