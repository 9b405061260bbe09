package proxyclosure;

import android.app.Activity;
import aop.JoinPointInvoker;
import app.share.ShareListener;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code XWebApiProxy.showShareDialog}: runs its body,
 * {@code doShowShareDialog}, with the state the woven method packs, in order: the XWebApiProxy,
 * activity, shareData, callback, the join point.
 */
public class AspectRunnable extends JoinPointInvoker {
    public AspectRunnable(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        XWebApiProxy.doShowShareDialog((XWebApiProxy) st[0], (Activity) st[1], (String) st[2], (ShareListener) st[3], (JoinPoint) st[4]);
        return null;
    }
}
