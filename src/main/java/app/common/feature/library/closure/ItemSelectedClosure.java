package app.common.feature.library.closure;

import android.view.View;
import aspect.AdviceBase;
import com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$4;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelLibraryHomeFragment$4.onItemSelected}: runs its body,
 * {@code handleItemSelected}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment$4, selectItemView, select, preSelect, the join point.
 */
public class ItemSelectedClosure extends AdviceBase {
    public ItemSelectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment$4.handleItemSelected((ChannelLibraryHomeFragment$4) st[0], (View) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
