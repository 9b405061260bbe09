package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original remove-subtitle body of the subtitle callback when the around advice proceeds.
public class PlayerLayerRemoveSubtitleCall extends JoinPointInvoker {
    /**
     * The target is the SubtitleCallback instance in slot 0; the JoinPoint is slot 1 and no other
     * argument is passed.
     */
    public PlayerLayerRemoveSubtitleCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        PlayerLayer.SubtitleCallback.handleRemoveSubtitle((PlayerLayer.SubtitleCallback)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
