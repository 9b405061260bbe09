/*
 * Closure that the download dialog's left-button callback in LivePlayView$3 hands to the try-catch
 * aspect. Run passes the stored listener and join point to runLeftAction.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadCancelAction extends AroundClosure {
    public DownloadCancelAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView$3.runLeftAction((LivePlayView$3)state[0], (JoinPoint)state[1]);
        return null;
    }
}
