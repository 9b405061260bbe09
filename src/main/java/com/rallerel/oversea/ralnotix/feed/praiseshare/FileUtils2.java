/*
 * Lets the advice run the frame view's static restartFrames from a stored view and join point.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseFrameView.restartFrames with the stored arguments.
public class FileUtils2 extends JoinPointInvoker {
    /**
     * The frame view sits at index 0 and the join point at index 1.
     */
    public FileUtils2(Object[] args) {
        super(args);
    }

    /**
     * Calls restartFrames once and returns null; no checked exception is declared.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseFrameView arg0 = (RalnotixPraiseFrameView) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        RalnotixPraiseFrameView.restartFrames(arg0, arg1);
        return null;
    }
}
