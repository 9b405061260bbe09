package aspect;

import com.cyvenor.widget.CommonViewHolder;
import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import runtime.JoinPointInvoker;

/**
 * Around closure of {@code LibraryAdapter.onBindViewHolder}: runs its body,
 * {@code onBindViewHolderWithPayloadsBody}, with the state the woven method packs, in order: the
 * LibraryAdapter, holder, position, payloads, the join point.
 */
public class LibraryAdapterPayloadBindInvoker extends JoinPointInvoker {
    public LibraryAdapterPayloadBindInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LibraryAdapter.onBindViewHolderWithPayloadsBody((LibraryAdapter) st[0], (CommonViewHolder) st[1], Conversions.intValue(st[2]), (List) st[3], (JoinPoint) st[4]);
        return null;
    }
}
