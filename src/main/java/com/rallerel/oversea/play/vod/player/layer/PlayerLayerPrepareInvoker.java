package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerPrepareInvoker extends JoinPointInvoker {
    public PlayerLayerPrepareInvoker(Object[] array) {
        super(array);
    }

    /**
     * Slot 0 is a PlayerLayer$19; handleFinish exceptions reach the caller because nothing is
     * caught.
     */
    @Override
    public Object invoke(Object[] array) throws Throwable {
        PlayerLayer$19.handleFinish((PlayerLayer$19) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
