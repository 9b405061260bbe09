/*
 * Defers LiveOperationView.setStarBody to the try-catch aspect. state[0] is the operation view,
 * state[1] a StarListEntity.StarEntity and state[2] the join point, and the casts in run depend on
 * that order.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import com.cyvenor.ui.liveroom.bean.StarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetStarAction extends AroundClosure {

    public SetStarAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        LiveOperationView.setStarBody((LiveOperationView)state[0], (StarListEntity.StarEntity)state[1], (JoinPoint)state[2]);
        return null;
    }
}
