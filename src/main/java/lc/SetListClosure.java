package lc;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code GridNumberAdapter.setList}: runs its body, {@code replaceList}, with
 * the state the woven method packs, in order: the GridNumberAdapter, list, the join point.
 */
public class SetListClosure extends JoinPointInvoker {
    public SetListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        GridNumberAdapter.replaceList((GridNumberAdapter) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
