package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.selected.ChannelIndexFragment.MultiPurposeListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.MultiPurposeListener.onRefresh}: runs its body,
 * {@code onRefreshBody}, with the state the woven method packs, in order: the
 * MultiPurposeListener, refreshLayout, the join point.
 */
public class RefreshClosure extends AroundClosure {
    public RefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.MultiPurposeListener.onRefreshBody((MultiPurposeListener) st[0], (RefreshLayout) st[1], (JoinPoint) st[2]);
        return null;
    }
}
