package com.cyvenor.ui.channel.common.render;

import android.view.View;
import com.cyvenor.ui.channel.common.render.NewslvodRender.InnerFeedCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code NewslvodRender.InnerFeedCallback.onClick}: runs its body,
 * {@code dispatchClick}, with the state the woven method packs, in order: the InnerFeedCallback,
 * v, the join point.
 */
public class InnerFeedClickInvoker extends AroundClosure {
    public InnerFeedClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NewslvodRender.InnerFeedCallback.dispatchClick((InnerFeedCallback) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
