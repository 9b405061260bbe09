package lc;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code GridNumberAdapter.getItemCount}: runs its body,
 * {@code computeItemCount}, with the state the woven method packs, in order: the
 * GridNumberAdapter, the join point.
 */
public class GetItemCountClosure extends JoinPointInvoker {
    public GetItemCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(GridNumberAdapter.computeItemCount((GridNumberAdapter) st[0], (JoinPoint) st[1]));
    }
}
