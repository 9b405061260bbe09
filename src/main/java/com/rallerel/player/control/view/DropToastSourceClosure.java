/*
 * Closure that replays the static DropToast.sourceBody with a captured PlayerSourceEntity and join
 * point, then returns null.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.bean.PlayerSourceEntity;

import org.aspectj.lang.JoinPoint;

public class DropToastSourceClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastSourceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] holds the source entity, not a DropToast instance; state[1] holds the join
        // point.
        DropToast.sourceBody((PlayerSourceEntity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
