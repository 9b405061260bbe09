package lc;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code GridNumberAdapter.setNextData}: runs its body, {@code appendList}, with
 * the state the woven method packs, in order: the GridNumberAdapter, next, the join point.
 */
public class SetNextDataClosure extends JoinPointInvoker {
    public SetNextDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        GridNumberAdapter.appendList((GridNumberAdapter) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
