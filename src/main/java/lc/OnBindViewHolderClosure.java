package lc;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter.GridViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code GridNumberAdapter.onBindViewHolder}: runs its body, {@code bindHolder},
 * with the state the woven method packs, in order: the GridNumberAdapter, holder, position, the
 * join point.
 */
public class OnBindViewHolderClosure extends JoinPointInvoker {
    public OnBindViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        GridNumberAdapter.bindHolder((GridNumberAdapter) st[0], (GridViewHolder) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
