/*
 * Forwards a stored argument array to AdViewRender.bindAdView when run, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.view.View;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdViewRenderBindInvoker extends JoinPointInvoker {
    public AdViewRenderBindInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Reads this.args rather than the run parameter; the slots must be renderer, view and join
        // point, in that order.
        AdViewRender.bindAdView((AdViewRender) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
