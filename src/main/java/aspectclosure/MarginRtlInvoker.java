package aspectclosure;

import android.view.ViewGroup;
import aop.JoinPointInvoker;
import com.rallerel.oversea.channel.widget.HomeSmartTabLayout;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code HomeSmartTabLayout.setMarginForRTL}: runs its body,
 * {@code applyRtlMargin}, with the state the woven method packs, in order: the HomeSmartTabLayout,
 * strip, the join point.
 */
public class MarginRtlInvoker extends JoinPointInvoker {
    public MarginRtlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        HomeSmartTabLayout.applyRtlMargin((HomeSmartTabLayout) st[0], (ViewGroup) st[1], (JoinPoint) st[2]);
        return null;
    }
}
