package com.cyvenor.widget.refresh;

import com.rallerel.imgo.base.RootFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelSecondFloorHeader.hideFragment}: runs its body,
 * {@code removeFragmentBody}, with the state the woven method packs, in order: the
 * ChannelSecondFloorHeader, fragment, the join point.
 */
public class HideFragmentClosure extends AroundClosure {
    public HideFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelSecondFloorHeader.removeFragmentBody((ChannelSecondFloorHeader) st[0], (RootFragment) st[1], (JoinPoint) st[2]);
        return null;
    }
}
