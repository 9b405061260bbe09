package com.cyvenor.widget.refresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelSecondFloorHeader.showWebViewFragment}: runs its body,
 * {@code showWebViewFragmentBody}, with the state the woven method packs, in order: the
 * ChannelSecondFloorHeader, url, the join point.
 */
public class ShowWebViewFragmentClosure extends AroundClosure {
    public ShowWebViewFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelSecondFloorHeader.showWebViewFragmentBody((ChannelSecondFloorHeader) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
