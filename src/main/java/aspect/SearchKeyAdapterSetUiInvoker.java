package aspect;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.inventory.ui.adapter.SearchKeyAdapter;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import runtime.JoinPointInvoker;

/**
 * Around closure of {@code SearchKeyAdapter.setUI}: runs its body, {@code setUIBody}, with the
 * state the woven method packs, in order: the SearchKeyAdapter, holder, itemPosition, data,
 * payLoads, the join point.
 */
public class SearchKeyAdapterSetUiInvoker extends JoinPointInvoker {
    public SearchKeyAdapterSetUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchKeyAdapter.setUIBody((SearchKeyAdapter) st[0], (ViewHelper) st[1], Conversions.intValue(st[2]), (String) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
