/*
 * Lets around advice proceed with the banner page-click handler. run rebuilds its arguments from
 * state slots 0 to 3: the listener, the clicked view, an int unboxed through Conversions.intValue
 * and the join point. It then returns null.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BannerPageClickClosure extends AroundClosure {
    public BannerPageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BannerRender.InnerBannerPageClickListener.handleClick((BannerRender.InnerBannerPageClickListener) state[0], (View) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
