package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of AdLayer.showDownloadDialog when the around advice proceeds.
public class AdLayerShowDownloadDialogCall extends JoinPointInvoker {
    public AdLayerShowDownloadDialogCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Slots 1 and 2 are both Strings, so a swapped order in state passes the casts unnoticed.
        AdLayer.showDownloadDialogBody((AdLayer)closureArgs[0], (String)closureArgs[1], (String)closureArgs[2], (JoinPoint)closureArgs[3]);
        return null;
    }
}
