/*
 * Unpacks like the plain progress wrapper plus a buffer value: view, long position, int duration,
 * int buffer, then the JoinPoint in slot 4, all passed to applyVideoProgressWithBuffer.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerControlViewApplyVideoProgressWithBufferCall extends JoinPointInvoker {
    public PlayerControlViewApplyVideoProgressWithBufferCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        PlayerControlView view = (PlayerControlView)builderArgs[0];
        long position = ArgConverter.unboxLong(builderArgs[1]);
        int duration = ArgConverter.unboxInt(builderArgs[2]);
        // The buffer is the third numeric slot; because it is present, the JoinPoint moves from
        // slot 3 to slot 4.
        int buffer = ArgConverter.unboxInt(builderArgs[3]);
        PlayerControlView.applyVideoProgressWithBuffer(view, position, duration, buffer, (JoinPoint)builderArgs[4]);
        return null;
    }
}
