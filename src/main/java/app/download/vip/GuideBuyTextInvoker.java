/*
 * Calls DownloadGuideBuyDialog.bindLoginButton with the stored dialog, a String and the JoinPoint
 * from slots 0, 1 and 2; the array passed to invoke is ignored.
 */
package app.download.vip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.vip.DownloadGuideBuyDialog;

import org.aspectj.lang.JoinPoint;

public class GuideBuyTextInvoker extends JoinPointInvoker {
    public GuideBuyTextInvoker(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        Object[] outerArgs = this.args;
        DownloadGuideBuyDialog.bindLoginButton((DownloadGuideBuyDialog) outerArgs[0], (String) outerArgs[1], (JoinPoint) outerArgs[2]);
        return null;
    }
}
