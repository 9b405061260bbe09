/*
 * Lets around advice proceed with the banner page-change handler. run takes the listener, an int
 * unboxed through Conversions.intValue and the join point from state slots 0 to 2, and returns
 * null.
 */
package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BannerPageChangeClosure extends AroundClosure {
    public BannerPageChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BannerRender.InnerViewPagerOnPageChangeListener.handlePageChange((BannerRender.InnerViewPagerOnPageChangeListener) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
