/*
 * Defers LiveOperationView.setTextBody to the try-catch aspect. state[0] is the operation view,
 * state[1] the String text and state[2] the join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetTextAction extends AroundClosure {
    public SetTextAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        LiveOperationView.setTextBody((LiveOperationView)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
