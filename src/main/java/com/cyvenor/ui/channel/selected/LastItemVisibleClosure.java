package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.selected.ChannelIndexFragment.InnerOnLastItemVisibleListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.InnerOnLastItemVisibleListener.onLastItemvisible}:
 * runs its body, {@code onLastItemVisibleBody}, with the state the woven method packs, in order:
 * the InnerOnLastItemVisibleListener, the join point.
 */
public class LastItemVisibleClosure extends AroundClosure {
    public LastItemVisibleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.InnerOnLastItemVisibleListener.onLastItemVisibleBody((InnerOnLastItemVisibleListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
