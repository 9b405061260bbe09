package filterclosures;

import closures.JoinPointInvoker;

import com.rallerel.oversea.inventory.bean.Filter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code Filter.findCur}: runs its body, {@code findCur_aroundBody0}, with the
 * state the woven method packs, in order: the Filter, tagId, the join point.
 */
public class FindCurAroundBody extends JoinPointInvoker {
    public FindCurAroundBody(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(Filter.findCur_aroundBody0((Filter) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
