package filterclosures;

import closures.JoinPointInvoker;

import com.rallerel.oversea.inventory.bean.Filter;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code Filter.findTag}: runs its body, {@code findTag_aroundBody2}, with the
 * state the woven method packs, in order: the Filter, tagId, the join point.
 */
public class FindTagAroundBody extends JoinPointInvoker {
    public FindTagAroundBody(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Filter.findTag_aroundBody2((Filter) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
