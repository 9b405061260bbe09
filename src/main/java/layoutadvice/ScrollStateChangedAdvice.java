package layoutadvice;

import aspectinternal.AdviceBase;
import com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code StaggeredGridLayoutManagerWrapper.onScrollStateChanged}: runs its body,
 * {@code runOnScrollStateChanged}, with the state the woven method packs, in order: the
 * StaggeredGridLayoutManagerWrapper, state, the join point.
 */
public class ScrollStateChangedAdvice extends AdviceBase {
    public ScrollStateChangedAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object proceed(Object[] args) throws Throwable {
        Object[] st = this.state;
        StaggeredGridLayoutManagerWrapper.runOnScrollStateChanged((StaggeredGridLayoutManagerWrapper) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
