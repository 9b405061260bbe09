package com.cyvenor.ui.channel.selected;

import androidx.recyclerview.widget.RecyclerView;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment.InnerOnScrollListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.InnerOnScrollListener.onScrolled}: runs its body,
 * {@code onScrolledBody}, with the state the woven method packs, in order: the
 * InnerOnScrollListener, recyclerView, dx, dy, the join point.
 */
public class ScrolledClosure extends AroundClosure {
    public ScrolledClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.InnerOnScrollListener.onScrolledBody((InnerOnScrollListener) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
