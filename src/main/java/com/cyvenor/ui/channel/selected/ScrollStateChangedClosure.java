package com.cyvenor.ui.channel.selected;

import androidx.recyclerview.widget.RecyclerView;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment.InnerOnScrollListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.InnerOnScrollListener.onScrollStateChanged}: runs
 * its body, {@code onScrollStateChangedBody}, with the state the woven method packs, in order: the
 * InnerOnScrollListener, recyclerView, newState, the join point.
 */
public class ScrollStateChangedClosure extends AroundClosure {
    public ScrollStateChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.InnerOnScrollListener.onScrollStateChangedBody((InnerOnScrollListener) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
