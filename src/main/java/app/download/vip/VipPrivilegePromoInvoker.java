/*
 * Defers DownloadVipPrivilegeDialog.bindPromotion: the stored array's slot 0 is cast to the
 * dialog, slot 1 to DownloadPromotionPopBean and slot 2 to JoinPoint, and invoke returns null.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.bean.DownloadPromotionPopBean;
import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeDialog;

import org.aspectj.lang.JoinPoint;

public class VipPrivilegePromoInvoker extends JoinPointInvoker {
    public VipPrivilegePromoInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadVipPrivilegeDialog.bindPromotion((DownloadVipPrivilegeDialog) outerArgs[0], (DownloadPromotionPopBean) outerArgs[1], (JoinPoint) outerArgs[2]);
        return null;
    }
}
