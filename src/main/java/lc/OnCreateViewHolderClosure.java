package lc;

import android.view.ViewGroup;
import aop.JoinPointInvoker;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code GridNumberAdapter.onCreateViewHolder}: runs its body,
 * {@code inflateViewHolder}, with the state the woven method packs, in order: the
 * GridNumberAdapter, parent, viewType, the join point.
 */
public class OnCreateViewHolderClosure extends JoinPointInvoker {
    public OnCreateViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return GridNumberAdapter.inflateViewHolder((GridNumberAdapter) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
    }
}
