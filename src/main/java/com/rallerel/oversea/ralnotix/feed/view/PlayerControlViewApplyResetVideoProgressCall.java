/*
 * Calls PlayerControlView.applyResetVideoProgress with the view in slot 0 and the JoinPoint in
 * slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerControlViewApplyResetVideoProgressCall extends JoinPointInvoker {
    public PlayerControlViewApplyResetVideoProgressCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Throwables from the target propagate; otherwise invoke returns null.
        PlayerControlView.applyResetVideoProgress((PlayerControlView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
