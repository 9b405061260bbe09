package aspect;

import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import runtime.JoinPointInvoker;

/**
 * Around closure of {@code LibraryAdapter.matchUI}: runs its body, {@code getItemTemplateBody},
 * with the state the woven method packs, in order: the LibraryAdapter, info, the join point.
 */
public class LibraryAdapterMatchUiInvoker extends JoinPointInvoker {
    public LibraryAdapterMatchUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(LibraryAdapter.getItemTemplateBody((LibraryAdapter) st[0], (ChannelLibraryBean) st[1], (JoinPoint) st[2]));
    }
}
