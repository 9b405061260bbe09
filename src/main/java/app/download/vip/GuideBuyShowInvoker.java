/*
 * Calls DownloadGuideBuyDialog.onPromotionClick, not a show method, with the stored dialog in slot
 * 0 and JoinPoint in slot 1; the throws Throwable clause lets the callee's exceptions propagate.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadGuideBuyDialog;

import org.aspectj.lang.JoinPoint;

public class GuideBuyShowInvoker extends JoinPointInvoker {
    public GuideBuyShowInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] outerArgs = this.args;
        DownloadGuideBuyDialog.onPromotionClick((DownloadGuideBuyDialog) outerArgs[0], (JoinPoint) outerArgs[1]);
        return null;
    }
}
