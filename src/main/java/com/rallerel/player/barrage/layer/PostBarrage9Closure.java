/*
 * Runs BarrageLayer$9.post with the BarrageLayer$9 instance in state[0], the PostBarrageEntity in
 * state[1] and the join point in state[2]; it ignores args and returns null.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.PostBarrageEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostBarrage9Closure extends AroundClosure {
    public PostBarrage9Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer$9.post((BarrageLayer$9) state[0], (PostBarrageEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
