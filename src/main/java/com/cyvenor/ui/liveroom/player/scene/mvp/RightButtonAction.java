/*
 * Closure that LivePlayView$2.onRightButtonClicked hands to the try-catch aspect. Run calls
 * runRightAction with the stored listener and join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RightButtonAction extends AroundClosure {
    public RightButtonAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        LivePlayView$2.runRightAction((LivePlayView$2)state[0], (JoinPoint)state[1]);
        return null;
    }
}
