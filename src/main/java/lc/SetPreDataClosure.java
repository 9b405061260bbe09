package lc;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code GridNumberAdapter.setPreData}: runs its body, {@code prependList}, with
 * the state the woven method packs, in order: the GridNumberAdapter, pre, the join point.
 */
public class SetPreDataClosure extends JoinPointInvoker {
    public SetPreDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        GridNumberAdapter.prependList((GridNumberAdapter) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
