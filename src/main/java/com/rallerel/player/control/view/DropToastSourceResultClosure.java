/*
 * Closure that replays DropToast.sourceResultBody for a toast and a source entity, passing that
 * body's result through Conversions.a so run can hand it back as an Object.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.bean.PlayerSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class DropToastSourceResultClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastSourceResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the toast at 0, the entity at 1 and the join point at 2.
        return Conversions.a(DropToast.sourceResultBody((DropToast) this.state[0], (PlayerSourceEntity) this.state[1], (JoinPoint) this.state[2]));
    }
}
