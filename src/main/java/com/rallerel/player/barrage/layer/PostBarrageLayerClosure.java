/*
 * Runs BarrageLayer.postBarrage with the layer in state[0], the PostBarrageEntity in state[1] and
 * the join point in state[2]; it ignores args and returns null.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.PostBarrageEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostBarrageLayerClosure extends AroundClosure {
    public PostBarrageLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.postBarrage((BarrageLayer) state[0], (PostBarrageEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
