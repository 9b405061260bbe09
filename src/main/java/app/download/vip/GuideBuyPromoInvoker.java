/*
 * Defers DownloadGuideBuyDialog.bindPromotionImage: slots 0 to 2 of the stored array supply the
 * dialog, a DownloadPromotionPopBean and the JoinPoint, and invoke always returns null.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.bean.DownloadPromotionPopBean;
import com.rallerel.oversea.offline.ui.vip.DownloadGuideBuyDialog;

import org.aspectj.lang.JoinPoint;

public class GuideBuyPromoInvoker extends JoinPointInvoker {
    public GuideBuyPromoInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadGuideBuyDialog.bindPromotionImage((DownloadGuideBuyDialog) outerArgs[0], (DownloadPromotionPopBean) outerArgs[1], (JoinPoint) outerArgs[2]);
        return null;
    }
}
