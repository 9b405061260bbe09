package aspect;

import android.view.ViewGroup;
import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import runtime.JoinPointInvoker;

/**
 * Around closure of {@code LibraryAdapter.onCreateViewHolder}: runs its body,
 * {@code onCreateViewHolderBody}, with the state the woven method packs, in order: the
 * LibraryAdapter, parent, type, the join point.
 */
public class LibraryAdapterCreateHolderInvoker extends JoinPointInvoker {
    public LibraryAdapterCreateHolderInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LibraryAdapter.onCreateViewHolderBody((LibraryAdapter) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
    }
}
