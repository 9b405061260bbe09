/*
 * Holds a captured argument array and, when invoked, passes its view and JoinPoint to
 * AudioControlView.createLoadingAnimationSet, returning that call's result unchanged.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlViewAnimationCall extends JoinPointInvoker {
    public AudioControlViewAnimationCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Slot 0 must hold the view and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        AudioControlView view = (AudioControlView)builderArgs[0];
        return AudioControlView.createLoadingAnimationSet(view, (JoinPoint)builderArgs[1]);
    }
}
