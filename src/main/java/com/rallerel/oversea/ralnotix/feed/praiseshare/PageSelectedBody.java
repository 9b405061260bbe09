/*
 * Runs the frame view's static hasShareInfo from a stored view and join point and returns the
 * boolean result boxed.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseFrameView.hasShareInfo and boxes its result.
public class PageSelectedBody extends JoinPointInvoker {
    /**
     * Index 0 is the frame view and index 1 the join point.
     */
    public PageSelectedBody(Object[] args) {
        super(args);
    }

    /**
     * ArgConverter.boxBoolean wraps the primitive so it fits invoke's Object return type.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseFrameView arg0 = (RalnotixPraiseFrameView) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        return ArgConverter.boxBoolean(RalnotixPraiseFrameView.hasShareInfo(arg0, arg1));
    }
}
