/*
 * Forwards a stored argument array to AdViewRender.refreshAdView when run and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.view.View;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdViewRenderRefreshInvoker extends JoinPointInvoker {
    public AdViewRenderRefreshInvoker(Object[] arguments) {
        super(arguments);
    }
    /**
     * Declares Throwable, so any exception refreshAdView throws passes straight to the caller.
     */
    @Override
    public Object run(Object[] arguments) throws Throwable {
        AdViewRender.refreshAdView((AdViewRender) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
