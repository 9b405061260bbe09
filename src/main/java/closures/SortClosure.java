package closures;

import com.rallerel.oversea.login.util.AreaCodeSortUtil;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AreaCodeSortUtil.sort}: runs its body, {@code doSort}, with the state
 * the woven method packs, in order: list, the join point.
 */
public class SortClosure extends AroundClosure {
    public SortClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return AreaCodeSortUtil.doSort((List) st[0], (JoinPoint) st[1]);
    }
}
