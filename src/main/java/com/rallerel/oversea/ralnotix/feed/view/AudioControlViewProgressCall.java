/*
 * Defers AudioControlView.doUpdateVideoProgress by keeping its arguments boxed in an array: the
 * view, the position, the duration, then the JoinPoint in slot 3.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlViewProgressCall extends JoinPointInvoker {
    public AudioControlViewProgressCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        AudioControlView view = (AudioControlView)builderArgs[0];
        // Position unboxes to a long and duration to an int, matching the two parameter types of
        // the target.
        long position = ArgConverter.unboxLong(builderArgs[1]);
        int duration = ArgConverter.unboxInt(builderArgs[2]);
        AudioControlView.doUpdateVideoProgress(view, position, duration, (JoinPoint)builderArgs[3]);
        return null;
    }
}
