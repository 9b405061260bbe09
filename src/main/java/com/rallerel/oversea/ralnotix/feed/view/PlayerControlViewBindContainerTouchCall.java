/*
 * Keeps a PlayerControlView and a JoinPoint and, on invoke, passes them to
 * PlayerControlView.bindContainerTouch, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerControlViewBindContainerTouchCall extends JoinPointInvoker {
    public PlayerControlViewBindContainerTouchCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // The arguments are read from this.args, set at construction, not from the invoke
        // parameter.
        PlayerControlView view = (PlayerControlView)builderArgs[0];
        PlayerControlView.bindContainerTouch(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
