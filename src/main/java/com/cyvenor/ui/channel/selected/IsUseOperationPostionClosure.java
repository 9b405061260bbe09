package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.isUseOperationPostion}: runs its body,
 * {@code isCurrentTabSelected}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class IsUseOperationPostionClosure extends AroundClosure {
    public IsUseOperationPostionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelIndexFragment.isCurrentTabSelected((ChannelIndexFragment) st[0], (JoinPoint) st[1]));
    }
}
