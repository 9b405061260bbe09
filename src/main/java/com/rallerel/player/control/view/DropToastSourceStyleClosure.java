/*
 * Closure that replays DropToast.sourceStyleBody with the captured toast, source entity,
 * DropToastStyle and join point, and returns whatever that body returns.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.bean.PlayerSourceEntity;

import org.aspectj.lang.JoinPoint;

public class DropToastSourceStyleClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastSourceStyleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is toast, entity, style, join point; any other order throws
        // ClassCastException here.
        return DropToast.sourceStyleBody((DropToast) this.state[0], (PlayerSourceEntity) this.state[1], (DropToast.DropToastStyle) this.state[2], (JoinPoint) this.state[3]);
    }
}
