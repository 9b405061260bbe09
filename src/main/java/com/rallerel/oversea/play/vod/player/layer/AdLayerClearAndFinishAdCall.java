package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of AdLayer.clearAndFinishAd when the around advice proceeds.
public class AdLayerClearAndFinishAdCall extends JoinPointInvoker {
    /**
     * state holds the AdLayer then the JoinPoint; run always returns null.
     */
    public AdLayerClearAndFinishAdCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        AdLayer.clearAndFinishAd((AdLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
