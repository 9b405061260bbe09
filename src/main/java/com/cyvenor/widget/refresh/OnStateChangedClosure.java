package com.cyvenor.widget.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelSecondFloorHeader.onStateChanged}: runs its body,
 * {@code handleStateChanged}, with the state the woven method packs, in order: the
 * ChannelSecondFloorHeader, refreshLayout, oldState, newState, the join point.
 */
public class OnStateChangedClosure extends AroundClosure {
    public OnStateChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelSecondFloorHeader.handleStateChanged((ChannelSecondFloorHeader) st[0], (RefreshLayout) st[1], (RefreshState) st[2], (RefreshState) st[3], (JoinPoint) st[4]);
        return null;
    }
}
