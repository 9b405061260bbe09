package support;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.search.widget.TopFilterTabLayout;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code TopFilterTabLayout.getFilterParams}: runs its body,
 * {@code collectFilterParams}, with the state the woven method packs, in order: the
 * TopFilterTabLayout, the join point.
 */
public class GetFilterParamsClosure extends JoinPointInvoker {
    public GetFilterParamsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return TopFilterTabLayout.collectFilterParams((TopFilterTabLayout) st[0], (JoinPoint) st[1]);
    }
}
