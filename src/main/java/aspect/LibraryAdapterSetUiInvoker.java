package aspect;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import runtime.JoinPointInvoker;

/**
 * Around closure of {@code LibraryAdapter.setUI}: runs its body, {@code setUIBody}, with the state
 * the woven method packs, in order: the LibraryAdapter, holder, itemPosition, info, payLoads, the
 * join point.
 */
public class LibraryAdapterSetUiInvoker extends JoinPointInvoker {
    public LibraryAdapterSetUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LibraryAdapter.setUIBody((LibraryAdapter) st[0], (ViewHelper) st[1], Conversions.intValue(st[2]), (ChannelLibraryBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
