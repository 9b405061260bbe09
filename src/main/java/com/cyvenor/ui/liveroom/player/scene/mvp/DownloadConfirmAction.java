/*
 * Closure that the download dialog's right-button callback in LivePlayView$3 hands to the
 * try-catch aspect. Run passes the stored listener and join point to runRightAction.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadConfirmAction extends AroundClosure {
    public DownloadConfirmAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView$3.runRightAction((LivePlayView$3)state[0], (JoinPoint)state[1]);
        return null;
    }
}
