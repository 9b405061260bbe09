/*
 * Calls the frame animation's static isViewRunning from a stored array and hands its boolean
 * result back as an object.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseFrameAnim.isViewRunning and boxes its result.
public class AppUtils2 extends JoinPointInvoker {
    /**
     * Element 0 is the animation and element 1 the join point.
     */
    public AppUtils2(Object[] args) {
        super(args);
    }

    /**
     * The primitive boolean is boxed through ArgConverter.boxBoolean because invoke must return
     * Object.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseFrameAnim arg0 = (RalnotixPraiseFrameAnim) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        return ArgConverter.boxBoolean(RalnotixPraiseFrameAnim.isViewRunning(arg0, arg1));
    }
}
