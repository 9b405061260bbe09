/*
 * Defers PlayerControlView.applyVideoProgress. The stored array holds the view, a boxed position,
 * a boxed duration and the JoinPoint, and invoke unboxes the two numbers before the call.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerControlViewApplyVideoProgressCall extends JoinPointInvoker {
    public PlayerControlViewApplyVideoProgressCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        PlayerControlView view = (PlayerControlView)builderArgs[0];
        // Position is read as a long and duration as an int, so the order of slots 1 and 2
        // matters.
        long position = ArgConverter.unboxLong(builderArgs[1]);
        int duration = ArgConverter.unboxInt(builderArgs[2]);
        PlayerControlView.applyVideoProgress(view, position, duration, (JoinPoint)builderArgs[3]);
        return null;
    }
}
