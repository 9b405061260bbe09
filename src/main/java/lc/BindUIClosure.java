package lc;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter.GridViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code GridNumberAdapter.GridViewHolder.bindUI}: runs its body,
 * {@code bindItem}, with the state the woven method packs, in order: the GridViewHolder, pos, the
 * join point.
 */
public class BindUIClosure extends JoinPointInvoker {
    public BindUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        GridNumberAdapter.GridViewHolder.bindItem((GridViewHolder) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
