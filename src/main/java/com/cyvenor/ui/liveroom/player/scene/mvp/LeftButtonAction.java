/*
 * Closure that LivePlayView$2.onLeftButtonClicked hands to the try-catch aspect. Run calls
 * runLeftAction with the stored listener and join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeftButtonAction extends AroundClosure {
    public LeftButtonAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView$2.runLeftAction((LivePlayView$2)state[0], (JoinPoint)state[1]);
        return null;
    }
}
