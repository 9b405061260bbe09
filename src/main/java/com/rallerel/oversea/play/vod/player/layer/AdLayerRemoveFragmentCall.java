package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.imgo.base.RootFragment;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of AdLayer.removeFragment when the around advice proceeds.
public class AdLayerRemoveFragmentCall extends JoinPointInvoker {
    /**
     * state layout is AdLayer, the RootFragment to remove, JoinPoint; run casts them by position
     * and returns null.
     */
    public AdLayerRemoveFragmentCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        AdLayer.removeFragmentBody((AdLayer)closureArgs[0], (RootFragment)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
