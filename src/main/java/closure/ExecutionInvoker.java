package closure;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.gift.widget.ErlangDynamicHeightViewPager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangDynamicHeightViewPager.onMeasure}: runs its body,
 * {@code measureToTallestChild}, with the state the woven method packs, in order: the
 * ErlangDynamicHeightViewPager, i, i2, the join point.
 */
public class ExecutionInvoker extends JoinPointInvoker {
    public ExecutionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangDynamicHeightViewPager.measureToTallestChild((ErlangDynamicHeightViewPager) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
