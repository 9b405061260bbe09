package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of AdLayer.handleAdUrl when the around advice proceeds.
public class AdLayerHandleAdUrlCall extends JoinPointInvoker {
    public AdLayerHandleAdUrlCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        // Two String slots come first, then a boxed int; swapping the strings in state would not
        // fail the casts.
        AdLayer.handleAdUrl((AdLayer)closureArgs[0], (String)closureArgs[1], (String)closureArgs[2], ArgConverter.toInt(closureArgs[3]), (JoinPoint)closureArgs[4]);
        return null;
    }
}
