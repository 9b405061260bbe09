package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment$9.onMgKidClick}: runs its body,
 * {@code openMgKidSchema}, with the state the woven method packs, in order: the
 * ChannelIndexFragment$9, the join point.
 */
public class ChannelIndexFragment9Advice extends AroundClosure {
    public ChannelIndexFragment9Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment$9.openMgKidSchema((ChannelIndexFragment$9) st[0], (JoinPoint) st[1]);
        return null;
    }
}
