/*
 * Runs the static createNoneSubtitleBean, which takes only the join point, and returns its result.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixSubtitleHelper.createNoneSubtitleBean and returns its result.
public class CreateNoneSubtitleBeanCall extends JoinPointInvoker {
    /**
     * The stored array needs a single element: the join point.
     */
    public CreateNoneSubtitleBeanCall(Object[] args) {
        super(args);
    }

    /**
     * Returns whatever createNoneSubtitleBean gives back; no checked exceptions are declared.
     */
    @Override
    public Object invoke(Object[] args) {
        JoinPoint arg0 = (JoinPoint) this.args[0];
        return RalnotixSubtitleHelper.createNoneSubtitleBean(arg0);
    }
}
