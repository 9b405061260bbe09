package app.common.feature.library.closure;

import androidx.recyclerview.widget.RecyclerView;
import aspect.AdviceBase;
import com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$5;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelLibraryHomeFragment$5.onScrollStateChanged}: runs its body,
 * {@code handleScrollStateChanged}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment$5, recyclerView, newState, the join point.
 */
public class ScrollStateClosure extends AdviceBase {
    public ScrollStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment$5.handleScrollStateChanged((ChannelLibraryHomeFragment$5) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
