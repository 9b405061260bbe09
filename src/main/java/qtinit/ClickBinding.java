package qtinit;

import android.app.Activity;
import aop.JoinPointInvoker;
import com.rallerel.oversea.starter.qt.QtSdkInit;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code QtSdkInit.initQM}: runs its body, {@code initQt}, with the state the
 * woven method packs, in order: activity, the join point.
 */
public class ClickBinding extends JoinPointInvoker {
    public ClickBinding(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        QtSdkInit.initQt((Activity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
