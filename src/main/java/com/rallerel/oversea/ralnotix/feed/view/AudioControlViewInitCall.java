package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Replays doInit. Checked exceptions are allowed through because invoke declares throws Throwable.
 */
public class AudioControlViewInitCall extends JoinPointInvoker {
    public AudioControlViewInitCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        AudioControlView view = (AudioControlView)builderArgs[0];
        AudioControlView.doInit(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
