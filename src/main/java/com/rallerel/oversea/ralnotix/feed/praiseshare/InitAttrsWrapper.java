/*
 * Wraps the frame view's static showNextFrame so the advice can trigger it from a stored array.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseFrameView.showNextFrame with the stored arguments.
public class InitAttrsWrapper extends JoinPointInvoker {
    /**
     * Element 0 is the frame view and element 1 the join point.
     */
    public InitAttrsWrapper(Object[] args) {
        super(args);
    }

    /**
     * Reads the stored array rather than the parameter, calls showNextFrame and returns null.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseFrameView arg0 = (RalnotixPraiseFrameView) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        RalnotixPraiseFrameView.showNextFrame(arg0, arg1);
        return null;
    }
}
