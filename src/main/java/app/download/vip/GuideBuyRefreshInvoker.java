/*
 * Defers DownloadGuideBuyDialog.openPromotionOrWebVip with the dialog and JoinPoint held in the
 * constructor's array; invoke's own argument is unused and it returns null.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadGuideBuyDialog;

import org.aspectj.lang.JoinPoint;

public class GuideBuyRefreshInvoker extends JoinPointInvoker {
    public GuideBuyRefreshInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadGuideBuyDialog.openPromotionOrWebVip((DownloadGuideBuyDialog) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
