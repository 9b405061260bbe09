/*
 * Replays the static noopFrameStart of the listener nested in the share helper, using a stored
 * listener and join point.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.FrameAnimListener.noopFrameStart with the stored arguments.
public class BindDataBody extends JoinPointInvoker {
    /**
     * Element 0 must be the nested listener, not the outer helper; element 1 is the join point.
     */
    public BindDataBody(Object[] args) {
        super(args);
    }

    /**
     * A helper at index 0 fails the cast. Otherwise the call runs and null is returned.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseShareHelper.FrameAnimListener arg0 = (RalnotixPraiseShareHelper.FrameAnimListener) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        RalnotixPraiseShareHelper.FrameAnimListener.noopFrameStart(arg0, arg1);
        return null;
    }
}
