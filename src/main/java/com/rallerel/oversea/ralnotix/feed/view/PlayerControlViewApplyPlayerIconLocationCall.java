/*
 * Defers PlayerControlView.applyPlayerIconLocation, keeping the view, a SizeTriple and the
 * JoinPoint in the stored array and passing them on in that order.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.SizeTriple;

import org.aspectj.lang.JoinPoint;

public class PlayerControlViewApplyPlayerIconLocationCall extends JoinPointInvoker {
    public PlayerControlViewApplyPlayerIconLocationCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        PlayerControlView view = (PlayerControlView)builderArgs[0];
        // The SizeTriple is passed through without any check, so a null in slot 1 reaches the
        // target as null.
        SizeTriple size = (SizeTriple)builderArgs[1];
        PlayerControlView.applyPlayerIconLocation(view, size, (JoinPoint)builderArgs[2]);
        return null;
    }
}
