package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.selected.ChannelIndexFragment.MultiPurposeListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.MultiPurposeListener.onStateChanged}: runs its
 * body, {@code onStateChangedBody}, with the state the woven method packs, in order: the
 * MultiPurposeListener, refreshLayout, oldState, newState, the join point.
 */
public class StateChangedClosure extends AroundClosure {
    public StateChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.MultiPurposeListener.onStateChangedBody((MultiPurposeListener) st[0], (RefreshLayout) st[1], (RefreshState) st[2], (RefreshState) st[3], (JoinPoint) st[4]);
        return null;
    }
}
