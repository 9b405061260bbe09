/*
 * Closure that replays DropToast.sourceValueStyleBody with five captured values: the toast, a
 * source entity, a value passed through Conversions.a, a DropToastStyle and the join point.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.bean.PlayerSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class DropToastSourceIntClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastSourceIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The third slot holds a boxed value that goes through Conversions.a before the call; all
        // five slots must sit in the order these casts expect.
        DropToast.sourceValueStyleBody((DropToast) this.state[0], (PlayerSourceEntity) this.state[1], Conversions.a(this.state[2]), (DropToast.DropToastStyle) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
