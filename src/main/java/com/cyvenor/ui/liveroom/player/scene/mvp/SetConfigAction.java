/*
 * Defers LiveOperationView.setConfigBody to the try-catch aspect. state[0] is the operation view,
 * state[1] the LiveConfigEntity and state[2] the join point, and the casts in run depend on that
 * order.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetConfigAction extends AroundClosure {
    public SetConfigAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        LiveOperationView.setConfigBody((LiveOperationView)state[0], (LiveConfigEntity)state[1], (JoinPoint)state[2]);
        return null;
    }
}
