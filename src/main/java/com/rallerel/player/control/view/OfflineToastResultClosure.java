/*
 * Closure that replays OfflineToastView.resultBody for the captured view and join point, and
 * returns that body's result unchanged.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class OfflineToastResultClosure extends org.aspectj.runtime.internal.AroundClosure {

    public OfflineToastResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return OfflineToastView.resultBody((OfflineToastView) this.state[0], (JoinPoint) this.state[1]);
    }
}
