/*
 * Defers AudioControlView.doShowLoading. The stored array carries the view, a boxed show flag and
 * the JoinPoint, and invoke unpacks them in that order.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlViewLoadingCall extends JoinPointInvoker {
    public AudioControlViewLoadingCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        AudioControlView view = (AudioControlView)builderArgs[0];
        // The flag arrives boxed in slot 1 and becomes a primitive boolean before the call.
        boolean show = ArgConverter.unboxBoolean(builderArgs[1]);
        AudioControlView.doShowLoading(view, show, (JoinPoint)builderArgs[2]);
        return null;
    }
}
