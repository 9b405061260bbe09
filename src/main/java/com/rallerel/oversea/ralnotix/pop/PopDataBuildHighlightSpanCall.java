/*
 * Calls RalnotixPopData.buildHighlightSpan with the stored instance, a String and the JoinPoint,
 * and returns its result.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataBuildHighlightSpanCall extends JoinPointInvoker {

    public PopDataBuildHighlightSpanCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The result is returned as it is, with no ArgConverter step.
        return RalnotixPopData.buildHighlightSpan((RalnotixPopData) this.args[0],(String) this.args[1],(JoinPoint) this.args[2]);
    }
}
