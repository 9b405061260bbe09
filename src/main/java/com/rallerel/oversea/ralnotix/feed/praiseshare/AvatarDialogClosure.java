/*
 * Runs the frame animation's static stopFrames from stored arguments and returns its boolean
 * result boxed.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseFrameAnim.stopFrames and boxes its result.
public class AvatarDialogClosure extends JoinPointInvoker {
    /**
     * Index 0 is the animation and index 1 the join point.
     */
    public AvatarDialogClosure(Object[] args) {
        super(args);
    }

    /**
     * stopFrames yields a primitive boolean, so ArgConverter.boxBoolean wraps it to fit the Object
     * return type.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseFrameAnim arg0 = (RalnotixPraiseFrameAnim) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        return ArgConverter.boxBoolean(RalnotixPraiseFrameAnim.stopFrames(arg0, arg1));
    }
}
