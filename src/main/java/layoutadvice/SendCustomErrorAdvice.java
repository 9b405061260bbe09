package layoutadvice;

import aspectinternal.AdviceBase;
import com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code StaggeredGridLayoutManagerWrapper.sendCustomError}: runs its body,
 * {@code runSendCustomError}, with the state the woven method packs, in order: the
 * StaggeredGridLayoutManagerWrapper, throwable, the join point.
 */
public class SendCustomErrorAdvice extends AdviceBase {
    public SendCustomErrorAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object proceed(Object[] args) throws Throwable {
        Object[] st = this.state;
        StaggeredGridLayoutManagerWrapper.runSendCustomError((StaggeredGridLayoutManagerWrapper) st[0], (Throwable) st[1], (JoinPoint) st[2]);
        return null;
    }
}
