package holders;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixBaseHolder.lifeCycleOnDestroy}: runs its body,
 * {@code lifeCycleOnDestroyStatic}, with the state the woven method packs, in order: the
 * RalnotixBaseHolder, the join point.
 */
public class AddDrawCall extends JoinPointInvoker {
    public AddDrawCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixBaseHolder.lifeCycleOnDestroyStatic((RalnotixBaseHolder) st[0], (JoinPoint) st[1]);
        return null;
    }
}
