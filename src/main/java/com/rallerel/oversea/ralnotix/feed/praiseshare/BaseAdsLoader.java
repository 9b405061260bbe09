/*
 * Exposes the frame animation's static isFramesEmpty to the advice as a stored call whose boolean
 * result comes back boxed.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseFrameAnim.isFramesEmpty and boxes its result.
public class BaseAdsLoader extends JoinPointInvoker {
    /**
     * Index 0 is the animation and index 1 the join point.
     */
    public BaseAdsLoader(Object[] args) {
        super(args);
    }

    /**
     * Boxing through ArgConverter.boxBoolean is needed because invoke returns Object, not a
     * primitive.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseFrameAnim arg0 = (RalnotixPraiseFrameAnim) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        return ArgConverter.boxBoolean(RalnotixPraiseFrameAnim.isFramesEmpty(arg0, arg1));
    }
}
